/*
 * Shows a room's play queue with cover, name and episode number, marks the entry whose data index
 * equals playingPosition, and sends taps on the row body and on its delete button to an
 * ItemListener. setPlayingPosition stores the index and redraws every row so the mark moves.
 * convert recomputes each row's index and playing flag and captures them in new click lambdas.
 * With no listener set, taps do nothing.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.AvatarUtils;
import com.solnelia.lovenote.core.ImageLoader;
import com.solnelia.lovenote.model.bean.VideoPalyList;

/**
 * 房间播放列表：封面、名称、集数，正在播放的一项高亮；左滑出删除
 */
public class PlayingListAdapter extends BaseQuickAdapter<VideoPalyList, BaseViewHolder> {
    private Context context;
    /**
     * Data index of the playing entry. -1 matches no row, so nothing is marked until
     * setPlayingPosition is called.
     */
    private int playingPosition = -1;
    private ItemListener itemListener;

    public interface ItemListener {
        void onPlayClick(View view, int position, boolean isPlaying);

        void onDeleteClick(View view, int position, boolean isPlaying);
    }

    public PlayingListAdapter(Context context) {
        super(R.layout.list_item_playing_video);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPalyList item) {
        // The index and flag are computed when the row binds, and the listener receives those
        // values as of that bind. Header rows are subtracted so the index matches the data list.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        boolean isPlaying = position == playingPosition;
        ImageView ivPlayingPic = helper.getView(R.id.ivPlayingPic);
        ImageLoader.load(ivPlayingPic, AvatarUtils.getUrl(item.getVod_pic()), 5);
        helper.setText(R.id.tvPlayingName, item.getVod_name());
        // A missing serial object shows an empty episode label.
        helper.setText(R.id.tvPlayingSerial, item.getVod_serial_number() == null ? "" : item.getVod_serial_number().getNumber());
        helper.setVisible(R.id.tvPlayingState, isPlaying);
        helper.getView(R.id.llPlayingContent).setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onPlayClick(v, position, isPlaying);
            }
        });
        helper.getView(R.id.tvPlayingDelete).setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onDeleteClick(v, position, isPlaying);
            }
        });
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Expects a data index, not an adapter position; -1 clears the mark. Every row is rebound
     * because both the old and the new playing rows must change.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
        notifyDataSetChanged();
    }
}
