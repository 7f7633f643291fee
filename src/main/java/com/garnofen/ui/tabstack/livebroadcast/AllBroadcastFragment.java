/*
 * Shows every live broadcast, with no filtering, as the first page of the broadcast pager, using
 * the list, refresh and playback flow it inherits from BaseBroadcastFragment. Unlike the football
 * and basketball pages, it fetches in onCreateView on a fresh creation, so the first page fills
 * even before any visibility callback arrives.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class AllBroadcastFragment extends BaseBroadcastFragment {
    @Override
    protected List<LiveBroadcast> getDisplayedBroadcasts() {
        return allBroadcasts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast, container, false);

        initViews(view);

        setupSwipeRefresh();

        // A restored instance skips this fetch and relies on the visibility hint, a pull, or the
        // resume timer for its next load.
        if (savedInstanceState == null) {
            loadBroadcasts(true);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads with the progress indicator each time the page becomes visible while isAdded() holds.
        if (isVisibleToUser && isAdded()) {
            loadBroadcasts(true);
        }
    }

    @Override
    public void clear() {

    }
}
