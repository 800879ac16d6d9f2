/*
 * Mutable holder of a room_id int and three strings, with a toString that prints room_id, vod_name
 * and vod_pic.
 */
package com.solnelia.lovenote.model.bean;

public class ParseInfo {
    private int room_id;
    private String share_user_name;
    private String vod_name;
    private String vod_pic;

    public int getRoom_id() {
        return room_id;
    }

    public String getShare_user_name() {
        return share_user_name;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setShare_user_name(String share_user_name) {
        this.share_user_name = share_user_name;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    @Override
    public String toString() {
        // share_user_name is left out, so two instances that differ only in that field print the
        // same text; a null string prints as the word null, e.g. vod_name='null'.
        return "ParseInfo{" +
                "room_id=" + room_id +
                ", vod_name='" + vod_name + '\'' +
                ", vod_pic='" + vod_pic + '\'' +
                '}';
    }
}
