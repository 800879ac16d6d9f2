/*
 * Shows the user agreement. Eight string resources are filled with the current user's company name
 * and the app name, joined with blank lines and set as the text view's content in bindViews.
 */
package com.solnelia.lovenote.controller.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solnelia.base.component.ActivityNavigator;
import com.solnelia.lovenote.R;
import com.solnelia.lovenote.core.UserSession;
import com.solnelia.lovenote.dialog.helper.ViewUtils;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;

import java.util.Locale;

/**
 * 用户协议
 */
public class UserProtocolActivity extends BaseActivity<UserProtocolActivity> {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Opens the screen with FLAG_ACTIVITY_SINGLE_TOP and no extras.
     */
    public static void startNewTask(Activity activity) {
        Intent intent = new Intent(activity, UserProtocolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId(Intent intent) {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void bindViews(Intent intent, Bundle savedInstanceState) {
        ViewUtils.setupToolbar(activity, tb, getString(R.string.user_protocol), true);
        // UserSession.getMe() is used directly, so a current user must exist when this screen opens.
        String company = UserSession.getMe().getCompanyName();
        String app = getString(R.string.app_name);
        // For an app name A, appSign is A in double quotes, and companyApp is the company name
        // followed directly by it, with no space.
        String appSign = "\"" + app + "\"";
        String companyApp = company + appSign;
        String str1 = getString(R.string.agreement_import_know);
        // Arguments fill the resource's format placeholders by position, so each list must follow
        // its resource's order. Fewer arguments than placeholders makes String.format throw, and
        // extra arguments are ignored.
        str1 = String.format(Locale.getDefault(), str1, company, company, company, appSign, appSign);
        String str2 = getString(R.string.agreement_use_rule);
        // This section takes thirty-four arguments, mixing company and companyApp by position.
        str2 = String.format(Locale.getDefault(), str2,
                companyApp, companyApp, company, companyApp,
                companyApp, company, company, companyApp,
                companyApp, company, companyApp, companyApp,
                company, company, companyApp, companyApp,
                companyApp, companyApp, companyApp, company, company,
                companyApp, companyApp, companyApp, company,
                companyApp, company, companyApp, companyApp,
                company, company, companyApp, company, companyApp);
        String str3 = getString(R.string.agreement_private_protect);
        str3 = String.format(Locale.getDefault(), str3,
                company, company, company, company, company,
                company, company, company, company, company,
                companyApp, company, company);
        String str4 = getString(R.string.agreement_icon_info);
        str4 = String.format(Locale.getDefault(), str4,
                companyApp, companyApp, companyApp, companyApp,
                company, company, company, company);
        String str5 = getString(R.string.agreement_law_response);
        str5 = String.format(Locale.getDefault(), str5,
                company, company, company, company, company, company,
                company, company, company, company, company,
                companyApp, companyApp, company, companyApp, company);
        String str6 = getString(R.string.agreement_social_manage);
        str6 = String.format(Locale.getDefault(), str6,
                appSign, appSign, company, companyApp, company, appSign);
        String str7 = getString(R.string.agreement_other_clause);
        str7 = String.format(Locale.getDefault(), str7,
                company, company, company, company, company);
        String str8 = getString(R.string.agreement_all_name);
        // The last section takes only the bare app name, without quotes.
        str8 = String.format(Locale.getDefault(), str8, app);
        // Each section is separated from the next by one blank line, in the order listed here.
        String str = str1 + "\n\n" + str2 + "\n\n" + str3 + "\n\n" + str4 + "\n\n" + str5 + "\n\n" + str6 + "\n\n" + str7 + "\n\n" + str8;
        tvContent.setText(str);
    }

    /**
     * Nothing to load, since all text is built in bindViews.
     */
    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
    }

    /**
     * Holds no resources that need freeing.
     */
    @Override
    protected void releaseResources(Bundle savedInstanceState) {
    }

}
