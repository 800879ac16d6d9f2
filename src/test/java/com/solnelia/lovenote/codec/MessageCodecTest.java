/*
 * Runs a seek play message through MessageCodec.encode and bytesToString, then parses the text
 * back with Gson and checks that the command, group id and non-ASCII sender id come back
 * unchanged.
 */
package com.solnelia.lovenote.codec;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.solnelia.lovenote.model.message.PlayMessageBean;

import org.junit.Test;

public class MessageCodecTest {

    @Test
    public void encodedPlayMessageDecodesBackToTheSameCommand() throws Exception {
        PlayMessageBean bean = new PlayMessageBean();
        bean.setCmd(PlayMessageBean.VIDEO_CMD_SEEK_TO_TIME);
        bean.setGroupId("room-1");
        bean.setSenderId("甲");
        String text = MessageCodec.bytesToString(MessageCodec.encode(bean));
        PlayMessageBean back = new Gson().fromJson(text, PlayMessageBean.class);
        // The seek constant must come back as this exact command string after the round trip.
        assertEquals("VideoCmdSeekToTime", back.getCmd());
        assertEquals("room-1", back.getGroupId());
        assertEquals("甲", back.getSenderId());
    }
}
