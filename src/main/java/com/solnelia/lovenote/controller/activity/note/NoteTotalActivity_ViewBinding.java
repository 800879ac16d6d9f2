/*
 * Binds NoteTotalActivity's views with ButterKnife. A toolbar, a GSwipeRefreshLayout, a
 * LinearLayout and fifteen text views are written into the activity's fields. Fourteen cards are
 * looked up only so their clicks can be forwarded to the activity's onViewClicked; they are never
 * stored on the activity. The binding's own card fields are therefore the only handle unbind has
 * for removing those listeners. Construction must run on the UI thread after the layout is set,
 * and unbind may be called only once.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.GSwipeRefreshLayout;

public class NoteTotalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and its null state makes any later unbind
   * call fail.
   */
  private NoteTotalActivity target;

  /**
   * These card fields exist only so unbind can detach the click listeners. The activity has no
   * field for any card.
   */
  private View souvenirCardView;

  private View wordCardView;

  private View diaryCardView;

  private View awardCardView;

  private View dreamCardView;

  private View movieCardView;

  private View foodCardView;

  private View travelCardView;

  private View angryCardView;

  private View giftCardView;

  private View promiseCardView;

  private View audioCardView;

  private View videoCardView;

  private View photoCardView;

  @UiThread
  public NoteTotalActivity_ViewBinding(NoteTotalActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set.
    // Otherwise the lookup for R.id.tb throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteTotalActivity_ViewBinding(final NoteTotalActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // Each typed lookup checks the view's class. A view under R.id.srl that is not a
    // GSwipeRefreshLayout stops construction with an IllegalStateException naming the field srl.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", GSwipeRefreshLayout.class);
    // tvShow and llTotal are bound alongside the per-category texts. Unlike the cards, they get no
    // click listener here.
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tvShow, "field 'tvShow'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.tvSouvenir = Utils.findRequiredViewAsType(source, R.id.tvSouvenir, "field 'tvSouvenir'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvDiary = Utils.findRequiredViewAsType(source, R.id.tvDiary, "field 'tvDiary'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tvPicture, "field 'tvPicture'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tvFood, "field 'tvFood'", TextView.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tvTravel, "field 'tvTravel'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tvPromise, "field 'tvPromise'", TextView.class);
    target.tvAngry = Utils.findRequiredViewAsType(source, R.id.tvAngry, "field 'tvAngry'", TextView.class);
    target.tvDream = Utils.findRequiredViewAsType(source, R.id.tvDream, "field 'tvDream'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'tvAward'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    View view;
    // The description mentions only the method because the card is bound for clicks alone. If
    // cvSouvenir is missing, construction fails here after every text field above has already been
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.cvSouvenir, "method 'onViewClicked'");
    souvenirCardView = view;
    // The debouncing listener drops a tap that comes before the previous one's re-enable has run
    // on the main thread. Because ButterKnife shares that flag, one quick tap on each of two cards
    // triggers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All fourteen cards share this handler and pass in the tapped view. The activity has to
        // identify the card from that view alone.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvWord, "method 'onViewClicked'");
    wordCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvDiary, "method 'onViewClicked'");
    diaryCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAward, "method 'onViewClicked'");
    awardCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvDream, "method 'onViewClicked'");
    dreamCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvMovie, "method 'onViewClicked'");
    movieCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvFood, "method 'onViewClicked'");
    foodCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvTravel, "method 'onViewClicked'");
    travelCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAngry, "method 'onViewClicked'");
    angryCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvGift, "method 'onViewClicked'");
    giftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPromise, "method 'onViewClicked'");
    promiseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAudio, "method 'onViewClicked'");
    audioCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvVideo, "method 'onViewClicked'");
    videoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The photo card is bound last. unbind dereferences photoCardView without a null check, so it
    // relies on construction having reached this line.
    view = Utils.findRequiredView(source, R.id.cvPhoto, "method 'onViewClicked'");
    photoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteTotalActivity target = this.target;
    // A second call throws here, before any field is touched, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code on the activity that reads these fields, for example during a pending
    // refresh, sees null.
    target.tb = null;
    target.srl = null;
    target.tvShow = null;
    target.llTotal = null;
    target.tvSouvenir = null;
    target.tvWord = null;
    target.tvDiary = null;
    target.tvPicture = null;
    target.tvAudio = null;
    target.tvVideo = null;
    target.tvFood = null;
    target.tvTravel = null;
    target.tvGift = null;
    target.tvPromise = null;
    target.tvAngry = null;
    target.tvDream = null;
    target.tvAward = null;
    target.tvMovie = null;

    // Clearing each card's listener drops the listener's hold on the captured activity. Afterwards
    // a late tap on a card that is still alive no longer reaches onViewClicked.
    souvenirCardView.setOnClickListener(null);
    souvenirCardView = null;
    wordCardView.setOnClickListener(null);
    wordCardView = null;
    diaryCardView.setOnClickListener(null);
    diaryCardView = null;
    awardCardView.setOnClickListener(null);
    awardCardView = null;
    dreamCardView.setOnClickListener(null);
    dreamCardView = null;
    movieCardView.setOnClickListener(null);
    movieCardView = null;
    foodCardView.setOnClickListener(null);
    foodCardView = null;
    travelCardView.setOnClickListener(null);
    travelCardView = null;
    angryCardView.setOnClickListener(null);
    angryCardView = null;
    giftCardView.setOnClickListener(null);
    giftCardView = null;
    promiseCardView.setOnClickListener(null);
    promiseCardView = null;
    audioCardView.setOnClickListener(null);
    audioCardView = null;
    videoCardView.setOnClickListener(null);
    videoCardView = null;
    photoCardView.setOnClickListener(null);
    photoCardView = null;
  }
}
