/*
 * Abstract binding for one team's line of a live program row. It holds the eight text views and
 * two inputs, the match and a boxed side flag that may be null, and leaves both setters and the
 * binding logic to the implementing class.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;

/**
 * One team's line of a live program row: its name, score, half-time score, period, status, red
 * card count, the ball-side marker and the score divider. The away flag picks the team's side of
 * the match.
 */
public abstract class LayoutProgramLiveBetHeaderBinding extends ViewDataBinding {
    public final TextView tvProgramLiveBetBallSide;
    public final TextView tvProgramLiveBetHalfScore;
    public final TextView tvProgramLiveBetHeaderScoreDivider;
    public final TextView tvProgramLiveBetPeriod;
    public final TextView tvProgramLiveBetRedCardCount;
    public final TextView tvProgramLiveBetScore;
    public final TextView tvProgramLiveBetStatus;
    public final TextView tvProgramLiveBetTeamName;

    /**
     * The match whose scores and statistics the line shows; null until set.
     */
    protected LiveScoreMatch mMatch;
    /**
     * The implementation reads null as false, which selects the home side.
     */
    protected Boolean mAway;

    /**
     * The implementation fills these from binding slots 1, 4, 3, 5, 7, 2, 6 and 8, which do not
     * follow this argument order.
     */
    protected LayoutProgramLiveBetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvProgramLiveBetBallSide, TextView tvProgramLiveBetHalfScore
        , TextView tvProgramLiveBetHeaderScoreDivider, TextView tvProgramLiveBetPeriod
        , TextView tvProgramLiveBetRedCardCount, TextView tvProgramLiveBetScore
        , TextView tvProgramLiveBetStatus, TextView tvProgramLiveBetTeamName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvProgramLiveBetBallSide = tvProgramLiveBetBallSide;
        this.tvProgramLiveBetHalfScore = tvProgramLiveBetHalfScore;
        this.tvProgramLiveBetHeaderScoreDivider = tvProgramLiveBetHeaderScoreDivider;
        this.tvProgramLiveBetPeriod = tvProgramLiveBetPeriod;
        this.tvProgramLiveBetRedCardCount = tvProgramLiveBetRedCardCount;
        this.tvProgramLiveBetScore = tvProgramLiveBetScore;
        this.tvProgramLiveBetStatus = tvProgramLiveBetStatus;
        this.tvProgramLiveBetTeamName = tvProgramLiveBetTeamName;
    }

    public abstract void setMatch(LiveScoreMatch match);

    /**
     * The implementation gives this setter no variable id in setVariable, so it has to be called
     * directly.
     */
    public abstract void setAway(Boolean away);
}
