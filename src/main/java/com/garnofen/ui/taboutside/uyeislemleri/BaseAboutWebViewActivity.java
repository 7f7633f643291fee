/*
 * Base for policy web pages. It holds a map from URL fragments to page titles and a WebViewClient
 * that routes each link. Links already flagged with HibritView load as they are and get a matching
 * title. Known pages without the flag are reloaded with it, and other links go to the exit
 * warning.
 */
package com.garnofen.ui.taboutside.uyeislemleri;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnofen.base.BaseWebviewActivity;
import com.ixdevel.garnofen.android.store.R;

import java.util.HashMap;

public abstract class BaseAboutWebViewActivity extends BaseWebviewActivity {

    /**
     * Filled once in onCreate; keys are matched as substrings of each URL.
     */
    private HashMap<String, String> titleMap;


    private void initTitleMap() {
        if (titleMap == null) {
            titleMap = new HashMap<>();
            titleMap.put("cerez-politikamiz", getString(R.string.cerez_politikası));
            titleMap.put("gizlilik-politikamiz", getString(R.string.gizlilik_politikası));
            titleMap.put("beyan", getString(R.string.aydinlatma_ve_riza_beyani_b));
            titleMap.put("iptal-basvurusu", getString(R.string.riza_iptal_basvurusu));
            titleMap.put("kvk-politikamiz", getString(R.string.kvk_politikası));
            titleMap.put("sikca-sorulan-sorular", getString(R.string.sikca_sorulan_sorular));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new ContractWebViewClient();
    }

    @Override
    protected String getUrl() {
        // Returns null here; the subclasses shown override it with a concrete page.
        return null;
    }


    private class ContractWebViewClient extends BaseWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The base result is discarded; the branches below decide whether the WebView loads
            // the URL.
            super.shouldOverrideUrlLoading(view, url);

            // Matches the flag as the first or a later query parameter.
            if ((url.contains("?HibritView=1") || url.contains("?HibritView=true")
                    || url.contains("&HibritView=1") || url.contains("&HibritView=true"))) {
                // Every matching key sets the title, so when several match, the last one in
                // HashMap order wins.
                for (String s : titleMap.keySet()) {
                    if (url.contains(s)) {
                        setBackAndTitle(R.string.kapat, titleMap.get(s));
                   }
                }

            } else {

                boolean override = false;
                String title = null;

                for (String s : titleMap.keySet()) {
                    if (url.contains(s)) {
                        override = true;
                        title = titleMap.get(s);
                    }
                }

                // Known pages are reloaded in hybrid view, others go through the exit warning
                if (override) {
                    // Example: .../gizlilik/gizlilik-politikamiz becomes
                    // .../gizlilik/gizlilik-politikamiz?HibritView=1, and that load then takes the
                    // first branch and proceeds normally.
                    webView.loadUrl(url.concat(url.contains("?") ? "&HibritView=1" : "?HibritView=1"));
                    setBackAndTitle(R.string.kapat, title);

                } else {
                    showExitWarning(view, url);
                }
                // true stops the WebView from loading the original URL itself.
                return true;
            }

            return false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map must exist before the client reads it during page loads.
        initTitleMap();
    }


}
