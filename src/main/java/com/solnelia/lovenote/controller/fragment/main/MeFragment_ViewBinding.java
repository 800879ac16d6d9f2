/*
 * Connects the views of an inflated "me" screen layout to fields of a MeFragment and routes their
 * clicks back to the fragment, using the ButterKnife library. The constructor looks up every view
 * by id in the given root, casts it to the field's type and stores it on the target. Eleven of
 * those views also get a click listener that calls the fragment's onViewClicked. unbind reverses
 * all of this, and it may run only once per binding instance.
 */
package com.solnelia.lovenote.controller.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoAvatarView;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

/**
 * Keeps its own reference to each clickable view so that unbind can remove that view's listener
 * after the fragment's fields have already been nulled.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a second unbind call
   * fail.
   */
  private MeFragment target;

  /**
   * Each view field below holds the raw View behind one clickable fragment field. Only unbind
   * reads them.
   */
  private View viewTvMeMyInfo;

  private View viewTvMeSign;

  private View viewTvMeOpenVip;

  private View viewRlGift;

  private View viewRlLove;

  private View viewRlAlbum;

  private View viewIvMeInviteCouple;

  private View viewTvMeRenew;

  private View viewRlMeGold;

  private View viewRlMeMoney;

  private View viewRlMeFir;

  /**
   * Must run on the main thread because it attaches listeners to live views. Every lookup is
   * "required": a missing id in source, or a view of the wrong class, fails construction with an
   * exception whose message uses the quoted description. Later lookups are then never reached,
   * leaving the target partly filled.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.ivMeMyHead = Utils.findRequiredViewAsType(source, R.id.ivMeMyHead, "field 'ivMeMyHead'", FrescoAvatarView.class);
    target.ivMeCoupleHead = Utils.findRequiredViewAsType(source, R.id.ivMeCoupleHead, "field 'ivMeCoupleHead'", FrescoAvatarView.class);
    target.tvMeMyName = Utils.findRequiredViewAsType(source, R.id.tvMeMyName, "field 'tvMeMyName'", TextView.class);
    target.tvMeCoupleName = Utils.findRequiredViewAsType(source, R.id.tvMeCoupleName, "field 'tvMeCoupleName'", TextView.class);
    View view;
    // Clickable views take two steps. The untyped view is found first so it can be kept in a field
    // and given a listener, and then it is cast separately for the fragment's typed field.
    view = Utils.findRequiredView(source, R.id.tvMeMyInfo, "field 'tvMeMyInfo' and method 'onViewClicked'");
    target.tvMeMyInfo = Utils.castView(view, R.id.tvMeMyInfo, "field 'tvMeMyInfo'", TextView.class);
    viewTvMeMyInfo = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap usually reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same method and pass the clicked view. The fragment must
        // therefore tell them apart by the view's id, and a new clickable id needs a case there as
        // well as a listener here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeSign, "field 'tvMeSign' and method 'onViewClicked'");
    target.tvMeSign = Utils.castView(view, R.id.tvMeSign, "field 'tvMeSign'", TextView.class);
    viewTvMeSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields are bound with a single typed lookup and get no listener or saved
    // reference.
    target.tvMeGold = Utils.findRequiredViewAsType(source, R.id.tvMeGold, "field 'tvMeGold'", TextView.class);
    target.tvMeMoney = Utils.findRequiredViewAsType(source, R.id.tvMeMoney, "field 'tvMeMoney'", TextView.class);
    target.tvMeFir = Utils.findRequiredViewAsType(source, R.id.tvMeFir, "field 'tvMeFir'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMeOpenVip, "field 'tvMeOpenVip' and method 'onViewClicked'");
    target.tvMeOpenVip = Utils.castView(view, R.id.tvMeOpenVip, "field 'tvMeOpenVip'", TextView.class);
    viewTvMeOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGift, "field 'rlGift' and method 'onViewClicked'");
    target.rlGift = Utils.castView(view, R.id.rlGift, "field 'rlGift'", RelativeLayout.class);
    viewRlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLove, "field 'rlLove' and method 'onViewClicked'");
    target.rlLove = Utils.castView(view, R.id.rlLove, "field 'rlLove'", RelativeLayout.class);
    viewRlLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlbum, "field 'rlAlbum' and method 'onViewClicked'");
    target.rlAlbum = Utils.castView(view, R.id.rlAlbum, "field 'rlAlbum'", RelativeLayout.class);
    viewRlAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout is bound only for its field. No listener is set on it here, so any
    // refresh handling must be wired up by the fragment itself.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivMeInviteCouple, "field 'ivMeInviteCouple' and method 'onViewClicked'");
    target.ivMeInviteCouple = Utils.castView(view, R.id.ivMeInviteCouple, "field 'ivMeInviteCouple'", ImageView.class);
    viewIvMeInviteCouple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers hold no click handler here. Presumably the fragment shows or hides them by
    // toggling visibility, and the view's own inheritance would still let them receive clicks only
    // if listeners were added elsewhere.
    target.rlMeOurInfo = Utils.findRequiredViewAsType(source, R.id.rlMeOurInfo, "field 'rlMeOurInfo'", RelativeLayout.class);
    target.rlNotVip = Utils.findRequiredViewAsType(source, R.id.rlNotVip, "field 'rlNotVip'", RelativeLayout.class);
    target.tvMeExpire = Utils.findRequiredViewAsType(source, R.id.tvMeExpire, "field 'tvMeExpire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMeRenew, "field 'tvMeRenew' and method 'onViewClicked'");
    target.tvMeRenew = Utils.castView(view, R.id.tvMeRenew, "field 'tvMeRenew'", TextView.class);
    viewTvMeRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOrdinaryVip = Utils.findRequiredViewAsType(source, R.id.rlOrdinaryVip, "field 'rlOrdinaryVip'", RelativeLayout.class);
    target.rlPermanentVip = Utils.findRequiredViewAsType(source, R.id.rlPermanentVip, "field 'rlPermanentVip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlMeGold, "field 'rlMeGold' and method 'onViewClicked'");
    target.rlMeGold = Utils.castView(view, R.id.rlMeGold, "field 'rlMeGold'", RelativeLayout.class);
    viewRlMeGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMeMoney, "field 'rlMeMoney' and method 'onViewClicked'");
    target.rlMeMoney = Utils.castView(view, R.id.rlMeMoney, "field 'rlMeMoney'", RelativeLayout.class);
    viewRlMeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMeFir, "field 'rlMeFir' and method 'onViewClicked'");
    target.rlMeFir = Utils.castView(view, R.id.rlMeFir, "field 'rlMeFir'", RelativeLayout.class);
    viewRlMeFir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call the super version, as the annotation demands, so that
   * the fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared. If a later step throws, the instance
    // still counts as unbound.
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the destroyed view tree alive after its
    // views go away.
    target.tb = null;
    target.ivMeMyHead = null;
    target.ivMeCoupleHead = null;
    target.tvMeMyName = null;
    target.tvMeCoupleName = null;
    target.tvMeMyInfo = null;
    target.tvMeSign = null;
    target.tvMeGold = null;
    target.tvMeMoney = null;
    target.tvMeFir = null;
    target.tvMeOpenVip = null;
    target.rlGift = null;
    target.rlLove = null;
    target.rlAlbum = null;
    target.srl = null;
    target.ivMeInviteCouple = null;
    target.rlMeOurInfo = null;
    target.rlNotVip = null;
    target.tvMeExpire = null;
    target.tvMeRenew = null;
    target.rlOrdinaryVip = null;
    target.rlPermanentVip = null;
    target.rlMeGold = null;
    target.rlMeMoney = null;
    target.rlMeFir = null;

    // Each anonymous listener keeps a reference to the target fragment. Removing it from the view
    // breaks that link, and nulling the saved view then drops this object's last hold on the view
    // itself. The eleven pairs here must match the eleven listeners set in the constructor, or a
    // missed listener keeps its reference.
    viewTvMeMyInfo.setOnClickListener(null);
    viewTvMeMyInfo = null;
    viewTvMeSign.setOnClickListener(null);
    viewTvMeSign = null;
    viewTvMeOpenVip.setOnClickListener(null);
    viewTvMeOpenVip = null;
    viewRlGift.setOnClickListener(null);
    viewRlGift = null;
    viewRlLove.setOnClickListener(null);
    viewRlLove = null;
    viewRlAlbum.setOnClickListener(null);
    viewRlAlbum = null;
    viewIvMeInviteCouple.setOnClickListener(null);
    viewIvMeInviteCouple = null;
    viewTvMeRenew.setOnClickListener(null);
    viewTvMeRenew = null;
    viewRlMeGold.setOnClickListener(null);
    viewRlMeGold = null;
    viewRlMeMoney.setOnClickListener(null);
    viewRlMeMoney = null;
    viewRlMeFir.setOnClickListener(null);
    viewRlMeFir = null;
  }
}
