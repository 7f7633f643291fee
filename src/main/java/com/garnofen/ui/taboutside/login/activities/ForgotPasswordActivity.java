/*
 * Shows the password-reminder page of the site in the base webview screen, or a path passed as
 * redirect_url, and closes itself as soon as it is paused.
 */
package com.garnofen.ui.taboutside.login.activities;

import android.os.Bundle;

import com.garnofen.base.BaseWebviewActivity;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.utils.BuildParameters;
import com.garnofen.utils.EmptyUtils;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

public class ForgotPasswordActivity extends BaseWebviewActivity {

    protected static final String logTag = ForgotPasswordActivity.class.getSimpleName();

    private String redirectUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already set if the base class asks getUrl
        // during creation.
        if (getIntent() != null && getIntent().getExtras() != null)
            redirectUrl = getIntent().getExtras().getString("redirect_url");

        NewRelic.setInteractionName(logTag);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        String s;

        if (EmptyUtils.isEmpty(redirectUrl)) {
            s = BuildParameters.siteUrl + "/member/remindpassword?HibritView=true";
        } else {
            // redirectUrl is appended as is and joined with &, so it must start with a path and
            // already hold a query string; for example "/a?b=1" gives siteUrl +
            // "/a?b=1&HibritView=true".
            s = BuildParameters.siteUrl + redirectUrl + "&HibritView=true";
        }
        return s;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsUtil.trackScreen("SifremiUnuttum");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Finishing on pause means leaving the app or opening anything on top discards this page.
        finish();
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.sifremi_unuttum_b);
    }

}
