/*
 * Generic two-line adapter on the platform's simple_list_item_2 layout; the caller's RowText
 * supplies the title and detail strings for each item.
 */
package com.solnelia.lovenote.controller.adapter.note;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of a note module that has no row of its own: a title line and a detail line.
 */
public class NoteEntryAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * The caller implements this for each item type: getTitle fills text1 and getDetail fills
     * text2.
     */
    public interface RowText<T> {
        String getTitle(T item);

        String getDetail(T item);
    }

    private final RowText<T> rowText;

    public NoteEntryAdapter(RowText<T> rowText) {
        super(android.R.layout.simple_list_item_2);
        this.rowText = rowText;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        holder.setText(android.R.id.text1, rowText.getTitle(item));
        holder.setText(android.R.id.text2, rowText.getDetail(item));
    }
}
