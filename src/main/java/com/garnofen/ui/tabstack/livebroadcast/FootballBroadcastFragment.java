/*
 * Shows only broadcasts with match type 1, the football list that BaseBroadcastFragment splits
 * out, as the second pager page, with the shared list, refresh and playback flow.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class FootballBroadcastFragment extends BaseBroadcastFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast, container, false);
        initViews(view);

        setupSwipeRefresh();

        return view;
    }

    /**
     * onCreateView starts no fetch. The first load and later reloads start here when visible and
     * isResumed() holds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            loadBroadcasts(true);
        }
    }

    @Override
    protected List<LiveBroadcast> getDisplayedBroadcasts() {
        // Rebuilt from scratch together with the other lists on each fetch that returns data.
        return footballBroadcasts;
    }

    @Override
    public void clear() {

    }
}
