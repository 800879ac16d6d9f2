/*
 * Binds the share popup's nine view fields and gives six of them debounced click listeners that
 * forward to onViewClicked. Each clickable view is also kept in a field of this binding so unbind
 * can detach its listener. unbind nulls the popup's fields, removes the six listeners and may run
 * only once.
 */
package com.solnelia.lovenote.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class SharePopupWindow_ViewBinding implements Unbinder{
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private SharePopupWindow target;
  
  /**
   * These six fields hold the views that received click listeners, so unbind can remove those
   * listeners even after the popup's own fields are nulled.
   */
  private View inviteView;
  private View qqView;
  private View wechatView;
  private View friendView;
  private View sinaView;
  private View cancelView;
  
  @UiThread
  public SharePopupWindow_ViewBinding(SharePopupWindow target, View source) {
    this.target = target;
    
    // Reused for each clickable lookup below.
    View view;
    target.ivShareHead = Utils.findRequiredViewAsType(source, R.id.ivShareHead, "field 'ivShareHead'", ImageView.class);
    target.ivShareLine = Utils.findRequiredViewAsType(source, R.id.ivShareLine, "field 'ivShareLine'", ImageView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    // The view is fetched as a plain View first so the same instance can be cast into the field,
    // stored and given a listener. A failure message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvShareInvite, "field 'tvShareInvite' and method 'onViewClicked'");
    target.tvShareInvite = Utils.castView(view, R.id.tvShareInvite, "field 'tvShareInvite'", TextView.class);
    inviteView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // released, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the constructor's target, which keeps the popup reachable from this view until
        // the listener is removed in unbind.
        target.onViewClicked(v);
      }
    });
    
    // Same lookup, store and listener steps for the QQ option.
    view = Utils.findRequiredView(source, R.id.tvShareQQ, "field 'tvShareQQ' and method 'onViewClicked'");
    target.tvShareQQ = Utils.castView(view, R.id.tvShareQQ, "field 'tvShareQQ'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    
    // Same steps for the WeChat option.
    view = Utils.findRequiredView(source, R.id.tvShareWechat, "field 'tvShareWechat' and method 'onViewClicked'");
    target.tvShareWechat = Utils.castView(view, R.id.tvShareWechat, "field 'tvShareWechat'", TextView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    
    // Same steps for the friend option.
    view = Utils.findRequiredView(source, R.id.tvShareFriend, "field 'tvShareFriend' and method 'onViewClicked'");
    target.tvShareFriend = Utils.castView(view, R.id.tvShareFriend, "field 'tvShareFriend'", TextView.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    
    // Same steps for the Sina blog option.
    view = Utils.findRequiredView(source, R.id.tvSinaBlog, "field 'tvSinaBlog' and method 'onViewClicked'");
    target.tvSinaBlog = Utils.castView(view, R.id.tvSinaBlog, "field 'tvSinaBlog'", TextView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    
    // Same steps for cancel, the one click onViewClicked acts on.
    view = Utils.findRequiredView(source, R.id.tvShareCancel, "field 'tvShareCancel' and method 'onViewClicked'");
    target.tvShareCancel = Utils.castView(view, R.id.tvShareCancel, "field 'tvShareCancel'", TextView.class);
    cancelView = view;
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
    SharePopupWindow target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before any field is nulled.
    this.target = null;
    
    target.ivShareHead = null;
    target.ivShareLine = null;
    target.tvShareName = null;
    target.tvShareInvite = null;
    target.tvShareQQ = null;
    target.tvShareWechat = null;
    target.tvShareFriend = null;
    target.tvSinaBlog = null;
    target.tvShareCancel = null;
    
    // Removing each listener drops the view's reference to the popup held by its anonymous
    // listener. The stored view is then released as well.
    inviteView.setOnClickListener(null);
    inviteView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
