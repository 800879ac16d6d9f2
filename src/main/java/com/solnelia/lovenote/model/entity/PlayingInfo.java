/*
 * Describes one video being played in a room. It holds ids for the entry, room, video and user,
 * the video's name and picture, a seek position, the play URL and a playing flag. As a
 * java.io.Serializable, its non-transient fields go through default Java serialization. Otherwise
 * it only stores values set by callers.
 */
package com.solnelia.lovenote.model.entity;

import java.io.Serializable;

/**
 * Description :  正在播放的视频信息
 */
public class PlayingInfo implements Serializable {
    private int id;
    private int roomId;
    private int vodId;
    private String vodName;
    private String vodPic;
    private int useId;
    private long seek;
    private String playURL;
    /**
     * The setter is named setPlaying and the getter isPlaying, which is the bean naming for a
     * boolean property called playing.
     */
    private boolean isPlaying;

    public int getId() {
        return id;
    }

    public String getPlayURL() {
        return playURL;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getSeek() {
        return seek;
    }

    public int getUseId() {
        return useId;
    }

    public int getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    @Override
    public String toString() {
        // Only roomId, vodId, vodName, vodPic and useId appear; id, seek, playURL and isPlaying
        // are left out of the text.
        return "PlayingInfo{" +
                "roomId=" + roomId +
                ", vodId=" + vodId +
                ", vodName='" + vodName + '\'' +
                ", vodPic='" + vodPic + '\'' +
                ", useId=" + useId +
                '}';
    }
}
