/*
 * Binds NoteCustomActivity's views by resource id with ButterKnife: a toolbar plus, for each of 19
 * note categories, a text view, an image view and a card. The constructor writes each found view
 * into the activity's fields and attaches a click listener to every card that forwards to the
 * activity's single onViewClicked handler. The binding also keeps its own reference to each card.
 * That lets unbind, which may run only once, detach those listeners after it has cleared the
 * activity's fields. Construction must happen on the UI thread after the activity's layout is in
 * place.
 */
package com.solnelia.lovenote.controller.activity.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelia.lovenote.R;

public class NoteCustomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private NoteCustomActivity target;

  /**
   * The card references are held here, apart from the activity's cv fields. This lets unbind reach
   * each card and drop its click listener after it has already nulled the activity's copies. Each
   * one is non-null from the end of construction until unbind.
   */
  private View souvenirCardView;

  private View shyCardView;

  private View mensesCardView;

  private View sleepCardView;

  private View wordCardView;

  private View whisperCardView;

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

  private View albumCardView;

  private View totalCardView;

  @UiThread
  public NoteCustomActivity_ViewBinding(NoteCustomActivity target) {
    // Binding against the window's decor view searches the whole activity hierarchy, so
    // setContentView must already have run. Otherwise the first lookup, R.id.tb, finds nothing and
    // this constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteCustomActivity_ViewBinding(final NoteCustomActivity target, View source) {
    // Lookups run in a fixed order: the toolbar first, then each category as text, image, card.
    // The first id that is missing from source, or that holds a view of the wrong class, stops
    // construction with an IllegalStateException whose message includes the quoted field
    // description. Fields assigned before that point stay set on the activity.
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    // The text and image views of a category are bound as plain fields with no listener; only the
    // card of each category takes clicks.
    target.tvSouvenir = Utils.findRequiredViewAsType(source, R.id.tvSouvenir, "field 'tvSouvenir'", TextView.class);
    target.ivSouvenir = Utils.findRequiredViewAsType(source, R.id.ivSouvenir, "field 'ivSouvenir'", ImageView.class);
    // One scratch local is reused for every card. Each card is therefore copied into its own
    // binding field before the next lookup overwrites view.
    View view;
    // The card is fetched untyped and cast in a separate step because the same view serves two
    // bindings, the cvSouvenir field and the click handler. The description names both uses, so an
    // error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.cvSouvenir, "field 'cvSouvenir' and method 'onViewClicked'");
    // castView turns a wrong view class under R.id.cvSouvenir into an IllegalStateException naming
    // the field, instead of a bare ClassCastException.
    target.cvSouvenir = Utils.castView(view, R.id.cvSouvenir, "field 'cvSouvenir'", CardView.class);
    souvenirCardView = view;
    // A DebouncingOnClickListener forwards to doClick only when no earlier click is still waiting
    // for its re-enable on the main thread. In ButterKnife that enabled flag is shared across all
    // such listeners, so two quick taps, even on two different cards, reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All 19 cards call this one method with the tapped view as the argument. That view is the
        // only thing telling the activity which card was pressed.
        target.onViewClicked(view);
      }
    });
    // The shy block repeats the souvenir pattern exactly. Every later category follows the same
    // four steps: text, image, card with its field, then the listener.
    target.tvShy = Utils.findRequiredViewAsType(source, R.id.tvShy, "field 'tvShy'", TextView.class);
    target.ivShy = Utils.findRequiredViewAsType(source, R.id.ivShy, "field 'ivShy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvShy, "field 'cvShy' and method 'onViewClicked'");
    target.cvShy = Utils.castView(view, R.id.cvShy, "field 'cvShy'", CardView.class);
    shyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvMenses = Utils.findRequiredViewAsType(source, R.id.tvMenses, "field 'tvMenses'", TextView.class);
    target.ivMenses = Utils.findRequiredViewAsType(source, R.id.ivMenses, "field 'ivMenses'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvMenses, "field 'cvMenses' and method 'onViewClicked'");
    target.cvMenses = Utils.castView(view, R.id.cvMenses, "field 'cvMenses'", CardView.class);
    mensesCardView = view;
    // The anonymous listener captures the final target parameter. The binding's target field
    // cannot be used here because unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tvSleep, "field 'tvSleep'", TextView.class);
    target.ivSleep = Utils.findRequiredViewAsType(source, R.id.ivSleep, "field 'ivSleep'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvSleep, "field 'cvSleep' and method 'onViewClicked'");
    target.cvSleep = Utils.castView(view, R.id.cvSleep, "field 'cvSleep'", CardView.class);
    sleepCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.ivWord = Utils.findRequiredViewAsType(source, R.id.ivWord, "field 'ivWord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvWord, "field 'cvWord' and method 'onViewClicked'");
    target.cvWord = Utils.castView(view, R.id.cvWord, "field 'cvWord'", CardView.class);
    wordCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvWhisper = Utils.findRequiredViewAsType(source, R.id.tvWhisper, "field 'tvWhisper'", TextView.class);
    target.ivWhisper = Utils.findRequiredViewAsType(source, R.id.ivWhisper, "field 'ivWhisper'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvWhisper, "field 'cvWhisper' and method 'onViewClicked'");
    target.cvWhisper = Utils.castView(view, R.id.cvWhisper, "field 'cvWhisper'", CardView.class);
    whisperCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvDiary = Utils.findRequiredViewAsType(source, R.id.tvDiary, "field 'tvDiary'", TextView.class);
    target.ivDiary = Utils.findRequiredViewAsType(source, R.id.ivDiary, "field 'ivDiary'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvDiary, "field 'cvDiary' and method 'onViewClicked'");
    target.cvDiary = Utils.castView(view, R.id.cvDiary, "field 'cvDiary'", CardView.class);
    diaryCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'tvAward'", TextView.class);
    target.ivAward = Utils.findRequiredViewAsType(source, R.id.ivAward, "field 'ivAward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvAward, "field 'cvAward' and method 'onViewClicked'");
    target.cvAward = Utils.castView(view, R.id.cvAward, "field 'cvAward'", CardView.class);
    awardCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvDream = Utils.findRequiredViewAsType(source, R.id.tvDream, "field 'tvDream'", TextView.class);
    target.ivDream = Utils.findRequiredViewAsType(source, R.id.ivDream, "field 'ivDream'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvDream, "field 'cvDream' and method 'onViewClicked'");
    target.cvDream = Utils.castView(view, R.id.cvDream, "field 'cvDream'", CardView.class);
    dreamCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.ivMovie, "field 'ivMovie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvMovie, "field 'cvMovie' and method 'onViewClicked'");
    target.cvMovie = Utils.castView(view, R.id.cvMovie, "field 'cvMovie'", CardView.class);
    movieCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tvFood, "field 'tvFood'", TextView.class);
    target.ivFood = Utils.findRequiredViewAsType(source, R.id.ivFood, "field 'ivFood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvFood, "field 'cvFood' and method 'onViewClicked'");
    target.cvFood = Utils.castView(view, R.id.cvFood, "field 'cvFood'", CardView.class);
    foodCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tvTravel, "field 'tvTravel'", TextView.class);
    target.ivTravel = Utils.findRequiredViewAsType(source, R.id.ivTravel, "field 'ivTravel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvTravel, "field 'cvTravel' and method 'onViewClicked'");
    target.cvTravel = Utils.castView(view, R.id.cvTravel, "field 'cvTravel'", CardView.class);
    travelCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAngry = Utils.findRequiredViewAsType(source, R.id.tvAngry, "field 'tvAngry'", TextView.class);
    target.ivAngry = Utils.findRequiredViewAsType(source, R.id.ivAngry, "field 'ivAngry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvAngry, "field 'cvAngry' and method 'onViewClicked'");
    target.cvAngry = Utils.castView(view, R.id.cvAngry, "field 'cvAngry'", CardView.class);
    angryCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvGift, "field 'cvGift' and method 'onViewClicked'");
    target.cvGift = Utils.castView(view, R.id.cvGift, "field 'cvGift'", CardView.class);
    giftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvPromise = Utils.findRequiredViewAsType(source, R.id.tvPromise, "field 'tvPromise'", TextView.class);
    target.ivPromise = Utils.findRequiredViewAsType(source, R.id.ivPromise, "field 'ivPromise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvPromise, "field 'cvPromise' and method 'onViewClicked'");
    target.cvPromise = Utils.castView(view, R.id.cvPromise, "field 'cvPromise'", CardView.class);
    promiseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvAudio, "field 'cvAudio' and method 'onViewClicked'");
    target.cvAudio = Utils.castView(view, R.id.cvAudio, "field 'cvAudio'", CardView.class);
    audioCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvVideo, "field 'cvVideo' and method 'onViewClicked'");
    target.cvVideo = Utils.castView(view, R.id.cvVideo, "field 'cvVideo'", CardView.class);
    videoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tvAlbum, "field 'tvAlbum'", TextView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvAlbum, "field 'cvAlbum' and method 'onViewClicked'");
    target.cvAlbum = Utils.castView(view, R.id.cvAlbum, "field 'cvAlbum'", CardView.class);
    albumCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The total category is the last one bound. A category added after it also needs its own
    // binding field, nulling lines in unbind and a listener release there. Without these, unbind
    // would leave that card's listener holding the activity.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.ivTotal = Utils.findRequiredViewAsType(source, R.id.ivTotal, "field 'ivTotal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvTotal, "field 'cvTotal' and method 'onViewClicked'");
    target.cvTotal = Utils.castView(view, R.id.cvTotal, "field 'cvTotal'", CardView.class);
    totalCardView = view;
    // If construction throws before reaching this point, no binding object is returned. Listeners
    // already attached to earlier cards then stay in place, with no unbind available to remove
    // them.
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
    // Copying target to a local before clearing the field lets the rest of the method keep using
    // the activity while the binding already reads as released. This is why the guard can run
    // first and still throw before any field is touched.
    NoteCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the bound fields drops the activity's references into the view tree. Any activity
    // code that reads one of these fields after unbind gets null and must check for it.
    target.tb = null;
    target.tvSouvenir = null;
    target.ivSouvenir = null;
    // Nulling cvSouvenir on the activity does not release the card's listener. That is done below
    // through souvenirCardView, which is the reason the binding keeps a second reference.
    target.cvSouvenir = null;
    target.tvShy = null;
    target.ivShy = null;
    target.cvShy = null;
    target.tvMenses = null;
    target.ivMenses = null;
    target.cvMenses = null;
    target.tvSleep = null;
    target.ivSleep = null;
    target.cvSleep = null;
    target.tvWord = null;
    target.ivWord = null;
    target.cvWord = null;
    target.tvWhisper = null;
    target.ivWhisper = null;
    target.cvWhisper = null;
    target.tvDiary = null;
    target.ivDiary = null;
    target.cvDiary = null;
    target.tvAward = null;
    target.ivAward = null;
    target.cvAward = null;
    target.tvDream = null;
    target.ivDream = null;
    target.cvDream = null;
    target.tvMovie = null;
    target.ivMovie = null;
    target.cvMovie = null;
    target.tvFood = null;
    target.ivFood = null;
    target.cvFood = null;
    target.tvTravel = null;
    target.ivTravel = null;
    target.cvTravel = null;
    target.tvAngry = null;
    target.ivAngry = null;
    target.cvAngry = null;
    target.tvGift = null;
    target.ivGift = null;
    target.cvGift = null;
    target.tvPromise = null;
    target.ivPromise = null;
    target.cvPromise = null;
    target.tvAudio = null;
    target.ivAudio = null;
    target.cvAudio = null;
    target.tvVideo = null;
    target.ivVideo = null;
    target.cvVideo = null;
    target.tvAlbum = null;
    target.ivAlbum = null;
    target.cvAlbum = null;
    target.tvTotal = null;
    target.ivTotal = null;
    target.cvTotal = null;

    // Each anonymous listener holds the activity through the captured target. Removing it from its
    // card means a card that outlives the activity neither keeps the activity reachable nor calls
    // onViewClicked on it afterwards.
    souvenirCardView.setOnClickListener(null);
    // The card fields are dereferenced without null checks. This is valid only because the guard
    // above lets the method run once after a completed construction, when all 19 are set.
    souvenirCardView = null;
    shyCardView.setOnClickListener(null);
    shyCardView = null;
    mensesCardView.setOnClickListener(null);
    mensesCardView = null;
    sleepCardView.setOnClickListener(null);
    sleepCardView = null;
    wordCardView.setOnClickListener(null);
    wordCardView = null;
    whisperCardView.setOnClickListener(null);
    whisperCardView = null;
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
    albumCardView.setOnClickListener(null);
    albumCardView = null;
    // The last card released. Its field is cleared like the others, so the binding holds no views
    // once unbind returns.
    totalCardView.setOnClickListener(null);
    totalCardView = null;
  }
}
