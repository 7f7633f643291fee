/*
 * Opens the beyan page under the site URL with HibritView already in the query, so the inherited
 * client loads it unchanged, titled like the consent screen.
 */
package com.garnofen.ui.taboutside.uyeislemleri;

import android.os.Bundle;

import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class KisiselVerileriKorumaActivity extends BaseAboutWebViewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return BuildParameters.siteUrl.concat("/kisisel-verileri-koruma/beyan?HibritView=1");
    }

    @Override
    protected void initData() {
        setTitleText(R.string.kapat, R.string.aydinlatma_ve_riza_beyani_b);
    }
}
