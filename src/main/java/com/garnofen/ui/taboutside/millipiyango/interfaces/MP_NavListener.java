package com.garnofen.ui.taboutside.millipiyango.interfaces;

import com.garnofen.webapi.mpi.model.MpiCouponResult;

/**
 * Callbacks a host implements to open a draw's tickets, My Tickets and the draw list.
 */
public interface MP_NavListener {
    void navigateToTickets(int draw_id, MpiCouponResult status);
    void openMyTickets();
    void openDrawList();
}
