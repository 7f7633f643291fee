package com.garnofen.ui.taboutside.nesinetv;

import com.garnofen.base.BaseWebviewActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class GarnofenTVActivity extends BaseWebviewActivity {

    @Override
    protected String getUrl() {
        // Loads the garnofen-tv page under BuildParameters.siteUrl, with HibritView=1 added as a
        // query parameter.
        return BuildParameters.siteUrl + "/garnofen-tv?HibritView=1" ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.garnofen_tv);
    }
}
