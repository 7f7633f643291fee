/*
 * Tab for tickets awaiting a result: reloadTickets uses the WAITING filter and runs every time the
 * tab becomes visible, without the isResumed check that AllTicketsFragment applies.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.ixdevel.garnofen.android.store.R;

public class PendingTicketsFragment extends BaseTicketFragment {

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.son_bes_cekilis_donemine_ait_bekleyen_biletiniz_bulunmamaktadir);
    }

    @Override
    protected void reloadTickets() {
        filterTickets(MpiCouponResult.WAITING);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            reloadTickets();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
