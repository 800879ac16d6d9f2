/*
 * Binds each Food record into a list_item_food row with the writer's avatar, title, date-time,
 * optional address and text, and a three-column image grid, and gives the host position-based
 * edit, map and finish-and-post actions. The more icon, the address and the grid are registered as
 * child clicks, so the host's child-click handler can pass the clicked position to editFood,
 * showFoodOnMap or finishAndRefreshFood. The couple is read from the session once and serves every
 * row's avatar.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.StringUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.MapShowActivity;
import com.solnelia.lovenote.controller.activity.note.FoodEditActivity;
import com.solnelia.lovenote.controller.adapter.common.ImgSquareShowAdapter;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Food;
import com.solnelia.lovenote.view.FrescoAvatarView;

import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<Food, BaseViewHolder> {

    private BaseActivity activity;
    /**
     * Taken once in the constructor, so a couple that changes in the session later is not seen by
     * this adapter.
     */
    private final Couple couple;

    public FoodAdapter(BaseActivity activity) {
        super(R.layout.list_item_food);
        this.activity = activity;
        this.couple = UserSession.getCouple();
    }

    @Override
    protected void convert(BaseViewHolder holder, Food entity) {
        // The avatar is looked up in the couple snapshot by the record's user id, so each row
        // shows whoever wrote it.
        String imgAvatar = CoupleUtils.getCoupleAvatar(couple, entity.getUserId());
        String foodTitle = entity.getTitle();
        String foodAddress = entity.getAddress();
        String foodHappenAt = TimeUtils.formatDateTime(entity.getHappenAt());
        List<String> foodImages = entity.getContentImageList();
        String foodContent = entity.getContentText();
        FrescoAvatarView ivAvatar = holder.getView(R.id.ivAvatar);
        ivAvatar.displayForUserId(imgAvatar, entity.getUserId());
        holder.setText(R.id.tvTitle, foodTitle);
        holder.setText(R.id.tvHappenAt, foodHappenAt);
        // Empty address or content hides that view, but its text is still set on every bind so a
        // recycled row never keeps the previous record's text.
        holder.setVisible(R.id.tvAddress, !StringUtils.isEmpty(foodAddress));
        holder.setText(R.id.tvAddress, foodAddress);
        holder.setVisible(R.id.tvContent, !StringUtils.isEmpty(foodContent));
        holder.setText(R.id.tvContent, foodContent);
        RecyclerView rv = holder.getView(R.id.rv);
        // A null or empty list hides the grid; otherwise a new grid layout and image adapter are
        // attached on each bind, both set to three columns.
        if (foodImages == null || foodImages.size() <= 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            new RecyclerViewHelper(rv)
                    .withLayoutManager(new GridLayoutManager(activity, 3))
                    .withAdapter(new ImgSquareShowAdapter(activity, 3))
                    .apply()
                    .setData(foodImages, 0L);
        }
        // These calls only register child clicks; what happens on a click is decided by the
        // adapter's child-click listener.
        holder.addOnClickListener(R.id.ivMore);
        holder.addOnClickListener(R.id.tvAddress);
        holder.addOnClickListener(R.id.rv);
    }

    public void editFood(int position) {
        Food food = getItem(position);
        FoodEditActivity.start(activity, food);
    }

    public void showFoodOnMap(int position) {
        Food food = getItem(position);
        String foodAddress = food.getAddress();
        double longitude = food.getLongitude();
        double latitude = food.getLatitude();
        MapShowActivity.openAddress(activity, foodAddress, longitude, latitude);
    }

    /**
     * finish() only schedules the activity's teardown, so the item lookup and the post of code 109
     * with this Food still run in this call.
     */
    public void finishAndRefreshFood(int position) {
        activity.finish();
        Food food = getItem(position);
        EventBus.postMessage(new EventBus.EventMessage<>(109, food));
    }
}
