/*
 * Displays one live basketball match: header details (start time, teams, handicaps, status text,
 * first-half and match results) and a table of quarter, half-time, full-time, overtime and
 * extra-time result rows. It overrides base-class hooks: setupViews, setupListeners and bindViews
 * look up views, updateMatch stores the match and fills the header, and bindMatch fills the score
 * rows through bindScore, showOvertimeScore and showExtraTimeResult. Live socket messages arrive
 * in handleMessage, are dropped when their bid differs from the shown match, and are applied to
 * the stored match on the UI thread before updateMatch and, for status and score changes,
 * bindMatch run again. The fields match, hasOvertime and placeholdersShown carry state between
 * these calls.
 */
package com.garnofen.ui.tabstack.livescore.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.ui.tabstack.livescore.activity.LiveCommentaryActivity;
import com.garnofen.ui.tabstack.livescore.base.BaseLiveMatchDetailFragment;
import com.garnofen.utils.ViewUtils;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so the fragment itself can be registered on the live commentary
 * button in setupViews.
 */
public class BasketballLiveMatchDetailFragment extends BaseLiveMatchDetailFragment implements View.OnClickListener {

    /**
     * Passed to NewRelic.setInteractionName in onCreate; being static, it is shared by every
     * instance.
     */
    protected static final String interactionName = "BasketballLiveMatchDetailFragment";

    /**
     * Header text views, assigned in setupViews and written by updateMatch and refreshData.
     */
    private TextView startTimeText, minuteText, homeTeamText, awayTeamText, rightHandicapText,
            leftHandicapText, matchResultText, firstHalfResultText;
    private Button liveCommentaryButton;
    /**
     * Latest match passed to updateMatch; handleMessage mutates this same object in place. While
     * it is null, every live message is ignored.
     */
    private LiveScoreMatch match;
    /**
     * Set to true by showOvertimeScore once an OVERTIME score is found and never set back to
     * false, so showExtraTimeResult keeps showing the current score from then on.
     */
    private boolean hasOvertime;
    /**
     * Makes initPeriodScores run only on the first non-null bindMatch, so later binds never put
     * dashes back over rows.
     */
    private boolean placeholdersShown = false;

    /**
     * Assigned in setupListeners and shown or hidden by setLoading.
     */
    private LinearLayout basketballContainer;

