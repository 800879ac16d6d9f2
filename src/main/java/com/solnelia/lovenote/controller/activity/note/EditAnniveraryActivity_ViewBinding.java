/*
 * Connects EditAnniveraryActivity's view fields to its layout and sends every clickable control to
 * the activity's single onClick. The two-argument constructor looks up each required view in
 * source, assigns the typed fields and attaches debouncing click listeners; the one-argument form
 * uses the window's decor view as source. unbind must be called once, after which the activity's
 * fields are null and the listeners detached; a second call throws.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnelia.lovenote.R;

/**
 * Binds the souvenir form's views and routes its option rows, pickers, save and delete to onClick.
 */
public class EditAnniveraryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind is detected.
   */
  private EditAnniveraryActivity target;

  /**
   * Clickable views are kept here, and not only on the target, because unbind needs them to remove
   * listeners, including for rows the target holds no field for.
   */
  private View llPrivateInfoView;

  private View llPublicInfoView;

  private View tvSaveAnniversaryView;

  private View ivSelectPhotoView;

  private View ivSelectVideoView;

  private View imDeleteView;

  private View llReminderView;

  private View llLocationView;

  private View llSetAnniversaryView;

  private View llSelectionPeriodView;

  private View llTitleView;

  @UiThread
  public EditAnniveraryActivity_ViewBinding(EditAnniveraryActivity target) {
    // Every lookup is required, so this must run after the activity's content view is set or the
    // first missing view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAnniveraryActivity_ViewBinding(final EditAnniveraryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.cbPublic = Utils.findRequiredViewAsType(source, R.id.cb_public_info, "field 'cbPublic'", CheckBox.class);
    target.cbPrivate = Utils.findRequiredViewAsType(source, R.id.cb_private, "field 'cbPrivate'", CheckBox.class);
    // tv_save_anniversary is looked up twice: here for the field and again below for its click
    // listener.
    target.tvSaveAnniversary = Utils.findRequiredViewAsType(source, R.id.tv_save_anniversary, "field 'tvSaveAnniversary'", TextView.class);
    // The ll_title row goes into liTitle here and also gets a click listener below.
    target.liTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'liTitle'", LinearLayout.class);
    target.etAnniversaryName = Utils.findRequiredViewAsType(source, R.id.et_anniversary_name, "field 'etAnniversaryName'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSouvenirType = Utils.findRequiredViewAsType(source, R.id.tv_souvenir_type, "field 'tvSouvenirType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.etRecordContent = Utils.findRequiredViewAsType(source, R.id.et_record_content, "field 'etRecordContent'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.ivSelectPhoto = Utils.findRequiredViewAsType(source, R.id.iv_select_photo, "field 'ivSelectPhoto'", ImageView.class);
    target.ivSelectVideo = Utils.findRequiredViewAsType(source, R.id.iv_select_video, "field 'ivSelectVideo'", ImageView.class);
    target.imDelete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'imDelete'", ImageView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_video_thumbnail, "field 'ivVideoThumbnail'", RoundedImageView.class);
    // Views found with findRequiredView need only be a View; the quoted text names onClick in the
    // error if one is missing.
    llPrivateInfoView = Utils.findRequiredView(source, R.id.ll_private_info, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    llPrivateInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, and it is all onClick has to tell the controls apart.
        target.onClick(v);
      }
    });
    // Like the private row, this option row has no field on the target; the binding holds the only
    // reference to it.
    llPublicInfoView = Utils.findRequiredView(source, R.id.ll_public_info, "method 'onClick'");
    llPublicInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save goes through the same onClick as every other control here.
    tvSaveAnniversaryView = Utils.findRequiredView(source, R.id.tv_save_anniversary, "method 'onClick'");
    tvSaveAnniversaryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    ivSelectPhotoView = Utils.findRequiredView(source, R.id.iv_select_photo, "method 'onClick'");
    ivSelectPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    ivSelectVideoView = Utils.findRequiredView(source, R.id.iv_select_video, "method 'onClick'");
    ivSelectVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete control is both a target field and a clickable view, so it is cleared in both
    // places in unbind.
    imDeleteView = Utils.findRequiredView(source, R.id.im_delete, "method 'onClick'");
    imDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    llReminderView = Utils.findRequiredView(source, R.id.ll_reminder, "method 'onClick'");
    llReminderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    llLocationView = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    llSetAnniversaryView = Utils.findRequiredView(source, R.id.ll_set_anniversary, "method 'onClick'");
    llSetAnniversaryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    llSelectionPeriodView = Utils.findRequiredView(source, R.id.ll_selection_period, "method 'onClick'");
    llSelectionPeriodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last listener attached; a new control needs a field here, a lookup and listener in this
    // constructor and matching clears in unbind.
    llTitleView = Utils.findRequiredView(source, R.id.ll_title, "method 'onClick'");
    llTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAnniveraryActivity target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views so they are not used after
    // unbinding.
    target.tb = null;
    target.cbPublic = null;
    target.cbPrivate = null;
    target.tvSaveAnniversary = null;
    target.liTitle = null;
    target.etAnniversaryName = null;
    target.tvTime = null;
    target.tvSouvenirType = null;
    target.tvAddress = null;
    target.tvNotice = null;
    target.etRecordContent = null;
    target.tvWordCount = null;
    target.ivSelectPhoto = null;
    target.ivSelectVideo = null;
    target.imDelete = null;
    target.rvPhoto = null;
    target.rlVideo = null;
    target.ivVideoThumbnail = null;

    // Each listener captures the target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the activity reachable.
    llPrivateInfoView.setOnClickListener(null);
    llPrivateInfoView = null;
    llPublicInfoView.setOnClickListener(null);
    llPublicInfoView = null;
    tvSaveAnniversaryView.setOnClickListener(null);
    tvSaveAnniversaryView = null;
    ivSelectPhotoView.setOnClickListener(null);
    ivSelectPhotoView = null;
    ivSelectVideoView.setOnClickListener(null);
    ivSelectVideoView = null;
    imDeleteView.setOnClickListener(null);
    imDeleteView = null;
    llReminderView.setOnClickListener(null);
    llReminderView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llSetAnniversaryView.setOnClickListener(null);
    llSetAnniversaryView = null;
    llSelectionPeriodView.setOnClickListener(null);
    llSelectionPeriodView = null;
    // Every view given a listener in the constructor needs its pair of lines here, in the same
    // way.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
