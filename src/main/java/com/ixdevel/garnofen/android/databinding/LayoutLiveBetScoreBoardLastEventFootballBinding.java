/*
 * Declares the three views of a football last-event row and the three inputs they are filled from.
 * The team names are held alongside the event because the event text is built from both names.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.MatchEvent;

/**
 * The last event of a football match: its minute and text, and the button that opens the match
 * highlights.
 */
public abstract class LayoutLiveBetScoreBoardLastEventFootballBinding extends ViewDataBinding {
    public final TextView minuteText;
    public final TextView eventText;
    public final TextView highlightsButton;

    /**
     * Names passed to setHomeTeamName and setAwayTeamName. Both may be null, and they are read
     * only when an event is set.
     */
    protected String mHomeTeamName;
    protected String mAwayTeamName;
    protected MatchEvent mMatchEvent;

    protected LayoutLiveBetScoreBoardLastEventFootballBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView minuteText
        , TextView eventText
        , TextView highlightsButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.minuteText = minuteText;
        this.eventText = eventText;
        this.highlightsButton = highlightsButton;
    }

    public abstract void setHomeTeamName(String homeTeamName);

    public abstract void setAwayTeamName(String awayTeamName);

    public abstract void setMatchEvent(MatchEvent matchEvent);
}
