/*
 * Lets the user pick a color theme. bindViews reads the saved theme name from shared preferences,
 * treats the default name as pink, and shows the tick icon only beside the matching color. A tap
 * on a color row goes through onViewClicked to selectTheme, which saves the name and rebuilds the
 * screen. bindViews then runs again and the tick moves to the new choice.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ThemeUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.tencent.qcloud.tim.uikit.utils.SPUtils;

/**
 * 主题：11 种颜色选一种，保存为主题 style 名，之后打开的页面都用它（ThemeUtils.getTheme）
 */
public class ThemeActivity extends BaseActivity<ThemeActivity> {

    // 未选过主题时 ThemeUtils 用的默认主题，颜色与粉色相同
    private static final String DEFAULT_THEME = "AppTheme";

    /**
     * Each rl row is a color the user can tap, and the iv icon paired with it is visible only for
     * the theme in use; the pairs are tied together only by the style names used in bindViews and
     * onViewClicked.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.rlRed)
    LinearLayout rlRed;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.rlPink)
    LinearLayout rlPink;
    @BindView(R.id.ivPink)
    ImageView ivPink;
    @BindView(R.id.rlPurple)
    LinearLayout rlPurple;
    @BindView(R.id.ivPurple)
    ImageView ivPurple;
    @BindView(R.id.rlIndigo)
    LinearLayout rlIndigo;
    @BindView(R.id.ivIndigo)
    ImageView ivIndigo;
    @BindView(R.id.rlBlue)
    LinearLayout rlBlue;
    @BindView(R.id.ivBlue)
    ImageView ivBlue;
    @BindView(R.id.rlTeal)
    LinearLayout rlTeal;
    @BindView(R.id.ivTeal)
    ImageView ivTeal;
    @BindView(R.id.rlGreen)
    LinearLayout rlGreen;
    @BindView(R.id.ivGreen)
    ImageView ivGreen;
    @BindView(R.id.rlYellow)
    LinearLayout rlYellow;
    @BindView(R.id.ivYellow)
    ImageView ivYellow;
    @BindView(R.id.rlOrange)
    LinearLayout rlOrange;
    @BindView(R.id.ivOrange)
    ImageView ivOrange;
    @BindView(R.id.rlBrown)
    LinearLayout rlBrown;
    @BindView(R.id.ivBrown)
    ImageView ivBrown;
    @BindView(R.id.rlGrey)
    LinearLayout rlGrey;
    @BindView(R.id.ivGrey)
    ImageView ivGrey;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, ThemeActivity.class);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_theme;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.theme), true);
        String theme = SPUtils.getSharedPreferences("", activity).getString(ThemeUtils.KEY_THEME, DEFAULT_THEME);
        // With nothing saved, the lookup returns DEFAULT_THEME, which is shown as pink: no saved
        // value gives "AppTheme", which becomes "AppTheme.Pink", so only ivPink is visible.
        if (DEFAULT_THEME.equals(theme)) {
            theme = "AppTheme.Pink";
        }
        // Each icon is tested against its exact style name, so a saved name that matches none of
        // the eleven leaves every tick hidden.
        ivRed.setVisibility("AppTheme.Red".equals(theme) ? View.VISIBLE : View.GONE);
        ivPink.setVisibility("AppTheme.Pink".equals(theme) ? View.VISIBLE : View.GONE);
        ivPurple.setVisibility("AppTheme.Purple".equals(theme) ? View.VISIBLE : View.GONE);
        ivIndigo.setVisibility("AppTheme.Indigo".equals(theme) ? View.VISIBLE : View.GONE);
        ivBlue.setVisibility("AppTheme.Blue".equals(theme) ? View.VISIBLE : View.GONE);
        ivTeal.setVisibility("AppTheme.Teal".equals(theme) ? View.VISIBLE : View.GONE);
        ivGreen.setVisibility("AppTheme.Green".equals(theme) ? View.VISIBLE : View.GONE);
        ivYellow.setVisibility("AppTheme.Yellow".equals(theme) ? View.VISIBLE : View.GONE);
        ivOrange.setVisibility("AppTheme.Orange".equals(theme) ? View.VISIBLE : View.GONE);
        ivBrown.setVisibility("AppTheme.Brown".equals(theme) ? View.VISIBLE : View.GONE);
        ivGrey.setVisibility("AppTheme.Grey".equals(theme) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        // Maps each color row's id to its style name. These names must equal the ones tested in
        // bindViews, or the tick won't follow the choice. Ids not listed fall through and change
        // nothing.
        switch (view.getId()) {
            case R.id.rlRed:
                selectTheme("AppTheme.Red");
                break;
            case R.id.rlPink:
                selectTheme("AppTheme.Pink");
                break;
            case R.id.rlPurple:
                selectTheme("AppTheme.Purple");
                break;
            case R.id.rlIndigo:
                selectTheme("AppTheme.Indigo");
                break;
            case R.id.rlBlue:
                selectTheme("AppTheme.Blue");
                break;
            case R.id.rlTeal:
                selectTheme("AppTheme.Teal");
                break;
            case R.id.rlGreen:
                selectTheme("AppTheme.Green");
                break;
            case R.id.rlYellow:
                selectTheme("AppTheme.Yellow");
                break;
            case R.id.rlOrange:
                selectTheme("AppTheme.Orange");
                break;
            case R.id.rlBrown:
                selectTheme("AppTheme.Brown");
                break;
            case R.id.rlGrey:
                selectTheme("AppTheme.Grey");
                break;
        }
    }

    /**
     * 保存后重建本页，让新主题立即生效
     */
    private void selectTheme(String theme) {
        // commit writes synchronously, so the new name is already stored when recreate rebuilds
        // the page and bindViews reads it back.
        SPUtils.getSharedPreferences("", activity).edit().putString(ThemeUtils.KEY_THEME, theme).commit();
        recreate();
    }

}
