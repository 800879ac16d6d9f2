/*
 * Plain mutable record of one banner: an int id, the int banner_href_type and four strings
 * (banner_desc, banner_href_url, banner_image, banner_name). Every field starts at its Java
 * default (0 or null) and changes only through the setters, which take any value without
 * validation.
 */
package com.solnelia.lovenote.model.bean;

public class BackgroudImage {
    private int id;
    private String banner_desc;
    /**
     * No fixed set of values is declared for this type; an unset one reads as 0.
     */
    private int banner_href_type;
    private String banner_href_url;
    private String banner_image;
    private String banner_name;

    public int getId() {
        return id;
    }

    public String getBanner_desc() {
        return banner_desc;
    }

    public int getBanner_href_type() {
        return banner_href_type;
    }

    /**
     * Returns the stored string unchanged; it stays null until setBanner_href_url is called, so
     * callers need to handle null.
     */
    public String getBanner_href_url() {
        return banner_href_url;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public void setBanner_desc(String banner_desc) {
        this.banner_desc = banner_desc;
    }

    public void setBanner_href_type(int banner_href_type) {
        this.banner_href_type = banner_href_type;
    }

    public void setBanner_href_url(String banner_href_url) {
        this.banner_href_url = banner_href_url;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    /**
     * Any int is accepted, including 0, which is also what an unset id reads as, so 0 cannot tell
     * "unset" from a real id.
     */
    public void setId(int id) {
        this.id = id;
    }
}
