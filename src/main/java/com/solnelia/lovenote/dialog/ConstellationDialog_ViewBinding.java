/*
 * Fills the dialog's nine annotated view fields from a source view and clears them again. The
 * constructor looks up each id in the source and casts it to the field's type. unbind nulls those
 * fields and is allowed only once.
 */
package com.solnelia.lovenote.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class ConstellationDialog_ViewBinding implements Unbinder{
  /**
   * Non-null only until unbind; null marks the bindings as cleared.
   */
  private ConstellationDialog target;
  
  @UiThread
  public ConstellationDialog_ViewBinding(ConstellationDialog target, View source) {
    this.target = target;
    
    // Throws if the id is missing from the source or the view has the wrong type, and the message
    // names the field involved.
    target.imZodimc = Utils.findRequiredViewAsType(source, R.id.im_zodimc, "field 'imZodimc'", ImageView.class);
    target.ImClose = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'ImClose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    target.tvShopLuck = Utils.findRequiredViewAsType(source, R.id.tv_shop_luck, "field 'tvShopLuck'", TextView.class);
    target.tvLuckColor = Utils.findRequiredViewAsType(source, R.id.tv_luck_color, "field 'tvLuckColor'", TextView.class);
    target.tvLuckNumber = Utils.findRequiredViewAsType(source, R.id.tv_luck_number, "field 'tvLuckNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ConstellationDialog target = this.target;
    // A second unbind fails here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled.
    this.target = null;
    
    target.imZodimc = null;
    target.ImClose = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvHealth = null;
    target.tvShopLuck = null;
    target.tvLuckColor = null;
    target.tvLuckNumber = null;
    target.tvContent = null;
    
  }
}