    /**
     * Stores the bid and finished flag in the fragment arguments, which Android keeps when the
     * fragment is recreated.
     */
    public static BasketballLiveMatchDetailFragment newInstanceWithState(int bid, boolean isFinished) {
        BasketballLiveMatchDetailFragment fragment = new BasketballLiveMatchDetailFragment();
        Bundle args = new Bundle();
        args.putInt("bid", bid);
        args.putBoolean("isFinished", isFinished);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same result as newInstanceWithState(bid, false).
     */
    public static BasketballLiveMatchDetailFragment newInstance(int bid) {
        BasketballLiveMatchDetailFragment fragment = new BasketballLiveMatchDetailFragment();
        Bundle args = new Bundle();
        args.putInt("bid", bid);
        args.putBoolean("isFinished", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only refreshes the minute text from the match's long status text; calls before setupViews or
     * before the first updateMatch do nothing.
     */
    @Override
    protected void refreshData() {
        if (minuteText != null && match != null) {
            minuteText.setText(match.getStatusTextLongFromLiveScores());
        }
    }

    /**
     * Creates 6 rows with undefined scores.
     * At the time this method is called, undefined scores are shown as '-'
     */
    protected void initPeriodScores() {
        // Without a root view there are no rows to fill.
        if (getView() == null)
            return;

        // One holder is reused for all six rows: each bindHolder call repoints its fields at the
        // next row and sets it as that row's tag.
        ViewHolder h = new ViewHolder();

            bindHolder(getView().findViewById(R.id.first_period), h);
            resetRow(h);
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
            h.centerIcon.setText(R.string.first_period);


            bindHolder(getView().findViewById(R.id.second_period), h);
            resetRow(h);
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
            h.centerIcon.setText(R.string.second_period);


            // The first-half and match-result rows get the highlighted style and the quarter rows
            // the plain one, the same styles bindScore applies later.
            bindHolder(getView().findViewById(R.id.first_half), h);
            highlightRow(h);
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
            h.centerIcon.setText(R.string.first_half_match_detail);


            bindHolder(getView().findViewById(R.id.third_period), h);
            resetRow(h);
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
            h.centerIcon.setText(R.string.third_period);


            bindHolder(getView().findViewById(R.id.fourth_period), h);
            resetRow(h);
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
            h.centerIcon.setText(R.string.fourth_period);


            bindHolder(getView().findViewById(R.id.match_result), h);
            highlightRow(h);
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
            h.centerIcon.setText(R.string.match_result_match_detail);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
    }

    @Override
    protected void setupListeners(View root) {
        // Only looks up the container; no listener is registered here, and setLoading needs this
        // view to exist.
        basketballContainer = (LinearLayout) root.findViewById(R.id.basket_ball_container);
    }

    @Override
    protected void bindViews(View root) {
        // Delegates to the base header setup with -1 and the R.string.mac_detay_b resource.
        setHeaderTexts(root, -1, R.string.mac_detay_b);
    }

    @Override
    protected void setLoading(boolean loading) {
        // Hides the score container while loading and shows it afterwards; basketballContainer
        // must already be set by setupListeners, or this throws NullPointerException.
        basketballContainer.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Type 0 builds the home handicap text and type 1 the away one; any other type, or both halves
     * zero, gives an empty string. The first-half value plus "H / " is added only when it is
     * non-zero, then the second-half value plus "H" always follows, so a zero first half yields
     * just the second-half part. Needs match to be non-null, which holds when called from
     * updateMatch.
     */
    protected String formatHandicap(int type) {
        String handicap = "";
        switch (type) {
            case 0:
                if (hasHandicap(match.getFirstHalfHandicapHome(), match.getSecondHalfHandicapHome())) {

                    handicap = "";
                    handicap += match.getFirstHalfHandicapHome() != 0 ? match.getFirstHalfHandicapHome() + "H / " : "";
                    handicap += match.getSecondHalfHandicapHome() + "H";
                    return handicap;
                }
                break;
            case 1:
                if (hasHandicap(match.getFirstHalfHandicapAway(), match.getSecondHalfHandicapAway())) {
                    handicap = "";

                    handicap += match.getFirstHalfHandicapAway() != 0 ? match.getFirstHalfHandicapAway() + "H / " : "";
                    handicap += match.getSecondHalfHandicapAway() + "H";
                    return handicap;
                }
                break;
        }

        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_commentary_btn:
                // ViewUtils.disableBriefly is applied to the clicked view before the activity
                // starts.
                ViewUtils.disableBriefly(v);
                Intent intent = new Intent(getActivity(),
                        LiveCommentaryActivity.class);
                // The stored match object is passed whole under the "MATCH" extra.
                intent.putExtra("MATCH", match);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the commentary activity.
        AnalyticsUtil.trackScreen("CanliSonuclar-MacDetayi-Basketbol");
    }

    /**
     * Shows the extra time result row. If the current score is available and the match went to overtime,
     * its score is shown. Otherwise, row with scores set to '-' is shown.
     */
    private void showExtraTimeResult(LiveScoreMatch match){

        if (getView() == null)
            return;

        // The CURRENT score is used as the extra-time result, but only once hasOvertime is true,
        // so this must run after showOvertimeScore in the same bind.
        EventScore extraTimeScore = findScore(ScoreType.CURRENT, match);
        ViewHolder h = new ViewHolder();
        bindHolder(getView().findViewById(R.id.extra_time_result), h);
        // Plain background but bold text, unlike resetRow.
        clearRowHighlight(h);

        // Example: with an OVERTIME 10-8 entry and a CURRENT 98-95 entry, the overtime row shows
        // 10 and 8 and this row 98 and 95; with no OVERTIME entry ever seen, this row shows dashes
        // even though a CURRENT entry exists.
        if(extraTimeScore != null && hasOvertime){
            h.leftScoreText.setText(String.valueOf(extraTimeScore.getHome()));
            h.rightScoreText.setText(String.valueOf(extraTimeScore.getAway()));
        } else{
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
        }
        h.centerIcon.setText(R.string.match_detail_extra_time_end);
    }

    /**
     * This method will show extra time score. If score is available (The ones with the type {@code ScoreType.OVERTIME}
     * in the list {@code match.getScores()}), it is shown. Otherwise, row with scores set to '-' is shown.
     */
    private void showOvertimeScore(LiveScoreMatch match){

        if (getView() == null)
            return;

        // Only the first OVERTIME entry is used, as findScore stops at the first hit.
        EventScore overtimeScore = findScore(ScoreType.OVERTIME, match);
        ViewHolder h = new ViewHolder();
        bindHolder(getView().findViewById(R.id.extra_time), h);
        clearRowHighlight(h);

        if (overtimeScore != null){
            // Side effect that showExtraTimeResult depends on.
            hasOvertime = true;
            h.leftScoreText.setText(String.valueOf(overtimeScore.getHome()));
            h.rightScoreText.setText(String.valueOf(overtimeScore.getAway()));
        } else{
            h.leftScoreText.setText("-");
            h.rightScoreText.setText("-");
        }
        h.centerIcon.setText(R.string.match_detail_extra_time_scores);
    }

    @Override
    protected void setupViews(View view) {
        // contentView is a base-class field whose visibility updateMatch toggles.
        contentView = view.findViewById(R.id.topinfo);
        startTimeText = (TextView) view.findViewById(R.id.baslangic_saati);
        minuteText = (TextView) view.findViewById(R.id.minute_text);
        leftHandicapText = (TextView) view.findViewById(R.id.left_handicap);
        rightHandicapText = (TextView) view.findViewById(R.id.right_handicap);
        homeTeamText = (TextView) view.findViewById(R.id.takim1);
        awayTeamText = (TextView) view.findViewById(R.id.takim2);
        matchResultText = (TextView) view.findViewById(R.id.mac_sonucu);
        firstHalfResultText = (TextView) view.findViewById(R.id.ilk_yari_sonucu);

        liveCommentaryButton = (Button) view.findViewById(R.id.live_commentary_btn);
        // onClick dispatches on the view id, so this button is matched by
        // R.id.live_commentary_btn.
        liveCommentaryButton.setOnClickListener(this);
    }

    @Override
    protected void updateMatch(LiveScoreMatch match) {
        // Skips updates while the fragment is not attached, since the getString calls below need
        // attached resources.
        if (!isAdded() || isDetached())
            return;

        // Auto refresh is requested only when the fragment is not marked finished, and is
        // requested again on every update.
        if (!isFinished) {
            startAutoRefresh();
        }

        this.match = match;

        liveCommentaryButton.setVisibility(match.isLiveTrackerEnabled() ? View.VISIBLE : View.GONE);
        // contentView is visible only while autoRefreshEnabled is false.
        contentView.setVisibility(!autoRefreshEnabled ? View.VISIBLE : View.GONE);

        startTimeText.setText(formatDate(match.getMatchDate(), match.getMatchDateText()));
        homeTeamText.setText(match.getHomeTeamNameTr());
        awayTeamText.setText(match.getAwayTeamNameTr());
        // 0 selects the home handicap and 1 the away one in formatHandicap.
        leftHandicapText.setText(formatHandicap(0));
        rightHandicapText.setText(formatHandicap(1));
        minuteText.setText(match.getStatusTextLongFromLiveScores());

        // Before the start both results are dashes; during the first half the first-half result
        // stays a dash while the match result is live; FINISHED and FINISHED_AET use
        // getOrdinaryScore instead of getCurrentScore; every other status, extra-time states
        // included, shows the first-half score and the current score.
        switch (match.getStatus()) {
            case NOTSTARTED:
                firstHalfResultText
                        .setText(getString(R.string.ilk_yari_initials_detail, "-"));
                matchResultText.setText(" - ");

                break;
            case FIRSTHALF:
                firstHalfResultText
                        .setText(getString(R.string.ilk_yari_initials_detail, "-"));
                matchResultText.setText(match.getCurrentScore(true));

                break;

            case HALFTIME:
                firstHalfResultText.setText(getString(R.string.ilk_yari_initials_detail, match.getFirstHalfScore(true)));
                matchResultText.setText(match.getCurrentScore(true));
                break;
            case SECONDHALF:
                firstHalfResultText.setText(getString(R.string.ilk_yari_initials_detail, match.getFirstHalfScore(true)));
                matchResultText.setText(match.getCurrentScore(true));
                break;

            case FINISHED:
                firstHalfResultText.setText(getString(R.string.ilk_yari_initials_detail, match.getFirstHalfScore(true)));
                matchResultText.setText(match.getOrdinaryScore(true));
                break;

            case EXTRA_TIME_FIST_HALF:
            case EXTRA_TIME_HALF_TIME:
            case EXTRA_TIME_SECOND_HALF:
                firstHalfResultText.setText(getString(R.string.ilk_yari_initials_detail, match.getFirstHalfScore(true)));
                matchResultText.setText(match.getCurrentScore(true));
                break;

            case FINISHED_AET:
                firstHalfResultText.setText(getString(R.string.ilk_yari_initials_detail, match.getFirstHalfScore(true)));
                matchResultText.setText(match.getOrdinaryScore(true));
                break;

            default:
                firstHalfResultText.setText(getString(R.string.ilk_yari_initials_detail, match.getFirstHalfScore(true)));
                matchResultText.setText(match.getCurrentScore(true));
                break;
        }
    }

    /**
     * Shows given match's scores on screen.
     * @param match {@link LiveScoreMatch} object which scores will be shown on screen
     */
    @Override
    protected void bindMatch(LiveScoreMatch match) {

        // A null match leaves every row as it was.
        if (match != null) {

            if (!placeholdersShown) {
                // Drawn before binding so rows without a score yet show dashes.
                initPeriodScores();
                placeholdersShown = true;
            }

            if (match.getScores() != null) {
                List<EventScore> orderedScores = match.getScores();

                if (orderedScores != null) {
                    // Scores are bound in list order, so if a type appears more than once the last
                    // entry stays on screen, whereas findScore uses the first.
                    for (EventScore score : orderedScores)
                        bindScore(score);
                    // Order matters: showOvertimeScore sets hasOvertime, which showExtraTimeResult
                    // reads.
                    showOvertimeScore(match);
                    showExtraTimeResult(match);
                }
            }
        }
    }

    /**
     * Highlights the row background and sets all texts to bold.
     */
    private void highlightRow(ViewHolder h){
        // A fixed light background plus bold text marks the summary rows.
        h.container.setBackgroundColor(Color.parseColor("#C8E8EE"));
        h.centerIcon.setTypeface(null, Typeface.BOLD);
        h.leftScoreText.setTypeface(null, Typeface.BOLD);
        h.rightScoreText.setTypeface(null, Typeface.BOLD);
    }

    private void resetRow(ViewHolder h){
        // Colour 0 is fully transparent, so the parent background shows through.
        h.container.setBackgroundColor(0);
        h.centerIcon.setTypeface(null, Typeface.NORMAL);
        h.leftScoreText.setTypeface(null, Typeface.NORMAL);
        h.rightScoreText.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    protected void handleMessage(final LiveMessage liveMessage) {

        // Without a live activity there is no UI thread to post to.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (!isAdded() || isDetached())
            return;

        // Drops messages for another match. When match is still null the message passes this
        // check, but every case below requires a non-null match, so it has no effect.
        if (match != null && liveMessage != null && liveMessage.getData() != null &&
                match.getBid() != liveMessage.getData().getBid()) {
            return;
        }

        // View updates must happen on the UI thread; runOnUiThread runs the block at once if
        // already on it, otherwise posts it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveMessage == null)
                    return;

                MessageType messageType = liveMessage.getMessageType();

                // Each case casts getData() to the payload class for that message type; a payload
                // of another class throws ClassCastException.
                switch (messageType) {
                    case STATUS_CHANGE:
                        if (match != null) {
                            EventStatusChange evt = (EventStatusChange)liveMessage.getData();
                            match.setStatus(evt.getStatus());
                            match.setStatusText(evt.getStatusText());
                            match.setStatusTextLong(evt.getStatusTextLong());
                            match.addMatchDateTime(evt.getMatchDateTime());
                            // The match time is cleared on a status change; a later BASKET or
                            // TIME_CHANGE message sets it again.
                            match.setMatchTime("");

                            updateMatch(match);
                            // Status and score messages also rebind the score rows; BASKET,
                            // TIME_CHANGE, START_TIME_CHANGE and NEW_MATCH only refresh the
                            // header.
                            bindMatch(match);
                        }
                        break;
                    case SCORE_ADDED:
                    case SCORE_UPDATE:
                        if (match != null) {
                            EventScore evt = (EventScore)liveMessage.getData();
                            match.addEventScore(evt);
                            updateMatch(match);
                            bindMatch(match);
                        }
                        break;
                    case BASKET:
                        if (match != null) {
                            EventBasketScore evt = (EventBasketScore)liveMessage.getData();

                            // Only the running total and, when present, the match time change; a
                            // null time keeps the previous one.
                            match.setScore(evt.getHomeScore(), evt.getAwayScore());
                            if (evt.getMatchTime() != null) {
                                match.setMatchTime(evt.getMatchTime());
                            }
                            updateMatch(match);
                        }
                        break;
                    case TIME_CHANGE:
                        if (match != null) {
                            EventTimeChange evt = (EventTimeChange)liveMessage.getData();
                            match.setMatchTime(evt.getMatchTime());
                            updateMatch(match);
                        }
                        break;
                    case START_TIME_CHANGE:
                        if (match != null) {
                            MatchDateTime d = (MatchDateTime)liveMessage.getData();
                            match.updateTime(d);
                            updateMatch(match);
                        }
                        break;
                    case NEW_MATCH:
                        if (match != null) {
                            LiveScoreMatch evt = (LiveScoreMatch)liveMessage.getData();

                            // Second bid check, this time on the payload itself.
                            if (evt != null && evt.getBid() == match.getBid()) {
                                if (match.getScores() == null) {
                                    // Lists are created when missing so addAll has a target.
                                    // Incoming scores and date-times are appended, not replaced,
                                    // so a repeated NEW_MATCH can add a second entry of an
                                    // existing type.
                                    match.setScores(new ArrayList<EventScore>());
                                }
                                if (evt.getScores() != null) {
                                    match.getScores().addAll(evt.getScores());
                                }
                                if (match.getMatchDateTimes() == null) {
                                    match.setMatchDateTimes(new ArrayList<MatchDateTime>());
                                }
                                match.getMatchDateTimes().addAll(evt.getMatchDateTimes());
                                match.setStatus(evt.getStatus());
                                // Status texts are taken from the incoming match's live-score
                                // getters.
                                match.setStatusText(evt.getStatusTextFromLiveScores());
                                match.setStatusTextLong(evt.getStatusTextLongFromLiveScores());

                                updateMatch(match);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Finds the row that's type of {@code score.getType()}, binds the row to the given score.
     * Depending on the score type, row background color, and text styles may be changed.
     * @param score {@code EventScore} object to be bound depending on its type.
     */
    private void bindScore(EventScore score){
        // Each score type maps to one row; other types such as OVERTIME or CURRENT are ignored
        // here and handled by showOvertimeScore and showExtraTimeResult. Example: a HALF_TIME
        // score of 45-40 puts 45 and 40 into R.id.first_half and highlights it.
        if(getView() == null)
            return;

        ViewHolder h = new ViewHolder();

        if (score.getType() == ScoreType.FIRST_QUARTER) {
            bindHolder(getView().findViewById(R.id.first_period), h);
            resetRow(h);
            h.leftScoreText.setText(String.valueOf(score.getHome()));
            h.rightScoreText.setText(String.valueOf(score.getAway()));
            h.centerIcon.setText(R.string.first_period);
        }else if(score.getType() == ScoreType.SECOND_QUARTER){
            bindHolder(getView().findViewById(R.id.second_period), h);
            resetRow(h);
            h.leftScoreText.setText(String.valueOf(score.getHome()));
            h.rightScoreText.setText(String.valueOf(score.getAway()));
            h.centerIcon.setText(R.string.second_period);
        } else if(score.getType() == ScoreType.HALF_TIME){
            bindHolder(getView().findViewById(R.id.first_half), h);
            highlightRow(h);
            h.leftScoreText.setText(String.valueOf(score.getHome()));
            h.rightScoreText.setText(String.valueOf(score.getAway()));
            h.centerIcon.setText(R.string.first_half_match_detail);
        } else if(score.getType() == ScoreType.THIRD_QUARTER){
            bindHolder(getView().findViewById(R.id.third_period), h);
            resetRow(h);
            h.leftScoreText.setText(String.valueOf(score.getHome()));
            h.rightScoreText.setText(String.valueOf(score.getAway()));
            h.centerIcon.setText(R.string.third_period);
        } else if(score.getType() == ScoreType.FOURTH_QUARTER){
            bindHolder(getView().findViewById(R.id.fourth_period), h);
            resetRow(h);
            h.leftScoreText.setText(String.valueOf(score.getHome()));
            h.rightScoreText.setText(String.valueOf(score.getAway()));
            h.centerIcon.setText(R.string.fourth_period);
        } else if (score.getType() == ScoreType.ORDINARY_TIME){
            bindHolder(getView().findViewById(R.id.match_result), h);
            highlightRow(h);
            h.leftScoreText.setText(String.valueOf(score.getHome()));
            h.rightScoreText.setText(String.valueOf(score.getAway()));
            h.centerIcon.setText(R.string.match_result_match_detail);
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every row id used in this class, each row holding
        // left_score_text, right_score_text and the center icon text view.
        return R.layout.mac_detayi_basketbol_new;
    }

    @Override
    public void clear() {}

    /**
     * Static, so it holds no reference to the fragment; bindHolder fills its fields.
     */
    public static class ViewHolder{
        View container;
        TextView leftScoreText;
        TextView rightScoreText;
        TextView centerIcon;
    }

    /**
     * v must be non-null and contain the three ids, or the later setText calls fail.
     */
    private void bindHolder(View v, ViewHolder holder){
        holder.leftScoreText = (TextView)v.findViewById(R.id.left_score_text);
        holder.rightScoreText = (TextView)v.findViewById(R.id.right_score_text);
        holder.centerIcon = (TextView)v.findViewById(R.id.mac_detayi_basketball_center_icon);
        holder.container = v;
        v.setTag(holder);
    }

    /**
     * Finds the score with the specified type, in the score list of the given match
     * @param scoreType {@code ScoreType} to search for
     * @param match will be searched for given score type
     * @return found {@code EventScore} object. If not found, returns null
     */
    private EventScore findScore(ScoreType scoreType, LiveScoreMatch match){
        // Returns null when the match or its score list is null, or when no entry has the
        // requested type.
        EventScore evt = null;

        if (match != null && match.getScores() != null) {
            for (EventScore score : match.getScores()) {
                if (score.getType() == scoreType) {
                    evt = score;
                    break;
                }
            }
        }

        return evt;
    }

    /**
     * Sets the background color to default, and center text and left & right scores to bold.
     * @param h row that'll be reset
     */
    private void clearRowHighlight(ViewHolder h){
        // Unlike resetRow this keeps bold text; used for the overtime and extra-time result rows.
        h.container.setBackgroundColor(0);
        h.centerIcon.setTypeface(null, Typeface.BOLD);
        h.leftScoreText.setTypeface(null, Typeface.BOLD);
        h.rightScoreText.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Checks the given handicap values. If they are both zero, it returns false, true otherwise.
     * @param firstHalf first half handicap
     * @param secondHalf second half handicap
     * @return false if both of the parameters are zero, true otherwise
     */
    private boolean hasHandicap(double firstHalf, double secondHalf){
        // Example: (0, 0) gives false, so formatHandicap returns an empty string; (0, 2.5) gives
        // true.
        return firstHalf != 0 || secondHalf != 0;
    }
}
