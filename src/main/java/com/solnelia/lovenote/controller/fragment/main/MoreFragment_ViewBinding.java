/*
 * Binds MoreFragment's fields to the views of its inflated layout and routes clicks on nine cards
 * to the fragment's single onViewClicked handler, using ButterKnife's Unbinder contract. The
 * constructor does every lookup and listener setup in one pass, storing each clickable card both
 * in the fragment and in a private field of this binder. unbind() reverses that work: it nulls the
 * fragment's view fields, then detaches the listeners through the private copies, and may be
 * called only once.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.BroadcastBanner;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

/**
 * Holds the bound fragment plus its own references to every view that was given a click listener,
 * so the listeners can still be removed after the fragment's fields are nulled.
 */
public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards is how a repeated unbind
   * is detected.
   */
  private MoreFragment target;

  /**
   * These duplicate the cv* fields on the target, but unbind() nulls those first, so only these
   * fields are left to reach the views whose listeners must be cleared.
   */
  private View vipView;
  private View coinView;
  private View signView;
  private View treeView;
  private View wifeView;
  private View letterView;
  private View wishView;
  private View postcardView;
  private View babyView;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding one with an
   * incompatible type, makes construction throw with the quoted field description rather than
   * leave a field null.
   */
  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable card is first found as a plain View, then cast for
    // the field and kept for unbind.
    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.tvBroadcast = Utils.findRequiredViewAsType(source, R.id.tvBroadcast, "field 'tvBroadcast'", TextView.class);
    target.bb = Utils.findRequiredViewAsType(source, R.id.bb, "field 'bb'", BroadcastBanner.class);
    target.linePay = Utils.findRequiredViewAsType(source, R.id.linePay, "field 'linePay'", LinearLayout.class);
    // The description names both the field and the click method because this one view serves both,
    // so a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.cvVip, "field 'cvVip' and method 'onViewClicked'");
    target.cvVip = Utils.castView(view, R.id.cvVip, "field 'cvVip'", CardView.class);
    vipView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap on a card produces one onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method and differ only in the view they pass, which is
        // the clicked card itself.
        target.onViewClicked(p0);
      }
    });
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvCoin, "field 'cvCoin' and method 'onViewClicked'");
    target.cvCoin = Utils.castView(view, R.id.cvCoin, "field 'cvCoin'", CardView.class);
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvSign, "field 'cvSign' and method 'onViewClicked'");
    target.cvSign = Utils.castView(view, R.id.cvSign, "field 'cvSign'", CardView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvTree, "field 'cvTree' and method 'onViewClicked'");
    target.cvTree = Utils.castView(view, R.id.cvTree, "field 'cvTree'", CardView.class);
    treeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineMatch = Utils.findRequiredViewAsType(source, R.id.lineMatch, "field 'lineMatch'", LinearLayout.class);
    target.llMatch = Utils.findRequiredViewAsType(source, R.id.llMatch, "field 'llMatch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cvWife, "field 'cvWife' and method 'onViewClicked'");
    target.cvWife = Utils.castView(view, R.id.cvWife, "field 'cvWife'", CardView.class);
    wifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWife = Utils.findRequiredViewAsType(source, R.id.tvWife, "field 'tvWife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvLetter, "field 'cvLetter' and method 'onViewClicked'");
    target.cvLetter = Utils.castView(view, R.id.cvLetter, "field 'cvLetter'", CardView.class);
    letterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    target.lineFeature = Utils.findRequiredViewAsType(source, R.id.lineFeature, "field 'lineFeature'", LinearLayout.class);
    target.llFeature = Utils.findRequiredViewAsType(source, R.id.llFeature, "field 'llFeature'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cvWish, "field 'cvWish' and method 'onViewClicked'");
    target.cvWish = Utils.castView(view, R.id.cvWish, "field 'cvWish'", CardView.class);
    wishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tvWish, "field 'tvWish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvPostcard, "field 'cvPostcard' and method 'onViewClicked'");
    target.cvPostcard = Utils.castView(view, R.id.cvPostcard, "field 'cvPostcard'", CardView.class);
    postcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostcard = Utils.findRequiredViewAsType(source, R.id.tvPostcard, "field 'tvPostcard'", TextView.class);
    target.lineMore = Utils.findRequiredViewAsType(source, R.id.lineMore, "field 'lineMore'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cvBaby, "field 'cvBaby' and method 'onViewClicked'");
    target.cvBaby = Utils.castView(view, R.id.cvBaby, "field 'cvBaby'", CardView.class);
    babyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaby = Utils.findRequiredViewAsType(source, R.id.tvBaby, "field 'tvBaby'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps its view references and the
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Guards against a second unbind: after the first call target is null, so a repeat call fails
    // here before touching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so even if something later in this method throws, a
    // retry still fails fast at the guard above.
    this.target = null;

    // Releases every view the constructor assigned, 28 fields in all, so the fragment no longer
    // holds views from a layout that is being torn down.
    target.tb = null;
    target.srl = null;
    target.tvBroadcast = null;
    target.bb = null;
    target.linePay = null;
    target.cvVip = null;
    target.tvVip = null;
    target.cvCoin = null;
    target.tvCoin = null;
    target.cvSign = null;
    target.tvSign = null;
    target.cvTree = null;
    target.lineMatch = null;
    target.llMatch = null;
    target.cvWife = null;
    target.tvWife = null;
    target.cvLetter = null;
    target.tvLetter = null;
    target.lineFeature = null;
    target.llFeature = null;
    target.cvWish = null;
    target.tvWish = null;
    target.cvPostcard = null;
    target.tvPostcard = null;
    target.lineMore = null;
    target.llMore = null;
    target.cvBaby = null;
    target.tvBaby = null;

    // Each anonymous listener captures the fragment, so removing it breaks the path from the view
    // back to the fragment; the private field is then cleared as well.
    vipView.setOnClickListener(null);
    vipView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    signView.setOnClickListener(null);
    signView = null;
    treeView.setOnClickListener(null);
    treeView = null;
    wifeView.setOnClickListener(null);
    wifeView = null;
    letterView.setOnClickListener(null);
    letterView = null;
    wishView.setOnClickListener(null);
    wishView = null;
    postcardView.setOnClickListener(null);
    postcardView = null;
    babyView.setOnClickListener(null);
    babyView = null;
  }
}
