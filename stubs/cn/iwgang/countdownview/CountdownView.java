// Stand-in for CountdownView (cn.iwgang.countdownview), which is not served: a text view that shows
// a time span as days:hours:minutes:seconds. start(ms) counts it down once a second until
// zero; updateShow(ms) only shows the given span.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownView extends AppCompatTextView {

    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
            show(remain);
            if (remain > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millisecond) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millisecond;
        tick.run();
    }

    public void updateShow(long ms) {
        show(ms);
    }

    private void show(long ms) {
        long seconds = ms / 1000;
        // Always prints all four fields in this fixed form; the library's view draws the countdown
        // itself and takes which fields to show from layout attributes, which this stub ignores.
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d:%02d",
                seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
