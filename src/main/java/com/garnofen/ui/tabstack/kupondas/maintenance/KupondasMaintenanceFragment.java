/*
 * Inflates R.layout.kupondas_maintenance without binding any data to it, sets its header and
 * reports a named analytics screen on every resume; it keeps no fields, so clear() has nothing to
 * release.
 */
package com.garnofen.ui.tabstack.kupondas.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.ixdevel.garnofen.android.store.R;

public class KupondasMaintenanceFragment extends BaseTabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.kupondas_maintenance, container, false);

        // -1 is passed as setHeaderTexts' first value and R.string.kupondas as the header text.
        setHeaderTexts(rootView, -1, R.string.kupondas);

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports the screen name each time onResume() runs, after the base class call.
        AnalyticsUtil.trackScreen("Uyari-Kupondas-Bakimda");
    }

    @Override
    public void clear() {

    }
}
