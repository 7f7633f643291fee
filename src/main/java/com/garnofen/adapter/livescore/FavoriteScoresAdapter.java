package com.garnofen.adapter.livescore;

import android.content.Context;

import com.garnofen.utils.Favorites;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;

import java.util.List;

/**
 * The favourite matches: rows as in the live list; a match whose favourite is removed leaves the
 * list and the listener reloads.
 */
public class FavoriteScoresAdapter extends LiveScoresAdapter {

    public FavoriteScoresAdapter(Context context, List<LiveScoreMatch> objects, LiveScoreAdapterListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected void bindItem(LiveScoreMatch item, BaseMatchScoreAdapter.ViewHolder holder) {
        super.bindItem(item, holder);
        final ViewHolder matchHolder = (ViewHolder) holder;
        matchHolder.favoriteToggle.setChecked(true);
        matchHolder.actionContainer.setOnClickListener(v -> {
            Favorites.removeFavorite(context, item.getBid());
            removeMatch(item.getBid());
            if (listener != null) {
                listener.onItemsChanged();
            }
        });
    }
}
