/*
 * Hosts a three-page pager of match score lists (finished, live, favourites) with one shared
 * header, search bar and sport toggle. Typed search text is sent to whichever page `currentTab`
 * names, and a page change resets the search first. The football/basketball choice is kept in the
 * static `CategoryManager.isFootball`, which the toggle flips and the analytics screen names read.
 * The fragment starts the socket service on each start and broadcasts a leave-rooms action on each
 * page change.
 */
package com.garnofen.ui.tabstack.livescore.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.services.socket.GarnofenService;
import com.garnofen.ui.tabstack.livescore.managers.CategoryManager;
import com.garnofen.utils.GarnofenTool;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class LiveScoreFragment extends BaseViewPagerFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * Argument keys written by `newInstance`; the same bundle is handed unchanged to the live page
     * at index 1.
     */
    public static String sportTypeKey = "sport-type";
    public static String matchBidKey = "match-bid";

    /**
     * Index of the page that receives search text; it starts at 1 so the pager opens on the live
     * page.
     */
    private int currentTab = 1;
    private TextView titleText;
    private View headerView;
    private View searchView;
    private EditText searchEdit;
    private ImageButton categoryBtn;
    /**
     * Built once and reused, so repeated `createFragments` calls return the same three instances.
     */
    private List<Fragment> fragments;

    public static LiveScoreFragment newInstance(String sportType, int matchBid) {
        LiveScoreFragment fragment = new LiveScoreFragment();
        Bundle args = new Bundle();
        args.putString(sportTypeKey, sportType);
        args.putInt(matchBidKey, matchBid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<Fragment> createFragments() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
            fragments.add(new FinishedMatchScoreFragment());
            fragments.add(LiveMatchScoreFragment.newInstance(getArguments()));
            fragments.add(new FavoriteMatchScoreFragment());
        }

        return fragments;
    }

    @Override
    protected String[] getTitles() {
        // Same order as `createFragments`, so each tab title names its page.
        return new String[] {
                getString(R.string.match_result_s), getString(R.string.live_result_s),
                getString(R.string.favourite_result_s) };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager_custom_search_bar;
    }

    @Override
    protected void initViews(View v) {
    }

    /**
     * Clearing the text fires onTextChanged, which passes an empty string to the searched page's
     * filterMatches before the bar hides.
     */
    public void closeSearch() {
        searchEdit.getText().clear();
        headerView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        GarnofenTool.hideKeyboard(searchEdit);

        // The listener is optional; a null listener only skips the callback.
        if (listener != null) {
            listener.onSearchClosed();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every selection, before any state changes, so the pages stop receiving room
        // updates whatever tab is chosen.
        leaveAllRooms();

        // Search is closed before `currentTab` moves. The text clear therefore resets the filter
        // on the page being left; for example, going from tab 1 to 2 sends "" to the live page,
        // not the favourites page.
        if (searchView.getVisibility() == View.VISIBLE) {
            closeSearch();
        }

        currentTab = position;

        switch (position) {
        case 0:
            titleText.setText(getString(R.string.match_result));
            // The screen name depends on the shared sport flag, so the same tab reports a
            // different screen after the category button is pressed.
            AnalyticsUtil.trackScreen(CategoryManager.isFootball ? "CanliSonuclar-MacSonuclari-Futbol"
                    : "CanliSonuclar-MacSonuclari-Basketbol");
            break;
        case 1:
            titleText.setText(getString(R.string.live_result));
            AnalyticsUtil.trackScreen(CategoryManager.isFootball ? "CanliSonuclar-CanliSonuclar-Futbol"
                    : "CanliSonuclar-CanliSonuclar-Basketbol");
            break;
        case 2:
            titleText.setText(getString(R.string.favourite_result));
            AnalyticsUtil.trackScreen(CategoryManager.isFootball ? "CanliSonuclar-Favoriler-Futbol"
                    : "CanliSonuclar-Favoriler-Basketbol");
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.search_btn:
            // Clearing here fires `onTextChanged` with an empty string, which resets the current
            // page's filter before the bar opens.
            searchEdit.getText().clear();
            searchView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
            searchEdit.requestFocus();
            GarnofenTool.showKeyboard(searchEdit);
            break;
        case R.id.vazgec_txt:
            closeSearch();
            break;
        case R.id.category_button:
            // The flag is static and shared, so every reader of `CategoryManager.isFootball` sees
            // the new sport; the listener is told to reload.
            CategoryManager.isFootball = !CategoryManager.isFootball;
            categoryBtn.setImageResource(CategoryManager.isFootball ? R.drawable.navbar_futbol
                    : R.drawable.navbar_basketbol);

            if (listener != null) {
                listener.onCategoryChanged();
            }
            break;
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only the search key is consumed (returns true); filtering already happens on each
        // keystroke, so this just dismisses the keyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(searchEdit);
            searchEdit.clearFocus();
            return true;
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each page is found by the pager adapter's tag for its index, and the cast must match the
        // type placed at that index in `createFragments`.
        switch (currentTab) {
        case 0:
            ((FinishedMatchScoreFragment) getChildFragmentManager().findFragmentByTag(
                    pagerAdapter.makeFragmentTag(0))).filterMatches(s.toString());
            break;
        case 1:
            ((LiveMatchScoreFragment) getChildFragmentManager().findFragmentByTag(pagerAdapter.makeFragmentTag(1)))
                    .filterMatches(s.toString());
            break;
        case 2:
            ((FavoriteMatchScoreFragment) getChildFragmentManager().findFragmentByTag(
                    pagerAdapter.makeFragmentTag(2))).filterMatches(s.toString());
            break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends the init-connection command to the service on every start, nested in a bundle
        // under the "args" extra.
        Intent intent = new Intent(getContext(), GarnofenService.class);
        Bundle args = new Bundle();
        args.putInt(GarnofenService.FLAG_SERVICE_CMD, GarnofenService.FLAG_INIT_CONNECTION);
        intent.putExtra("args", args);
        getActivity().startService(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a fresh creation resets the sport to football; after a restore the static flag
        // keeps its last value.
        if (savedInstanceState == null) {
            CategoryManager.isFootball = true;
        }

        // The page is set before this fragment is added as a listener, so the first selection does
        // not call `onPageSelected` before `searchView` and `titleText` are assigned below.
        viewPager.setCurrentItem(currentTab);
        // With three pages, a limit of 3 keeps every page alive, so `findFragmentByTag` in
        // `onTextChanged` can find each one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);

        titleText = (TextView) view.findViewById(R.id.title);
        headerView = view.findViewById(R.id.header_view);
        searchView = view.findViewById(R.id.search_view);

        ImageButton searchBtn = (ImageButton) view.findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);

        categoryBtn = (ImageButton) view.findViewById(R.id.category_button);
        categoryBtn.setOnClickListener(this);
        categoryBtn.setImageResource(CategoryManager.isFootball ? R.drawable.navbar_futbol
                : R.drawable.navbar_basketbol);

        searchEdit = (EditText) view.findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);

        TextView cancelBtn = (TextView) view.findViewById(R.id.vazgec_txt);
        cancelBtn.setOnClickListener(this);
    }

    private void leaveAllRooms() {
        // Skips the broadcast when detached or finishing; any exception from sending is printed
        // and not thrown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                Intent intent = new Intent("com.garnofen.leaveallrooms");
                getActivity().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks to the owner: `onSearchClosed` from `closeSearch`, `onCategoryChanged` after the
     * sport toggle.
     */
    public interface LiveScoreActionListener {

        public void onSearchClosed();

        public void onCategoryChanged();
    }

    private LiveScoreActionListener listener;

    public void setListener(LiveScoreActionListener listener) {
        this.listener = listener;
    }
}
