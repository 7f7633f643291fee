/*
 * Shows a site help page in the shared web view screen and intercepts two kinds of links from it.
 * A tap on the message-writing address either slides in MesajYazFragment when a member token
 * exists or opens LoginActivity. Before login starts, openingLogin is set so that onPause does not
 * finish the page while login covers it, and onResume clears it again. Links carrying outSide=true
 * go to showExitWarning instead of loading here.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnofen.base.BaseWebviewActivity;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.myaccount.fragments.MesajYazFragment;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class InfoActivity extends BaseWebviewActivity {

    private boolean openingLogin;

    @Override
    protected WebViewClient createWebViewClient() {
        return new InfoWebViewClient();
    }

    @Override
    protected String getUrl() {
        return BuildParameters.siteUrl + "/yardim/Para-Islemleri/86/Para-Cekme?HibritView=true";
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.genel_bilgiler);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page outright, without calling the base onBackPressed.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishes whenever it leaves the foreground, except while login is open over it, so coming
        // back to the app never resumes this page.
        if (!openingLogin) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openingLogin = false;
        AnalyticsUtil.trackScreen("Hesabim-ParaCekme-Info");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    protected class InfoWebViewClient extends BaseWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base client's return value is ignored. Only the two branches below cancel
            // loading; every other URL returns false so the web view loads it.
            super.shouldOverrideUrlLoading(view, url);
            if (!TextUtils.isEmpty(url)) {
                // This is an exact match, so the same path with a query string or a trailing slash
                // is not caught here and loads normally.
                if (url.equals(BuildParameters.siteUrl+"/hesabim/mesaj-yaz")) {
                    if (MemberManager.getInstance() != null && MemberManager.getInstance().getToken()!= null) {
                        addFragmentWithAnim(MesajYazFragment.newInstance("from_write_message"), "MesajYazFragment", R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                    } else {
                        openingLogin = true;
                        startActivity(new Intent(InfoActivity.this, LoginActivity.class));
                    }
                    return true;
                } else if (url.contains("outSide=true")) {
                    showExitWarning(view, url);
                    return true;
                }
            }
            return false;
        }
    }
}
