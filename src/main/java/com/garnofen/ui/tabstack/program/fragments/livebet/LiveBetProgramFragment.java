/*
 * Hosts a tab layout and view pager for one live-bet event, with one list page per page group plus
 * an optional extra page for special outcomes. It shares a LiveBetViewModel with its grandparent
 * fragment and builds the pager adapter in onViewCreated. It rebuilds the page set whenever the
 * view model's refresh subject emits. Each page is a LiveBetProgramListPageFragment that learns
 * its index from a bundle argument and reads its groups from the same view model. The selected
 * page index is saved and reapplied across recreation.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.garnofen.di.Injectable;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.mvvm.RxBus;
import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.ui.tabstack.program.model.ProgramPageGroup;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetProgramBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveBetProgramFragment extends Fragment implements Injectable {

    /**
     * Map from event type to program model, filled by injection; setupViewPager looks up the
     * current event's type in it.
     */
    HashMap<EventType, ProgramModel> programModels;

    RxBus rxBus;

    private FragmentLiveBetProgramBinding binding;
    private LiveBetViewModel viewModel;

    private LiveBetProgramFilterAdapter filterAdapter;
    /**
     * Page index read back from saved state and applied once the pager has been laid out.
     */
    private int currentItem = 0;

    /**
     * Holds the refresh subscription, which is cleared together with the view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void setupViewPager() {
        // setup viewPager
        filterAdapter = new LiveBetProgramFilterAdapter(getChildFragmentManager());


        // When no model exists for this event's type, the adapter keeps no groups and no extra
        // tab, so the pager shows zero pages.
        ProgramModel programModel = programModels.get(viewModel.getProgramEvent().getType());
        if (programModel != null) {
            filterAdapter.setPageGroups(viewModel.getTabsLiveData().getValue(), viewModel.hasSpecialOutcomes());
            viewModel.setProgramModel(programModel);
        }

        binding.viewPager.setAdapter(filterAdapter);
        // The tabs are filled from the adapter's page titles, so the adapter must be set first.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.executePendingBindings();
    }

    /**
     * Built on the child fragment manager, so the pages belong to this fragment and can reach the
     * shared view model through their parents.
     */
    private class LiveBetProgramFilterAdapter extends FragmentStatePagerAdapter {

        private final List<ProgramPageGroup> groups = new ArrayList<>();
        private Boolean showExtraTab = false;

        LiveBetProgramFilterAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The extra page is appended after the groups: 3 groups with special outcomes give 4
            // pages, indices 0 to 3.
            return (showExtraTab) ? groups.size() + 1 : groups.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The list page reads this key in onCreate to pick which group list to show.
            bundle.putInt("live_bet_view_pager_position", position);
            return Fragment.instantiate(getContext(), LiveBetProgramListPageFragment.class.getName(), bundle);
        }

        void setPageGroups(List<ProgramPageGroup> pageGroups, Boolean showExtraTab) {
            groups.clear();
            groups.addAll(pageGroups);
            this.showExtraTab = showExtraTab;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The index one past the last group is the extra page, which gets a fixed title
            // instead of a group name.
            if (position == groups.size()) {
                return "DİĞER";
            } else {
                return groups.get(position).getName();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof LiveBetProgramListPageFragment) {
                ((LiveBetProgramListPageFragment) object).refreshList();
            }
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // Skipped when no view exists, since there is no pager to read.
            outState.putInt("current_item", binding.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt("current_item");

            // The pager may not yet have enough pages to accept the index, so the listener retries
            // on each layout pass until the pager reports the saved index, then removes itself.
            binding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.viewPager.setCurrentItem(currentItem, false);
                    if (currentItem == binding.viewPager.getCurrentItem()) {

                        ViewTreeObserver viewTreeObserver = binding.viewPager.getViewTreeObserver();
                        // Above Jelly Bean the newer removal method is used; older versions only
                        // have the deprecated name.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        } else {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the refresh subscription along with the view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to the grandparent fragment, so it is the same instance that
        // the list pages obtain.
        viewModel = ViewModelProviders.of(getParentFragment().getParentFragment())
                .get(LiveBetViewModel.class);
        binding = FragmentLiveBetProgramBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        // Subscribes on an io thread and observes on the main thread, so adapter and binding
        // updates run on the UI thread.
        disposables.add(viewModel.getRefreshSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object updateChanged) -> {
                    // Rereads the tabs and the special-outcome flag on each emission and replaces
                    // the adapter's group list.
                    filterAdapter.setPageGroups(viewModel.getTabsLiveData().getValue(), viewModel.hasSpecialOutcomes());
                    filterAdapter.notifyDataSetChanged();
                    binding.executePendingBindings();
                }));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before the refresh subscription from onCreateView delivers and
        // before onViewStateRestored sets the page.
        setupViewPager();
        // document the current screen
        EventType type = viewModel.getProgramEvent().getType();
        if (type == EventType.FOOTBALL) {
            AnalyticsUtil.trackScreen("FutbolMaçDetayTumOranlar");
        } else if (type == EventType.BASKETBALL) {
            AnalyticsUtil.trackScreen("BasketbolMaçDetayTumOranlar");
        } else if (type == EventType.TENNIS) {
            AnalyticsUtil.trackScreen("TenisMaçDetayTumOranlar");
        } else if (type == EventType.HANDBALL) {
            AnalyticsUtil.trackScreen("HentbolMaçDetayTumOranlar");
        }
    }
}
