/*
 * Lists the member's draws filtered by MpiCouponResult.NONE, using the shared fetch, list and
 * login handling of BaseTicketFragment. It fetches when its view is created while already marked
 * visible, or when it later becomes visible while resumed.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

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
        fetchTickets(MpiCouponResult.NONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads for every view creation, including after state restore, when getUserVisibleHint() holds.
        if(getUserVisibleHint()){
            reloadTickets();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed() check keeps a hint that arrives before the view exists from fetching;
        // onViewCreated covers that case.
        if(isVisibleToUser && isResumed()){
            reloadTickets();
        }
    }

}
