package com.garnofen.utils;

import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchEvent;

import java.util.List;

/**
 * Applies the live feed's messages to the live-score matches held in memory. Matches are keyed by
 * their nid, which is the betting code of the event they belong to.
 */
public class LiveScoreUtils {

    /**
     * The match whose nid is given, or null when the list is null or holds none.
     */
    public static LiveScoreMatch findMatch(int nid, List<LiveScoreMatch> matches) {
        if (matches != null) {
            for (LiveScoreMatch match : matches) {
                if (match != null && match.getNid() == nid) {
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Adds a new match, or replaces the one with the same nid.
     */
    public static void addMatch(LiveScoreMatch match, List<LiveScoreMatch> matches) {
        if (match == null || matches == null) {
            return;
        }
        LiveScoreMatch existing = findMatch(match.getNid(), matches);
        if (existing != null) {
            matches.set(matches.indexOf(existing), match);
        } else {
            matches.add(match);
        }
    }

    public static void updateStatus(LiveScoreMatch match, EventStatusChange change) {
        if (change.getStatus() != null) {
            match.setStatus(change.getStatus());
        }
        if (change.getStatusText() != null) {
            match.setStatusText(change.getStatusText());
        }
        if (change.getStatusTextLong() != null) {
            match.setStatusTextLong(change.getStatusTextLong());
        }
        match.addMatchDateTime(change.getMatchDateTime());
    }

    /**
     * A goal: the current score and the match time.
     */
    public static void applyScoreChange(LiveScoreMatch match, EventScoreChange change) {
        match.setScore(change.getHomeScore(), change.getAwayScore());
        if (!EmptyUtils.isNullOrBlank(change.getMatchTime())) {
            match.setMatchTime(change.getMatchTime());
        }
    }

    public static void addMatchEvent(LiveScoreMatch match, MatchEvent event) {
        if (event != null && !match.containsEvent(event.getEventId())) {
            match.getEvents().add(event);
        }
    }

    public static void updateMatchEvent(LiveScoreMatch match, MatchEvent event) {
        match.updateMatchEvent(event);
    }

    public static void updateScore(LiveScoreMatch match, EventScore score) {
        if (score != null) {
            match.addEventScore(score);
        }
    }

    /**
     * A score of one segment, for the match of the score's nid.
     */
    public static void addScore(EventScore score, List<LiveScoreMatch> matches) {
        LiveScoreMatch match = findMatch(score.getNid(), matches);
        if (match != null) {
            match.addEventScore(score);
        }
    }

    /**
     * A basketball score with its game clock, for the match of the message's nid.
     */
    public static void updateBasketScore(EventBasketScore score, List<LiveScoreMatch> matches) {
        LiveScoreMatch match = findMatch(score.getNid(), matches);
        if (match != null) {
            match.setScore(score.getHomeScore(), score.getAwayScore());
            if (!EmptyUtils.isNullOrBlank(score.getMatchTime())) {
                match.setMatchTime(score.getMatchTime());
            }
        }
    }
}
