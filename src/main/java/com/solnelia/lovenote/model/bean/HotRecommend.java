/*
 * Mutable record of one item with id, resources_id, resources_type and three strings
 * (resources_label, resources_pic, resources_name). It has the same getter and setter pattern as
 * HotHandPick, with no checks, and defaults of 0 and null.
 */
package com.solnelia.lovenote.model.bean;

/**
 * 热播推荐
 */
public class HotRecommend {
    private int id;
    /**
     * Unlike HotHandPick, this type has resources_label and no duration or serial count fields.
     */
    private String resources_label;
    private String resources_pic;
    private int resources_id;
    private String resources_name;
    private int resources_type;

    public int getId() {
        return id;
    }

    public int getResources_id() {
        return resources_id;
    }

    public String getResources_label() {
        return resources_label;
    }

    public String getResources_name() {
        return resources_name;
    }

    public String getResources_pic() {
        return resources_pic;
    }

    public int getResources_type() {
        return resources_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResources_id(int resources_id) {
        this.resources_id = resources_id;
    }

    public void setResources_label(String resources_label) {
        this.resources_label = resources_label;
    }

    public void setResources_name(String resources_name) {
        this.resources_name = resources_name;
    }

    public void setResources_pic(String resources_pic) {
        this.resources_pic = resources_pic;
    }

    public void setResources_type(int resources_type) {
        this.resources_type = resources_type;
    }
}
