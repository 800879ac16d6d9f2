/*
 * Shows each album's cover, and a tap opens BigImageActivity with every cover in the adapter,
 * starting at the tapped one.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.model.entity.SouvenirAlbum;
import com.solnelia.lovenote.view.FrescoView;

import java.util.ArrayList;

/**
 * An anniversary's photos; a tap opens them large from the one tapped.
 */
public class AnniversaryAdapter extends BaseQuickAdapter<SouvenirAlbum, BaseViewHolder> {

    private final Activity activity;

    public AnniversaryAdapter(Activity activity) {
        super(R.layout.list_item_anniversary);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, SouvenirAlbum item) {
        FrescoView ivPicture = holder.getView(R.id.ivPicture);
        ivPicture.setData(item.getCover());
        ivPicture.setOnClickListener(view -> {
            // The URL list is built at tap time from getData, so it includes items added after
            // this row was bound.
            ArrayList<String> urls = new ArrayList<>();
            for (SouvenirAlbum album : getData()) {
                urls.add(album.getCover());
            }
            // The position is read at tap time, so the start index follows the row's current place
            // rather than its place when bound.
            BigImageActivity.start(activity, urls, holder.getLayoutPosition(), view);
        });
    }
}
