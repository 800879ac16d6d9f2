/*
 * Shows match works as cards and handles what users do with them: preview the image, toggle a
 * point, give coins, delete their own work or report one. convert sizes each card from the screen
 * dimensions, shows a cover text instead of the image for screened or deleted works, and registers
 * child clicks that lead back to these public methods by position. Each action builds an API call
 * through ApiClient, enqueues it and hands it to the activity with addResultObserver. Positions
 * passed in are data positions, and every refresh adds the header count to reach the adapter
 * position.
 */
package com.solnelia.lovenote.controller.adapter.more;

import android.content.res.ColorStateList;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.LogUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.view.ScreenUtils;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.common.BigImageActivity;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.PostTextUtils;
import com.solnelia.lovenote.dialog.helper.DialogUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.MatchCoin;
import com.solnelia.lovenote.model.entity.MatchPoint;
import com.solnelia.lovenote.model.entity.MatchReport;
import com.solnelia.lovenote.model.entity.MatchWork;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.FrescoView;

import retrofit2.Call;

public class MatchWifeAdapter extends BaseQuickAdapter<MatchWork, BaseViewHolder> {

    private BaseActivity activity;

    /**
     * Half the screen width and a third of the screen height, computed once in the constructor;
     * for a 1080 by 2340 screen that gives 540 by 780.
     */
    private final int itemWidth;
    private final int itemHeight;

    /**
     * Tints for the coin and point icons: the theme color when the work's coin or point flag is
     * set, the hint font color otherwise.
     */
    protected final ColorStateList selectedTint;
    protected final ColorStateList normalTint;

    public MatchWifeAdapter(BaseActivity activity) {
        this(activity, R.layout.list_item_match_wife);
    }

    protected MatchWifeAdapter(BaseActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
        this.itemWidth = ScreenUtils.getScreenWidth(activity) / 2;
        this.itemHeight = ScreenUtils.getScreenHeight(activity) / 3;
        int selectedColor = ContextCompat.getColor(activity, ThemeUtils.getThemeColorRes(activity));
        int unselectedColor = ContextCompat.getColor(activity, R.color.font_hint);
        this.selectedTint = ColorStateList.valueOf(selectedColor);
        this.normalTint = ColorStateList.valueOf(unselectedColor);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchWork data) {
        // 自适应
        CardView root = holder.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // The first row is made a third taller. itemHeight / 3 * 4 divides first, so 780 gives
        // 1040 and 781 gives the same 1040. Layout params are only reset when the height differs,
        // so a recycled card that already fits requests no new layout.
        if (holder.getLayoutPosition() == 0) {
            if (layoutParams.height != itemHeight / 3 * 4) {
                layoutParams.height = itemHeight / 3 * 4;
                root.setLayoutParams(layoutParams);
            }
        } else {
            if (layoutParams.height != itemHeight) {
                layoutParams.height = itemHeight;
                root.setLayoutParams(layoutParams);
            }
        }
        // data
        String contentImg = data.getContentImage();
        Couple couple = data.getCouple();
        String avatar = CoupleUtils.getCoupleAvatar(couple, data.getUserId());
        String name = CoupleUtils.getMemberName(couple, data.getUserId(), true);
        String coinCount = PostTextUtils.formatCount(data.getCoinCount());
        String pointCount = PostTextUtils.formatCount(data.getPointCount());
        boolean coin = data.isCoin();
        boolean point = data.isPoint();
        // set
        if (data.isScreen() || data.isDelete()) {
            holder.setVisible(R.id.ivWork, false);
            holder.setVisible(R.id.tvCover, true);
            holder.setText(R.id.tvCover, data.isScreen() ? R.string.work_already_be_screen : R.string.work_already_be_delete);
        } else {
            holder.setVisible(R.id.ivWork, true);
            holder.setVisible(R.id.tvCover, false);
            FrescoView ivWork = holder.getView(R.id.ivWork);
            // The image view is given the base item size on every row, including the taller first
            // row.
            ivWork.setWidthAndHeight(itemWidth, itemHeight);
            ivWork.setData(contentImg);
        }
        ((FrescoAvatarView) holder.getView(R.id.ivAvatar)).setData(avatar);
        holder.setText(R.id.tvName, name);
        holder.setText(R.id.tvCoinCount, coinCount);
        holder.setText(R.id.tvPointCount, pointCount);
        ((ImageView) holder.getView(R.id.ivCoin)).setImageTintList(coin ? selectedTint : normalTint);
        ((ImageView) holder.getView(R.id.ivPoint)).setImageTintList(point ? selectedTint : normalTint);
        // click
        holder.addOnClickListener(R.id.ivWork);
        holder.addOnClickListener(R.id.llCoin);
        holder.addOnClickListener(R.id.llPoint);
        holder.addOnClickListener(R.id.ivMore);
    }

    /**
     * Does nothing for screened or deleted works, whose image view is hidden behind the cover
     * text.
     */
    public void previewImage(int position) {
        MatchWork work = getItem(position);
        if (work.isScreen() || work.isDelete()) return;
        BigImageActivity.goActivity(activity, work.getContentImage(), null);
    }

