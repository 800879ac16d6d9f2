// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served: a player that plays a
// list of GSYVideoModel one after another.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {

    protected List<GSYVideoModel> mUriList = new ArrayList<>();
    protected int mPlayPosition;

    public ListGSYVideoPlayer(Context context) {
        super(context);
    }

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        mUriList = url;
        mPlayPosition = position;
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, null, model.getTitle(), true);
    }

    /** Plays the next entry of the list, if there is one. */
    @Override
    public void onAutoCompletion() {
        if (mPlayPosition < mUriList.size() - 1) {
            mPlayPosition++;
            GSYVideoModel model = mUriList.get(mPlayPosition);
            setUp(model.getUrl(), true, null, model.getTitle(), false);
            startPlayLogic();
            return;
        }
        super.onAutoCompletion();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        ListGSYVideoPlayer sf = (ListGSYVideoPlayer) from;
        ListGSYVideoPlayer st = (ListGSYVideoPlayer) to;
        st.mUriList = sf.mUriList;
        st.mPlayPosition = sf.mPlayPosition;
    }
}
