/*
 * Lists draws filtered by MpiCouponResult.WAITING and fetches each time it becomes visible, with
 * no extra load in onViewCreated.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.ixdevel.garnofen.android.store.R;

public class PendingTicketsFragment extends BaseTicketFragment {

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.son_bes_cekilis_donemine_ait_bekleyen_biletiniz_bulunmamaktadir);
    }

    @Override
    protected void reloadTickets() {
        fetchTickets(MpiCouponResult.WAITING);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No isResumed() check here, unlike the other two tabs.
        if(isVisibleToUser){
            reloadTickets();
        }
    }
}
