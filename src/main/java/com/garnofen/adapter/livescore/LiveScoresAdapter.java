/*
 * Binds live-score matches into a list with two kinds of rows, match rows and section-title rows,
 * using the inherited items, context, listener and view-type constants from BaseSocketAdapter.
 * onCreateViewHolder picks the layout and holder by view type, and bindItem and setSectionTitle
 * fill them in. populateMatchRow chooses which score texts to show from the match status and wires
 * the click and favorite handlers. addOrMergeMatch folds an incoming match into items by match id,
 * and initDateComparator supplies the comparator used for date strings.
 */
package com.garnofen.adapter.livescore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garnofen.utils.Favorites;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType;
import com.ixdevel.garnofen.android.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LiveScoresAdapter extends BaseSocketAdapter {

    public LiveScoresAdapter(Context context, List<LiveScoreMatch> objects, LiveScoreAdapterListener liveScoreAdapterListener) {
        super(context, objects, liveScoreAdapterListener);
    }

    @Override
    protected void bindItem(LiveScoreMatch item, BaseMatchScoreAdapter.ViewHolder holder) {
        populateMatchRow((ViewHolder) holder, item);
    }

    @Override
    protected void initDateComparator() {
        // Orders date-time strings newest first because date2 is compared to date1: comparing a
        // later time with an earlier one returns a negative value, so the later one sorts ahead.
        dateComparator = new Comparator<String>() {
            // One formatter per comparator instance; the pattern expects a literal T between date
            // and time and a numeric zone offset such as +0300.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

            @Override
            public int compare(String object1, String object2) {
                try {
                    Date date1 = sdf.parse(object1);
                    Date date2 = sdf.parse(object2);
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    return 0;
                }
            }
        };
    }

    @Override
    protected void setSectionTitle(String sectionTitle, BaseMatchScoreAdapter.ViewHolder holder) {
        holder.title.setText(sectionTitle);
    }

    @Override
    public BaseMatchScoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Any view type other than TYPE_MATCH gets the header layout and the plain base holder,
        // whose title setSectionTitle fills.
        if (viewType == TYPE_MATCH) {
            View itemLayoutView = inflater.inflate(R.layout.mac_sonuclari_canli_item_new, parent, false);
            return new ViewHolder(itemLayoutView);
        } else {
            View itemLayoutView = inflater.inflate(R.layout.match_result_list_sub_headers, parent, false);
            return new BaseMatchScoreAdapter.ViewHolder(itemLayoutView);
        }
    }

    @Override
    public void addOrMergeMatch(LiveScoreMatch newEvent) {
        // The loop does not stop at the first hit, so every item with the same match id is
        // visited; a match id not found in items is appended as a new entry.
        boolean found = false;
        for (LiveScoreMatch m : items) {
            if (m.getMatchId().equals(newEvent.getMatchId())) {
                found = true;
                // An existing entry changes only while its status is START_DELAYED. In that case
                // the new event's scores and date-times are appended and its status and status
                // texts replace the stored ones. With any other status the stored entry is left as
                // it is.
                if (m.getStatus() == EventStatusType.START_DELAYED) {
                    // Stored lists may be null, so they are created before appending. The new
                    // event's date-times must be non-null, because addAll rejects null; missing
                    // scores are skipped.
                    if (m.getScores() == null) {
                        m.setScores(new ArrayList<>());
                    }
                    if (newEvent.getScores() != null) {
                        m.getScores().addAll(newEvent.getScores());
                    }
                    if (m.getMatchDateTimes() == null) {
                        m.setMatchDateTimes(new ArrayList<>());
                    }
                    m.getMatchDateTimes().addAll(newEvent.getMatchDateTimes());

                    // The texts come from the FromLiveScores getters of the new event, the same
                    // getter populateMatchRow displays for the status column.
                    m.setStatus(newEvent.getStatus());
                    m.setStatusText(newEvent.getStatusTextFromLiveScores());
                    m.setStatusTextLong(newEvent.getStatusTextLongFromLiveScores());
                }

            }
        }
        if (!found) {
            items.add(newEvent);
        }

    }

    public static class ViewHolder extends BaseMatchScoreAdapter.ViewHolder {
        public TextView homeTeamName;
        public TextView awayTeamName;
        public TextView statusText;
        public TextView scoreText;
        public TextView halfTimeScoreText;
        public TextView dateText;
        public ToggleButton favoriteToggle;
        public RelativeLayout itemView;
        public LinearLayout actionContainer;

        /**
         * Header fields come from the base holder through super; these lookups need the match
         * layout, which onCreateViewHolder inflates only for TYPE_MATCH.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            homeTeamName = (TextView) itemLayoutView.findViewById(R.id.Team1);
            awayTeamName = (TextView) itemLayoutView.findViewById(R.id.Team2);
            statusText = (TextView) itemLayoutView.findViewById(R.id.MatchTime);
            scoreText = (TextView) itemLayoutView.findViewById(R.id.MatchResult);
            halfTimeScoreText = (TextView) itemLayoutView.findViewById(R.id.MatchSituation);
            dateText = (TextView) itemLayoutView.findViewById(R.id.date);
            favoriteToggle = (ToggleButton) itemLayoutView.findViewById(R.id.izle);
            itemView = (RelativeLayout) itemLayoutView.findViewById(R.id.itemview);
            actionContainer = (LinearLayout) itemLayoutView.findViewById(butterknife.R.id.action_container);
        }
    }

    /**
     * Fills a match row, with the status deciding which scores appear. NOTSTARTED shows a
     * placeholder dash and no half-time score. FIRSTHALF shows the current score and no half-time
     * score. The three finished states show the first-half and ordinary scores. Every other status
     * shows the first-half and current scores.
     */
    private void populateMatchRow(final ViewHolder holder, final LiveScoreMatch livescoreMatch) {

        holder.homeTeamName.setText(livescoreMatch.getHomeTeamNameTr());
        holder.awayTeamName.setText(livescoreMatch.getAwayTeamNameTr());
        switch (livescoreMatch.getStatus()) {
            case NOTSTARTED:
                holder.halfTimeScoreText.setText("");
                holder.scoreText.setText(" - ");
                holder.statusText.setText(livescoreMatch.getStatusTextFromLiveScores());
                break;
            case FIRSTHALF:
                holder.halfTimeScoreText.setText("");
                holder.scoreText.setText(livescoreMatch.getCurrentScore(false));
                holder.statusText.setText(livescoreMatch.getStatusTextFromLiveScores());
                break;
            case HALFTIME:
                holder.statusText.setText(livescoreMatch.getStatusTextFromLiveScores());
                holder.halfTimeScoreText.setText(livescoreMatch.getFirstHalfScore(false));
                holder.scoreText.setText(livescoreMatch.getCurrentScore(false));
                break;
            case SECONDHALF:
                holder.statusText.setText(livescoreMatch.getStatusTextFromLiveScores());
                holder.halfTimeScoreText.setText(livescoreMatch.getFirstHalfScore(false));
                holder.scoreText.setText(livescoreMatch.getCurrentScore(false));
                break;
            case FINISHED:
            case FINISHED_AET:
            case FINISHED_AP:
                holder.statusText.setText(livescoreMatch.getStatusTextFromLiveScores());
                holder.halfTimeScoreText.setText(livescoreMatch.getFirstHalfScore(false));
                holder.scoreText.setText(livescoreMatch.getOrdinaryScore(false));
                break;
            default:
                holder.statusText.setText(livescoreMatch.getStatusTextFromLiveScores());
                holder.halfTimeScoreText.setText(livescoreMatch.getFirstHalfScore(false));
                holder.scoreText.setText(livescoreMatch.getCurrentScore(false));
                break;
        }

        // Listeners are replaced on each bind so they close over this row's match.
        // getAdapterPosition is read at click time, so a row moved since binding reports its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onItemClick(holder.getAdapterPosition());
            }
        });

        holder.actionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's current state decides the action: unchecked adds the match's bid
                // with its sport type, and checked removes the bid. The toggle is flipped before
                // Favorites is called, and any exception is printed and not rethrown.
                try {
                    if (!holder.favoriteToggle.isChecked()) {
                        holder.favoriteToggle.setChecked(true);
                        Favorites.addFavorite(context, livescoreMatch.getBid(), livescoreMatch.getSportType());
                    } else {
                        holder.favoriteToggle.setChecked(false);
                        Favorites.removeFavorite(context, livescoreMatch.getBid());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Sets the toggle from stored favorites on every bind, because a recycled holder still
        // shows the previous match's state.
        holder.favoriteToggle.setChecked(Favorites.isFavoriteBid(context, livescoreMatch.getBid()));
    }

}
