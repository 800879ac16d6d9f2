package com.solnelia.lovenote.codec;

import com.solnelia.lovenote.model.message.PlayMessageBean;

import e.d.a.f_2;

public class MessageCodec {
    public static String bytesToString(byte[] bytes) throws Exception{
        return new String(bytes);
    }
    /**
     * Encodes the bean through f_2.z and returns that text as UTF-8 bytes.
     */
    public static byte[] encode(PlayMessageBean playMessageBean) throws Exception{
        f_2 gsonHelper = new f_2();
        return gsonHelper.z(playMessageBean).getBytes("UTF-8");
    }
}
