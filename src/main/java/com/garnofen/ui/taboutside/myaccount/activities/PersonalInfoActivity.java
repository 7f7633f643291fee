/*
 * Loads the member's /hesabim/bilgilerim page in a JavaScript-enabled WebView after handing the
 * session token to it as a cookie, then watches navigations to decide when the screen ends. A
 * password-changed confirmation URL returns firstAltResultCode at once. A login redirect,
 * Security.aspx, /sozlesme or the bare site root instead show a non-cancellable dialog whose OK
 * ends the screen. Pausing for any reason also finishes it, with a slide-out animation.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.BuildParameters;
import com.garnofen.utils.Config;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

public class PersonalInfoActivity extends BaseFragmentActivity {
    protected static final String TAG = "PersonalInfoActivity";
    /**
     * Found in initWebView before syncCookies runs, since setAcceptThirdPartyCookies needs this
     * view.
     */
    private WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_forgot_password);

        NewRelic.setInteractionName(TAG);

        setTitleText(R.string.kapat, R.string.kisisel_bilgilerim);
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Cookies are set before loadUrl so the first request already carries the session token.
        syncCookies();

        // Without a connection nothing is loaded and only the no-internet message is shown.
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
        } else {
            webView.loadUrl(BuildParameters.siteUrl + "/hesabim/bilgilerim?HibritView=true");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // A redirect to login means the session was not accepted; openTabs true sends the
                    // user to AllTabActivity after the dialog.
                    if (url.contains("uyelik/giris")) {
                        showDialog(getString(R.string.bir_hata_olustu), true);
                        return true;
                    } else if (url.contains("/hesabim/bilgilerim?HibritView=true&IsPasswordChanged=true")) {
                        setResult(Config.firstAltResultCode);
                        finish();
                        return true;
                    } else if (url.contains("/Security.aspx") || url.contains("/sozlesme")) {
                        // The page is hidden first so its content stays out of view behind the
                        // error dialog.
                        webView.setVisibility(View.INVISIBLE);
                        showDialog(getString(R.string.bir_hata_olustu), false);
                        return true;
                    } else if (BuildParameters.siteUrl.equals(url)) {
                        webView.setVisibility(View.INVISIBLE);
                        showDialog(getString(R.string.bir_hata_olustu), false);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }
        });
    }

    private void syncCookies() {
        CookieManager c = CookieManager.getInstance();
        // From Lollipop on, third-party cookies are allowed per WebView and must be enabled
        // explicitly; older versions only get the global accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            c.setAcceptThirdPartyCookies(webView, true);
        } else {
            c.setAcceptCookie(true);
        }
        // The cookie is scoped to the page URL and its value is queryPrefix followed by the member
        // token; MemberManager.getInstance() must be non-null at this point.
        c.setCookie(BuildParameters.siteUrl+"/hesabim/bilgilerim?HibritView=true", BuildParameters.queryPrefix + MemberManager.getInstance().getToken());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the default exit transition with a slide toward the bottom before finishing.
        overridePendingTransition(R.anim.none_anim, R.anim.slide_out_bottom);
        finish();
    }

    /**
     * OK is the only way out because the dialog cannot be cancelled. openTabs true opens
     * AllTabActivity, false returns firstAltResultCode; either way the activity finishes.
     */
    public void showDialog(String message, boolean openTabs) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    dialog.dismiss();
                    if (openTabs) {
                        AllTabActivity.start(this);
                    } else
                        setResult(Config.firstAltResultCode);

                    finish();
                });
        AlertDialog alert = builder.show();
        alert.show();
    }
}
