/*
 * Opens a web page inside the base web-view activity: the site URL followed by a fixed path with a
 * HibritView=1 query, using the standard web-view layout and a title set from two string
 * resources.
 */
package com.garnofen.ui.tabstack.kupondas;

import com.garnofen.base.BaseWebviewActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class SharingScoreBannerActivity extends BaseWebviewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected String getUrl() {
        return BuildParameters.siteUrl + "/kupondas-kupasi?HibritView=1";
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.kupondas_tanitim);
    }
}
