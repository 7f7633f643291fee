/*
 * A bare host screen: it sets the empty_fragment layout first, then places a new
 * ParaTaleplerimFragment under that tag, so the container exists before the fragment goes into it.
 */
package com.garnofen.ui.taboutside.myaccount.activities;

import android.os.Bundle;

import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.myaccount.fragments.ParaTaleplerimFragment;
import com.ixdevel.garnofen.android.store.R;

public class ParaTaleplerimActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_fragment);
        replaceFragmentWithTag(new ParaTaleplerimFragment(), "ParaTaleplerimFragment");
    }
}
