/*
 * Collects sex and birthday for the signed-in user. initData sets the year, month and day pickers
 * from the session user's birthday, or from 2000-01-01 if none is set. updateDayRange keeps the
 * day picker's maximum in step with the chosen year and month. showSex records the tapped card and
 * dims the other one. save accepts only sex 1 or 2, writes sex and the birthday in seconds onto
 * the session's User, sends it with userInfoModify, and on success stores the returned user and
 * opens the home screen.
 */
package com.solnelia.lovenote.controller.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.solnelia.base.common.DateUtils;
import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.base.view.ToastUtils;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.controller.activity.main.HomeActivity;
import com.solnelia.lovenote.core.TimeUtils;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.model.api.API;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.entity.User;
import com.solnelia.lovenote.view.GNumberPicker;

import java.util.Calendar;

import retrofit2.Call;

/**
 * 完善资料：选择性别和生日后保存，然后进入首页
 */
public class UserInfoActivity extends BaseActivity<UserInfoActivity> {

    // 与 CoupleUtils 的头像一致：1 女，2 男
    private static final int SEX_GIRL = 1;
    private static final int SEX_BOY = 2;

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.ivGirl)
    ImageView ivGirl;
    @BindView(R.id.cvGirl)
    CardView cvGirl;
    @BindView(R.id.ivBoy)
    ImageView ivBoy;
    @BindView(R.id.cvBoy)
    CardView cvBoy;
    @BindView(R.id.npYear)
    GNumberPicker npYear;
    @BindView(R.id.npMonth)
    GNumberPicker npMonth;
    @BindView(R.id.npDay)
    GNumberPicker npDay;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Stays 0 until showSex sets it. The session value may also be something other than 1 or 2,
     * and save rejects both cases.
     */
    private int sex;

    public static void goActivity(Activity activity) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_user_info;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.user_info_title), false);
        // Both pickers refresh the day range, because February's length depends on the year.
        npYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        User me = UserSession.getMe();
        // 没有生日时从 2000-01-01 开始选
        Calendar birth = Calendar.getInstance();
        // A birthday of 0 or less counts as unset. A set birthday goes through TimeUtils.toMillis,
        // matching save, which stores TimeUtils.toSeconds of the picked date.
        if (me.getBirthday() > 0) {
            birth.setTimeInMillis(TimeUtils.toMillis(me.getBirthday()));
        } else {
            birth.set(2000, Calendar.JANUARY, 1);
        }
        int thisYear = DateUtils.getCalendar(DateUtils.getCurrentMillis()).get(Calendar.YEAR);
        // Years run from 1900 up to the current year.
        npYear.setMinValue(1900);
        npYear.setMaxValue(thisYear);
        npYear.setValue(birth.get(Calendar.YEAR));
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // Calendar months start at 0 while the picker shows 1 to 12, hence the +1 here and the -1
        // in updateDayRange and save.
        npMonth.setValue(birth.get(Calendar.MONTH) + 1);
        npDay.setMinValue(1);
        // The day range is set before the day value so that a day such as 31 is in range when it
        // is applied. For example, a birthday of 31 March first raises the maximum to 31.
        updateDayRange();
        npDay.setValue(birth.get(Calendar.DAY_OF_MONTH));
        showSex(me.getSex());
    }

    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvGirl:
                showSex(SEX_GIRL);
                break;
            case R.id.cvBoy:
                showSex(SEX_BOY);
                break;
            case R.id.btnOk:
                save();
                break;
        }
    }

    private void showSex(int sex) {
        this.sex = sex;
        // 选中的一方不透明，另一方变淡
        cvGirl.setAlpha(sex == SEX_BOY ? 0.4f : 1f);
        cvBoy.setAlpha(sex == SEX_GIRL ? 0.4f : 1f);
    }

    /**
     * 日的范围跟随年月，如 2001 年 2 月为 1~28
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year, the month and day 1 count.
        // getActualMaximum then gives, for example, 29 for February 2000 and 28 for February 2001.
        calendar.clear();
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void save() {
        // This is reached with sex 0 when the session user had no sex and no card was tapped.
        if (sex != SEX_GIRL && sex != SEX_BOY) {
            ToastUtils.show(getString(R.string.user_info_sex_empty));
            return;
        }
        Calendar birth = Calendar.getInstance();
        // After clear, the time is midnight in the default time zone, so the saved value is the
        // start of the picked day.
        birth.clear();
        birth.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue());
        User user = UserSession.getMe();
        user.setSex(sex);
        user.setBirthday(TimeUtils.toSeconds(birth.getTimeInMillis()));
        Call<Result> call = new ApiClient().create(API.class).userInfoModify(user);
        ApiClient.enqueue(call, showWaitDialog(true), new ApiClient.ApiCallback<Result.Data>() {
            @Override
            public void onSuccess(int code, String msg, Result.Data data) {
                UserSession.setMe(data.getUser());
                // null is passed here where LoginActivity passes the reward value from its
                // response.
                HomeActivity.start(activity, null);
            }

            @Override
            public void onFailure(int code, String msg, Result.Data data) {
                ToastUtils.show(msg);
            }
        });
        addResultObserver(call);
    }

}
