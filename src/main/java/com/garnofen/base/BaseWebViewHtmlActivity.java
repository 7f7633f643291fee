/*
 * Base activity that shows a subclass layout and renders an HTML fragment in its web view, wrapped
 * in a fixed page with a transparent background and preset text style. Any tapped link whose URL
 * lacks a HibritView=1 or HibritView=true parameter goes to showExitWarning instead of loading in
 * place.
 */
package com.garnofen.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.ixdevel.garnofen.android.store.R;

public abstract class BaseWebViewHtmlActivity extends BaseFragmentActivity {

    protected WebView webView;

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected void loadHtml(String webViewFullStory){

        webView = (WebView) findViewById(R.id.webView);
        String htmlHead ="<html> \n<head> \n<style type=\"text/css\"> \nbody {background-color: transparent; color:#313131; font-family: \"helvetica\"; font-size: 14px;}\n</style> \n</head> \n<body>";
        String htmlTail = "</body> \n</html>";
        String htmlResult = htmlHead + webViewFullStory + htmlTail;
        // The asset-folder base URL lets relative paths in the fragment resolve to files bundled
        // with the app.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlResult, "text/html", "UTF-8", "null");
        webView.invalidate();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {

                // For example, "page?a=2&HibritView=true" loads in the view (returns false),
                // "page?a=2" goes to the warning (returns true), and an empty URL loads normally.
                if (!TextUtils.isEmpty(s) && (!s.contains("?HibritView=1") && !s.contains("?HibritView=true")
                        && !s.contains("&HibritView=1") && !s.contains("&HibritView=true"))) {
                    showExitWarning(view, s);
                    return  true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        initViews();
    }
}
