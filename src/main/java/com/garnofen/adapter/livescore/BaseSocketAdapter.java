/*
 * Applies live-feed events to matches found by bid through findByBid. An event for an unknown bid
 * is ignored, and a known match is changed in place. possibleGoals records the container each
 * possible goal added per bid: a cancel uses it to remove the goal, and a score change or match
 * removal discards it. None of these methods rebuild rows or notify the view.
 */
package com.garnofen.adapter.livescore;

import android.content.Context;

import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.services.socket.model.events.PossibleGoalContainer;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.LiveScoreUtils;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Live-score list that applies the live feed's messages to its matches, found by their bid. The
 * caller re-runs the search afterwards, which redraws the rows.
 */
public abstract class BaseSocketAdapter extends BaseMatchScoreAdapter {

    /** Possible goals shown in the score until they are confirmed or cancelled, by bid. */
    private final Map<Integer, PossibleGoalContainer> possibleGoals = new HashMap<>();

    public BaseSocketAdapter(Context context, List<LiveScoreMatch> objects, LiveScoreAdapterListener listener) {
        super(context, objects, listener);
    }

    public void update(EventScoreChange change) {
        LiveScoreMatch match = findByBid(change.getBid());
        if (match != null) {
            // The tracked possible goal is dropped before the score is applied, so a later cancel
            // for this bid finds nothing to remove.
            possibleGoals.remove(change.getBid());
            LiveScoreUtils.applyScoreChange(match, change);
        }
    }

    public void update(EventPossibleGoal possibleGoal) {
        LiveScoreMatch match = findByBid(possibleGoal.getBid());
        if (match != null) {
            // When addPossibleGoal returns null, nothing is tracked and a later cancel has nothing
            // to undo.
            PossibleGoalContainer container = match.addPossibleGoal(possibleGoal);
            if (container != null) {
                // A second possible goal for the same bid replaces the earlier container in the
                // map.
                possibleGoals.put(possibleGoal.getBid(), container);
            }
        }
    }

    public void update(EventGoalCancel goalCancel) {
        LiveScoreMatch match = findByBid(goalCancel.getBid());
        // The entry is removed from the map even when the match is no longer in items.
        PossibleGoalContainer container = possibleGoals.remove(goalCancel.getBid());
        if (match != null && container != null) {
            match.removePossibleGoal(container);
        }
    }

    public void update(EventStatusChange change) {
        LiveScoreMatch match = findByBid(change.getBid());
        if (match != null) {
            LiveScoreUtils.updateStatus(match, change);
        }
    }

    public void update(EventScore score) {
        LiveScoreMatch match = findByBid(score.getBid());
        if (match != null) {
            match.addEventScore(score);
        }
    }

    public void update(EventBasketScore score) {
        LiveScoreMatch match = findByBid(score.getBid());
        if (match != null) {
            match.setScore(score.getHomeScore(), score.getAwayScore());
            // A blank time leaves the match time it already had.
            if (!EmptyUtils.isNullOrBlank(score.getMatchTime())) {
                match.setMatchTime(score.getMatchTime());
            }
        }
    }

    public void update(EventTimeChange timeChange) {
        LiveScoreMatch match = findByBid(timeChange.getBid());
        if (match != null) {
            match.setMatchTime(timeChange.getMatchTime());
        }
    }

    public void update(MatchDateTime matchDateTime) {
        LiveScoreMatch match = findByBid(matchDateTime.getBid());
        if (match != null) {
            match.updateTime(matchDateTime);
        }
    }

    /**
     * A new match from the feed.
     */
    public void update(LiveScoreMatch match) {
        // A match with the same match id is replaced in place; otherwise the match is appended.
        addOrMergeMatch(match);
    }

    public void removeMatch(int bid) {
        // Removing through the iterator avoids ConcurrentModificationException. Every match with
        // this bid is removed, not only the first.
        for (Iterator<LiveScoreMatch> iterator = items.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getBid() == bid) {
                iterator.remove();
            }
        }
        // Discards any tracked possible goal, so a later cancel for this bid changes nothing.
        possibleGoals.remove(bid);
    }
}
