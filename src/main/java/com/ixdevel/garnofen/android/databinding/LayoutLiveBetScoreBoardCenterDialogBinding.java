/*
 * Declares the highlights dialog's scoreboard header: four public text views and the inputs that
 * fill them, namely both team names, the isDialog switch and a LiveScoreMatch. Each setter is
 * abstract; the subclass stores the value and rebinds only the texts that depend on it.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;

/**
 * Scoreboard header of the highlights dialog: both team names, the score and the match status.
 */
public abstract class LayoutLiveBetScoreBoardCenterDialogBinding extends ViewDataBinding {
    public final TextView homeNameText;
    public final TextView scoreText;
    public final TextView awayNameText;
    public final TextView statusText;

    protected String mHomeTeamName;
    protected String mAwayTeamName;
    /**
     * Boxed, so it can be null; the subclass treats null like false.
     */
    protected Boolean mIsDialog;
    /**
     * Source of the score and status; while it is null the subclass shows a placeholder score and
     * a null status.
     */
    protected LiveScoreMatch mLiveScoreMatch;

    protected LayoutLiveBetScoreBoardCenterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView homeNameText
        , TextView scoreText
        , TextView awayNameText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeNameText = homeNameText;
        this.scoreText = scoreText;
        this.awayNameText = awayNameText;
        this.statusText = statusText;
    }

    public abstract void setHomeTeamName(String homeTeamName);

    public abstract void setAwayTeamName(String awayTeamName);

    public abstract void setIsDialog(Boolean isDialog);

    public abstract void setLiveScoreMatch(LiveScoreMatch liveScoreMatch);
}
