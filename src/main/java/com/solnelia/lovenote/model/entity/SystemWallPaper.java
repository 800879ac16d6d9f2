/*
 * Holds an int id, a createName and a contentImage string behind plain getters and setters, with
 * no parcelling or other logic.
 */
package com.solnelia.lovenote.model.entity;

public class SystemWallPaper {

    private int id;

    private String createName;
    private String contentImage;

    public String getContentImage() {
        return contentImage;
    }

    public String getCreateName() {
        return createName;
    }

    public int getId() {
        return id;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
