/*
 * Holds the two lookup tables for suggestions: kindList maps each numeric kind to its display
 * text, and statusList does the same for each status. SuggestKind and SuggestStatus are fixed
 * pairs set once in their constructors, while the lists themselves are settable and start null.
 */
package com.solnelia.lovenote.model.engine;

import java.util.List;

/**
 * The kinds a suggestion can be filed under and the states it can be in, each with its text.
 */
public class SuggestInfo {

    private List<SuggestKind> kindList;
    private List<SuggestStatus> statusList;

    public List<SuggestKind> getKindList() {
        return kindList;
    }

    public void setKindList(List<SuggestKind> kindList) {
        this.kindList = kindList;
    }

    public List<SuggestStatus> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<SuggestStatus> statusList) {
        this.statusList = statusList;
    }

    /**
     * Finding the text for a kind means scanning kindList for an entry whose getKind matches;
     * nothing here stops two entries from sharing one kind.
     */
    public static class SuggestKind {

        private int kind;
        private String show;

        public SuggestKind(int kind, String show) {
            this.kind = kind;
            this.show = show;
        }

        public int getKind() {
            return kind;
        }

        public String getShow() {
            return show;
        }
    }

    public static class SuggestStatus {

        private int status;
        private String show;

        public SuggestStatus(int status, String show) {
            this.status = status;
            this.show = show;
        }

        public int getStatus() {
            return status;
        }

        public String getShow() {
            return show;
        }
    }
}
