/*
 * Wraps a Picture for the sectioned list adapter: the constructor passes only the header flag and
 * header text on to SectionEntity, so section is set separately and stays 0 until setSection is
 * called.
 */
package com.solnelia.lovenote.model.engine;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.solnelia.lovenote.model.entity.Picture;

/**
 * A picture in the sectioned picture list; a header starts a new day, and section numbers the
 * day it belongs to.
 */
public class PictureSection extends SectionEntity<Picture> {

    private int section;

    public PictureSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
