/*
 * Base class for match result list screens, holding a vertical RecyclerView, a day bar with
 * previous and next buttons, and views for no events and no results. initViews looks up these
 * views from a root layout, sets the layout manager, and then calls initDateContainer so
 * subclasses set up the date bar once the fields exist. It also handles adapter and connection
 * callbacks and can broadcast leaving the socket room.
 */
package com.garnofen.ui.tabstack.livescore.base;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.adapter.livescore.BaseMatchScoreAdapter;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.ixdevel.garnofen.android.store.R;

public abstract class BaseMatchResultFragment extends BaseTabFragment implements BaseMatchScoreAdapter.LiveScoreAdapterListener, NoInternetConnectionDialogFragment.ConnectionHandlerListener {
    protected final Handler handler = new Handler();
    protected BaseMatchScoreAdapter adapter;
    protected int dayIndex;
    protected LinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    protected RelativeLayout noEventContainer;
    protected LinearLayout dateContainer;
    protected TextView noEventText;
    protected ImageButton prevDayButton;
    protected ImageButton nextDayButton;
    protected TextView dateText;
    protected RelativeLayout noResultLayout;

    /**
     * Broadcasts leaving the room without a room name. Nothing is sent when getActivity() is null or
     * finishing, and errors are only printed.
     */
    protected void broadcastLeaveRoom() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent("com.garnofen.leaveroom");
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public void scrollToTop(LinearLayoutManager linearLayoutManager, RecyclerView view) {
        // Ignores its arguments and scrolls with this fragment's own layoutManager and
        // recyclerView, so initViews must have run first.
        super.scrollToTop(layoutManager, recyclerView);
    }

    protected void initViews(View root) {
        // A new manager is made on each call and set on the list, replacing any earlier one.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        noEventContainer = (RelativeLayout) root.findViewById(R.id.noEventTextContainer);
        dateContainer = (LinearLayout) root.findViewById(R.id.date_container);
        prevDayButton = (ImageButton) root.findViewById(R.id.prevDay);
        nextDayButton = (ImageButton) root.findViewById(R.id.nextDay);
        dateText = (TextView) root.findViewById(R.id.date_text);
        noResultLayout = (RelativeLayout) root.findViewById(R.id.no_result_layout);
        noEventText = (TextView) root.findViewById(R.id.noEventText);
        // Called last, so subclasses can use every view field set above.
        initDateContainer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subclasses set up the day bar here; prevDayButton, nextDayButton and dateText are already
     * bound when it runs.
     */
    protected abstract void initDateContainer();
}
