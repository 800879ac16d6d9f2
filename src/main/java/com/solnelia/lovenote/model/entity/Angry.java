/*
 * Stores one anger record as happenId, happenAt and contentText on top of the BaseCP fields; until
 * they are set, the two longs read 0 and contentText reads null.
 */
package com.solnelia.lovenote.model.entity;

/**
 * A time one of the couple got angry: who (happenId), when, and what about.
 */
public class Angry extends BaseCP {

    private long happenId;
    private long happenAt;
    private String contentText;

    public long getHappenId() {
        return happenId;
    }

    public void setHappenId(long happenId) {
        this.happenId = happenId;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public void setHappenAt(long happenAt) {
        this.happenAt = happenAt;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}
