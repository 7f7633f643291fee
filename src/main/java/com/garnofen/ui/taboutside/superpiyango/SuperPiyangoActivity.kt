/*
 * Hosts three tabs, each an image button that marks itself as selected and swaps in a new fragment
 * under its own tag. The activity listens to both web fragments for the my-tickets link and
 * answers by clicking the my-tickets button, so the highlighted tab and the shown fragment stay in
 * step. Ticket details from navigateToTickets are added in a second container on top of the
 * current tab instead of replacing it.
 */
package com.garnofen.ui.taboutside.superpiyango

import android.os.Bundle
import android.widget.ImageButton
import com.garnofen.ui.taboutside.base.BaseFragmentActivity
import com.garnofen.ui.taboutside.millipiyango.interfaces.MP_NavListener
import com.garnofen.ui.taboutside.superpiyango.splisteleme.MyTicketsFragment
import com.garnofen.ui.taboutside.superpiyango.splisteleme.TicketDetailFragment
import com.garnofen.webapi.mpi.model.MpiCouponResult
import com.ixdevel.garnofen.android.store.R

class SuperPiyangoActivity : BaseFragmentActivity(), SpTakeTicketFragment.SPNavigationListener, MP_NavListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_super_piyango)

        setupButtons()

    }

    /**
     * Each click creates a new fragment instance, and the two web fragments are given this
     * activity as listener before they are shown.
     */
    private fun setupButtons() {
        findViewById<ImageButton>(R.id.takeTicket).setOnClickListener {
            setTabSelection(true, false, false)

            val takeTicketFragment = SpTakeTicketFragment()
            takeTicketFragment.setNavigationListener(this)

            replaceFragmentWithTag(takeTicketFragment, "sp_take_ticket_fragment")
        }

        findViewById<ImageButton>(R.id.drawResult).setOnClickListener {
            setTabSelection(false, true, false)

            val drawResultFragment = SpDrawResultFragment()
            drawResultFragment.setNavigationListener(this)

            replaceFragmentWithTag(drawResultFragment, "sp_draw_result_fragment")
        }

        findViewById<ImageButton>(R.id.myTickets).setOnClickListener {
            setTabSelection(false, false, true)

            val myTicketsFragment = MyTicketsFragment()
            replaceFragmentWithTag(myTicketsFragment, "sp_my_tickets_fragment")
        }

        // Clicking the first tab at startup selects it and shows the ticket page, so this has to
        // come after the listeners above are set.
        findViewById<ImageButton>(R.id.takeTicket).performClick()
    }

    /**
     * Goes through the button click rather than replacing the fragment directly, so the tab
     * highlight is updated as well.
     */
    override fun onOpenMyTickets() {
        findViewById<ImageButton>(R.id.myTickets).performClick()
    }

    private fun setTabSelection(takeTicket: Boolean, drawResult: Boolean, myTickets: Boolean) {
        val takeTicketTab = findViewById<ImageButton>(R.id.takeTicket)
        takeTicketTab.isSelected = takeTicket

        val drawResultTab = findViewById<ImageButton>(R.id.drawResult)
        drawResultTab.isSelected = drawResult

        val myTicketsTab = findViewById<ImageButton>(R.id.myTickets)
        myTicketsTab.isSelected = myTickets
    }

    override fun openDrawList() {
        TODO("not implemented")
    }

    override fun navigateToTickets(drawId: Int, couponResult: MpiCouponResult) {
        addFragmentTagged(TicketDetailFragment.newInstance(drawId, couponResult), "TicketDetailFragment", R.id.second_empty_fragment)
    }

    override fun openMyTickets() {
        TODO("not implemented")
    }

    companion object {
    }

}
