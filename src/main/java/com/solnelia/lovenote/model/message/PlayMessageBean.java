/*
 * Holds one command exchanged about shared video playback and group membership: a command string,
 * the group and sender ids, and a nested MsgBean payload with the video and invite details. The
 * class defines the command strings that cmd can be matched against, and both classes are plain
 * get/set beans. Both implement Serializable so that a whole message, payload included, can go
 * through Java serialization.
 */
package com.solnelia.lovenote.model.message;

import java.io.Serializable;

public class PlayMessageBean implements Serializable {

    /**
     * Command values for playback control. Matching is exact and case-sensitive, and the spellings
     * are not uniform: VIDEO_CMD_INFO is lower camel case while the others start with a capital
     * letter.
     */
    public static final String VIDEO_CMD_SYNC = "VideoCmdSync";
    public static final String VIDEO_CMD_INFO = "videoInfo";
    public static final String VIDEO_CMD_PLAY = "VideoCmdPlay";
    public static final String VIDEO_CMD_SEEK_TO_TIME = "VideoCmdSeekToTime";
    public static final String VIDEO_CMD_PAUSE = "VideoCmdPause";
    public static final String VIDEO_CMD_RESUME = "VideoCmdResume";

    /**
     * Command values that ask for the video list to be refreshed, either plainly or after a
     * deletion.
     */
    public static final String VIDEO_LIST_REFRESH = "videoListRefresh";
    public static final String VIDEO_LIST_DELETE_REFRESH = "deleteVod"; // 删除视频

    /**
     * Command values for joining, leaving or inviting into a group.
     */
    public static final String GROUP_MEMBER_LEAVE = "GroupMemberLeave";
    public static final String ENTER_GROUP = "enterGroup";
    public static final String INVITE_FRIEND = "inviteFriend";

    /**
     * Holds one of the command strings above; the getter returns whatever was set, including null.
     */
    private String cmd;
    private String groupId;
    /**
     * Payload for the command; it must stay Serializable, because Java serialization of this bean
     * would fail on a non-serializable msg.
     */
    private MsgBean msg;
    private String senderId;

    public String getCmd() {
        return cmd;
    }

    public String getGroupId() {
        return groupId;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    @Override
    public String toString() {
        // Nests msg through MsgBean.toString, so one call prints the full message.
        return "PlayMessageBean{" +
                "cmd='" + cmd + '\'' +
                ", groupId='" + groupId + '\'' +
                ", msg=" + msg +
                ", senderId='" + senderId + '\'' +
                '}';
    }

    /**
     * Payload carried by a message. Which fields are filled depends on the command, and fields
     * that are not set keep their defaults: 0, false or null.
     */
    public static class MsgBean implements Serializable {
        private long vodId;
        private String playUrl;
        /**
         * Exposed as a bean property through isPlaying and setPlaying rather than getIsPlaying.
         */
        private boolean isPlaying;
        private long seek;
        private String inviterName;
        private String coverUrl;
        private String vodName;
        private String name;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getInviterName() {
            return inviterName;
        }

        public String getName() {
            return name;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public long getSeek() {
            return seek;
        }

        public long getVodId() {
            return vodId;
        }

        public String getVodName() {
            return vodName;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setInviterName(String inviterName) {
            this.inviterName = inviterName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setSeek(long seek) {
            this.seek = seek;
        }

        public void setVodId(long vodId) {
            this.vodId = vodId;
        }

        public void setVodName(String vodName) {
            this.vodName = vodName;
        }

        @Override
        public String toString() {
            // The label for playUrl reads playURL, so a search of log output by field name needs
            // that spelling.
            return "MsgBean{" +
                    "vodId=" + vodId +
                    ", playURL='" + playUrl + '\'' +
                    ", isPlaying=" + isPlaying +
                    ", seek=" + seek +
                    ", inviterName='" + inviterName + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", vodName='" + vodName + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
