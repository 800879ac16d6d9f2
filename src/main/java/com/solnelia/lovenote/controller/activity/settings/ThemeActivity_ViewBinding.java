/*
 * Looks up the theme screen's toolbar and eleven colour rows, each a LinearLayout with its own
 * ImageView, and stores them in the activity's fields. Every row gets a debouncing click listener
 * that calls the activity's single onViewClicked with the tapped view, so that method must tell
 * the rows apart by the view itself. The row views are also kept in this object's own fields, so
 * unbind can remove their listeners after it clears the activity's fields.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  private ThemeActivity target;

  /**
   * The clickable row views, held here so unbind can detach their listeners even after the
   * activity's fields are nulled.
   */
  private View redView;
  private View pinkView;
  private View purpleView;
  private View indigoView;
  private View blueView;
  private View tealView;
  private View greenView;
  private View yellowView;
  private View orangeView;
  private View brownView;
  private View greyView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    // Reused for each row, which is looked up once, cast into the activity field, remembered, then
    // given its listener.
    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // The lookup and the cast are separate steps so the same untyped view can be kept in redView
    // and given a listener. The cast fails with an error naming rlRed if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.rlRed, "field 'rlRed' and method 'onViewClicked'");
    target.rlRed = Utils.castView(view, R.id.rlRed, "field 'rlRed'", LinearLayout.class);
    redView = view;
    // Debouncing drops taps that arrive before the main thread has run the re-enable step queued
    // by the previous tap, so a burst of taps reaches onViewClicked fewer times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image gets no listener; only the row view takes clicks.
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
    // Pink follows the same four steps as red. The error text names both the field and
    // onViewClicked, because a missing view breaks both bindings.
    view = Utils.findRequiredView(source, R.id.rlPink, "field 'rlPink' and method 'onViewClicked'");
    target.rlPink = Utils.castView(view, R.id.rlPink, "field 'rlPink'", LinearLayout.class);
    pinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPink = Utils.findRequiredViewAsType(source, R.id.ivPink, "field 'ivPink'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlPurple, "field 'rlPurple' and method 'onViewClicked'");
    target.rlPurple = Utils.castView(view, R.id.rlPurple, "field 'rlPurple'", LinearLayout.class);
    purpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPurple = Utils.findRequiredViewAsType(source, R.id.ivPurple, "field 'ivPurple'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlIndigo, "field 'rlIndigo' and method 'onViewClicked'");
    target.rlIndigo = Utils.castView(view, R.id.rlIndigo, "field 'rlIndigo'", LinearLayout.class);
    indigoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIndigo = Utils.findRequiredViewAsType(source, R.id.ivIndigo, "field 'ivIndigo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBlue, "field 'rlBlue' and method 'onViewClicked'");
    target.rlBlue = Utils.castView(view, R.id.rlBlue, "field 'rlBlue'", LinearLayout.class);
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBlue = Utils.findRequiredViewAsType(source, R.id.ivBlue, "field 'ivBlue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlTeal, "field 'rlTeal' and method 'onViewClicked'");
    target.rlTeal = Utils.castView(view, R.id.rlTeal, "field 'rlTeal'", LinearLayout.class);
    tealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTeal = Utils.findRequiredViewAsType(source, R.id.ivTeal, "field 'ivTeal'", ImageView.class);
    // Green onward repeat the pattern, and each row must exist in the layout because
    // findRequiredView fails for a missing id.
    view = Utils.findRequiredView(source, R.id.rlGreen, "field 'rlGreen' and method 'onViewClicked'");
    target.rlGreen = Utils.castView(view, R.id.rlGreen, "field 'rlGreen'", LinearLayout.class);
    greenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGreen = Utils.findRequiredViewAsType(source, R.id.ivGreen, "field 'ivGreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlYellow, "field 'rlYellow' and method 'onViewClicked'");
    target.rlYellow = Utils.castView(view, R.id.rlYellow, "field 'rlYellow'", LinearLayout.class);
    yellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivYellow = Utils.findRequiredViewAsType(source, R.id.ivYellow, "field 'ivYellow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlOrange, "field 'rlOrange' and method 'onViewClicked'");
    target.rlOrange = Utils.castView(view, R.id.rlOrange, "field 'rlOrange'", LinearLayout.class);
    orangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOrange = Utils.findRequiredViewAsType(source, R.id.ivOrange, "field 'ivOrange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBrown, "field 'rlBrown' and method 'onViewClicked'");
    target.rlBrown = Utils.castView(view, R.id.rlBrown, "field 'rlBrown'", LinearLayout.class);
    brownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBrown = Utils.findRequiredViewAsType(source, R.id.ivBrown, "field 'ivBrown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlGrey, "field 'rlGrey' and method 'onViewClicked'");
    target.rlGrey = Utils.castView(view, R.id.rlGrey, "field 'rlGrey'", LinearLayout.class);
    greyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grey image is the last lookup; a new bound field in the activity would need its own
    // lookup here and a matching null in unbind.
    target.ivGrey = Utils.findRequiredViewAsType(source, R.id.ivGrey, "field 'ivGrey'", ImageView.class);
  }

  /**
   * Throws on a second call. Otherwise it nulls the toolbar, every row and every image in the
   * activity, then detaches and drops the row listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be cleared first while the fields below are still
    // reachable.
    ThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rlRed = null;
    target.ivRed = null;
    target.rlPink = null;
    target.ivPink = null;
    target.rlPurple = null;
    target.ivPurple = null;
    target.rlIndigo = null;
    target.ivIndigo = null;
    target.rlBlue = null;
    target.ivBlue = null;
    target.rlTeal = null;
    target.ivTeal = null;
    target.rlGreen = null;
    target.ivGreen = null;
    target.rlYellow = null;
    target.ivYellow = null;
    target.rlOrange = null;
    target.ivOrange = null;
    target.rlBrown = null;
    target.ivBrown = null;
    target.rlGrey = null;
    target.ivGrey = null;

    // Removing each listener drops the row view's reference to the anonymous listener, which holds
    // the activity.
    redView.setOnClickListener(null);
    redView = null;
    pinkView.setOnClickListener(null);
    pinkView = null;
    purpleView.setOnClickListener(null);
    purpleView = null;
    indigoView.setOnClickListener(null);
    indigoView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    tealView.setOnClickListener(null);
    tealView = null;
    greenView.setOnClickListener(null);
    greenView = null;
    yellowView.setOnClickListener(null);
    yellowView = null;
    orangeView.setOnClickListener(null);
    orangeView = null;
    brownView.setOnClickListener(null);
    brownView = null;
    greyView.setOnClickListener(null);
    greyView = null;
  }
}
