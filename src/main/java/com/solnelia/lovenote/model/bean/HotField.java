/*
 * Holds one string and a list of strings, both null until their setters are called.
 */
package com.solnelia.lovenote.model.bean;

import java.util.List;

/**
 * 热搜模块
 */
public class HotField {
    private String hotRecommendedField;
    private List<String> hotSearchField;

    public String getHotRecommendedField() {
        return hotRecommendedField;
    }

    public List<String> getHotSearchField() {
        return hotSearchField;
    }

    public void setHotRecommendedField(String hotRecommendedField) {
        this.hotRecommendedField = hotRecommendedField;
    }

    /**
     * Stores the list reference itself, so the caller's later edits to that list are seen through
     * getHotSearchField.
     */
    public void setHotSearchField(List<String> hotSearchField) {
        this.hotSearchField = hotSearchField;
    }
}
