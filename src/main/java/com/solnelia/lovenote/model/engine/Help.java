/*
 * Describes help pages as a tree: each Help holds its own question and answer entries in
 * contentList and its child pages in subList, and the nested HelpContent type is one such entry.
 * Code that walks the tree must check contentList and subList for null, because nothing here sets
 * them to empty lists.
 */
package com.solnelia.lovenote.model.engine;

import java.util.List;

/**
 * One help page: its index, title, description, question/answer list and links to sub-pages.
 */
public class Help {

    private int index;
    private String title;
    private String desc;
    private List<HelpContent> contentList;
    /**
     * Each sub-page is itself a Help, so pages can nest to any depth; the setter keeps the list it
     * is given and the getter returns that same list, so changes made through it change this page.
     */
    private List<Help> subList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<HelpContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<HelpContent> contentList) {
        this.contentList = contentList;
    }

    public List<Help> getSubList() {
        return subList;
    }

    public void setSubList(List<Help> subList) {
        this.subList = subList;
    }

    /**
     * One question and its answer.
     */
    public static class HelpContent {

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
