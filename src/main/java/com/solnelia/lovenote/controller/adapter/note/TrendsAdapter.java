/*
 * Shows a feed of activity entries, each in a right-hand or left-hand row layout chosen by item
 * type 1 or 2. Every row shows time, author avatar, an action word and an icon for the content
 * type. The icons are loaded once in the constructor and picked per row by content code.
 * getActionText maps action codes to words, and getActionIcon maps content codes to icons.
 * onItemClick uses the same codes to open a screen. For several types it opens a detail screen
 * when contentId is positive and the list screen otherwise.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.note.AlbumListActivity;
import com.solnelia.lovenote.controller.activity.note.AngryDetailActivity;
import com.solnelia.lovenote.controller.activity.note.AngryListActivity;
import com.solnelia.lovenote.controller.activity.note.AudioListActivity;
import com.solnelia.lovenote.controller.activity.note.AwardListActivity;
import com.solnelia.lovenote.controller.activity.note.AwardRuleListActivity;
import com.solnelia.lovenote.controller.activity.note.DiaryDetailActivity;
import com.solnelia.lovenote.controller.activity.note.DiaryListActivity;
import com.solnelia.lovenote.controller.activity.note.DreamDetailActivity;
import com.solnelia.lovenote.controller.activity.note.DreamListActivity;
import com.solnelia.lovenote.controller.activity.note.FoodListActivity;
import com.solnelia.lovenote.controller.activity.note.GiftListActivity;
import com.solnelia.lovenote.controller.activity.note.MensesActivity;
import com.solnelia.lovenote.controller.activity.note.MovieListActivity;
import com.solnelia.lovenote.controller.activity.note.PictureListActivity;
import com.solnelia.lovenote.controller.activity.note.PromiseDetailActivity;
import com.solnelia.lovenote.controller.activity.note.PromiseListActivity;
import com.solnelia.lovenote.controller.activity.note.ShyActivity;
import com.solnelia.lovenote.controller.activity.note.SleepActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirDetailDoneActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirDetailWishActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirListActivity;
import com.solnelia.lovenote.controller.activity.note.TravelDetailActivity;
import com.solnelia.lovenote.controller.activity.note.TravelListActivity;
import com.solnelia.lovenote.controller.activity.note.VideoListActivity;
import com.solnelia.lovenote.controller.activity.note.WhisperListActivity;
import com.solnelia.lovenote.controller.activity.note.WordListActivity;
import com.solnelia.lovenote.main.MyApp;
import com.solnelia.lovenote.model.entity.Couple;
import com.solnelia.lovenote.model.entity.Trends;
import com.solnelia.lovenote.view.FrescoAvatarView;

/**
 * Description: 动态
 */
public class TrendsAdapter extends BaseMultiItemQuickAdapter<Trends, BaseViewHolder> {

    /**
     * Loaded once so that every bind reuses the same Drawable instances instead of loading a
     * resource per row.
     */
    private final Drawable iconSouvenir;
    private final Drawable iconMenses;
    private final Drawable iconShy;
    private final Drawable iconSleep;
    private final Drawable iconAudio;
    private final Drawable iconVideo;
    private final Drawable iconAlbum;
    private final Drawable iconWord;
    private final Drawable iconWhisper;
    private final Drawable iconAward;
    private final Drawable iconDiary;
    private final Drawable iconDream;
    private final Drawable iconAngry;
    private final Drawable iconGift;
    private final Drawable iconPromise;
    private final Drawable iconTravel;
    private final Drawable iconMovie;
    private final Drawable iconFood;
    /**
     * Snapshot taken from UserSession at construction; each row resolves its avatar from it.
     */
    private final Couple couple;
    private BaseActivity activity;

