/*
 * Lists draws filtered by MpiCouponResult.WIN, fetching when its view is created while already
 * marked visible or when it becomes visible while resumed.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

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
        // Pull-to-refresh, setRefreshListener() and the one-hour resume check in the base class
        // all come through here.
        fetchTickets(MpiCouponResult.WIN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Loads for every view creation, including after state restore, when getUserVisibleHint() holds.
        if(getUserVisibleHint()){
            reloadTickets();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The resumed check leaves the first load to onViewCreated.
        if(isVisibleToUser && isResumed()){
            reloadTickets();
        }
    }
}
