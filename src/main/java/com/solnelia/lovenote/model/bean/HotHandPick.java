/*
 * Mutable record of one item: id, resources_id, a name string, a pic string and three more ints
 * (resources_duration, resources_serial_count, resources_type). Getters return the fields
 * unchanged and setters overwrite them without checks, so unset ints read 0 and unset strings read
 * null.
 */
package com.solnelia.lovenote.model.bean;

/**
 * 热播精选
 */
public class HotHandPick {
    /**
     * id and resources_id are separate fields, and nothing here ties one to the other, so they can
     * differ.
     */
    private int id;
    private String resources_pic;
    /**
     * No unit is stated for resources_duration; the code only stores and returns the int.
     */
    private int resources_duration;
    private int resources_id;
    private String resources_name;
    private int resources_serial_count;
    private int resources_type;

    public int getId() {
        return id;
    }

    public int getResources_duration() {
        return resources_duration;
    }

    public int getResources_id() {
        return resources_id;
    }

    public String getResources_name() {
        return resources_name;
    }

    public String getResources_pic() {
        return resources_pic;
    }

    public int getResources_serial_count() {
        return resources_serial_count;
    }

    public int getResources_type() {
        return resources_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResources_duration(int resources_duration) {
        this.resources_duration = resources_duration;
    }

    public void setResources_id(int resources_id) {
        this.resources_id = resources_id;
    }

    public void setResources_name(String resources_name) {
        this.resources_name = resources_name;
    }

    public void setResources_pic(String resources_pic) {
        this.resources_pic = resources_pic;
    }

    public void setResources_serial_count(int resources_serial_count) {
        this.resources_serial_count = resources_serial_count;
    }

    public void setResources_type(int resources_type) {
        this.resources_type = resources_type;
    }
}
