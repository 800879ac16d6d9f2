/*
 * Holds one vod: id, name, season, a serial count, an end flag, a source URL, a type and a list of
 * VodSerial entries, all Parcelable so Android can pass them between components. writeToParcel and
 * the protected Parcel constructor have to handle the fields in the same order. The nested
 * VodSerial follows the same rule for its own id and number, which lets the list be written with
 * writeTypedList and rebuilt through VodSerial.CREATOR.
 */
package com.solnelia.lovenote.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Search Vod
 */
public class SearchVod implements Parcelable {
    private int vod_id;
    private String vod_name;
    private String vod_season;
    /**
     * vod_serial_count is stored apart from vod_serial, and nothing here keeps it equal to the
     * list's size.
     */
    private int vod_serial_count;
    private boolean vod_is_end;
    private String vod_source_video_url;
    private int vod_type;
    private List<VodSerial> vod_serial;

    public int getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_season() {
        return vod_season;
    }

    /**
     * Returns the stored list itself, so editing it changes this object.
     */
    public List<VodSerial> getVod_serial() {
        return vod_serial;
    }

    public int getVod_serial_count() {
        return vod_serial_count;
    }

    public String getVod_source_video_url() {
        return vod_source_video_url;
    }

    public int getVod_type() {
        return vod_type;
    }

    public boolean isVod_is_end() {
        return vod_is_end;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_is_end(boolean vod_is_end) {
        this.vod_is_end = vod_is_end;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_season(String vod_season) {
        this.vod_season = vod_season;
    }

    public void setVod_serial(List<VodSerial> vod_serial) {
        this.vod_serial = vod_serial;
    }

    public void setVod_serial_count(int vod_serial_count) {
        this.vod_serial_count = vod_serial_count;
    }

    public void setVod_source_video_url(String vod_source_video_url) {
        this.vod_source_video_url = vod_source_video_url;
    }

    public void setVod_type(int vod_type) {
        this.vod_type = vod_type;
    }

    @Override
    public String toString() {
        // The list part prints through each VodSerial's toString, which VodSerial does not
        // override, so entries show as class name and hash code rather than id and number.
        return "SearchVod{" +
                "vod_id=" + vod_id +
                ", vod_name='" + vod_name + '\'' +
                ", vod_season='" + vod_season + '\'' +
                ", vod_serial_count=" + vod_serial_count +
                ", vod_is_end=" + vod_is_end +
                ", vod_source_video_url='" + vod_source_video_url + '\'' +
                ", vod_type=" + vod_type +
                ", vod_serial=" + vod_serial +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vod_id);
        dest.writeString(this.vod_name);
        dest.writeString(this.vod_season);
        dest.writeInt(this.vod_serial_count);
        // The flag is written as one byte, true as 1 and false as 0, and the reader counts any
        // nonzero byte as true.
        dest.writeByte(this.vod_is_end ? (byte) 1 : (byte) 0);
        dest.writeString(this.vod_source_video_url);
        dest.writeInt(this.vod_type);
        // writeTypedList writes the list length and then each VodSerial through its own
        // writeToParcel; a null list is marked so that createTypedArrayList gives back null.
        dest.writeTypedList(this.vod_serial);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * SearchVod declares no other constructor. It must read in the exact order writeToParcel
     * wrote: int, string, string, int, byte, string, int, list. Any mismatch shifts every later
     * field.
     */
    protected SearchVod(Parcel in) {
        this.vod_id = in.readInt();
        this.vod_name = in.readString();
        this.vod_season = in.readString();
        this.vod_serial_count = in.readInt();
        this.vod_is_end = in.readByte() != 0;
        this.vod_source_video_url = in.readString();
        this.vod_type = in.readInt();
        // Each element is rebuilt through VodSerial.CREATOR into a new ArrayList, not the sender's
        // list object.
        this.vod_serial = in.createTypedArrayList(VodSerial.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild a SearchVod from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<SearchVod> CREATOR = new Creator<SearchVod>() {
        @Override
        public SearchVod createFromParcel(Parcel source) {
            return new SearchVod(source);
        }

        @Override
        public SearchVod[] newArray(int size) {
            return new SearchVod[size];
        }
    };

    /**
     * One entry of vod_serial: an int id and a number kept as a String. It is Parcelable on its
     * own so the outer list can be written element by element.
     */
    public static class VodSerial implements Parcelable {
        private int id;
        private String number;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.number);
        }

        /**
         * Reads id and then number, matching writeToParcel. As the only constructor it is
         * protected, so code outside this package gets instances through CREATOR.
         */
        protected VodSerial(Parcel in) {
            this.id = in.readInt();
            this.number = in.readString();
        }

        public static final Creator<VodSerial> CREATOR = new Creator<VodSerial>() {
            @Override
            public VodSerial createFromParcel(Parcel source) {
                return new VodSerial(source);
            }

            @Override
            public VodSerial[] newArray(int size) {
                return new VodSerial[size];
            }
        };
    }
}
