/*
 * Binds CustomBottomPopup's views and click handlers in the ButterKnife style. The constructor
 * looks up each view under source, stores it in the popup's fields and routes the five button
 * clicks to onViewClicked through debouncing listeners. unbind undoes this by clearing the popup's
 * fields and detaching the listeners, and it may be called only once.
 */
package com.solnelia.lovenote.view.message.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

/**
 * CustomBottomPopup 的视图绑定
 */
public class CustomBottomPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to tell whether the bindings were
   * already cleared.
   */
  private CustomBottomPopup target;

  /**
   * Kept apart from the popup's fields because unbind clears those first and still needs these
   * views to remove the listeners.
   */
  private View qqClickView;
  private View wxClickView;
  private View pyqClickView;
  private View wbClickView;
  private View cancelClickView;

  @UiThread
  public CustomBottomPopup_ViewBinding(CustomBottomPopup target) {
    // Uses the popup itself as the root to search, so its inflated layout must already contain
    // every required ID.
    this(target, target);
  }

  @UiThread
  public CustomBottomPopup_ViewBinding(final CustomBottomPopup target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an ID is missing from source, and the error names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // Click views are kept so unbind() can detach their listeners later.
    qqClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not start
    // two share requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq, "field 'tvPyq' and method 'onViewClicked'");
    target.tvPyq = Utils.castView(view, R.id.tv_pyq, "field 'tvPyq'", TextView.class);
    pyqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "field 'tvWb' and method 'onViewClicked'");
    target.tvWb = Utils.castView(view, R.id.tv_wb, "field 'tvWb'", TextView.class);
    wbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_recently_invited is bound without a click handler; onCreate only toggles its visibility.
    target.tvRecentlyInvited = Utils.findRequiredViewAsType(source, R.id.tv_recently_invited, "field 'tvRecentlyInvited'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBottomPopup target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvQq = null;
    target.tvWx = null;
    target.tvPyq = null;
    target.tvWb = null;
    target.tvRecentlyInvited = null;
    target.tvCancel = null;

    // Removing the listeners stops the views from keeping the popup reachable through target after
    // unbinding.
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    pyqClickView.setOnClickListener(null);
    pyqClickView = null;
    wbClickView.setOnClickListener(null);
    wbClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
