/*
 * Tab listing tickets of every result: reloadTickets asks the base class for the NONE filter, and
 * a load starts when the view is created while the tab is visible or when the tab becomes visible
 * after the fragment has resumed.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import android.os.Bundle;
import android.view.View;

import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.ixdevel.garnofen.android.store.R;

public class AllTicketsFragment extends BaseTicketFragment {

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.son_bes_cekilis_donemine_ait_biletiniz_bulunmamaktadir);
    }

    @Override
    protected void reloadTickets() {
        filterTickets(MpiCouponResult.NONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads on every view creation while this tab is visible, including after state restoration.
        if (getUserVisibleHint()) {
            reloadTickets();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint alone starts nothing; onViewCreated then loads if the same hint
        // is set.
        if (isVisibleToUser && isResumed()) {
            reloadTickets();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
