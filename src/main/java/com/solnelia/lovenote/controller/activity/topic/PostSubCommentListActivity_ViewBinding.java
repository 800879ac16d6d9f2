/*
 * Connects the sub-comment list activity's fields to views found by id in a given root view, and
 * routes those views' input events back to the activity. The constructor looks up each view, casts
 * it to its field's type and assigns it. All four clickable views call target.onViewClicked, and
 * text changes in the comment box call target.afterTextChanged. Views that carry listeners are
 * also kept here, so that unbind can later detach the listeners and clear every field on the
 * activity; unbind may run only once and only after construction.
 */
package com.solnelia.lovenote.controller.activity.topic;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class PostSubCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings were already
   * cleared.
   */
  private PostSubCommentListActivity target;

  private View viewLlComment;

  private View viewLlJab;

  private View viewIvCommentClose;

  private View viewIvAddCommit;

  private View viewEtComment;

  private TextWatcher viewEtCommentTextWatcher;

  @UiThread
  public PostSubCommentListActivity_ViewBinding(final PostSubCommentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class, so a layout missing any of these views fails here rather than leaving a
    // null field.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.llComment, "field 'llComment'", LinearLayout.class);
    viewLlComment = view;
    // This handler is shared by all four clickable views, so onViewClicked must tell them apart by
    // id. The debouncing listener drops clicks that arrive before its re-enable step, posted to
    // the view, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llJab, "field 'llJab' and method 'onViewClicked'");
    target.llJab = Utils.castView(view, R.id.llJab, "field 'llJab'", LinearLayout.class);
    viewLlJab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCommentClose, "field 'ivCommentClose' and method 'onViewClicked'");
    target.ivCommentClose = Utils.castView(view, R.id.ivCommentClose, "field 'ivCommentClose'", ImageView.class);
    viewIvCommentClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentLimit = Utils.findRequiredViewAsType(source, R.id.tvCommentLimit, "field 'tvCommentLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddCommit, "field 'ivAddCommit' and method 'onViewClicked'");
    target.ivAddCommit = Utils.castView(view, R.id.ivAddCommit, "field 'ivAddCommit'", ImageView.class);
    viewIvAddCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'afterTextChanged'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EditText.class);
    viewEtComment = view;
    // Kept in a field because removeTextChangedListener needs this same instance. Only
    // onTextChanged forwards, so target.afterTextChanged runs during the change, before the empty
    // afterTextChanged below.
    viewEtCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable, which holds for an EditText's text; any
        // other CharSequence type would make it throw.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtCommentTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSubCommentListActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.tb = null;
    target.srl = null;
    target.rv = null;
    target.llComment = null;
    target.ivComment = null;
    target.llJab = null;
    target.rlComment = null;
    target.ivCommentClose = null;
    target.tvCommentLimit = null;
    target.ivAddCommit = null;
    target.etComment = null;

    // Each listener captures target, so detaching them stops views that are still referenced from
    // holding the activity.
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlJab.setOnClickListener(null);
    viewLlJab = null;
    viewIvCommentClose.setOnClickListener(null);
    viewIvCommentClose = null;
    viewIvAddCommit.setOnClickListener(null);
    viewIvAddCommit = null;
    ((TextView) viewEtComment).removeTextChangedListener(viewEtCommentTextWatcher);
    // The watcher must be removed, as on the line above, before this field is nulled, since
    // removal needs the same instance.
    viewEtCommentTextWatcher = null;
    viewEtComment = null;
  }
}
