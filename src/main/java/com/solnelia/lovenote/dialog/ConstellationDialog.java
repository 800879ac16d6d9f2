/*
 * Builds, shows and fills a modal dialog with one Constellation's fields, all inside the
 * constructor. It creates a Dialog with a custom style, inflates the layout and binds the
 * annotated view fields, shows the dialog, then writes each text field and picks the icon from the
 * constellation name. The close button dismisses the dialog only while the host activity is not
 * finishing. No method hands the dialog out, so after construction only the close listener can
 * dismiss it.
 */
package com.solnelia.lovenote.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.bean.Constellation;

/**
 * 星座
 */
public class ConstellationDialog {

    /**
     * Kept so the close listener can reach the host activity.
     */
    private Context context;
    private Dialog dialog;
    @BindView(R.id.im_zodimc)
    ImageView imZodimc;
    @BindView(R.id.im_close)
    ImageView ImClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_health)
    TextView tvHealth;
    @BindView(R.id.tv_shop_luck)
    TextView tvShopLuck;
    @BindView(R.id.tv_luck_color)
    TextView tvLuckColor;
    @BindView(R.id.tv_luck_number)
    TextView tvLuckNumber;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public ConstellationDialog(Context context, Constellation constellation) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.custom_dialog);
        // 获取Dialog布局
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_constellation, null);
        // The annotated view fields stay null until this bind runs, so every setText below depends
        // on it coming first.
        ButterKnife.bind(this, view);

        dialog.getWindow().getAttributes();
        dialog.setContentView(view);
        // The text is filled after show(); the views already belong to the dialog's content view,
        // so the changes appear in place.
        dialog.show();
        tvName.setText(constellation.getName());
        // A date value D is shown as "(D)".
        tvDate.setText("("+constellation.getDate()+")");
        tvHealth.setText(constellation.getHealth());

        tvShopLuck.setText(constellation.getMoney());
        tvLuckColor.setText(constellation.getColor());
        // Converted to a string so setText shows it as text; passing a number straight to setText
        // would pick the string-resource-id overload.
        tvLuckNumber.setText(String.valueOf(constellation.getNumber()));
        tvContent.setText(constellation.getSummary());
        //点击close关闭
        ImClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the context given to the constructor is an Activity; any other Context
                // makes this cast throw ClassCastException when close is tapped.
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        // The icon is set as the view's background, not its image source.
        imZodimc.setBackgroundResource(getConstellationIcon(constellation.getName()));
    }

    /**
     * Picks the icon through a string switch with twelve cases. A name that matches none of them
     * falls back to the same icon as the first case. A null name makes the switch throw
     * NullPointerException.
     */
    private int getConstellationIcon(String name) {
        switch (name) {
            case "白羊座":
                return R.mipmap.icon_constellation_aries;
            case "金牛座":
                return R.mipmap.icon_constellation_taurus;
            case "双子座":
                return R.mipmap.icon_constellation_gemini;
            case "巨蟹座":
                return R.mipmap.icon_constellation_cancer;
            case "狮子座":
                return R.mipmap.icon_constellation_leo;
            case "处女座":
                return R.mipmap.icon_constellation_virgo;
            case "天秤座":
                return R.mipmap.icon_constellation_libra;
            case "天蝎座":
                return R.mipmap.icon_constellation_scorpio;
            case "射手座":
                return R.mipmap.icon_constellation_sagittarius;
            case "摩羯座":
                return R.mipmap.icon_constellation_capricornus;
            case "水瓶座":
                return R.mipmap.icon_constellation_aquarius;
            case "双鱼座":
                return R.mipmap.icon_constellation_pisces;
        }
        return R.mipmap.icon_constellation_aries;
    }

}
