/*
 * Exposes title, happenAt, contentAudio and duration through getters only; nothing in this class
 * assigns them, so they stay null or 0 unless they are filled from outside it.
 */
package com.solnelia.lovenote.model.entity;

/**
 * A recorded audio note.
 */
public class Audio extends BaseCP {

    private String title;
    private long happenAt;
    private String contentAudio;
    private int duration;

    public String getTitle() {
        return title;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public String getContentAudio() {
        return contentAudio;
    }

    public int getDuration() {
        return duration;
    }
}
