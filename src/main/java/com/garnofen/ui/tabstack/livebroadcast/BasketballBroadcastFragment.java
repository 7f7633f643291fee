/*
 * Shows only broadcasts whose match type is not 1, the list BaseBroadcastFragment fills as
 * basketball, as the third pager page. It inherits the list, refresh and playback flow and differs
 * from the football page only in which list it returns.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class BasketballBroadcastFragment extends BaseBroadcastFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast, container, false);
        initViews(view);
        setupSwipeRefresh();

        return view;
    }

    /**
     * There is no load in onCreateView, unlike AllBroadcastFragment. Every fetch starts here when
     * the page becomes visible and isResumed() holds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            loadBroadcasts(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds nothing to the superclass; the views were already set up in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected List<LiveBroadcast> getDisplayedBroadcasts() {
        // Null until the first fetch with data; showBroadcasts is only reached through
        // setBroadcasts, after the lists are filled.
        return basketballBroadcasts;
    }

    @Override
    public void clear() {

    }
}
