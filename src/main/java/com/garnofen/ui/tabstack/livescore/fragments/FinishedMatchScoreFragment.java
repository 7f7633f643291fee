/*
 * Shows finished match scores for one chosen day, from three days ago to today, for football or
 * basketball depending on CategoryManager.isFootball. The day offset dayIndex drives
 * getSelectedDate, the date label, the two day buttons and the yyyy-MM-dd date sent to
 * getLiveScores. Becoming visible, a category change, a day step, pull-to-refresh and a connection
 * retry all end in loadMatches. Its callback fills the shared adapter or shows the empty
 * container, and reports the outcome to the refresh listener. Tapping a match row opens a football
 * or basketball detail page, and dayIndex is kept across saved instance state.
 */
package com.garnofen.ui.tabstack.livescore.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.adapter.livescore.BaseMatchScoreAdapter;
import com.garnofen.adapter.livescore.FinishedScoresAdapter;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.livescore.base.BaseMatchResultFragment;
import com.garnofen.ui.tabstack.livescore.managers.CategoryManager;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class FinishedMatchScoreFragment extends BaseMatchResultFragment implements
        BaseMatchScoreAdapter.LiveScoreAdapterListener, View.OnClickListener, LiveScoreFragment.LiveScoreActionListener {


    // Day index runs from -3 (three days ago) to 0 (today)
    private void updateDateButtons() {
        // Each case sets both buttons and the label. Previous is disabled only at -3 and next only
        // at 0, which keeps the user inside the range. Any other dayIndex matches no case and
        // leaves the buttons and label as they were.
        switch (dayIndex) {
            case 0:
                prevDayButton.setEnabled(true);
                nextDayButton.setEnabled(false);
                dateText.setText(R.string.bugun);
                break;
            case -1:
                prevDayButton.setEnabled(true);
                nextDayButton.setEnabled(true);
                dateText.setText(formatDisplayDate(getSelectedDate()));
                break;
            case -2:
                prevDayButton.setEnabled(true);
                nextDayButton.setEnabled(true);
                dateText.setText(formatDisplayDate(getSelectedDate()));
                break;
            case -3:
                prevDayButton.setEnabled(false);
                nextDayButton.setEnabled(true);
                dateText.setText(formatDisplayDate(getSelectedDate()));
                break;
        }
    }

    public void onIdle() {

    }


    /**
     * Calendar.add moves the current moment by dayIndex days and handles month and year rollover,
     * so -2 gives the date two days back at the current time of day.
     */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dayIndex);
        return c.getTime();
    }

    public void loadMatches() {
        // The progress shown here is hidden again in the callback's onDismissDialog.
        showProgress();

        // The sport is read from CategoryManager.isFootball when the request is made, so a
        // category change only shows up after a new load.
        GarnofenApplication.getInstance().getWebApi().getLiveScores(formatApiDate(getSelectedDate()),
                CategoryManager.isFootball ? SportType.FOOTBALL : SportType.BASKETBALL)
                .enqueue(new GarnofenCallback<BaseModel<List<LiveScoreMatch>>>() {

                    @Override
                    public void onDismissDialog() {
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<List<LiveScoreMatch>>> call, Response<BaseModel<List<LiveScoreMatch>>> response) {

                        // The refresh listener is told the load completed before the body is
                        // checked, so its completion call is made even when the body is null.
                        if (getRefreshListener() != null)
                            getRefreshListener().onRefreshCompleted();

                        removeNoInternetFragment();

                        // A null response or body returns here and leaves the list and empty view
                        // as the previous load set them.
                        if (response == null || response.body() == null) return;

                        final List<LiveScoreMatch> list = response.body().getData();

                        if (list != null && list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            setEmptyVisibility(View.GONE);

                            // The adapter is built once, on the first non-empty result. Later
                            // loads, including other days or sports, pass their list to setMatches
                            // on the same adapter.
                            if (adapter == null) {
                                adapter = new FinishedScoresAdapter(getContext(), list, FinishedMatchScoreFragment.this);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setMatches(list);
                            }
                        } else {
                            // For a null or empty list the adapter keeps its old matches, but the
                            // list is hidden behind the no-event container.
                            recyclerView.setVisibility(View.GONE);
                            setEmptyVisibility(View.VISIBLE);
                        }

                    }


                    @Override
                    public void onFail(Call<BaseModel<List<LiveScoreMatch>>> call, Throwable t) {
                        // A failure that arrives after the fragment has left its host is dropped,
                        // so no views or listeners are touched.
                        if (!isAdded() || isDetached()) return;

                        if (getRefreshListener() != null)
                            getRefreshListener().onRefreshFailed();

                        // The same no-internet message is shown on every transport failure, with
                        // code -1 and an empty text.
                        showError(-1, "", R.string.internet_yok);
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int httpCode, List<GarnofenApiError> errors, BaseModel<List<LiveScoreMatch>> body) {

                        // This is the same guard as in onFail, written in nested form: return
                        // unless the fragment is added and not detached.
                        if (isAdded()) {
                            if (isDetached()) return;
                        } else {
                            return;
                        }

                        if (getRefreshListener() != null)
                            getRefreshListener().onRefreshFailed();

                        handleApiErrors(errors, httpCode, true);


                    }

                });
    }


    public void refreshDay() {
        dateContainer.setVisibility(View.VISIBLE);
        // Previous starts enabled and is turned off only at -3. Next is turned off only at 0, so
        // for -1 and -2 both buttons stay enabled.
        prevDayButton.setEnabled(true);

        if (dayIndex == 0) {
            dateText.setText(R.string.bugun);
            nextDayButton.setEnabled(false);
        } else if (dayIndex == -3) {
            dateText.setText(formatDisplayDate(getSelectedDate()));
            prevDayButton.setEnabled(false);
            nextDayButton.setEnabled(true);
        } else {
            dateText.setText(formatDisplayDate(getSelectedDate()));
            nextDayButton.setEnabled(true);
        }

        loadMatches();
    }


    private void setEmptyVisibility(int visibility) {
        noEventContainer.setVisibility(visibility);
    }

    public void filterMatches(String s) {
        // Filtering before the first non-empty load does nothing, because no adapter exists yet.
        if (adapter != null)
            adapter.getFilter().filter(s);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible it reloads the current day and registers itself with
        // the parent, so the parent's search actions reach this page. The cast requires the parent
        // to be a LiveScoreFragment.
        if (isVisibleToUser && isAdded()) {
            refreshDay();

            ((LiveScoreFragment) getParentFragment()).setListener(this);
        }
    }

    @Override
    public void onSearchClosed() {
        if (noResultLayout.getVisibility() == View.VISIBLE)
            noResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        ((LiveScoreFragment) getParentFragment()).closeSearch();

        // Any click first closes the parent's search. Then the day moves by one, so previous from
        // today (0) goes to -1, which re-enables next.
        switch (v.getId()) {
            case R.id.nextDay:
                // The -3..0 range is enforced only by which buttons are enabled.
                dayIndex++;
                updateDateButtons();
                refreshDay();
                break;
            case R.id.prevDay:
                dayIndex--;
                updateDateButtons();
                refreshDay();
                break;
        } // End switch
    }


    @Override
    public void hideNoResultLayout() {
        noResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoResultLayout() {
        noResultLayout.setVisibility(View.VISIBLE);
    }


    private String formatApiDate(Date date) {
        // A new formatter is built on each call. The result is the year-month-day string the API
        // call expects.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr_TR"));
        return simpleDateFormat.format(date);
    }

    private String formatDisplayDate(Date date) {
        // The label shows day, month and four-digit year separated by dots.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr_TR"));
        return simpleDateFormat.format(date);
    }

    @Override
    public void onItemClick(int position) {
        GarnofenTool.hideKeyboard(getView());
        // When offline, the error is shown and no detail page is opened.
        if(!Utility.isNetworkAvailable(getContext())){
            showError(-1 ,"", R.string.internet_yok);
            return;
        }

        if (isAdded()) {
            if (isDetached()) return;
        } else {
            return;
        }

        // View type 1 is a match row
        if (adapter.getItemViewType(position) == 1) {

            boolean isFinished;

            // The cast relies on getItem returning a LiveScoreMatch for rows of view type 1.
            final LiveScoreMatch selectedMatch = (LiveScoreMatch) adapter.getItem(position);

            // Only the FINISHED, FINISHED_AET and FINISHED_AP statuses count as finished. Any
            // other status opens the detail page with false.
            if (selectedMatch.getStatus() == EventStatusType.FINISHED || selectedMatch.getStatus() == EventStatusType.FINISHED_AET
                    || selectedMatch.getStatus() == EventStatusType.FINISHED_AP)
                isFinished = true;
            else
                isFinished = false;

            // The sport is read at click time, and the choice passes the match's bid to the
            // matching detail fragment.
            if (CategoryManager.isFootball)
                addFragment(FootballLiveMatchDetailFragment.newFinishedInstance(selectedMatch.getBid(), isFinished), true);
            else
                addFragment(BasketballLiveMatchDetailFragment.newInstanceWithState(selectedMatch.getBid(), isFinished), true);

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This key must match the one read back in onViewStateRestored().
        outState.putInt("current-date-index", dayIndex);

        // The index is written before the superclass saves its own state.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Without saved state the page keeps the day it already holds.
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, which selects today.
            dayIndex = savedInstanceState.getInt("current-date-index");
        }
    }

    @Override
    public void onCategoryChanged() {
        // Pages that are hidden skip the reload here and pick up the new category through
        // setUserVisibleHint once they become visible.
        if (isVisible() && isAdded()) {
            refreshDay();
        }
    }

    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        super.onRefreshListener(refreshListener);
        // The stored listener is what loadMatches' callback reports completion or failure to. The
        // reload uses the same day and sport.
        setRefreshListener(refreshListener);
        loadMatches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_score, container, false);
        initViews(view);

        prevDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        // The buttons are set from the dayIndex held at creation. A restored index arrives later
        // in onViewStateRestored and is applied by refreshDay when the page becomes visible.
        updateDateButtons();
        return view;
    }

    @Override
    public void onRetryConnection() {
        // A retry reloads the same day and sport without changing the date controls.
        loadMatches();
    }

    @Override
    protected void initDateContainer() {
        // The date bar is always shown on this page.
        dateContainer.setVisibility(View.VISIBLE);
    }
}
