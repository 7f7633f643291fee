/*
 * Shows the detail screen for one football match in the live score section: a header with the
 * teams, start time, handicaps, minute and scores, and a list of match events below it. The base
 * class lifecycle calls setupViews, setupListeners and bindViews to wire the layout, then
 * updateMatch fills the header and bindMatch sorts the events and builds the list adapter. Live
 * socket messages arrive in handleMessage, which changes the one shared match object on the UI
 * thread and then reruns updateMatch or bindMatch to redraw from it. The possibleGoal field keeps
 * the last pending goal so that a later cancel message can remove it.
 */
package com.garnofen.ui.tabstack.livescore.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.adapter.livescore.LiveMatchDetailAdapter;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.PossibleGoalContainer;
import com.garnofen.ui.tabstack.livescore.activity.LiveCommentaryActivity;
import com.garnofen.ui.tabstack.livescore.base.BaseLiveMatchDetailFragment;
import com.garnofen.utils.ViewUtils;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.MatchEvent;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fragment for one football match, keyed by its bid, that also handles clicks on its own
 * commentary button.
 */
public class FootballLiveMatchDetailFragment extends BaseLiveMatchDetailFragment implements View.OnClickListener {

    protected static final String TAG = "FootballLiveMatchDetailFragment";

    private TextView baslangicSaati;
    private TextView leftHandicap;
    private TextView rightHandicap;
    private TextView infoText;
    private TextView takim1;
    private TextView takim2;
    private TextView macSonucu;
    private TextView ilkYariSonucu;
    private TextView minuteText;
    private ListView listview;
    private Button liveCommentaryButton;

    /**
     * Set by updateMatch and then changed in place by handleMessage; it stays null until the first
     * updateMatch, and every message case checks for that.
     */
    private LiveScoreMatch match;
    /**
     * Holds what match.addPossibleGoal returned for the latest POSSIBLE_GOAL message, so only the
     * most recent possible goal can be cancelled.
     */
    PossibleGoalContainer possibleGoal;

    /**
     * Copied from the match in updateMatch; it decides whether the commentary button shows and
     * whether infoText is GONE or INVISIBLE by default.
     */
    private boolean liveTrackerEnabled;


