/*
 * Records one award: awardRuleId points to the rule that was used, scoreChange is the number of
 * points it moved, and happenId is whom it applied to. All fields are getter-only, so this class
 * never writes them itself.
 */
package com.solnelia.lovenote.model.entity;

/**
 * A reward or penalty given to one of the couple (happenId) by a rule, with its score change.
 */
public class Award extends BaseCP {

    private long happenId;
    private long awardRuleId;
    private long happenAt;
    private String contentText;
    private int scoreChange;

    public long getHappenId() {
        return happenId;
    }

    public long getAwardRuleId() {
        return awardRuleId;
    }

    public long getHappenAt() {
        return happenAt;
    }

    public String getContentText() {
        return contentText;
    }

    public int getScoreChange() {
        return scoreChange;
    }
}
