/*
 * Base activity for pages shown in a web view from a subclass-supplied URL, with the member token
 * set as a cookie for that URL before loading. onCreate sets the layout, lets the subclass prepare
 * its data through initData, and only then builds the web view, so getUrl must be ready by that
 * point. The client from createWebViewClient watches navigations: login, security and site-root
 * pages hide the view and show an error dialog that returns to the tab screen, and a
 * password-changed page closes with a result code. Mail links open a mail chooser, the payment
 * site opens outside the app, and downloads go to the exit warning.
 */
package com.garnofen.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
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
import com.ixdevel.garnofen.android.store.R;

import java.lang.ref.WeakReference;

public abstract class BaseWebviewActivity extends BaseFragmentActivity {

    protected WebView webView;

    protected abstract void initData();

    protected abstract int getLayoutId();

    protected abstract String getUrl();

    /**
     * Subclasses override this to add rules; a replacement that does not extend BaseWebViewClient
     * loses the URL rules below.
     */
    protected WebViewClient createWebViewClient(){
        return new BaseWebViewClient();
    }

    public class BaseWebViewClient extends WebViewClient {

        protected BaseWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {

                // The rules are checked in this order and the first match wins; each true return
                // stops the web view from loading the URL itself.
                if ( url.contains("uyelik/giris")) {
                    webView.setVisibility(View.INVISIBLE);
                    showErrorDialog(getString(R.string.bir_hata_olustu));
                    return true;

                } else if (url.contains("/hesabim/bilgilerim?HibritView=true&IsPasswordChanged=true")) {
                    // This branch does not return, so after finish() the checks go on, and unless
                    // the payment-site check matches, the method returns false and the web view
                    // loads the page while the activity closes.
                    setResult(Config.firstAltResultCode);
                    finish();

                } else if (url.contains("/Security.aspx")){
                    webView.setVisibility(View.INVISIBLE);
                    showErrorDialog(getString(R.string.bir_hata_olustu));
                    return true;
                } else if (BuildParameters.siteUrl.equals(url)) {
                    webView.setVisibility(View.INVISIBLE);
                    showErrorDialog(getString(R.string.bir_hata_olustu));
                    return true;

                } else if (url.startsWith("mailto:")) {

                    Activity activity = new WeakReference<>(BaseWebviewActivity.this).get();
                    if (activity != null) {
                        MailTo mt = MailTo.parse(url);
                        Intent i = createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                        activity.startActivity(i);
                        view.reload();
                        return true;
                    }
                }

                // A URL that contains the payment site's address anywhere opens that site's root
                // page in an outside viewer, not the exact URL tapped.
                if (url.contains("https://www.fastpay.com.tr")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fastpay.com.tr"));
                    startActivity(intent);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // cancel() stops the load on any certificate error, so such pages never appear.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, String host, String realm) {
        }
    }

    private Intent createEmailIntent(String email, String subject, String body,String  cc) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        // A missing mail body becomes an empty string before the HTML is parsed, and a missing CC
        // becomes an empty array.
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body != null ? body : ""));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_CC, cc != null ? new String[] { cc } : new String[0]);
        i.setType("text/html");
        i.putExtra( Intent.EXTRA_BCC ,"");
        return Intent.createChooser(i, "");
    }



    private void initWebView() {

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Cookies are set before the loadUrl below so the first request already carries the token.
        setCookies();

        // With no network only a message is shown and nothing loads, but the client and download
        // listener below are still installed.
        if(!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
        } else {
            webView.loadUrl(getUrl());
        }
        webView.setWebViewClient(createWebViewClient());

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,  String contentDisposition, String mimetype, long contentLength) {
                showExitWarning(webView,url);
            }
        });
    }

    private void setCookies(){

        //SETCOOKIE
        if(Build.VERSION.SDK_INT>=21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
            // The cookie value is the query prefix joined directly to the member token and is
            // stored for the getUrl address.
            CookieManager.getInstance().setCookie(getUrl(), BuildParameters.queryPrefix+ MemberManager.getInstance().getToken());

        }else{
            // Before API 21, cookies go through CookieSyncManager, which has to be created before
            // use and synced afterwards so the cookie is written out.
            CookieSyncManager.createInstance(BaseWebviewActivity.this) ;
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setCookie(getUrl(), BuildParameters.queryPrefix+ MemberManager.getInstance().getToken());
            CookieSyncManager.getInstance().sync();
        }
    }

    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    dialog.dismiss();
                    AllTabActivity.start(this);
                    finish();
                });
        builder.show().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        initData();
        initWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity's pause and resume are passed on to the web view so the page's work is
        // paused while the activity is hidden.
        if(webView!=null)
        webView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(webView!=null)
            webView.onResume();
    }
}
