/*
 * Opens the privacy policy page under the site URL with HibritView already in the query, so the
 * inherited client loads it unchanged, and sets the close label and title.
 */
package com.garnofen.ui.taboutside.uyeislemleri;

import android.os.Bundle;

import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class GizlilikActivity extends BaseAboutWebViewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return BuildParameters.siteUrl.concat("/gizlilik/gizlilik-politikamiz?HibritView=1");
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.gizlilik_politikası);
    }
}
