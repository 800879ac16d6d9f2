/*
 * Binds the views of a VipBuyActivity layout into the activity's fields and sends clicks on the
 * two pay buttons, the bill-check text and the agreement text to target.onViewClicked through
 * debouncing listeners. The constructor looks up each required view in source, casts it, and keeps
 * the clickable ones so that unbind can detach their listeners. unbind nulls every bound field and
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class VipBuyActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private VipBuyActivity target;

  /**
   * The clickable views are held here as well as on the target because unbind nulls the target
   * fields first but still needs these views to remove their listeners.
   */
  private View viewBtnAliPay;

  private View viewTvAgreement;

  private View viewBtnWeChatPay;

  private View viewTvBillCheck;

  @UiThread
  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    // With no explicit root, the whole window decor view is searched, so the activity's content
    // view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipBuyActivity_ViewBinding(final VipBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnAliPay, "field 'btnAliPay' and method 'onViewClicked'");
    target.btnAliPay = Utils.castView(view, R.id.btnAliPay, "field 'btnAliPay'", Button.class);
    viewBtnAliPay = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeChatPay, "field 'btnWeChatPay' and method 'onViewClicked'");
    target.btnWeChatPay = Utils.castView(view, R.id.btnWeChatPay, "field 'btnWeChatPay'", Button.class);
    viewBtnWeChatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBillCheck, "field 'tvBillCheck' and method 'onViewClicked'");
    target.tvBillCheck = Utils.castView(view, R.id.tvBillCheck, "field 'tvBillCheck'", TextView.class);
    viewTvBillCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llConsole = Utils.findRequiredViewAsType(source, R.id.llConsole, "field 'llConsole'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipBuyActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv = null;
    target.btnAliPay = null;
    target.btnWeChatPay = null;
    target.tvBillCheck = null;
    target.llConsole = null;
    target.tvAgreement = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, alive.
    viewBtnAliPay.setOnClickListener(null);
    viewBtnAliPay = null;
    viewBtnWeChatPay.setOnClickListener(null);
    viewBtnWeChatPay = null;
    viewTvBillCheck.setOnClickListener(null);
    viewTvBillCheck = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
