/*
 * Finds the back and help icons, a radio group with two buttons, a ViewPager and a floating add
 * button in a SouvenirListActivity's view tree, and assigns them to the activity's fields. Clicks
 * on the two icons are sent to onViewClicked. The constructor binds everything on the UI thread.
 * unbind clears the fields and detaches both click listeners once, and throws if called again.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelia.lovenote.R;

public class SouvenirListActivity_ViewBinding implements Unbinder {
  private SouvenirListActivity target;

  /**
   * Hold the two clickable icons so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View viewBack;

  private View viewHelp;

  @UiThread
  public SouvenirListActivity_ViewBinding(SouvenirListActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SouvenirListActivity_ViewBinding(final SouvenirListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Debounced so a quick second tap is ignored while the first is handled; back and help share
    // onViewClicked, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These five views are only assigned, with no listener attached, so unbind just nulls them; a
    // missing id throws like the lookups above.
    target.rgSouvenir = Utils.findRequiredViewAsType(source, R.id.rgSouvenir, "field 'rgSouvenir'", RadioGroup.class);
    target.rbSouvenir = Utils.findRequiredViewAsType(source, R.id.rbSouvenir, "field 'rbSouvenir'", RadioButton.class);
    target.rbWish = Utils.findRequiredViewAsType(source, R.id.rbWish, "field 'rbWish'", RadioButton.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SouvenirListActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivHelp = null;
    target.rgSouvenir = null;
    target.rbSouvenir = null;
    target.rbWish = null;
    target.vpFragment = null;
    target.fabAdd = null;

    // Removing the listeners drops the references to the activity held by the anonymous classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
