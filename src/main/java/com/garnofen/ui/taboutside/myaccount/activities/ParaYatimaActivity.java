/*
 * Opens the site's /hesabim/para-yatirma page with HibritView=true in the shared web view screen.
 * It finishes from onPause, so any move to the background ends the screen instead of leaving it to
 * resume.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import com.garnofen.base.BaseWebviewActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class ParaYatimaActivity extends BaseWebviewActivity {

    @Override
    protected String getUrl() {
        return BuildParameters.siteUrl + "/hesabim/para-yatirma?HibritView=true";
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.para_yatirma);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }
}
