/*
 * Shows anniversary records as rows with a title, a date and a live counter, and advances every
 * counter once per second. A java.util.Timer runs UpdateTask on its own thread. That task only
 * posts a message to a main-looper Handler, which calls tick on the main thread. tick moves each
 * item's saveTime up or down according to the positive flag that convert set, then asks for a
 * partial rebind of each row. stopTimer has to be called when the list is torn down, to cancel the
 * timer and drop queued messages. openDetail chooses the detail screen from isDone.
 */
package com.solnelia.lovenote.controller.adapter.note;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelia.base.common.DateUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.CoupleUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.controller.activity.note.AnniversaryDetailsActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirDetailWishActivity;
import com.solnelia.lovenote.model.entity.Souvenir;

import java.util.Timer;
import java.util.TimerTask;

public class SouvenirAdapter extends BaseQuickAdapter<Souvenir, BaseViewHolder> {

    private Runnable refreshRunnable;
    private Fragment fragment;
    private boolean isOwner;
    /**
     * Created and scheduled in the constructor, and set back to null by stopTimer; no other shown
     * code schedules the task, so after a stop the counters stay frozen.
     */
    private Timer timer;
    private Handler uiHandler;
    /**
     * The same object is both the scheduled TimerTask and the target of message 2 in the Handler.
     */
    private UpdateTask tickTask;

    public SouvenirAdapter(Fragment fragment, boolean isOwner) {
        super(R.layout.list_item_souvenir);
        this.fragment = fragment;
        this.isOwner = isOwner;
        // The TimerTask runs on the timer thread, so row refreshes are posted to the main looper.
        // Message 1 carries the row index in arg1, and the "update-time" payload asks for a
        // partial rebind. Message 2 is one tick, applied to the list on the main thread.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    notifyItemChanged(msg.arg1, "update-time");
                } else if (msg.what == 2) {
                    tickTask.tick();
                }
            }
        };
        // This is assigned before the schedule call. The Handler only reads tickTask once message
        // 2 arrives, which happens after scheduling, so it is never null there.
        tickTask = new UpdateTask();
        if (timer == null) {
            timer = new Timer();
            // A delay of 0 and a period of 1000 ms make the first tick run right away and then
            // once per second.
            timer.schedule(tickTask, 0, 1000);
        } else {
            timer.schedule(tickTask, 0, 1000);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Souvenir souvenir) {
        // The happenAt date in yyyy-MM-dd form is only shown when the record has no kalendar text.
        long timeLong = TimeUtils.toMillis(souvenir.getHappenAt());
        String timeStr = DateUtils.format(timeLong, "yyyy-MM-dd");
        holder.setText(R.id.tv_title, souvenir.getTitle());
        // With kalendar text, only the part before the first space is shown, e.g. "abc def" shows
        // "abc". With no space, indexOf returns -1 and substring throws, so the catch shows the
        // whole text.
        if(!TextUtils.isEmpty(souvenir.getKalendar())){
            try {
                holder.setText(R.id.tv_happen_at, souvenir.getKalendar().substring(0, souvenir.getKalendar().indexOf(" ")));
            }catch (Exception e){
                holder.setText(R.id.tv_happen_at, souvenir.getKalendar());
                e.printStackTrace();
            }
        }else {
            holder.setText(R.id.tv_happen_at, timeStr);
        }

        CountdownView cvCountdo = holder.getView(R.id.cv_countdo);
        // A saveTime of 0 counts as unseeded and is set to the absolute countDown, e.g. countDown
        // -90 gives 90 seconds. A counter that has counted down to 0 is seeded again from
        // countDown on its next bind.
        if (souvenir.getSaveTime() == 0) {
            // 主要就是为了区分正数负数，正数显示已经，负数显示还有
            souvenir.setSaveTime(Math.abs(souvenir.getCountDown()));
        }

        // For done records, the sharing icon appears only when the record's userId differs from
        // the current user's id.
        if (souvenir.isDone()) {
            if (CoupleUtils.getUserId(UserSession.getMe()) != souvenir.getUserId()) {
                holder.setVisible(R.id.iv_sharing_icon, true);
            } else {
                holder.setVisible(R.id.iv_sharing_icon, false);
            }
            // With intervalNotice 0, a positive countDown counts up under "已经" and any other value
            // counts down under "还有". A nonzero intervalNotice, and any record that is not done,
            // use the reverse mapping. The positive flag set here makes tick add 1 per second when
            // true and subtract 1 when false.
            if (souvenir.getIntervalNotice() == 0) {
                if (souvenir.getCountDown() > 0) {
                    souvenir.setPositive(true);
                    holder.setText(R.id.tv_status, "已经");
                } else {
                    souvenir.setPositive(false);
                    holder.setText(R.id.tv_status, "还有");
                }
            } else {
                if (souvenir.getCountDown() > 0) {
                    souvenir.setPositive(false);
                    holder.setText(R.id.tv_status, "还有");
                } else {
                    souvenir.setPositive(true);
                    holder.setText(R.id.tv_status, "已经");
                }
            }
        } else {
            if (souvenir.getCountDown() > 0) {
                souvenir.setPositive(false);
                holder.setText(R.id.tv_status, "还有");
            } else {
                souvenir.setPositive(true);
                holder.setText(R.id.tv_status, "已经");
            }
        }
        // saveTime is kept in seconds while updateShow takes milliseconds, so 90 seconds becomes
        // 90000.
        cvCountdo.updateShow(souvenir.getSaveTime() * 1000);

    }


    /**
     * Fires off the main thread and posts a tick to it. Every second the tick changes saveTime on
     * every item, visible or not, and posts one refresh message per index.
     */
    class UpdateTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread, so it does not touch adapter data; the real work happens
            // in tick on the main looper.
            uiHandler.sendEmptyMessage(2);
        }

        void tick() {
            // The size is read again on each pass, so the loop follows the current data list.
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isPositive()) {
                    getData().get(i).setSaveTime(getData().get(i).getSaveTime() + 1);
                } else {
                    getData().get(i).setSaveTime(getData().get(i).getSaveTime() - 1);
                }
                // obtainMessage takes a pooled Message; arg1 holds the row index that
                // handleMessage passes to notifyItemChanged.
                Message message = uiHandler.obtainMessage(1);
                message.arg1 = i;
                uiHandler.sendMessage(message);
            }
        }
    }

    public void stopTimer() {
        // Clears queued ticks and row refreshes first, so no update runs after the stop.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        if (timer != null) {
            timer.cancel();
            // cancel stops further runs, purge drops cancelled tasks from the queue, and setting
            // null makes a second stopTimer call do nothing.
            timer.purge(); // 释放时间轮内存
            timer = null;
        }
    }

    /**
     * Done records open AnniversaryDetailsActivity with id, title and ownership; all others open
     * SouvenirDetailWishActivity with the whole record.
     */
    public void openDetail(int position) {
        Souvenir souvenir = getData().get(position);
        if (souvenir.isDone()) {
            AnniversaryDetailsActivity.startFromFragment(fragment, souvenir.getId(), souvenir.getTitle(), souvenir.isMine());
        } else {
            SouvenirDetailWishActivity.goActivity(fragment, souvenir);
        }
    }
}
