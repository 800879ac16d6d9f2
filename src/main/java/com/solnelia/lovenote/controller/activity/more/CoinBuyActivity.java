/*
 * Lets the user pick one of three coin goods from a radio group and pay for it through PayHelper
 * on either of two platforms. The choice is read only when a pay button is tapped, so the item
 * checked at that moment is the one paid for. The screen keeps no other state.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.dialog.helper.PayHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.entity.Bill;

/**
 * 购买金币：选一个金币商品，用支付宝或微信支付
 */
public class CoinBuyActivity extends BaseActivity<CoinBuyActivity> {

    private Toolbar tb;
    private RadioGroup rgGoods;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CoinBuyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_coin_buy;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        tb = findViewById(R.id.tb);
        rgGoods = findViewById(R.id.rgGoods);
        ViewUtils.setupToolbar(activity, tb, getString(R.string.coin_buy), true);
        // getGoods runs on each tap, not when the listener is set, so it picks up the current
        // selection.
        findViewById(R.id.btnAliPay).setOnClickListener(v -> PayHelper.pay(activity, getGoods(), Bill.PAY_PLATFORM_ALI));
        findViewById(R.id.btnWeChatPay).setOnClickListener(v -> PayHelper.pay(activity, getGoods(), Bill.PAY_PLATFORM_WX));
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    /**
     * Maps the checked radio button to a goods constant. Any other id, including no selection
     * (getCheckedRadioButtonId returns -1), falls back to GOODS_COIN_1.
     */
    private int getGoods() {
        int checkedId = rgGoods.getCheckedRadioButtonId();
        if (checkedId == R.id.rbCoin2) return Bill.GOODS_COIN_2;
        if (checkedId == R.id.rbCoin3) return Bill.GOODS_COIN_3;
        return Bill.GOODS_COIN_1;
    }
}
