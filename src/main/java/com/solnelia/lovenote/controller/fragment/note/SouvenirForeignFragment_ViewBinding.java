/*
 * Finds seven text views, seven recycler views and one clickable relative layout in the fragment's
 * inflated view and stores them on the fragment. Clicks on that layout are forwarded to the
 * fragment's onViewClicked handler. Unbind nulls every stored reference and detaches the click
 * listener, and it may run only once per binding.
 */
package com.solnelia.lovenote.controller.fragment.note;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class SouvenirForeignFragment_ViewBinding implements Unbinder {
  private SouvenirForeignFragment target;

  /**
   * Kept so that unbind removes the click listener from the same view instance it was set on.
   */
  private View rlEditView;

  @UiThread
  public SouvenirForeignFragment_ViewBinding(SouvenirForeignFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all fifteen ids.
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tvTravel, "field 'tvTravel'", TextView.class);
    target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rvTravel, "field 'rvTravel'", RecyclerView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'rvAlbum'", RecyclerView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tvFood, "field 'tvFood'", TextView.class);
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rvFood, "field 'rvFood'", RecyclerView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rvMovie, "field 'rvMovie'", RecyclerView.class);
    target.tvDiary = Utils.findRequiredViewAsType(source, R.id.tvDiary, "field 'tvDiary'", TextView.class);
    target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rvDiary, "field 'rvDiary'", RecyclerView.class);
    View view;
    // Looked up first as a plain View because the same view serves both as the typed field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.rlEdit, "field 'rlEdit' and method 'onViewClicked'");
    target.rlEdit = Utils.castView(view, R.id.rlEdit, "field 'rlEdit'", RelativeLayout.class);
    rlEditView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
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
    SouvenirForeignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGift = null;
    target.rvGift = null;
    target.tvTravel = null;
    target.rvTravel = null;
    target.tvAlbum = null;
    target.rvAlbum = null;
    target.tvVideo = null;
    target.rvVideo = null;
    target.tvFood = null;
    target.rvFood = null;
    target.tvMovie = null;
    target.rvMovie = null;
    target.tvDiary = null;
    target.rvDiary = null;
    target.rlEdit = null;

    // Removing the listener drops the anonymous class that captured the fragment, so the view no
    // longer holds a reference to it.
    rlEditView.setOnClickListener(null);
    rlEditView = null;
  }
}
