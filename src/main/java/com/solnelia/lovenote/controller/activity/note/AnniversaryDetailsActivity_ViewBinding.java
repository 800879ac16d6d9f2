/*
 * Connects AnniversaryDetailsActivity's sixteen view fields to their layout ids. Taps on the edit
 * icon and on the video area both go to the activity's single onClick, with the tapped view passed
 * along. unbind() clears every field and detaches both listeners, and fails if called a second
 * time.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoView;

/**
 * Binds the souvenir detail's views and routes edit and the video cover to onClick.
 */
public class AnniversaryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses its null to detect a repeat call.
   */
  private AnniversaryDetailsActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View imEditView;

  private View clVideoContentView;

  @UiThread
  public AnniversaryDetailsActivity_ViewBinding(AnniversaryDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnniversaryDetailsActivity_ViewBinding(final AnniversaryDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw at bind time.
    target.rvAnniversary = Utils.findRequiredViewAsType(source, R.id.rv_anniversary, "field 'rvAnniversary'", RecyclerView.class);
    target.swfAnniversary = Utils.findRequiredViewAsType(source, R.id.swf_anniversary, "field 'swfAnniversary'", SwipeRefreshLayout.class);
    target.cvCountdo = Utils.findRequiredViewAsType(source, R.id.cv_countdo, "field 'cvCountdo'", CountdownView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clNormal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'clNormal'", ConstraintLayout.class);
    target.imEdit = Utils.findRequiredViewAsType(source, R.id.im_edit, "field 'imEdit'", ImageView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.nsvSpecial = Utils.findRequiredViewAsType(source, R.id.nsv_special, "field 'nsvSpecial'", NestedScrollView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", FrescoView.class);
    target.clVideoContent = Utils.findRequiredViewAsType(source, R.id.cl_video_content, "field 'clVideoContent'", ConstraintLayout.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAnniversaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_anniversary_title, "field 'tvAnniversaryTitle'", TextView.class);
    // The same view as imEdit, looked up again to get the click listener.
    imEditView = Utils.findRequiredView(source, R.id.im_edit, "method 'onClick'");
    imEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so onClick can tell the edit icon from the video area by id.
        target.onClick(v);
      }
    });
    // The same view as clVideoContent, looked up again for its listener.
    clVideoContentView = Utils.findRequiredView(source, R.id.cl_video_content, "method 'onClick'");
    clVideoContentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnniversaryDetailsActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAnniversary = null;
    target.swfAnniversary = null;
    target.cvCountdo = null;
    target.tvTitle = null;
    target.clNormal = null;
    target.imEdit = null;
    target.tb = null;
    target.nsvSpecial = null;
    target.ivPicture = null;
    target.clVideoContent = null;
    target.tvNormalTitle = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvAnniversaryTitle = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    imEditView.setOnClickListener(null);
    imEditView = null;
    clVideoContentView.setOnClickListener(null);
    clVideoContentView = null;
  }
}