    public TrendsAdapter(BaseActivity activity) {
        // The adapter starts with no data list; rows come only from data supplied later.
        super(null);
        // Item type 1 binds the right-hand layout and type 2 the left-hand one.
        addItemType(1, R.layout.list_item_trends_right);
        addItemType(2, R.layout.list_item_trends_left);
        this.activity = activity;
        this.couple = UserSession.getCouple();
        this.iconSouvenir = ViewUtils.getDrawable(activity,R.mipmap.ic_note_souvenir_24dp);
        this.iconMenses = ViewUtils.getDrawable(activity,R.mipmap.ic_note_menses_24dp);
        this.iconShy = ViewUtils.getDrawable(activity,R.mipmap.ic_note_shy_24dp);
        this.iconSleep = ViewUtils.getDrawable(activity,R.mipmap.ic_note_sleep_24dp);
        this.iconAudio = ViewUtils.getDrawable(activity,R.mipmap.ic_note_audio_24dp);
        this.iconVideo = ViewUtils.getDrawable(activity,R.mipmap.ic_note_video_24dp);
        this.iconAlbum = ViewUtils.getDrawable(activity,R.mipmap.ic_note_album_24dp);
        this.iconWord = ViewUtils.getDrawable(activity,R.mipmap.ic_note_word_24dp);
        this.iconWhisper = ViewUtils.getDrawable(activity,R.mipmap.ic_note_whisper_24dp);
        this.iconAward = ViewUtils.getDrawable(activity,R.mipmap.ic_note_award_24dp);
        this.iconDiary = ViewUtils.getDrawable(activity,R.mipmap.ic_note_diary_24dp);
        this.iconDream = ViewUtils.getDrawable(activity,R.mipmap.ic_note_dream_24dp);
        this.iconAngry = ViewUtils.getDrawable(activity,R.mipmap.ic_note_angry_24dp);
        this.iconGift = ViewUtils.getDrawable(activity,R.mipmap.ic_note_gift_24dp);
        this.iconPromise = ViewUtils.getDrawable(activity,R.mipmap.ic_note_promise_24dp);
        this.iconTravel = ViewUtils.getDrawable(activity,R.mipmap.ic_note_travel_24dp);
        this.iconMovie = ViewUtils.getDrawable(activity,R.mipmap.ic_note_movie_24dp);
        this.iconFood = ViewUtils.getDrawable(activity,R.mipmap.ic_note_food_24dp);
    }

    @Override
    protected void convert(BaseViewHolder holder, Trends trends) {
        // Action code, content code and contentId together decide the word, the icon and, in
        // onItemClick, the target screen.
        int actionType = trends.getActionType();
        int contentType = trends.getContentType();
        long contentId = trends.getContentId();
        long updateAt = trends.getUpdateAt();
        // The word depends on contentId only for action 4.
        String contentText = getActionText(actionType, contentId);
        // Null for any content code that getActionIcon does not list.
        Drawable contentIcon = getActionIcon(contentType);
        String updateAtStr = TimeUtils.formatDateTime(updateAt);
        // Avatar looked up by the entry's userId in the couple snapshot.
        String avatar = CoupleUtils.getCoupleAvatar(couple, trends.getUserId());

        holder.setText(R.id.tvCreateAt, updateAtStr);
        FrescoAvatarView ivAvatar = holder.getView(R.id.ivAvatar);
        ivAvatar.displayForUserId(avatar, trends.getUserId());

        TextView tvContent = holder.getView(R.id.tvContent);
        tvContent.setText(contentText);
        // The icon sits at the end of the text. setCompoundDrawables draws each Drawable at its
        // existing bounds, and a null icon leaves that slot empty.
        tvContent.setCompoundDrawables(null, null, contentIcon, null);

        // Registers the content card as a child click target of the adapter.
        holder.addOnClickListener(R.id.cvContent);
    }

    /**
     * Strings come from the application instance rather than the activity. For example, action 4
     * with contentId 0 gives go_in, with contentId 12 gives browse, and an unknown action gives
     * un_know.
     */
    private String getActionText(int trendsActionType, long contentId) {
        switch (trendsActionType) {
            case 1: // 添加
                return MyApp.getInstance().getString(R.string.add);
            case 2: // 删除
                return MyApp.getInstance().getString(R.string.delete);
            case 3: // 修改
                return MyApp.getInstance().getString(R.string.modify);
            case 4: // 浏览
                if (contentId <= 0)
                    return MyApp.getInstance().getString(R.string.go_in);
                return MyApp.getInstance().getString(R.string.browse);
            default:
                return MyApp.getInstance().getString(R.string.un_know);
        }
    }

