/*
 * A horizontal strip of event-type categories, backed by a RecyclerView and a CategoryAdapter.
 * Every constructor chains to the three-argument one, which inflates the layout, binds the view
 * and attaches an empty adapter that the other methods rely on. The selected type is kept both
 * here and in the adapter: taps arrive through onTypeSelected and reach the listener, while
 * setSelectedEventType pushes a choice to the adapter and scrolls to it. saveState and
 * restoreState carry the scroll position, the selection and the adapter's state in a Bundle the
 * owner supplies.
 */
package com.garnofen.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnofen.ui.tabstack.program.adapters.CategoryAdapter;
import com.garnofen.ui.tabstack.program.model.BultenCategory;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

import timber.log.Timber;

public class ProgramNavigationBarV2 extends ConstraintLayout implements CategoryAdapter.ProgramCategoryListener {
    /**
     * Keys under which saveState stores its three entries and from which restoreState reads them
     * back.
     */
    private static String navigationStateKey = "program_nav.program_navigation_state_key";
    private static String selectedEventStateKey = "program_nav.selected_event_state_key";
    private static String eventsListStateKey = "program_nav.events_list_state_key";

    private CategoryAdapter categoryAdapter;
    private EventType selectedEventType;

    @BindView(R.id.categories_view)
    RecyclerView categoriesView;

    private LinearLayoutManager layoutManager;

    private ProgramNavigationBarListener listener;


    public ProgramNavigationBarV2(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.program_navigation_bar_v2, this, true);

        setBackgroundColor(getResources().getColor(R.color.ocean));

        // Must come after inflation so that categories_view exists to be bound.
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        categoriesView.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        categoryAdapter = new CategoryAdapter(new ArrayList<BultenCategory>(), this);
        categoriesView.setAdapter(categoryAdapter);
    }

    public boolean isEventTypeSelected(EventType eventType) {
        // A reference comparison, so only the very same EventType instance matches.
        return selectedEventType == eventType;
    }

    public void setSelectedEventType(EventType eventType) {
        // The type is stored even without an adapter; the adapter and the scroll follow only when
        // one exists. The listener is not told.
        selectedEventType = eventType;

        // select with ui
        if (categoryAdapter != null) {
            categoryAdapter.selectType(eventType);
            scrollToSelectedPosition();
        }
    }

    public void setCategories(ArrayList<BultenCategory> categories) {

        categoryAdapter.setCategories(categories);
        // Reapplies the stored selection after the list is replaced, so the new items show it and
        // the strip scrolls to it.
        setSelectedEventType(selectedEventType);
    }

    public void setProgramNavigationBarEventListener(ProgramNavigationBarV2.ProgramNavigationBarListener listener) {
        this.listener = listener;
    }


    public ProgramNavigationBarV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void restoreState(Bundle savedState) {
        // A null Bundle restores nothing. The scroll position is restored before the adapter
        // state, and then the strip scrolls to the adapter's selected item; the listener is not
        // called.
        if (savedState != null) {
            Parcelable layoutManagerParcel = savedState.getParcelable(navigationStateKey);
            selectedEventType = savedState.getParcelable(selectedEventStateKey);

            layoutManager.onRestoreInstanceState(layoutManagerParcel);
            categoryAdapter.restoreState((CategoryAdapter.SavedState) savedState.getParcelable(eventsListStateKey));
            scrollToSelectedPosition();
        }

    }

    public ProgramNavigationBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
        setupAdapter();
    }

    @Override
    public void onTypeSelected(EventType eventType) {
        // Repeat taps on the current type are ignored, so the listener hears each change only
        // once.
        if (selectedEventType == eventType) { return; }

        selectedEventType = eventType;

        if (listener != null) {
            listener.onEventTypeSelected(eventType);
        }
    }

    /**
     * Picks the type as a user tap would: the listener hears of it and the strip shows it.
     */
    public void selectEventType(EventType eventType) {
        // If the type is already selected the listener is skipped, but the adapter is still
        // updated and the strip still scrolls.
        onTypeSelected(eventType);
        setSelectedEventType(eventType);
    }

    /**
     * Redraws the categories, for example after their match counts changed.
     */
    public void refresh() {
        categoryAdapter.notifyDataSetChanged();
    }

    public void scrollToSelectedPosition() {
        Timber.d("scrollToSelectedPosition %s", categoryAdapter.findSelectedPosition());
        // A negative position means nothing is selected, so no scroll happens.
        if (categoryAdapter.findSelectedPosition() >= 0) {
            categoriesView.smoothScrollToPosition(categoryAdapter.findSelectedPosition());
        }
    }

    public void saveState(Bundle outState) {
        // Stores the layout manager's scroll state, the selected type and the adapter's own state,
        // each under its key.
        outState.putParcelable(navigationStateKey, layoutManager.onSaveInstanceState());
        outState.putParcelable(selectedEventStateKey, selectedEventType);
        outState.putParcelable(eventsListStateKey, categoryAdapter.saveState());
    }

    /**
     * Hears only of selections that pass through onTypeSelected, that is taps and selectEventType,
     * and not of setSelectedEventType or restoreState.
     */
    public interface ProgramNavigationBarListener {
        void onEventTypeSelected(EventType selectedEventType);
    }

}
