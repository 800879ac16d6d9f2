/*
 * Builds and immediately shows a non-dimmed, full-width dialog that displays a timeline of
 * souvenirs, or an empty placeholder when there are none. All the work happens in the constructor
 * in a fixed order: inflate the layout, size the window, set the content, show the dialog, bind
 * the views, fill the data and attach the click handlers. Each handler starts an activity and then
 * dismisses the dialog unless the host activity is finishing. The context is cast to Activity in
 * several handlers, so it must be an Activity.
 */
package com.solnelia.lovenote.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelia.lovenote.R;
import com.solnelia.lovenote.controller.activity.couple.TimeLineListActivity;
import com.solnelia.lovenote.controller.activity.more.WishMainActivity;
import com.solnelia.lovenote.controller.activity.note.AnniversaryDetailsActivity;
import com.solnelia.lovenote.controller.activity.note.SouvenirListActivity;
import com.solnelia.lovenote.model.entity.Souvenir;
import com.solnelia.lovenote.view.HomeTimeLine;

import java.util.ArrayList;
import java.util.List;

public class TimeLineDialog {
    @BindView(R.id.tl_custom)
    HomeTimeLine tlCustom;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    private Context context;
    private Dialog dialog;
    /**
     * The constructor replaces this list with the caller's list, which may be null.
     */
    private List<Souvenir> souvenirs = new ArrayList<>();

    public TimeLineDialog(Context context, List<Souvenir> souvenirs) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.custom_no_dim_dialog);//获取自定义style
        this.souvenirs = souvenirs;
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_time_line, null, false);
        Window dialogWindow = dialog.getWindow();
        // 去除padding
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // The width is matched to the parent and the height wraps the content; together with the
        // zero decor padding, the dialog spans the full screen width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        // The annotated view fields are null until this bind runs, so the data and listener setup
        // below must come after it.
        ButterKnife.bind(this, view);

        // A null or empty list shows the placeholder and removes the timeline from the layout.
        // Otherwise the timeline gets the data and the placeholder is hidden, while the timeline
        // keeps its layout-defined visibility.
        if (souvenirs == null || souvenirs.size() == 0) {
            clEmpty.setVisibility(View.VISIBLE);
            tlCustom.setVisibility(View.GONE);
        } else {
            tlCustom.setTimeLineData(souvenirs);
            clEmpty.setVisibility(View.GONE);
        }

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SouvenirListActivity.start(context);
                // Dismissing is skipped while the host activity is finishing.
                if (!((Activity)context).isFinishing()) dialog.dismiss();
            }
        });

        tlCustom.setOnTimeLineClickListener(new HomeTimeLine.OnTimeLineClickListener() {
            @Override
            public void onAddClick() {
                SouvenirListActivity.start(context);
                if (!((Activity)context).isFinishing()) dialog.dismiss();
            }

            @Override
            public void onItemClick(int position) {
                // Status 0 opens anniversary details with the id, title and ownership flag. Status
                // 1 opens the wish page with the id. Any other status opens nothing, but the
                // dialog is still dismissed.
                if (TimeLineDialog.this.souvenirs != null && TimeLineDialog.this.souvenirs.size() > 0) {
                    if (TimeLineDialog.this.souvenirs.get(position).getStatus() == 0) {
                        AnniversaryDetailsActivity.start((Activity) TimeLineDialog.this.context, TimeLineDialog.this.souvenirs.get(position).getId(),TimeLineDialog.this.souvenirs.get(position).getTitle() , TimeLineDialog.this.souvenirs.get(position).isMine());
                    } else if (TimeLineDialog.this.souvenirs.get(position).getStatus() == 1) {
                        WishMainActivity.start((Activity) TimeLineDialog.this.context, TimeLineDialog.this.souvenirs.get(position).getId());
                    }
                    if (!((Activity)context).isFinishing()) dialog.dismiss();
                }
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full timeline list through startNewTask, using the host activity.
                TimeLineListActivity.startNewTask((Activity) context);
                if (!((Activity)context).isFinishing()) dialog.dismiss();
            }
        });
    }

    /**
     * Returns the display width in pixels from the given context's resources. The result is
     * independent of this dialog's window.
     */
    public int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
