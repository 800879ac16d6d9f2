/*
 * Exposes a dream's time and text through getters only, with no setters and no Parcel code of its
 * own.
 */
package com.solnelia.lovenote.model.entity;

/**
 * A dream one of the couple wrote down.
 */
public class Dream extends BaseCP {

    private long happenAt;
    private String contentText;

    public long getHappenAt() {
        return happenAt;
    }

    public String getContentText() {
        return contentText;
    }
}
