/*
 * Wraps a single count of removed play list entries, which reads 0 until setCount is called.
 */
package com.solnelia.lovenote.model.bean;

/**
 * How many play list entries a delete removed.
 */
public class DeleteVideo {

    private int count;

    public DeleteVideo() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
