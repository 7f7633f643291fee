/*
 * Shows only the member's winning tickets, using the base ticket fragment filtered to WIN. The
 * filter runs when the view is created while the tab is visible, or when the tab becomes visible
 * after the fragment has resumed.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import android.os.Bundle;
import android.view.View;

import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.ixdevel.garnofen.android.store.R;

public class WinnerTicketsFragment extends BaseTicketFragment {

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.son_bes_cekilis_donemine_ait_kazanan_biletiniz_bulunmamaktadir);
    }

    @Override
    protected void reloadTickets() {

        filterTickets(MpiCouponResult.WIN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs the filter on every view creation while visible, including after state restoration.
        if (getUserVisibleHint())
            reloadTickets();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // The isResumed check stops the filter from running before the view exists; onViewCreated
        // covers a tab that was made visible earlier.
        if (visible && isResumed())
            reloadTickets();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
