/*
 * Holds a rule's title, score and useCount as getter-only fields; nothing here changes useCount,
 * so any count of uses is set outside this class.
 */
package com.solnelia.lovenote.model.entity;

/**
 * A rule of the couple's reward system: what it is for and how many points it gives or takes.
 */
public class AwardRule extends BaseCP {

    private String title;
    private int score;
    private int useCount;

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public int getUseCount() {
        return useCount;
    }
}
