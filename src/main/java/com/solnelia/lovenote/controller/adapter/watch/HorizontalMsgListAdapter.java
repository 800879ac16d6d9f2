/*
 * Renders the chat lines laid over full-screen playback as "name：text" in a single TextView; the
 * caller supplies the layout and the starting data.
 */
package com.solnelia.lovenote.controller.adapter.watch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.model.message.HorizontalMessageInfo;

import java.util.List;

/**
 * 全屏播放时叠在画面上的聊天消息：“名字：内容”
 */
public class HorizontalMsgListAdapter extends BaseQuickAdapter<HorizontalMessageInfo, BaseViewHolder> {

    public HorizontalMsgListAdapter(int layoutResId, List<HorizontalMessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HorizontalMessageInfo item) {
        // A null name drops both the name and its full-width colon, so only the text shows; a null
        // text becomes empty, so a name-only message shows as "name：".
        String name = item.getName() == null ? "" : item.getName() + "：";
        helper.setText(R.id.tvContent, name + (item.getText() == null ? "" : item.getText()));
    }
}
