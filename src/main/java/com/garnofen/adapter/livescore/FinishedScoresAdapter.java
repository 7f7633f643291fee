/*
 * Fills the base adapter's hooks. Dates sort in plain string order, and header rows show the
 * league title. Match rows reuse LiveScoresAdapter's holder and layout with the action area
 * hidden, and taps on them are reported to the listener.
 */
package com.garnofen.adapter.livescore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

/**
 * The finished matches of a day: final and half-time score, earliest match first.
 */
public class FinishedScoresAdapter extends BaseMatchScoreAdapter {

    public FinishedScoresAdapter(Context context, List<LiveScoreMatch> objects, LiveScoreAdapterListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected void initDateComparator() {
        // Plain lexicographic order. It is chronological only when date strings use one fixed
        // format with zero-padded fields running from largest to smallest.
        dateComparator = String::compareTo;
    }

    @Override
    protected void setSectionTitle(String sectionTitle, BaseMatchScoreAdapter.ViewHolder holder) {
        holder.title.setText(sectionTitle);
    }

    @NonNull
    @Override
    public BaseMatchScoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MATCH) {
            // Match rows must use LiveScoresAdapter.ViewHolder, because bindItem casts the holder
            // to that type.
            return new LiveScoresAdapter.ViewHolder(inflater.inflate(R.layout.mac_sonuclari_canli_item_new, parent, false));
        }
        // Every view type other than TYPE_MATCH gets the base holder with only the title view.
        return new BaseMatchScoreAdapter.ViewHolder(inflater.inflate(R.layout.match_result_list_sub_headers, parent, false));
    }

    @Override
    protected void bindItem(LiveScoreMatch item, BaseMatchScoreAdapter.ViewHolder holder) {
        LiveScoresAdapter.ViewHolder row = (LiveScoresAdapter.ViewHolder) holder;
        row.homeTeamName.setText(item.getHomeTeamNameTr());
        row.awayTeamName.setText(item.getAwayTeamNameTr());
        row.statusText.setText(item.getStatusTextFromLiveScores());
        row.scoreText.setText(item.getOrdinaryScore(false));
        row.halfTimeScoreText.setText(item.getFirstHalfScore(false));
        // The action area of the shared layout is hidden for finished matches.
        row.actionContainer.setVisibility(View.GONE);
        row.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time and counts header rows. RecyclerView gives
                // NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(row.getAdapterPosition());
            }
        });
    }
}
