/*
 * Looks up the toolbar, seven RecyclerViews and seven LinearLayout add rows of a
 * SouvenirEditForeignActivity in a view tree and stores them in the activity's fields. Clicks on
 * every add row are routed to the activity's onViewClicked. The constructor does all the lookups
 * at once, on the UI thread, after the layout exists. unbind then undoes them exactly once.
 * Between the two calls the private view fields hold the clickable rows, so their listeners can
 * still be detached after the activity's own fields are cleared.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class SouvenirEditForeignActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private SouvenirEditForeignActivity target;

  /**
   * Kept apart from target.llTravelAdd so unbind can remove the click listener after the activity
   * field is nulled; the six fields below serve the same purpose for the other rows.
   */
  private View viewTravelAdd;

  private View viewGiftAdd;

  private View viewAlbumAdd;

  private View viewVideoAdd;

  private View viewFoodAdd;

  private View viewMovieAdd;

  private View viewDiaryAdd;

  @UiThread
  public SouvenirEditForeignActivity_ViewBinding(SouvenirEditForeignActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs, otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SouvenirEditForeignActivity_ViewBinding(final SouvenirEditForeignActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the field if the id is absent
    // from source, so a layout missing any of these views fails here instead of leaving a null
    // field.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rvTravel, "field 'rvTravel'", RecyclerView.class);
    // The row is first found as a plain View, then cast; castView throws if the id resolves to
    // something other than a LinearLayout, and the description string names both the field and the
    // handler for that error.
    view = Utils.findRequiredView(source, R.id.llTravelAdd, "field 'llTravelAdd' and method 'onViewClicked'");
    target.llTravelAdd = Utils.castView(view, R.id.llTravelAdd, "field 'llTravelAdd'", LinearLayout.class);
    viewTravelAdd = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so a double tap does not call onViewClicked twice. All seven rows share
    // onViewClicked, which receives the clicked view as its only way to know which row fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llGiftAdd, "field 'llGiftAdd' and method 'onViewClicked'");
    target.llGiftAdd = Utils.castView(view, R.id.llGiftAdd, "field 'llGiftAdd'", LinearLayout.class);
    viewGiftAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rvAlbum, "field 'rvAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llAlbumAdd, "field 'llAlbumAdd' and method 'onViewClicked'");
    target.llAlbumAdd = Utils.castView(view, R.id.llAlbumAdd, "field 'llAlbumAdd'", LinearLayout.class);
    viewAlbumAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llVideoAdd, "field 'llVideoAdd' and method 'onViewClicked'");
    target.llVideoAdd = Utils.castView(view, R.id.llVideoAdd, "field 'llVideoAdd'", LinearLayout.class);
    viewVideoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvFood = Utils.findRequiredViewAsType(source, R.id.rvFood, "field 'rvFood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llFoodAdd, "field 'llFoodAdd' and method 'onViewClicked'");
    target.llFoodAdd = Utils.castView(view, R.id.llFoodAdd, "field 'llFoodAdd'", LinearLayout.class);
    viewFoodAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rvMovie, "field 'rvMovie'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llMovieAdd, "field 'llMovieAdd' and method 'onViewClicked'");
    target.llMovieAdd = Utils.castView(view, R.id.llMovieAdd, "field 'llMovieAdd'", LinearLayout.class);
    viewMovieAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvDiary = Utils.findRequiredViewAsType(source, R.id.rvDiary, "field 'rvDiary'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llDiaryAdd, "field 'llDiaryAdd' and method 'onViewClicked'");
    target.llDiaryAdd = Utils.castView(view, R.id.llDiaryAdd, "field 'llDiaryAdd'", LinearLayout.class);
    viewDiaryAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a repeated call
    // reaches the IllegalStateException instead of dereferencing the already nulled view fields.
    SouvenirEditForeignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference the constructor assigned, one per bound field.
    target.tb = null;
    target.rvTravel = null;
    target.llTravelAdd = null;
    target.rvGift = null;
    target.llGiftAdd = null;
    target.rvAlbum = null;
    target.llAlbumAdd = null;
    target.rvVideo = null;
    target.llVideoAdd = null;
    target.rvFood = null;
    target.llFoodAdd = null;
    target.rvMovie = null;
    target.llMovieAdd = null;
    target.rvDiary = null;
    target.llDiaryAdd = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity; each view field is non-null here because the constructor either set all seven or
    // threw.
    viewTravelAdd.setOnClickListener(null);
    viewTravelAdd = null;
    viewGiftAdd.setOnClickListener(null);
    viewGiftAdd = null;
    viewAlbumAdd.setOnClickListener(null);
    viewAlbumAdd = null;
    viewVideoAdd.setOnClickListener(null);
    viewVideoAdd = null;
    viewFoodAdd.setOnClickListener(null);
    viewFoodAdd = null;
    viewMovieAdd.setOnClickListener(null);
    viewMovieAdd = null;
    viewDiaryAdd.setOnClickListener(null);
    viewDiaryAdd = null;
  }
}
