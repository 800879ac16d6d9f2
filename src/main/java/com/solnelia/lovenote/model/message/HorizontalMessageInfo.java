/*
 * Mutable holder for one overlay chat line: a type, the sender's avatar and name, and the text,
 * all set through setters with no checks.
 */
package com.solnelia.lovenote.model.message;

/**
 * A chat line shown over the full-screen player.
 */
public class HorizontalMessageInfo {

    public static final int MESSAGE_TEXT = 1;
    /**
     * MESSAGE_TEXT (1) is the only type defined. A fresh instance has type 0 until setType runs.
     */
    private int type;
    private String avatar;
    private String name;
    private String text;

    public HorizontalMessageInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