    /**
     * Updates the row before the server answers: it flips the point flag and moves the count by
     * one, clamped at zero. With doRequest false only the local change happens, and this is how a
     * failed request undoes itself. For example, an unmarked work at 4 goes to 5 and marked, then
     * on failure toggles back to 4 and unmarked.
     */
    public void togglePoint(int position, boolean doRequest) {
        MatchWork work = getItem(position);
        boolean point = !work.isPoint();
        int pointCount = work.getPointCount();
        if (point) {
            pointCount += 1;
        } else {
            pointCount -= 1;
        }
        if (pointCount < 0) {
            pointCount = 0;
        }

        work.setPoint(point);
        work.setPointCount(pointCount);
        // getItem uses the data position but notifyItemChanged needs the adapter position, so the
        // header count is added; with one header, data position 2 refreshes adapter row 3.
        notifyItemChanged(position + getHeaderLayoutCount());

        if (!doRequest) return;
        MatchPoint entity = new MatchPoint();
        entity.setMatchWorkId(work.getId());
        // The request carries only the work id, and the same add endpoint is called whether the
        // point is being set or cleared.
        Call<Result> call = new ApiClient().create(API.class).moreMatchPointAdd(entity);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                togglePoint(position, false);
            }
        });
        activity.addResultObserver(call);
    }

    /**
     * Opens a numeric input dialog that takes 1 to 10 characters. The input callback only logs;
     * only the positive button reads the typed text and passes it to submitCoin for the same
     * position.
     */
    public void showCoinInputDialog(int position) {
        String hint = activity.getString(R.string.input_coin_count);
        MaterialDialog materialDialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .autoDismiss(true)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(hint, "", false, (dialog, input) -> {
                    LogUtils.d(MatchWifeAdapter.class, "onInput", input.toString());
                })
                .inputRange(1, 10)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog, which) -> {
                    EditText editText = dialog.getInputEditText();
                    // Without an input field there is nothing to read, and the dialog just closes.
                    if (editText == null) return;
                    String content = editText.getText().toString();
                    submitCoin(position, content);
                })
                .build();
        DialogUtils.initDialogStyle(materialDialog);
    }

    /**
     * Sends coins only for a positive whole number. Text that passes isNumber can still be too
     * large for an int, such as 9999999999; parseInt then throws and the method returns. An input
     * of 0 is rejected by the later check.
     */
    private void submitCoin(int position, String coinStr) {
        MatchWork matchWork = getItem(position);
        if (!StringUtils.isNumber(coinStr)) return;
        int coinCount;
        try {
            coinCount = Integer.parseInt(coinStr);
        } catch (NumberFormatException e) {
            return;
        }
        if (coinCount <= 0) return;

        MatchCoin entity = new MatchCoin();
        entity.setMatchWorkId(matchWork.getId());
        entity.setCoinCount(coinCount);
        Call<Result> call = new ApiClient().create(API.class).moreMatchCoinAdd(entity);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data response) {
                // Unlike points, the coin count changes only after the server accepts, adding the
                // amount just sent; a failure leaves the row as it was.
                matchWork.setCoinCount(matchWork.getCoinCount() + coinCount);
                notifyItemChanged(position + getHeaderLayoutCount());
            }

            @Override
            public void onFailure(int code, String msg, Result.Data response) {
            }
        });
        activity.addResultObserver(call);
    }

    /**
     * Only the current user's own work can be deleted; for other works no dialog appears.
     */
    public void confirmDelete(int position) {
        MatchWork work = getItem(position);
        if (!work.isMine()) return;
        MaterialDialog materialDialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_del_this_work)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog, which) -> deleteWork(position))
                .build();
        DialogUtils.initDialogStyle(materialDialog);
    }

    /**
     * The row is removed only after the server confirms, using the position captured when the
     * dialog was built.
     */
    private void deleteWork(int position) {
        MatchWork work = getItem(position);
        Call<Result> call = new ApiClient().create(API.class).moreMatchWorkDel(work.getId());
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data response) {
                remove(position);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data response) {
            }
        });
        activity.addResultObserver(call);
    }

    /**
     * Any work can be reported; confirming calls reportWork with a request.
     */
    public void confirmReport(int position) {
        MaterialDialog materialDialog = DialogUtils.createMaterialDialogBuilder(activity)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .content(R.string.confirm_report_this_work)
                .positiveText(R.string.confirm_no_wrong)
                .negativeText(R.string.i_think_again)
                .onPositive((dialog, which) -> reportWork(position, true))
                .build();
        DialogUtils.initDialogStyle(materialDialog);
    }

    /**
     * Marks the work as reported and refreshes the row before sending, so a work already marked
     * returns at once and is not sent twice from this adapter.
     */
    private void reportWork(int position, boolean doRequest) {
        MatchWork work = getItem(position);
        if (work.isReport()) return;
        work.setReport(true);
        notifyItemChanged(position + getHeaderLayoutCount());

        if (!doRequest) return;
        MatchReport entity = new MatchReport();
        entity.setMatchWorkId(work.getId());
        Call<Result> call = new ApiClient().create(API.class).moreMatchReportAdd(entity);
        ApiClient.enqueue(call, null, new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                reportWork(position, false);
            }
        });
        activity.addResultObserver(call);
    }

}
