/*
 * Shows one page of grouped markets for a live-bet event inside the pager of
 * LiveBetProgramFragment. The page index comes from the bundle set by the pager adapter. The view
 * model, shared with the outer fragment, supplies the groups of that tab, or the special groups
 * for the index past the last tab. After the view is built, the page stays current through a
 * compact-mode LiveData, a click-state LiveData and two BultenService streams for odds changes and
 * updated events. The outer adapter calls refreshList when the page set changes.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.ui.tabstack.basketcoupon.fragments.InformationDialog;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.AbstractItemGroup;
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.ProgramListViewAdapter;
import com.garnofen.view.ClickState;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetProgramListPageBinding;

import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class LiveBetProgramListPageFragment extends Fragment implements Injectable, ProgramListViewAdapter.ProgramListViewAdapterListener {

    FilterServiceModel filterService;

    BultenService bultenService;

    @State
    Integer mPosition = 0;

    private LiveBetViewModel viewModel;
    private FragmentLiveBetProgramListPageBinding binding;
    private ProgramListViewAdapter adapter;

    /**
     * Cleared with the view so that stream subscriptions end with each view, and disposed with the
     * fragment.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // the page after the last tab shows the special groups
    private ArrayList<AbstractItemGroup> currentGroups() {
        // With 3 tabs, positions 0 to 2 read tab items and position 3 reads the special group.
        if (mPosition == viewModel.getTabsLiveData().getValue().size()) {
            return viewModel.getSpecialPageGroup();
        } else {
            return viewModel.getTabItems(mPosition);
        }
    }

    private void expandGroupIfCollapsed(final int groupPosition) {
        // Toggles only when the group is closed, so a group that is already open is not closed by
        // the toggle.
        if (adapter != null && !adapter.isGroupExpanded(groupPosition)) {
            adapter.toggleGroup(groupPosition);
        }
    }

    /**
     * Called from the outer pager adapter's getItemPosition, so it relies on the binding and
     * adapter set in onViewCreated.
     */
    void refreshList() {
        final ArrayList<AbstractItemGroup> currentGroups = currentGroups();

        // An empty group list shows the not-found message and hides the list; otherwise the
        // reverse.
        binding.notFoundMessage.setVisibility(currentGroups.isEmpty() ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(currentGroups.isEmpty() ? View.GONE : View.VISIBLE);

        adapter.updateItemGroups(currentGroups, viewModel.getProgramEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // share the view model of the enclosing fragment
        Fragment fragment = getParentFragment().getParentFragment();
        if (fragment instanceof NavHostFragment)
            fragment = fragment.getParentFragment();
        // Reaches the same owner the outer fragment uses: this page's grandparent is the outer
        // fragment's parent, and stepping past a NavHostFragment lands on the outer fragment's
        // grandparent.
        viewModel = ViewModelProviders.of(fragment)
                .get(LiveBetViewModel.class);
        binding = FragmentLiveBetProgramListPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onCreate so that mPosition is set before onViewCreated picks the groups.
            mPosition = bundle.getInt("live_bet_view_pager_position");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike clear, dispose makes any later add dispose immediately.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the stream subscriptions tied to this view while keeping the container usable for
        // the next view.
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ArrayList<AbstractItemGroup> currentGroups = currentGroups();

        // Observed before the adapter exists, so the callback checks for null; the observer ends
        // with the view lifecycle.
        filterService.getLiveEnabledState().observe(getViewLifecycleOwner(),
                enabled -> {
                    if (adapter != null) {
                        adapter.setCompactMode(enabled);
                    }
                });

        adapter = createAdapter(currentGroups);
        binding.programListView.setAdapter(adapter);
        binding.programListView.setItemAnimator(null);

        boolean isLiveProgram = viewModel.getProgramEvent().isLiveEvent();
        binding.headerText.setVisibility(isLiveProgram ? View.VISIBLE : View.GONE);

        // Walks from the last group back to the first, opening each group marked as expanded.
        for (int i = currentGroups.size() - 1; i >= 0; i--) {
            final AbstractItemGroup group = currentGroups.get(i);
            // expand the groups that are not collapsed by default
            if (group.isExpanded()) {
                expandGroupIfCollapsed(i);
            }
        }

        // The click state lives in the shared view model, so every page observing it highlights
        // the same click.
        viewModel.getClickStateLiveData().observe(getViewLifecycleOwner(), state -> adapter.highlightClickedItem(state));

        disposables.add(bultenService.getOddsChangeSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((changedOdds) -> {
                    if (adapter != null) {
                        // Passes only this event's entry from each odds-change emission, looked up
                        // by the event's code.
                        adapter.setEffectedOdds(changedOdds.get(viewModel.getProgramEvent().getCode()));
                    }
                }));

        disposables.add(bultenService.getUpdatedEventCodesSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((updatedEvents) -> {
                    // Redraws only when the updated codes include this event.
                    if (updatedEvents.contains(viewModel.getProgramEvent().getCode())) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));

        binding.notFoundMessage.setVisibility(currentGroups.isEmpty() ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(currentGroups.isEmpty() ? View.GONE : View.VISIBLE);
        binding.executePendingBindings();
    }

    private ProgramListViewAdapter createAdapter(ArrayList<AbstractItemGroup> items) {
        // The adapter gets the current odd changes and this fragment as the listener for click and
        // market callbacks.
        return new ProgramListViewAdapter(
                getContext(),
                items,
                viewModel.getProgramEvent(),
                bultenService.getOddChanges(),
                this);
    }

    @Override
    public void onClickStateChanged(ClickState clickState) {
        // Stores the click in the shared view model, whose LiveData then drives the highlighting.
        viewModel.setClickState(clickState);
    }

    @Override
    public void onMarketSelected(String marketInfo) {
        // Committing after the state is saved throws IllegalStateException; this is caught and
        // logged, so the dialog is simply not shown.
        try{
            InformationDialog dialog = InformationDialog.Companion.newInstance("Bahis Türü Bilgi Ekranı", marketInfo);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(dialog, InformationDialog.Companion.getClassName());
            ft.commit();
        } catch (IllegalStateException e) {
            Timber.d(e);
        }
    }
}
