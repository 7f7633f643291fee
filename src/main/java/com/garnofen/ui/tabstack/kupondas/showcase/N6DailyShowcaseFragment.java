/*
 * Daily tab: builds the showcase view, then fills it from the cached daily model when present and
 * otherwise loads it from the server.
 */
package com.garnofen.ui.tabstack.kupondas.showcase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.enums.ShowcaseType;
import com.garnofen.webapi.kupondas.model.ShowcaseModel;
import com.ixdevel.garnofen.android.store.R;

/**
 * Daily tab. Its cache key is also cleared by N6ShowcaseFragment.clear.
 */
public class N6DailyShowcaseFragment extends N6BaseShowcaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_showcase, container, false);
        // Views must be bound before setupListeners, which attaches to the list and refresh
        // layout.
        bindViews(view);
        setupListeners();
        return view;
    }

    @Override
    public void clear() {
        CacheManager.getInstance().getCache().remove("kupondas_daily_showcase");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A cached model renders at once with no request; both branches call setShowcase first so
        // later refreshes query the daily type and write back to the same key.
        final ShowcaseModel showcaseModel =
                (ShowcaseModel) CacheManager.getInstance().getCache().get("kupondas_daily_showcase");
        if (showcaseModel != null) {
            setShowcase(ShowcaseType.Daily.getValue(), "kupondas_daily_showcase");
            addSections(showcaseModel);
            showItems();
        } else {
            setShowcase(ShowcaseType.Daily.getValue(), "kupondas_daily_showcase");
            loadShowcase(true);
        }
    }

}
