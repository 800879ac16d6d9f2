/*
 * Shows an ad prompt from ad_tips_layout whose message and header image depend on the type given
 * at construction. The right button starts the reward video ad set through setSignCard and then
 * closes the dialog, while the left button only closes it.
 */
package com.solnelia.lovenote.dialog.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.dialog.DialogHelper;
import com.solnelia.lovenote.ad.RewardVideoAd;

public class SignCardTipsDialog {
    private int type;
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * Must be set before the right button is tapped, since the click handler calls loadAd on it
     * without a null check.
     */
    private RewardVideoAd signCard;

    /**
     * @param fragmentManager fragmetManager
     * @param type            签到卡提示类型 1 签到卡 2 全局看广告 3 补签卡
     * @param context         上下文
     */
    public SignCardTipsDialog(int type, FragmentManager fragmentManager, Context context) {
        this.type = type;
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public void setSignCard(RewardVideoAd signCard) {
        this.signCard = signCard;
    }

    public void show() {
        new DialogHelper.DialogBuilder(fragmentManager)
                .setLayoutRes(R.layout.ad_tips_layout)
                .setDimAmount(0.54f)
                .setScreenWidthAspect(context, 1)
                .setScreenHeightAspect(context, 1)
                .setOnBindViewListener(holder -> {
                    TextView tipsContent = holder.getView(R.id.ad_tips_content);
                    ImageView background = holder.getView(R.id.ad_tips_top_background);
                    // Types 1, 2 and 3 each pick a string and a header drawable; any other value
                    // leaves the layout's default text and image.
                    if (type == 1) { // 签到卡 提示广告
                        tipsContent.setText(context.getResources().getString(R.string.ad_tips_sign_card_content));
                        background.setImageDrawable(context.getDrawable(R.mipmap.sign_card_top_background));
                    } else if (type == 2) { // 全局提示广告
                        tipsContent.setText(context.getResources().getString(R.string.ad_tops_watch_ad_card_content));
                        background.setImageDrawable(context.getDrawable(R.mipmap.sign_card_watch_top_background));
                    } else if (type == 3) {
                        background.setImageDrawable(context.getDrawable(R.mipmap.sign_card_forget_top_background));
                        tipsContent.setText(context.getResources().getString(R.string.ad_tips_forget_signature_card_content));
                    }
                })
                .addOnClickListener(R.id.ad_tips_left_bt, R.id.ad_tips_right_bt)
                .setOnViewClickListener((holder, view, dialog) -> {
                    // Any registered click that is not the left button is handled as the right
                    // one.
                    if (view.getId() == R.id.ad_tips_left_bt) {
                        dialog.dismiss();
                    } else {
                        // The ad load is requested first and the dialog is closed right after,
                        // without waiting for the ad.
                        signCard.loadAd();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

}
