/*
 * Shows the membership goods fetched from the server and lets the user pick one and pay with one
 * of two platforms. The chosen row is held twice: as the select flag on each VipGoods, which the
 * adapter draws, and as selectPosition, which pay() reads. The console with the pay buttons stays
 * hidden until a non-empty list arrives. The first row is then selected by default. A pay tap maps
 * the row position onto the fixed GOODS table and hands that goods constant and the platform to
 * PayHelper. The bill-check and agreement links only open other screens.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.settings.UserProtocolActivity;
import com.solnelia.lovenote.controller.adapter.more.VipBuyAdapter;
import com.solnelia.lovenote.dialog.helper.PayHelper;
import com.solnelia.lovenote.dialog.helper.RecyclerViewHelper;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.Bill;
import com.solnelia.lovenote.model.entity.VipGoods;

import java.util.List;

import retrofit2.Call;

/**
 * 会员购买：后台的商品列表，选一个用支付宝或微信支付；购买记录，会员协议
 */
public class VipBuyActivity extends BaseActivity<VipBuyActivity> {

    // 商品按列表顺序对应
    private static final int[] GOODS = {Bill.GOODS_VIP_1, Bill.GOODS_VIP_2, Bill.GOODS_VIP_3};

    /**
     * Fields bound by view id; they are in place before bindViews runs.
     */
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btnAliPay)
    Button btnAliPay;
    @BindView(R.id.btnWeChatPay)
    Button btnWeChatPay;
    @BindView(R.id.tvBillCheck)
    TextView tvBillCheck;
    @BindView(R.id.llConsole)
    LinearLayout llConsole;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;

    /**
     * Built in bindViews and read by the request callback and selectGoods. The callback checks it
     * for null before use.
     */
    private RecyclerViewHelper recyclerHelper;
    /**
     * -1 means nothing is chosen yet. pay() ignores taps while it is outside GOODS. For example, a
     * fourth row (position 3) could be highlighted, but paying for it would do nothing.
     */
    private int selectPosition = -1;

    /**
     * SINGLE_TOP reuses an instance already on top of the task instead of stacking a second one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipBuyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.label_tvMeOpenVip), true);
        // Row taps pass the adapter position straight to selectGoods, so list order must match the
        // GOODS table.
        recyclerHelper = new RecyclerViewHelper(rv)
                .withLayoutManager(new LinearLayoutManager(activity))
                .withAdapter(new VipBuyAdapter())
                .apply()
                .addItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectGoods(position);
                    }
                });
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        // Hidden before the request so the pay buttons can't be used while no goods are loaded.
        llConsole.setVisibility(View.GONE);
        Call<Result> call = new ApiClient().create(API.class).moreVipGoodsListGet();
        // The wait dialog from showWaitDialog(true) is handed to the request and stays up while it
        // runs.
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                if (recyclerHelper == null) return;
                List<VipGoods> goodsList = data.getVipGoodsList();
                // Runs before the emptiness check, so even an empty result reaches the adapter.
                // Only a non-empty list reveals the console and makes a selection.
                recyclerHelper.replaceData(goodsList);
                if (goodsList == null || goodsList.isEmpty()) return;
                llConsole.setVisibility(View.VISIBLE);
                // Preselects the first goods so a pay tap works without touching the list.
                selectGoods(0);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                // On failure only the message is shown; the console stays hidden, so paying is
                // impossible.
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        RecyclerViewHelper.clearReferences(recyclerHelper);
    }

    @OnClick({R.id.btnAliPay, R.id.btnWeChatPay, R.id.tvBillCheck, R.id.tvAgreement})
    public void onViewClicked(View view) {
        // Each pay button passes its own platform constant to pay(); the two text links open other
        // screens.
        switch (view.getId()) {
            case R.id.btnAliPay:
                pay(Bill.PAY_PLATFORM_ALI);
                break;
            case R.id.btnWeChatPay:
                pay(Bill.PAY_PLATFORM_WX);
                break;
            case R.id.tvBillCheck: // 购买记录
                VipListActivity.startNewTask(activity);
                break;
            case R.id.tvAgreement:
                UserProtocolActivity.startNewTask(activity);
                break;
        }
    }

    /**
     * Marks exactly one row by writing every row's flag. For position 1 of three rows, the flags
     * become false, true, false. A position outside the list clears every flag but is still
     * stored.
     */
    private void selectGoods(int position) {
        VipBuyAdapter adapter = recyclerHelper.getAdapter();
        List<VipGoods> goodsList = adapter.getData();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setSelect(i == position);
        }
        selectPosition = position;
        // Redraws every row because both the old and the new selection change.
        adapter.notifyDataSetChanged();
    }

    private void pay(int platform) {
        if (selectPosition < 0 || selectPosition >= GOODS.length) return;
        // The row position indexes GOODS directly: position 2 pays for Bill.GOODS_VIP_3.
        PayHelper.pay(activity, GOODS[selectPosition], platform);
    }
}
