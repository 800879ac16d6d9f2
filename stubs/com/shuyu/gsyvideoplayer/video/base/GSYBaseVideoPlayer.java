// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: the player view with
// its controls (the library's GSYVideoView, GSYVideoControlView and GSYBaseVideoPlayer in one
// class). It inflates getLayoutId() and finds the library's views by their ids (start, back, title,
// surface_container, layout_top, layout_bottom, progress, bottom_progressbar, thumb, fullscreen).
// Nothing is decoded or rendered: the state machine (normal, preparing, playing, paused, completed),
// the position clock of GSYVideoManager, the progress ticks, fullscreen (a clone of the view over
// the activity's content) and the callbacks run as in the library, so the room sync logic runs.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected boolean mHadPlay;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mChangePosition;
    protected boolean mHadSeekTouch;
    protected boolean mFullAnimEnd = true;
    protected boolean mShowFullAnimation = true;
    protected int mDismissControlTime = 2500;
    protected VideoAllCallBack mVideoAllCallBack;
    protected OrientationUtils mOrientationUtils;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ViewGroup mThumbImageViewLayout;
    protected ImageView mFullscreenButton;
    private GSYStateUiListener mGSYStateUiListener;
    private GSYVideoProgressListener mGSYVideoProgressListener;

    private final Runnable dismissControlTask = this::hideAllWidget;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            int position = getCurrentPositionWhenPlaying();
            int duration = getDuration();
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            if (!mHadSeekTouch && mProgressBar != null) mProgressBar.setProgress(progress);
            if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
            // secProgress is always 0, and since getDuration() gives 0, so is progress, so
            // listeners see only the position move; the library passes the buffered and played
            // percentages of the real length.
            if (mGSYVideoProgressListener != null) mGSYVideoProgressListener.onProgress(progress, 0, position, duration);
            postDelayed(this, 1000);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = find("start");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mThumbImageViewLayout = find("thumb");
        mFullscreenButton = find("fullscreen");
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    // ---- set-up and playback ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title, true);
    }

    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mUrl = url;
        mOriginUrl = url;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (changeState) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Makes this view the current player and starts at the seek-on-start position. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYBaseVideoPlayer previous = manager.listener();
        if (previous != null && previous != this) previous.onCompletion();
        manager.setListener(this);
        manager.pause();
        manager.seekTo(mSeekOnStart);
        mSeekOnStart = 0;
        // Preparing and playing follow in this one call, so PREPAREING and PLAYING reach the state
        // listener back to back and onPrepared fires before it returns; in the library, onPrepared
        // comes later from the media player.
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Where the library adds its render view; the stand-in has no surface to hand over.
        onSurfaceAvailable(null);
        manager.start();
        mHadPlay = true;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        if (isCurrentMediaListener()) GSYVideoManager.instance().pause();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        if (isCurrentMediaListener()) GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void seekTo(long position) {
        if (position > 0 && isCurrentMediaListener()) GSYVideoManager.instance().seekTo(position);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Stops this view's playback when it is the current player. */
    public void release() {
        if (isCurrentMediaListener()) GSYVideoManager.releaseAllVideos();
    }

    /** Called when another player takes over or playback is released. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Called when the media reaches its end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) return 0;
        return (int) GSYVideoManager.instance().getCurrentPosition();
    }

    public int getDuration() {
        return (int) GSYVideoManager.instance().getDuration();
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    // ---- state and controls ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(progressTask);
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            // Normal, preparing and error land here and only show the thumb and start button; the
            // library gives each state its own controls, such as a loading view while preparing.
            default:
                setViewShowState(mThumbImageViewLayout, VISIBLE);
                setViewShowState(mStartButton, VISIBLE);
                break;
        }
        if (mGSYStateUiListener != null) mGSYStateUiListener.onStateChanged(state);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(dismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControlTask);
    }

    /** The library shows this while a drag gesture seeks; the stand-in takes no gestures. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    /** The stand-in shows no text beside the seek bar while it is dragged. */
    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
    }

    /** A double tap toggles play and pause. */
    protected void touchDoubleUp() {
        clickStartIcon();
    }

    @Override
    public void onClick(View v) {
        // Only the start button is handled. Once the dismiss timer has hidden it during playback,
        // no tap on the player brings the controls back, as a tap does in the library; they show
        // again only when setStateAndUi shows them.
        if (v == mStartButton) clickStartIcon();
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == -1) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = false;
        // With getDuration() 0 here, the target is always 0 (progress 40 gives 40 * 0 / 100 = 0),
        // which seekTo skips, so dragging the seek bar never moves the clock; the library seeks to
        // that share of the real length.
        seekTo((long) seekBar.getProgress() * getDuration() / 100);
    }

    // ---- fullscreen ----

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public GSYBaseVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.findViewById(getFullId());
    }

    /** The fullscreen clone while there is one, otherwise this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    /** Puts a clone of this view over the activity's content and makes it the current player. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored, and the clone appears at once with no animation or
        // rotation; the library hides the bars it is told to and can animate and turn the screen.
        GSYBaseVideoPlayer full = cloneOver(context, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.setId(getFullId());
        full.mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setLastListener(this);
        GSYVideoManager.instance().setListener(full);
        return full;
    }

    /** Like fullscreen, in a window of the given size at the bottom right. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small clone gets no id, so getCurrentPlayer and backFromWindowFull never find it and
        // nothing here removes it; the library gives it its own id and closes it through
        // hideSmallVideo.
        GSYBaseVideoPlayer small = cloneOver(getContext(), new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        GSYVideoManager.instance().setLastListener(this);
        GSYVideoManager.instance().setListener(small);
        return small;
    }

    private GSYBaseVideoPlayer cloneOver(Context context, LayoutParams params) {
        GSYBaseVideoPlayer clone;
        try {
            clone = getClass().getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cloneParams(this, clone);
        ViewGroup content = CommonUtil.scanForActivity(context).findViewById(android.R.id.content);
        content.addView(clone, params);
        clone.setStateAndUi(mCurrentState);
        return clone;
    }

    /** Copies what a clone needs to carry on the playback. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mHadPlay = from.mHadPlay;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mDismissControlTime = from.mDismissControlTime;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
    }

    /** Called on the normal view when its fullscreen clone is to go away. */
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        backToNormal();
    }

    protected void backToNormal() {
        ViewGroup content = CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        resolveNormalVideoShow(content.findViewById(getFullId()), content, (GSYVideoPlayer) this);
    }

    /** Removes the fullscreen clone and hands the playback back to the normal view. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null) {
            GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) oldF;
            cloneParams(full, gsyVideoPlayer);
            full.removeCallbacks(full.progressTask);
            vp.removeView(oldF);
            gsyVideoPlayer.setStateAndUi(full.mCurrentState);
        }
        GSYVideoManager.instance().setListener(gsyVideoPlayer);
        GSYVideoManager.instance().setLastListener(null);
        gsyVideoPlayer.mIfCurrentIsFullscreen = false;
    }

    // ---- options ----

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        this.mVideoAllCallBack = mVideoAllCallBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        mGSYStateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /**
     * Stored but never read: fullscreen here never animates, while the library animates the change
     * when this is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    // The stand-in takes no touch gestures, has no screen lock and no orientation sensor, so these
    // options change nothing.

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setThumbPlay(boolean thumbPlay) {
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }
}
