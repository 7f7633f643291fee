package com.garnofen.ui.taboutside.millipiyango.interfaces;

import com.garnofen.webapi.mpi.model.MpiCouponResult;

/**
 * Callbacks a host implements for ticket navigation, login and going back.
 */
public interface MP_NavListener {
    void navigateToTickets(int draw_id, MpiCouponResult status);
    void onLogin();
    void onBack();
}
