/*
 * Plays one video, given by title and url, full screen: the url is wrapped in a one-item list, set
 * on the player and started as soon as the screen opens. Playback pauses and resumes with the
 * activity, and on release every video held by GSYVideoManager is freed.
 */
package com.solnelia.lovenote.controller.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.StatusBarUtil;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放一个视频，打开即播放，离开页面暂停
 */
public class VideoPlayActivity extends BaseActivity<VideoPlayActivity> {

    private ListGSYVideoPlayer videoPlayer;

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP avoids stacking a second player screen when this one is already on top.
        ActivityNavigator.startActivity(activity, intent);
    }

    public static void open(Activity activity, String title, String url) {
        start(activity, title, url);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        StatusBarUtil.setStatusBarTransparent(activity);
        return R.layout.activity_video_play;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        videoPlayer = findViewById(R.id.videoPlayer);
        // The player's own back button closes the screen.
        videoPlayer.getBackButton().setOnClickListener(v -> finish());
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        List<GSYVideoModel> videoList = new ArrayList<>();
        videoList.add(new GSYVideoModel(url, title));
        // The list holds one entry, so 0 is the only valid start index.
        videoPlayer.setUp(videoList, true, 0);
        // The title is set only when the player exposes a title view.
        if (videoPlayer.getTitleTextView() != null) {
            videoPlayer.getTitleTextView().setText(title);
        }
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
        // Releases all videos held by the shared manager, not just this player.
        GSYVideoManager.releaseAllVideos();
    }

}
