/*
 * Wraps a room's share text in one content field, which stays null until setContent is called.
 */
package com.solnelia.lovenote.model.bean;

/**
 * The text to share for a room.
 */
public class ShareInfo {

    private String content;

    public ShareInfo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
