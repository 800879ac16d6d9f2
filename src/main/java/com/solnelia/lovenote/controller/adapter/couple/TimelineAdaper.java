/*
 * Lays out Souvenir records as a timeline. Each row shows a title, a month.day date, an icon
 * chosen from ownership, status and type, an optional picture and, when the year changes, a year
 * heading. The heading compares each item only with the one before it in mData, so headings group
 * items only when the list is in date order. openDetail uses the same status field that picks the
 * icon to open either an anniversary detail screen or a wish screen.
 */
package com.solnelia.lovenote.controller.adapter.couple;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.more.WishMainActivity;
import com.solnelia.lovenote.controller.activity.note.AnniversaryDetailsActivity;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.FrescoView;

public class TimelineAdaper extends BaseQuickAdapter<Souvenir, BaseViewHolder> {
    private Activity activity;

    public TimelineAdaper(Activity activity) {
        super(R.layout.list_item_time_line);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Souvenir item) {
        helper.setText(R.id.tv_title, item.getTitle());
        FrescoView ivPicture = helper.getView(R.id.ivPicture);
        ImageView imType = helper.getView(R.id.im_type);
        imType.setBackgroundResource(getTypeIcon(item));
        // happenAt is multiplied by 1000 to give the milliseconds that DateUtils formats, and the
        // long literal makes the product a long.
        helper.setText(R.id.tv_time, DateUtils.format(item.getHappenAt() * 1000L, "M.d"));

        // The first row has no previous item, so it always shows its year.
        if (helper.getAdapterPosition() == 0) {
            helper.setText(R.id.tv_year, DateUtils.format(item.getHappenAt() * 1000L, "yyyy年"));
            helper.getView(R.id.tv_year).setVisibility(View.VISIBLE);
        }
        // Example: items from 2021, 2021 and 2020 show the year on rows 0 and 2 and hide it on row
        // 1, where GONE also removes the heading's space.
        if (helper.getAdapterPosition() - 1 >= 0) {
            Souvenir previous = mData.get(helper.getAdapterPosition() - 1);
            if (DateUtils.format(item.getHappenAt() * 1000L, "yyyy年").equals(DateUtils.format(previous.getHappenAt() * 1000L, "yyyy年"))) {
                helper.getView(R.id.tv_year).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_year, DateUtils.format(item.getHappenAt() * 1000L, "yyyy年"));
                helper.getView(R.id.tv_year).setVisibility(View.VISIBLE);
            }
        }
        // An album cover is preferred, then the first video's thumbnail. Rows with either get a
        // 215 dp minimum height on the v_deshes view, while rows with neither hide the picture and
        // use 84 dp.
        if (item.getSouvenirAlbumList() != null && item.getSouvenirAlbumList().size() > 0) {
            ivPicture.setVisibility(View.VISIBLE);
            ivPicture.setData(item.getSouvenirAlbumList().get(0).getCover());
            helper.getView(R.id.v_deshes).setMinimumHeight(dpToPx(215));

        } else if (item.getSouvenirVideoList() != null && item.getSouvenirVideoList().size() > 0) {
            ivPicture.setData(item.getSouvenirVideoList().get(0).getContentThumb());
            ivPicture.setVisibility(View.VISIBLE);
            helper.getView(R.id.v_deshes).setMinimumHeight(dpToPx(215));
        } else {
            helper.getView(R.id.v_deshes).setMinimumHeight(dpToPx(84));
            ivPicture.setVisibility(View.GONE);

        }

    }

    /**
     * Status 0 opens the anniversary detail screen with the id, title and ownership, and status 1
     * opens the wish screen by id. Other statuses do nothing. The first path casts mContext to
     * Activity, and the second uses the stored activity.
     */
    public void openDetail(int position) {
        Souvenir item = getData().get(position);
        if (item.getStatus() == 0) {
            AnniversaryDetailsActivity.start((Activity) mContext, item.getId(), item.getTitle(), item.isMine());
        } else if (item.getStatus() == 1) {
            WishMainActivity.start(activity, item.getId());
        }

    }

    /**
     * Checks run in order. Items whose userId differs from the signed-in user's id get one icon
     * whatever their status, then status 1 gets its own icon. Only the remaining items are picked
     * by souvenirType 0, 1 or 2, with a fallback for any other value.
     */
    private int getTypeIcon(Souvenir obj) {
        User user = UserSession.getMe();
        long mineId = CoupleUtils.getUserId(user);
        if (mineId != obj.getUserId()) {
            return R.mipmap.ic_time_gongxiang;
        }
        if (obj.getStatus() == 1) {
            return R.mipmap.ic_time_yuanwang;
        }
        switch (obj.getSouvenirType()) {
            case 0:
                return R.mipmap.ic_time_anniversary;
            case 1:
                return R.mipmap.ic_time_birthday;
            case 2:
                return R.mipmap.ic_time_one;
            default:
                return R.mipmap.ic_time_qita;
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dpToPx(float value) {
        float v = activity.getResources().getDisplayMetrics().density;
        // Adds 0.5 carrying the value's sign before truncating, which rounds to the nearest pixel
        // for both signs. Example: 84 dp at density 2.75 gives 231 + 0.5 = 231.5, cast to 231, and
        // -2 dp gives -5.5 - 0.5 = -6.
        return (int) ((value >= 0 ? 1 : -1) * 0.5f + value * v);
    }
}
