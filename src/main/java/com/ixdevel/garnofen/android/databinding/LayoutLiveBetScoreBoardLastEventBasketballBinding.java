/*
 * Declares the six text views of the basketball period row and the match they are filled from. The
 * views are fixed at construction, and the subclass writes them whenever setMatch marks the match
 * as changed.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;

/**
 * Quarter scores of a basketball match, with the overtime score and its title.
 */
public abstract class LayoutLiveBetScoreBoardLastEventBasketballBinding extends ViewDataBinding {
    public final TextView firstPeriodScore;
    public final TextView secondPeriodScore;
    public final TextView thirdPeriodScore;
    public final TextView fourthPeriodScore;
    public final TextView overtimeScore;
    public final TextView overtimeTitle;

    /**
     * Last match passed to setMatch. It may be null, and the subclass turns a null match into
     * placeholders and hidden overtime views.
     */
    protected LiveScoreMatch mMatch;

    protected LayoutLiveBetScoreBoardLastEventBasketballBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstPeriodScore, TextView secondPeriodScore, TextView thirdPeriodScore
        , TextView fourthPeriodScore, TextView overtimeScore, TextView overtimeTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPeriodScore = firstPeriodScore;
        this.secondPeriodScore = secondPeriodScore;
        this.thirdPeriodScore = thirdPeriodScore;
        this.fourthPeriodScore = fourthPeriodScore;
        this.overtimeScore = overtimeScore;
        this.overtimeTitle = overtimeTitle;
    }

    public abstract void setMatch(LiveScoreMatch match);
}
