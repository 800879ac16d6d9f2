/*
 * Binds the popup's title text and list fields, and nulls them again in unbind, which may run only
 * once. The one-argument constructor passes the popup as both the target and the view to search.
 */
package com.solnelia.lovenote.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class KeyMatePopup_ViewBinding implements Unbinder{
  private KeyMatePopup target;
  
  @UiThread
  public KeyMatePopup_ViewBinding(KeyMatePopup target) {
    // The popup is itself a View, so its own tree is where the ids are looked up.
    this(target, target);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    KeyMatePopup target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.tvSearchKey = null;
    target.rvSearchKey = null;
    
  }
  
  @UiThread
  public KeyMatePopup_ViewBinding(KeyMatePopup target, View source) {
    this.target = target;
    
    // A missing id or a wrong view type throws, with the field name in the message.
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tvSearchKey, "field 'tvSearchKey'", TextView.class);
    target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.rvSearchKey, "field 'rvSearchKey'", RecyclerView.class);
    
  }
}
