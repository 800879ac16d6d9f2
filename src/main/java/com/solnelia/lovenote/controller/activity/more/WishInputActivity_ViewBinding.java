/*
 * Connects WishInputActivity's view fields to their layout ids and sends taps on tv_right to the
 * activity's onViewClicked. unbind() reverses all of it: it clears the fields and detaches the
 * listener. A binding can only be unbound once.
 */
package com.solnelia.lovenote.controller.activity.more;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoRectAvatarView;

public class WishInputActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and null after unbind; that null is how a second unbind is detected.
   */
  private WishInputActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View rightView;

  @UiThread
  public WishInputActivity_ViewBinding(WishInputActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's own
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishInputActivity_ViewBinding(final WishInputActivity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has another type.
    // The quoted text names the field in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgWish = Utils.findRequiredViewAsType(source, R.id.rg_wish, "field 'rgWish'", RadioGroup.class);
    target.etCreateName = Utils.findRequiredViewAsType(source, R.id.et_create_name, "field 'etCreateName'", EditText.class);
    target.etInvateName = Utils.findRequiredViewAsType(source, R.id.et_invate_name, "field 'etInvateName'", EditText.class);
    target.edWish = Utils.findRequiredViewAsType(source, R.id.edWish, "field 'edWish'", EditText.class);
    target.ivHeadBoy = Utils.findRequiredViewAsType(source, R.id.ivHeadBoy, "field 'ivHeadBoy'", FrescoRectAvatarView.class);
    target.ivHeadGirl = Utils.findRequiredViewAsType(source, R.id.ivHeadGirl, "field 'ivHeadGirl'", FrescoRectAvatarView.class);
    rightView = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that comes right after the first, so one quick
    // double tap can't save twice.
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishInputActivity target = this.target;
    // Clearing target first means any later unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTitle = null;
    target.rgWish = null;
    target.etCreateName = null;
    target.etInvateName = null;
    target.edWish = null;
    target.ivHeadBoy = null;
    target.ivHeadGirl = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // activity.
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