    /**
     * Stores the bid with isFinished set to false, under the same argument keys that
     * newFinishedInstance writes.
     */
    public static FootballLiveMatchDetailFragment newInstance(int bid) {

        FootballLiveMatchDetailFragment fragment = new FootballLiveMatchDetailFragment();

        Bundle args = new Bundle();
        args.putInt("bid", bid);
        args.putBoolean("isFinished", false);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as newInstance except the caller chooses isFinished; passing false gives exactly the
     * arguments newInstance builds.
     */
    public static FootballLiveMatchDetailFragment newFinishedInstance(int bid, boolean isFinished) {

        FootballLiveMatchDetailFragment fragment = new FootballLiveMatchDetailFragment();

        Bundle args = new Bundle();
        args.putInt("bid", bid);
        args.putBoolean("isFinished", isFinished);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names the current New Relic interaction after TAG so traces from this screen are grouped
        // under it.
        NewRelic.setInteractionName(TAG);
        // Starts with no pending possible goal, so a GOAL_CANCEL that arrives before any
        // POSSIBLE_GOAL does nothing.
        possibleGoal = null;
    }


    @Override
    protected void setupViews(View root) {
        contentView = root.findViewById(R.id.topinfo);

        baslangicSaati = (TextView) root.findViewById(R.id.baslangic_saati);
        minuteText = (TextView) root.findViewById(R.id.minute_text);
        leftHandicap = (TextView) root.findViewById(R.id.left_handicap);
        rightHandicap = (TextView) root.findViewById(R.id.right_handicap);
        takim1 = (TextView) root.findViewById(R.id.takim1);
        takim2 = (TextView) root.findViewById(R.id.takim2);
        macSonucu = (TextView) root.findViewById(R.id.mac_sonucu);
        ilkYariSonucu = (TextView) root.findViewById(R.id.ilk_yari_sonucu);
        infoText = (TextView) root.findViewById(R.id.info_text_view);

        // The start time label is hidden while the inherited autoRefreshEnabled flag is set and
        // shown otherwise.
        if (autoRefreshEnabled) {
            baslangicSaati.setVisibility(View.GONE);
        } else {
            baslangicSaati.setVisibility(View.VISIBLE);
        }

        // Clicks go to this fragment's onClick, which opens the commentary screen.
        liveCommentaryButton = (Button) root.findViewById(R.id.live_commentary_btn);
        liveCommentaryButton.setOnClickListener(this);
    }

    @Override
    protected void setupListeners(View root) {
        // The list view is looked up here rather than in setupViews; setLoading and bindMatch both
        // use it, so this step must run before either of them.
        listview = (ListView) root.findViewById(R.id.listview);
    }

    @Override
    protected void bindViews(View root) {
        setHeaderTexts(root, -1, R.string.mac_detay_b);
    }

    @Override
    protected void setLoading(boolean isLoading) {
        // While loading, the list is GONE and takes no layout space, rather than just being
        // invisible.
        listview.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mac_detayi_fotbol;
    }

    @Override
    protected void refreshData() {
        // Rewrites only the minute label from the current match and leaves the scores as they are;
        // it reads match, so updateMatch must have set it first.
        if (minuteText != null) {
            minuteText.setText(match.getStatusTextLongFromLiveScores());
        }
    }

    @Override
    protected void updateMatch(final LiveScoreMatch m) {

        // Skips the update when the fragment is not attached, because getString and the view
        // writes below need an attached fragment.
        if (!isAdded() || isDetached()) {
            return;
        }

        // Auto refresh is started again on every update, except when the match was opened as
        // finished.
        if (!isFinished) startAutoRefresh();
        // Stores m as the shared match that handleMessage later changes.
        match = m;
        liveTrackerEnabled = match.isLiveTrackerEnabled();
        liveCommentaryButton.setVisibility(liveTrackerEnabled ? View.VISIBLE : View.GONE);

        // The top info view is hidden while auto refresh is enabled and visible otherwise.
        contentView.setVisibility(autoRefreshEnabled ? View.GONE : View.VISIBLE);
        baslangicSaati.setText(formatDate(m.getMatchDate(), m.getMatchDateText()));
        takim1.setText(m.getHomeTeamNameTr());
        takim2.setText(m.getAwayTeamNameTr());

        // An empty handicap text makes the label INVISIBLE rather than GONE, so it still keeps its
        // space in the layout.
        String left = getHandicapText(0);
        if (!TextUtils.isEmpty(left)) {
            leftHandicap.setVisibility(View.VISIBLE);
            leftHandicap.setText(left);
        } else {
            leftHandicap.setVisibility(View.INVISIBLE);
        }

        String right = getHandicapText(1);
        if (!TextUtils.isEmpty(right)) {
            rightHandicap.setVisibility(View.VISIBLE);
            rightHandicap.setText(right);
        } else {
            rightHandicap.setVisibility(View.INVISIBLE);
        }

        minuteText.setText(m.getStatusTextLongFromLiveScores());
        // Resets infoText to its default on every update; only the FINISHED_AET and FINISHED_AP
        // cases below make it visible again, through setFirstHalfSummary.
        infoText.setVisibility(liveTrackerEnabled ? View.GONE : View.INVISIBLE);

        // The status picks what fills the two score labels. Before kickoff both show dashes, and
        // in the first half the first-half label shows "-" while the main label shows the current
        // score. From half time on, the first-half score is filled in, and the finished states
        // show the ordinary score instead of the current one.
        switch (m.getStatus()) {

            case NOTSTARTED: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, "-"));
                macSonucu.setText(" - ");
                break;
            }
            case FIRSTHALF: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, "-"));
                macSonucu.setText(m.getCurrentScore(true));
                break;
            }
            case HALFTIME: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, m.getFirstHalfScore(true)));
                macSonucu.setText(m.getCurrentScore(true));
                break;
            }
            case SECONDHALF: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, m.getFirstHalfScore(true)));
                macSonucu.setText(m.getCurrentScore(true));
                break;
            }
            case FINISHED: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, m.getFirstHalfScore(true)));
                macSonucu.setText(m.getOrdinaryScore(true));
                break;
            }
            case EXTRA_TIME_FIST_HALF:
            case EXTRA_TIME_HALF_TIME:
            case EXTRA_TIME_SECOND_HALF: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, m.getFirstHalfScore(true)));
                macSonucu.setText(m.getCurrentScore(true));
                break;
            }

            // After extra time or penalties the main label keeps the ordinary score, while the
            // info line shows the status and the current score; a status "S" with score "X" reads
            // "S: X".
            case FINISHED_AET:
            case FINISHED_AP: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, m.getFirstHalfScore(true)));
                macSonucu.setText(m.getOrdinaryScore(true));
                setFirstHalfSummary(true, m.getStatusTextLongFromLiveScores(), m.getCurrentScore(true));
                break;
            }
            // Any status not listed above is shown like a running half, with both the first-half
            // score and the current score.
            default: {
                ilkYariSonucu.setText(getString(R.string.ilk_yari_initials_detail, m.getFirstHalfScore(true)));
                macSonucu.setText(m.getCurrentScore(true));
                break;
            }
        }
    }

    @Override
    protected void bindMatch(LiveScoreMatch match) {

        // A null match or a null event list shows the empty state and leaves the list adapter as
        // it was.
        if (match == null || match.getEvents() == null) {
            setEmptyState(true);

        } else {
            setEmptyState(false);
            ArrayList<MatchEvent> events = match.getEvents();

            // Sorts the match's own event list in place by ascending event id, so the adapter and
            // later handleMessage edits share that order; ids 7, 3, 5 become 3, 5, 7.
            Collections.sort(events, new Comparator<MatchEvent>() {
                @Override
                public int compare(MatchEvent lhs, MatchEvent rhs) {
                    // A null entry compares as equal to any event instead of throwing while the
                    // list is sorted.
                    if (lhs == null || rhs == null) {
                        return 0;
                    }
                    return compareEventIds(lhs.getEventId(), rhs.getEventId());
                }

                int compareEventIds(long eventId, long eventId1) {
                    // An explicit three-way comparison of the long ids, which avoids the overflow
                    // that subtracting them and casting to int could cause.
                    return (eventId < eventId1) ? -1 : ((eventId == eventId1) ? 0 : 1);
                }
            });

            // The events are already sorted, but when getContext() returns null no adapter is built and the
            // list keeps its previous contents.
            if (getContext() == null) {
                return;
            }
            // A fresh adapter is built on every call, so each new or changed event rebuilds the
            // whole list.
            LiveMatchDetailAdapter detailAdapter = new LiveMatchDetailAdapter(getContext(), R.layout.mac_detayi_futbol_item_new, events);
            listview.setAdapter(detailAdapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to analytics each time the fragment resumes, not only the first time
        // it is shown.
        AnalyticsUtil.trackScreen("CanliSonuclar-MacDetayi-Futbol");
    }

    // side: 0 = home team, 1 = away team
    protected String getHandicapText(int side) {
        // An empty result means no handicap, and updateMatch then makes the label invisible; a
        // side other than 0 or 1 also gives an empty string.
        String handicapText = "";
        switch (side) {
            case 0: {
                if (match.getHandicapHome() != 0d) {
                    // The int cast drops any fraction, so a handicap of 2.0 gives "(2H)" and 1.5
                    // gives "(1H)".
                    handicapText = "(" + (int) match.getHandicapHome() + "H)";
                }
                break;
            }
            case 1: {
                if (match.getHandicapAway() != 0d) {
                    handicapText = "(" + (int) match.getHandicapAway() + "H)";
                }
                break;
            }
        }
        return handicapText;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.live_commentary_btn: {
                ViewUtils.disableBriefly(v);
                Intent intent = new Intent(getActivity(), LiveCommentaryActivity.class);
                // The whole match object is passed to the commentary activity under the key
                // "MATCH".
                intent.putExtra("MATCH", match);
                startActivity(intent);
            }
            default: {
                // pass
            }
        }
    }

    /**
     * Shows the info line as the status, a colon and the summary, with only the summary drawn in
     * sans-serif-medium; passing false puts back the default visibility that updateMatch uses.
     */
    private void setFirstHalfSummary(boolean show, String status, String summary) {

        if (show) {

            infoText.setVisibility(View.VISIBLE);

            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");
            String firstColumnText = status + ": ";
            SpannableString secondColumn = new SpannableString(summary);
            // The span covers only the summary string, from 0 to its length, so the status prefix
            // keeps the default typeface after the two parts are joined.
            secondColumn.setSpan(typefaceSpan, 0, summary.length(), 0);
            SpannableString firstColumn = new SpannableString(firstColumnText);
            // TextUtils.concat keeps the spans of each part, so the medium typeface survives the
            // join.
            CharSequence sequence = TextUtils.concat(firstColumn, secondColumn);
            infoText.setText(sequence);


        } else {
            infoText.setVisibility(liveTrackerEnabled ? View.GONE : View.INVISIBLE);
        }
    }

    @Override
    protected void handleMessage(final LiveMessage liveMessage) {
        // Messages are dropped when there is no running activity or the fragment is detached,
        // since the runOnUiThread call below needs the activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (!isAdded() || isDetached())
            return;

        // Messages for a different bid are ignored; while match is still null no bid is checked
        // here, and each case below then stops on the null match.
        if (match != null && liveMessage != null && liveMessage.getData() != null && match.getBid() != liveMessage.getData().getBid())
            return;

        // Posting to the UI thread keeps every change to the match and every view update on the
        // main thread, one at a time.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (liveMessage == null)
                    return;

                MessageType type = liveMessage.getMessageType();
                switch (type) {

                    // Merges the incoming match into the current one by appending its scores and
                    // date times rather than replacing them, then copies over the status and both
                    // status texts before redrawing the header.
                    case NEW_MATCH: {

                        if (match == null)
                            break;

                        LiveScoreMatch liveScoreMatch = (LiveScoreMatch) liveMessage.getData();
                        if (liveScoreMatch != null && liveScoreMatch.getBid() == match.getBid()) {

                            // Add new score
                            if (match.getScores() == null) {
                                match.setScores(new ArrayList<EventScore>());
                            }
                            if (liveScoreMatch.getScores() != null) {
                                match.getScores().addAll(liveScoreMatch.getScores());
                            }

                            // Add new datetimes
                            if (match.getMatchDateTimes() == null) {
                                match.setMatchDateTimes(new ArrayList<MatchDateTime>());
                            }
                            match.getMatchDateTimes().addAll(liveScoreMatch.getMatchDateTimes());

                            // Set the status
                            match.setStatus(liveScoreMatch.getStatus());
                            match.setStatusText(liveScoreMatch.getStatusTextFromLiveScores());
                            match.setStatusTextLong(liveScoreMatch.getStatusTextLongFromLiveScores());

                            updateMatch(match);
                        }
                        break;
                    }

                    // Overwrites the score and match time, then redraws only the header; the event
                    // list is not rebuilt.
                    case GOAL: {

                        if (match == null)
                            break;

                        EventScoreChange event = (EventScoreChange) liveMessage.getData();
                        match.setScore(event.getHomeScore(), event.getAwayScore());
                        match.setMatchTime(event.getMatchTime());
                        updateMatch(match);
                        break;
                    }

                    // Besides the status and its texts, the event's date time is added to the
                    // match before the header is redrawn.
                    case STATUS_CHANGE: {

                        if (match == null)
                            break;

                        EventStatusChange event = (EventStatusChange) liveMessage.getData();
                        match.setStatus(event.getStatus());
                        match.setStatusText(event.getStatusText());
                        match.setStatusTextLong(event.getStatusTextLong());
                        match.addMatchDateTime(event.getMatchDateTime());
                        updateMatch(match);
                        break;
                    }

                    case SCORE_ADDED: {

                        if (match == null)
                            break;

                        EventScore event = (EventScore) liveMessage.getData();
                        match.addEventScore(event);
                        updateMatch(match);
                        break;
                    }

                    // An event whose id is already present is ignored; a new one is added at the
                    // end, and bindMatch sorts it into place by id.
                    case MATCH_EVENT: {

                        if (match == null)
                            break;

                        MatchEvent event = (MatchEvent) liveMessage.getData();
                        if (!match.containsEvent(event.getEventId())) {
                            if (match.getEvents() == null)
                                match.setEvents(new ArrayList<MatchEvent>());

                            match.getEvents().add(event);
                            bindMatch(match);
                        }
                        break;
                    }

                    // The returned container is kept so that GOAL_CANCEL can remove exactly it; a
                    // second possible goal replaces the kept reference.
                    case POSSIBLE_GOAL: {

                        if (match == null)
                            break;

                        EventPossibleGoal event = (EventPossibleGoal) liveMessage.getData();
                        possibleGoal = match.addPossibleGoal(event);
                        updateMatch(match);
                        break;
                    }

                    case GOAL_CANCEL: {

                        // With no pending possible goal, a cancel message changes nothing.
                        if (match == null || possibleGoal == null)
                            break;

                        match.removePossibleGoal(possibleGoal);
                        possibleGoal = null;
                        updateMatch(match);
                        break;
                    }

                    // Works as an insert-or-update: a known event id is updated in place and an
                    // unknown one is added, and either way the list is rebuilt.
                    case EVENT_CHANGE: {

                        if (match == null)
                            break;

                        MatchEvent event = (MatchEvent) liveMessage.getData();

                        if (match.containsEvent(event.getEventId())) {
                            match.updateMatchEvent(event);
                            bindMatch(match);
                        } else {
                            if (match.getEvents() == null) {
                                match.setEvents(new ArrayList<MatchEvent>());
                            }
                            match.getEvents().add(event);
                            bindMatch(match);
                        }
                        break;
                    }

                    // Removes the event through the match and rebuilds the list from whatever
                    // remains.
                    case CANCEL_EVENT: {

                        if (match == null)
                            break;

                        MatchEvent event = (MatchEvent) liveMessage.getData();
                        match.removeMatchEvent(event);
                        bindMatch(match);
                        break;
                    }

                    // A start time change redraws both the header, which shows the date, and the
                    // event list.
                    case START_TIME_CHANGE: {

                        if (match == null)
                            break;

                        MatchDateTime event = (MatchDateTime) liveMessage.getData();
                        match.updateTime(event);
                        updateMatch(match);
                        bindMatch(match);
                        break;
                    }
                }
            }
        });

    }

    /**
     * Empty override; this fragment keeps nothing here that needs clearing.
     */
    @Override
    public void clear() {

    }
}
