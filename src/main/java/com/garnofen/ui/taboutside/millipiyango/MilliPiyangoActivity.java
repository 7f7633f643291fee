/*
 * Hosts a three-tab screen for taking tickets, viewing draw results and viewing the user's
 * tickets. It swaps in a fragment for each tab and highlights only the active tab button. Every
 * tab change goes through onClick, which both replaces the fragment and updates the selection, so
 * switches made in code use performClick. As the MP_NavListener, it also adds the draw list or a
 * ticket detail on top of the current content in a second container.
 */
package com.garnofen.ui.taboutside.millipiyango;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.millipiyango.fragments.DrawListFragment;
import com.garnofen.ui.taboutside.millipiyango.fragments.drawresult.DrawResultFragment;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.MyTicketsFragment;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.TicketDetailFragment;
import com.garnofen.ui.taboutside.millipiyango.fragments.taketicket.TakeTicketFragment;
import com.garnofen.ui.taboutside.millipiyango.interfaces.MP_NavListener;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

public class MilliPiyangoActivity extends BaseFragmentActivity implements View.OnClickListener, MP_NavListener
{
    /**
     * onCreate also passes this to NewRelic as the interaction name.
     */
    protected static final String TAG = "MilliPiyangoActivity";
    private ImageButton takeTicketButton;
    private ImageButton drawResultButton;
    private ImageButton myTicketsButton;

    private void bindButtons()
    {
        takeTicketButton = findViewById(R.id.take_ticket_btn);
        takeTicketButton.setOnClickListener(this);

        drawResultButton = findViewById(R.id.draw_result_btn);
        drawResultButton.setOnClickListener(this);

        myTicketsButton = findViewById(R.id.my_tickets_btn);
        myTicketsButton.setOnClickListener(this);

        // The simulated click runs onClick, so the take-ticket tab is loaded and highlighted when
        // the screen first appears.
        takeTicketButton.performClick();
    }

    public void updateSelection(boolean isTakeTicketSelected, boolean isDrawResultSelected, boolean isMyTicketsSelected)
    {
        takeTicketButton.setSelected(isTakeTicketSelected);
        drawResultButton.setSelected(isDrawResultSelected);
        myTicketsButton.setSelected(isMyTicketsSelected);
    }

    @Override
    public void onClick(View view)
    {
        // All three flags start false and at most one is set below, so updateSelection clears the
        // other tabs. An unknown id clears all three without changing the fragment.
        boolean isTakeTicketSelected = false;
        boolean isDrawResultSelected = false;
        boolean isMyTicketsSelected = false;

        switch(view.getId())
        {
            case R.id.take_ticket_btn:
            {
                // Only this tab's fragment gets a tag, while the other tabs go through
                // replaceEmptyFragment.
                replaceFragmentWithTag(new TakeTicketFragment(), "TakeTicketFragment");
                isTakeTicketSelected = true;
                break;
            }
            case R.id.draw_result_btn:
            {
                replaceEmptyFragment(new DrawResultFragment());
                isDrawResultSelected = true;
                break;
            }
            case R.id.my_tickets_btn:
            {
                replaceEmptyFragment(new MyTicketsFragment());
                isMyTicketsSelected = true;
                break;
            }
            default:
            {
                break;
            }
        }

        updateSelection(isTakeTicketSelected, isDrawResultSelected, isMyTicketsSelected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milli_piyango);

        NewRelic.setInteractionName(MilliPiyangoActivity.TAG);

        bindButtons();
    }

    @Override
    public void openDrawList()
    {
        // Added with a tag into the second_empty_fragment container rather than replacing the tab
        // fragment.
        addFragmentTagged(new DrawListFragment(), "DrawListFragment", R.id.second_empty_fragment);
    }

    @Override
    public void openMyTickets()
    {
        // Routing through onClick opens My Tickets and updates the tab selection in one step.
        myTicketsButton.performClick();
    }

    @Override
    public void navigateToTickets(int drawID, MpiCouponResult couponResult)
    {
        // The draw id and coupon result reach TicketDetailFragment through newInstance. Like the
        // draw list, the detail is added to the second container.
        addFragmentTagged(TicketDetailFragment.newInstance(drawID, couponResult), "TicketDetailFragment", R.id.second_empty_fragment);
    }
}
