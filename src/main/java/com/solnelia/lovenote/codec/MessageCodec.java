package com.solnelia.lovenote.codec;

import com.solnelia.lovenote.model.message.PlayMessageBean;

import com.google.gson.Gson;

public class MessageCodec {
    public static String bytesToString(byte[] bytes) throws Exception{
        return new String(bytes);
    }
    /**
     * Encodes the bean through Gson.toJson and returns that text as UTF-8 bytes.
     */
    public static byte[] encode(PlayMessageBean playMessageBean) throws Exception{
        Gson gsonHelper = new Gson();
        return gsonHelper.toJson(playMessageBean).getBytes("UTF-8");
    }
}