    /**
     * Codes 100 and 110 share the souvenir icon and 530 and 540 share the award icon; any other
     * code not listed returns null, so the row shows no icon.
     */
    private Drawable getActionIcon(int trendsContentType) {
        switch (trendsContentType) {
            case 100:
            case 110:
                return iconSouvenir;
            case 200:
                return iconShy;
            case 210:
                return iconMenses;
            case 220:
                return iconSleep;
            case 300:
                return iconAudio;
            case 310:
                return iconVideo;
            case 320:
                return iconAlbum;
            case 500:
                return iconWord;
            case 510:
                return iconWhisper;
            case 520:
                return iconDiary;
            case 530:
            case 540:
                return iconAward;
            case 550:
                return iconDream;
            case 560:
                return iconFood;
            case 570:
                return iconTravel;
            case 580:
                return iconGift;
            case 590:
                return iconPromise;
            case 600:
                return iconAngry;
            case 610:
                return iconMovie;
            default:
                return null;
        }
    }

    // 选中动作
    public void onItemClick(int position) {
        Trends trends = getItem(position);
        // Only actions 1, 3 and 4 reach the content switch.
        int actionType = trends.getActionType();
        // 只有添加、修改、浏览可以跳转
        switch (actionType) {
            case 1:
            case 3:
            case 4:
                break;
            default:
                return;
        }
        // A content code with no case falls to default and opens nothing.
        int contentType = trends.getContentType();
        long contentId = trends.getContentId();
        // The default label comes first, but Java still matches the explicit cases; default runs
        // only when no case fits.
        switch (contentType) {
            default:
                break;
            case 200:
                ShyActivity.goActivity(activity);
                break;
            case 210:
                MensesActivity.goActivity(activity);
                break;
            case 220:
                SleepActivity.goActivity(activity);
                break;
            case 300:
                AudioListActivity.goActivity(activity);
                break;
            case 310:
                VideoListActivity.goActivity(activity);
                break;
            case 320:
                // Positive contentId opens PictureListActivity for that id, and a value of 0 or
                // below opens AlbumListActivity.
                if (contentId <= 0)
                    AlbumListActivity.goActivity(activity);
                else
                    PictureListActivity.goActivityById(activity, contentId);
                break;
            case 500:
                WordListActivity.goActivity(activity);
                break;
            case 510:
                WhisperListActivity.goActivity(activity);
                break;
            case 520:
                // The same rule applies to 520, 550, 570, 590, 600, 100 and 110: contentId 7 with
                // code 520 opens DiaryDetailActivity for 7, and 0 opens DiaryListActivity.
                if (contentId <= 0)
                    DiaryListActivity.goActivity(activity);
                else
                    DiaryDetailActivity.goActivityById(activity, contentId);
                break;
            // Codes 530 and 540 share an icon but open different screens: the award list for 530
            // and the award rule list for 540.
            case 530:
                AwardListActivity.goActivity(activity);
                break;
            case 540:
                AwardRuleListActivity.goActivity(activity);
                break;
            case 550:
                if (contentId <= 0)
                    DreamListActivity.goActivity(activity);
                else
                    DreamDetailActivity.goActivityById(activity, contentId);
                break;
            case 560:
                FoodListActivity.goActivity(activity);
                break;
            case 570:
                if (contentId <= 0)
                    TravelListActivity.goActivity(activity);
                else
                    TravelDetailActivity.goActivityById(activity, contentId);
                break;
            case 580:
                GiftListActivity.goActivity(activity);
                break;
            case 590:
                if (contentId <= 0)
                    PromiseListActivity.goActivity(activity);
                else
                    PromiseDetailActivity.goActivityById(activity, contentId);
                break;
            case 600:
                if (contentId <= 0)
                    AngryListActivity.goActivity(activity);
                else
                    AngryDetailActivity.goActivityById(activity, contentId);
                break;
            case 610:
                MovieListActivity.goActivity(activity);
                break;
            // Codes 100 and 110 fall back to the same souvenir list, but by id they open the done
            // detail for 100 and the wish detail for 110.
            case 100:
                if (contentId <= 0)
                    SouvenirListActivity.goActivity(activity);
                else
                    SouvenirDetailDoneActivity.goActivityById(activity, contentId);
                break;
            case 110:
                if (contentId <= 0)
                    SouvenirListActivity.goActivity(activity);
                else
                    SouvenirDetailWishActivity.goActivityById(activity, contentId);
                break;
        }
    }

}
