/*
 * Declares private title and date strings with no accessors or methods.
 */
package com.solnelia.lovenote.model.entity;

public class TimeLineViewModel {

    private String title;
    private String date;
}
