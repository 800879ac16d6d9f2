/*
 * Static helpers that build and show the app's dialogs: MaterialDialog prompts, custom-layout
 * AlertDialogs with cancel and confirm buttons, and the system date and time pickers. Custom
 * dialogs inflate a layout, bind text, wire their buttons and show at once, reporting a positive
 * choice through ConfirmListener or a picked time through DateTimeListener. The static
 * currentDialog is shared state that only showInviteDialog assigns, so dismissCurrentDialog and
 * isDialogShowing act on the last invite dialog. MaterialDialog prompts are built from
 * createMaterialDialogBuilder and shown through initDialogStyle.
 */
package com.solnelia.lovenote.dialog.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.solnelia.base.common.ConvertUtils;
import com.solnelia.base.common.DateUtils;
import com.solnelia.base.common.StringUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.component.IntentUtils;
import com.solnelia.base.system.KeyboardUtils;
import com.solnelia.base.view.DialogHelper;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.view.FrescoView;

import java.util.Calendar;

public class DialogUtils {

    /**
     * Holds the most recent invite dialog. It stays null until showInviteDialog runs and is never
     * cleared here, so it can still point at a dismissed dialog, which the isShowing checks filter
     * out.
     */
    static AlertDialog currentDialog;

    /**
     * Dismisses only when a dialog is both assigned and on screen; with nothing showing the call
     * does nothing.
     */
    public static void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * @param context 勿传activity.getApplicationContext()，需要窗体属性
     */
    public static MaterialDialog.Builder createMaterialDialogBuilder(Context context) {
        // Light theme, black title and content, button colours taken from theme attributes, and
        // start-aligned text; autoDismiss closes the dialog after any action button is pressed.
        return new MaterialDialog.Builder(context)
                .autoDismiss(true)
                .theme(Theme.LIGHT)
                .titleColorRes(R.color.font_black)
                .contentColorRes(R.color.font_black)
                .positiveColorAttr(R.attr.colorPrimaryDark)
                .negativeColorAttr(R.attr.colorPrimary)
                .neutralColorAttr(R.attr.colorAccent)
                .titleGravity(GravityEnum.START)
                .contentGravity(GravityEnum.START)
                .btnStackedGravity(GravityEnum.END)
                .itemsGravity(GravityEnum.START)
                .buttonsGravity(GravityEnum.START);
    }

    public static boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * 透明度渐变弹框
     */
    public static void applyAlphaAnim(Dialog dialog) {
        DialogHelper.setAnimation(dialog, R.style.DialogAnimAlpha);
    }

    /**
     * 开启确认弹框
     */
    public static void showOpenConfirmDialog(Activity activity, String content, ConfirmListener callbackForPositive) {
        // Passes the refuse and open strings to showCommonDialog as the negative and positive
        // labels.
        showCommonDialog(activity, content,
                activity.getString(R.string.brutal_refuse),
                activity.getString(R.string.are_open),
                callbackForPositive);
    }


