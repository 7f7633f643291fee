/*
 * Weekly tab: fills its list on every resume rather than once per view, rendering the cached
 * weekly model when present and requesting it otherwise. A flag keeps repeated resumes from
 * appending the sections again, since addSections only adds to the list.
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

public class N6WeeklyShowcaseFragment extends N6BaseShowcaseFragment {

    private boolean sectionsShown;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_showcase, container, false);
        bindViews(view);
        // Reset with each new view so the first resume after it renders the cached sections.
        sectionsShown = false;
        setupListeners();
        return view;
    }

    @Override
    public void clear() {
        CacheManager.getInstance().getCache().remove("kupondas_weekly_showcase");
    }

    @Override
    public void onResume() {
        super.onResume();
        final ShowcaseModel showcaseModel =
                (ShowcaseModel) CacheManager.getInstance().getCache().get("kupondas_weekly_showcase");
        if (showcaseModel != null) {
            setShowcase(ShowcaseType.Weekly.getValue(), "kupondas_weekly_showcase");
            // Without this guard every resume would append another copy of all sections; showItems
            // still rebuilds the adapter each time.
            if (!sectionsShown) {
                addSections(showcaseModel);
            }
            sectionsShown = true;
            showItems();
        } else {
            setShowcase(ShowcaseType.Weekly.getValue(), "kupondas_weekly_showcase");
            loadShowcase(true);
            // Set here too because the load's success handler adds the sections itself.
            sectionsShown = true;
        }
    }

}
