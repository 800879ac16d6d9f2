/*
 * Holds fourteen per-module entry counts as long values and exposes them read-only through
 * getters. It has no setters, no constructor logic and no Parcel support, so unlike the Parcelable
 * entities it cannot be put into a Parcel directly.
 */
package com.solnelia.lovenote.model.entity;

/**
 * How many entries the couple keeps in each note module.
 */
public class NoteTotal {

    /**
     * Every count starts at 0 and nothing in this class changes it, so an instance made with new
     * reports zero for every module.
     */
    private long souvenirCount;
    private long wordCount;
    private long diaryCount;
    private long pictureCount;
    private long audioCount;
    private long videoCount;
    private long foodCount;
    private long travelCount;
    private long giftCount;
    private long promiseCount;
    private long angryCount;
    private long dreamCount;
    private long awardCount;
    private long movieCount;

    public long getSouvenirCount() {
        return souvenirCount;
    }

    public long getWordCount() {
        return wordCount;
    }

    public long getDiaryCount() {
        return diaryCount;
    }

    public long getPictureCount() {
        return pictureCount;
    }

    public long getAudioCount() {
        return audioCount;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public long getFoodCount() {
        return foodCount;
    }

    public long getTravelCount() {
        return travelCount;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public long getPromiseCount() {
        return promiseCount;
    }

    public long getAngryCount() {
        return angryCount;
    }

    public long getDreamCount() {
        return dreamCount;
    }

    public long getAwardCount() {
        return awardCount;
    }

    public long getMovieCount() {
        return movieCount;
    }
}