    /**
     * Uses view_common_dialog with the TransparentDialog style. Because it is not cancelable, back
     * presses and outside taps do nothing, and only the two buttons close it. The negative button
     * only dismisses, and callback may be null.
     */
    public static void showCommonDialog(Activity activity, String content, String negative,
                                        String positive, final ConfirmListener callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_common_dialog, null, false);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        tvContent.setText(content);
        tvCancel.setText(negative);
        tvConfirm.setText(positive);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.TransparentDialog)
                .setView(view)
                .setCancelable(false).create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does so after this one is gone.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show();
    }

    /**
     * 日期选择
     */
    public static void showDatePicker(Context context, long timeInMillis, DateTimeListener listener) {
        if (context == null) return;
        // The first year, month and day come from timeInMillis. Calendar.MONTH is zero-based,
        // which matches what DatePickerDialog takes and returns.
        Calendar c = DateUtils.getCalendar(timeInMillis);
        int initYear = c.get(Calendar.YEAR);
        int initMonth = c.get(Calendar.MONTH);
        int initDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            if (listener != null) {
                // Only the date fields change, so the time of day from timeInMillis is kept; for
                // example, a start at 14:30 with day 5 picked gives 14:30 on day 5. With a null
                // listener the picker still shows, but the choice is dropped.
                c.set(year, month, dayOfMonth);
                listener.onTimeSelected(c.getTimeInMillis());
            }
        }, initYear, initMonth, initDayOfMonth).show();
    }

    public static void showDateTimePicker(Context context, long timeInMillis, DateTimeListener listener) {
        if (context == null) return;
        // Chains the two pickers: the date picker's result, which still carries the original time
        // of day, becomes the starting value of the time picker. Only the time picker's result
        // reaches listener, and cancelling the date picker means the time picker never opens.
        DialogUtils.showDatePicker(context, timeInMillis, date -> DialogUtils.showTimePicker(context, date, listener));
    }

    public interface DateTimeListener {
        void onTimeSelected(long timeInMillis);
    }

    /**
     * 时间选择
     */
    public static void showTimePicker(Context context, long timeInMillis, DateTimeListener listener) {
        if (context == null) return;
        Calendar c = DateUtils.getCalendar(timeInMillis);
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The final argument true selects a 24-hour picker.
        new TimePickerDialog(context, (view, hourOfDay1, minute1) -> {
            if (listener != null) {
                // Only the hour and minute change; the date, seconds and milliseconds from
                // timeInMillis are kept.
                c.set(Calendar.HOUR_OF_DAY, hourOfDay1);
                c.set(Calendar.MINUTE, minute1);
                listener.onTimeSelected(c.getTimeInMillis());
            }
        }, hourOfDay, minute, true).show();
    }

    /**
     * Not cancelable, so its confirm button, which only dismisses, is the only way to close it.
     */
    public static void showFreeVipDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_freevip_dialog, null, false);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.TransparentDialog)
                .setView(view)
                .setCancelable(false).create();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is centred and given a y offset of -50dp converted to pixels, applied before
        // show.
        params.y = ConvertUtils.dp2px(-50);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    public static void showPermissionDialog(Activity activity) {
        showPermissionDialogWithExit(activity, false);
    }

    /**
     * 权限检查弹框
     */
    public static void showPermissionDialogWithExit(Activity activity, boolean exit) {
        // Back presses and outside taps cannot cancel it, so the user must pick a button. The
        // positive button opens this app's settings screen, and the negative one exits the app
        // only when exit is true.
        MaterialDialog md = createMaterialDialogBuilder(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content(R.string.need_check_some_perm)
                .positiveText(R.string.go_now)
                .negativeText(R.string.brutal_refuse)
                .onPositive((dialog, action) -> ActivityNavigator.startActivity(activity, IntentUtils.getAppSettings()))
                .onNegative((dialog, action) -> {
                    if (exit) {
                        com.solnelia.base.application.AppManager.exitApp();
                    }
                })
                .build();
        // build() does not show the dialog; initDialogStyle adds the fade animation and shows it.
        DialogUtils.initDialogStyle(md);
    }

    /**
     * 邀请对话框
     */
    public static void showInviteDialog(final Activity activity, String content, String image, String name, final ConfirmListener callbackForPositive) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_invite_share, null, false);
        TextView tv_invite_title = view.findViewById(R.id.tv_invite_title);
        FrescoView iv_invite_image = view.findViewById(R.id.iv_invite_image);
        TextView tv_invite_content = view.findViewById(R.id.tv_invite_content);
        final TextView tvCancel = view.findViewById(R.id.tv_invite_reject);
        final TextView tvConfirm = view.findViewById(R.id.tv_invite_go);
        // The title is the inviter's name followed by a fixed suffix; a null name appears as the
        // text "null".
        tv_invite_title.setText(name + "邀请您一起观看");
        tv_invite_content.setText(content);
        // The image is loaded only for a non-empty image string; otherwise the view keeps its
        // layout default.
        if (!StringUtils.isEmpty(image)) {
            iv_invite_image.setDisplayOptions(null, true, false, false, false, false, false);
            iv_invite_image.setWidthAndHeight(iv_invite_image.getWidth(), iv_invite_image.getHeight());
            iv_invite_image.setData(image);
        }
        // Stored in currentDialog so dismissCurrentDialog and isDialogShowing can reach it. The
        // final local copy keeps each listener tied to this dialog even after a later invite
        // replaces currentDialog.
        currentDialog = new AlertDialog.Builder(activity, R.style.TransparentDialog)
                .setView(view)
                .setCancelable(false)
                .create();
        final AlertDialog dialog = currentDialog;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second tap from acting again before the dialog
                // closes; the keyboard is hidden before dismissal.
                tvCancel.setEnabled(false);
                KeyboardUtils.hideKeyboard(activity);
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard for the confirm button, so callbackForPositive runs at most once per
                // dialog.
                tvConfirm.setEnabled(false);
                KeyboardUtils.hideKeyboard(activity);
                dialog.dismiss();
                if (callbackForPositive != null) {
                    callbackForPositive.onConfirm();
                }
            }
        });
        currentDialog.show();

    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * 打开位置信息控制引导弹框
     */
    public static void showLocationDialog(Activity activity, final ConfirmListener callbackForPositive) {
        showCommonDialog(activity, activity.getString(R.string.open_loaction_text),
                activity.getString(R.string.brutal_refuse),
                activity.getString(R.string.are_open),
                callbackForPositive);
    }

    /**
     * 设置弹框动画并显示
     */
    public static void initDialogStyle(Dialog dialog) {
        // The DialogAnimAlpha style is applied before the dialog is shown, so the fade is in place
        // for its first appearance.
        applyAlphaAnim(dialog);
        DialogHelper.show(dialog);
    }

}
