/*
 * Serializable tree of records for one vod. The top level holds ids, name, pic, season, a source
 * URL and one VodSerialNumberBean, which in turn lists PlayInfoBean entries. Every class
 * implements Serializable, so Java serialization can write the whole tree, provided the List
 * fields hold list objects that are themselves Serializable. Getters return the stored values and
 * references unchanged, and setters overwrite them without checks.
 */
package com.solnelia.lovenote.model.bean;

import java.io.Serializable;
import java.util.List;

public class VideoPalyList implements Serializable{
    private int vod_room_bind_vod_id;
    /**
     * An int, so it holds values only up to 2147483647; the setter stores whatever int it gets.
     */
    private int vod_room_bind_vod_create_at;
    /**
     * A single nested object, not a list. It is null until set, and toString then prints null for
     * it.
     */
    private VodSerialNumberBean vod_serial_number;
    private String vod_name; //视频名称
    /**
     * vod_id and vod_room_bind_vod_id are separate ints, and nothing here keeps them in step.
     */
    private int vod_id; //视频id
    private String vod_pic; //视频图片
    private String vod_season;
    private String vod_source_video_url;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_pic() {
        return vod_pic;
    }

    public int getVod_room_bind_vod_create_at() {
        return vod_room_bind_vod_create_at;
    }

    public int getVod_room_bind_vod_id() {
        return vod_room_bind_vod_id;
    }

    public String getVod_season() {
        return vod_season;
    }

    public VodSerialNumberBean getVod_serial_number() {
        return vod_serial_number;
    }

    public String getVod_source_video_url() {
        return vod_source_video_url;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_pic(String vod_pic) {
        this.vod_pic = vod_pic;
    }

    public void setVod_room_bind_vod_create_at(int vod_room_bind_vod_create_at) {
        this.vod_room_bind_vod_create_at = vod_room_bind_vod_create_at;
    }

    public void setVod_room_bind_vod_id(int vod_room_bind_vod_id) {
        this.vod_room_bind_vod_id = vod_room_bind_vod_id;
    }

    public void setVod_season(String vod_season) {
        this.vod_season = vod_season;
    }

    public void setVod_serial_number(VodSerialNumberBean vod_serial_number) {
        this.vod_serial_number = vod_serial_number;
    }

    public void setVod_source_video_url(String vod_source_video_url) {
        this.vod_source_video_url = vod_source_video_url;
    }

    @Override
    public String toString() {
        // vod_serial_number prints through VodSerialNumberBean's toString, which is not
        // overridden, so it shows as class name and hash code rather than its id, number or
        // playInfo; an unset instance starts as VideoPalyList{vod_room_bind_vod_id=0,
        // vod_room_bind_vod_create_at=0, vod_serial_number=null, ...
        return "VideoPalyList{" +
                "vod_room_bind_vod_id=" + vod_room_bind_vod_id +
                ", vod_room_bind_vod_create_at=" + vod_room_bind_vod_create_at +
                ", vod_serial_number=" + vod_serial_number +
                ", vod_name='" + vod_name + '\'' +
                ", vod_id=" + vod_id +
                ", vod_pic='" + vod_pic + '\'' +
                ", vod_season='" + vod_season + '\'' +
                ", vod_source_video_url='" + vod_source_video_url + '\'' +
                '}';
    }

    /**
     * Static nested record with an int id, a string number and a list of PlayInfoBean. Because it
     * is static it holds no reference to an outer VideoPalyList, so it serializes on its own.
     */
    public static class VodSerialNumberBean implements Serializable{
        private int id;
        /**
         * Can hold several PlayInfoBean entries; nothing here picks one or orders them.
         */
        private List<PlayInfoBean> playInfo;
        private String number;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public List<PlayInfoBean> getPlayInfo() {
            return playInfo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Keeps the caller's list reference. Serialization succeeds only if that list and its
         * elements are Serializable, for example an ArrayList of PlayInfoBean.
         */
        public void setPlayInfo(List<PlayInfoBean> playInfo) {
            this.playInfo = playInfo;
        }

        /**
         * Leaf record of two ints (size, duration) and four strings (format, definition, playURL,
         * status), with no checks; ints default to 0 and strings to null.
         */
        public static class PlayInfoBean implements Serializable{
            /**
             * No unit is stated for size or duration; both are stored and returned unchanged.
             */
            private int size;
            private int duration;
            private String format;
            private String definition;
            private String playURL;
            private String status;

            public String getDefinition() {
                return definition;
            }

            public int getDuration() {
                return duration;
            }

            public String getFormat() {
                return format;
            }

            public String getPlayURL() {
                return playURL;
            }

            public int getSize() {
                return size;
            }

            public String getStatus() {
                return status;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setPlayURL(String playURL) {
                this.playURL = playURL;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
