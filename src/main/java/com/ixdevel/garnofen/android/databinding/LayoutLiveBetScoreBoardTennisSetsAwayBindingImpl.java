/*
 * Binds the away row of a tennis live-bet score board to a LiveBetViewModel. Pending changes are
 * kept as bits in mDirtyFlags under a lock: setViewModel sets flag 1, a change in the observed
 * match LiveData sets flag 0 through onFieldChange, and invalidateAll sets flag 2. Each of these
 * then requests a rebind. executeBindings takes the flags, re-reads the current match value and
 * the team name as needed, and derives texts and visibilities for the current, game, last set and
 * tie-break scores and the divider. On a full invalidation it also tags the set views with
 * ScoreType constants.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.ixdevel.garnofen.android.store.R;

public class LayoutLiveBetScoreBoardTennisSetsAwayBindingImpl extends LayoutLiveBetScoreBoardTennisSetsAwayBinding {

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two line views' resource ids to slots 13 and 14 of the bindings array, so mapBindings
   * finds those views by id rather than by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.v_live_bet_score_board_tennis_sets_away_line_one, 13);
    sViewsWithIds.put(R.id.v_live_bet_score_board_tennis_sets_away_line_two, 14);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // Bit set of pending binding changes
  private long mDirtyFlags = -1L;
  /**
   * Allocates 15 slots in the bindings array. Slot 0 is the root ConstraintLayout, slots 1 to 12
   * are the tagged views and slots 13 and 14 are the id-mapped lines.
   */
  public LayoutLiveBetScoreBoardTennisSetsAwayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * The 1 passed to super reserves one observed-field slot, which updateLiveDataRegistration(0,
   * ...) uses for the match LiveData. The casts follow the base constructor's parameter order; for
   * example, slot 12 becomes awayScore, slot 10 awayLastSetScore and slot 1 awayDivider.
   */
  private LayoutLiveBetScoreBoardTennisSetsAwayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags mapBindings used to find each bound view. lineOne and lineTwo were found by
    // id and are left alone. The set views and extraSetLabel receive ScoreType tags later, in
    // executeBindings.
    this.mboundView0.setTag(null);
    this.awayDivider.setTag(null);
    this.awayGameScore.setTag(null);
    this.awayLastSetScore.setTag(null);
    this.awayScore.setTag(null);
    this.awaySet1.setTag(null);
    this.awaySet2.setTag(null);
    this.awaySet3.setTag(null);
    this.awaySet4.setTag(null);
    this.awaySet5.setTag(null);
    this.awayTeamName.setTag(null);
    this.awayTieBreakScore.setTag(null);
    this.extraSetLabel.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with flag 2 alone and schedules the first pass, which writes
    // every bound view once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only variable id 14 is accepted, and the value is cast to LiveBetViewModel, so an object of
   * another type throws ClassCastException. Any other id returns false without touching state.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
        setViewModel((com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  /**
   * Flag 1 (0x2) makes the next pass re-read both the match and the team name. Passing null makes
   * that pass register null for slot 0, which stops observing the previous match LiveData, and
   * bind null texts.
   */
  public void setViewModel(@Nullable LiveBetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onMatchChanged((androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets flag 0 and returns true; any other id is ignored. Because only 0x1 is set,
   * a match update reruns the 0x7 block but skips the 0x6 team name write.
   */
  private boolean onMatchChanged(androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> MutableLiveDataLiveScoreMatch, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed inside the lock. A change that arrives during this pass sets
    // fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTeamAwayName = null;
    com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel viewModel = mViewModel;
    boolean viewModelMatchIsFinished = false;
    int viewModelMatchBallSideAwayViewVISIBLEViewINVISIBLE = 0;
    boolean viewModelMatchIsFinishedOrInTieBreaks = false;
    com.garnofen.webapi.livescore.model.LiveScoreMatch viewModelMatchGetValue = null;
    androidx.lifecycle.LiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> viewModelMatch = null;
    java.lang.String viewModelMatchGetAwayScore = null;
    int viewModelMatchTieBreakEnabledAwayTieBreakScoreViewVISIBLEViewINVISIBLE = 0;
    boolean viewModelMatchTieBreakEnabled = false;
    int viewModelMatchFinishedAwayLastSetScoreViewVISIBLEViewINVISIBLE = 0;
    int viewModelMatchFinishedOrInTieBreaksAwayGameScoreViewVISIBLEViewINVISIBLE = 0;
    com.garnofen.webapi.livescore.model.enumerations.TeamSideType viewModelMatchGetBallSide = null;

    // Flags 0, 1 or 2 all re-read the match. The team name is read only under 0x6, so a match-only
    // update leaves viewModelTeamAwayName null but never writes it.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.getAwayTeamName()
                viewModelTeamAwayName = viewModel.getAwayTeamName();
            }
        }
        if (viewModel != null) {
            // read viewModel.getMatch()
            viewModelMatch = viewModel.getLiveScoreMatchLiveData();
        }
        // This must run on every pass through the block: it moves observation to whatever LiveData
        // the model returns now.
        updateLiveDataRegistration(0, viewModelMatch);


        if (viewModelMatch != null) {
            // read viewModel.getMatch().getValue()
            viewModelMatchGetValue = viewModelMatch.getValue();
        }


        // With no match value, every derived boolean stays false and ballSide stays null. The
        // tie-break score is then INVISIBLE, the last set and game scores are VISIBLE with null
        // text, and the divider is INVISIBLE.
        if (viewModelMatchGetValue != null) {
            // read viewModel.getMatch().getValue().getBallSide()
            viewModelMatchGetBallSide = viewModelMatchGetValue.getBallSide();
            // read viewModel.getMatch().getValue().getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.CURRENT)
            viewModelMatchGetAwayScore = viewModelMatchGetValue.getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.CURRENT);
            // read viewModel.getMatch().getValue().isTieBreakEnabled()
            viewModelMatchTieBreakEnabled = viewModelMatchGetValue.isTieBreakEnabled();
            // read viewModel.getMatch().getValue().isFinished()
            viewModelMatchIsFinished = viewModelMatchGetValue.isFinished();
            // read viewModel.getMatch().getValue().isFinishedOrInTieBreaks()
            viewModelMatchIsFinishedOrInTieBreaks = viewModelMatchGetValue.isFinishedOrInTieBreaks();
        }
        // These ORs record which branch was taken, in flags 9 to 16. Of these, 0x20, 0x80 and
        // 0x8000 gate the optional score reads further down.
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModelMatchTieBreakEnabled) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When the match is not finished, 0x20 and 0x80 are set, enabling the tie-break and
            // last set reads. When it is finished, 0x40, 0x100 and 0x1000 are set instead, so both
            // reads are skipped.
            if(viewModelMatchIsFinished) {
                    dirtyFlags |= 0x40L | 0x100L | 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L | 0x80L | 0x800L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the not-finished-and-not-in-tie-breaks branch sets 0x8000, which enables the
            // game score read.
            if(viewModelMatchIsFinishedOrInTieBreaks) {
                    dirtyFlags |= 0x4000L | 0x10000L;
            }
            else {
                    dirtyFlags |= 0x2000L | 0x8000L;
            }
        }


        // read viewModel.getMatch().getValue().isTieBreakEnabled() ? View.VISIBLE : View.INVISIBLE
        viewModelMatchTieBreakEnabledAwayTieBreakScoreViewVISIBLEViewINVISIBLE = ((viewModelMatchTieBreakEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        // read viewModel.getMatch().getValue().isFinished() ? View.INVISIBLE : View.VISIBLE
        viewModelMatchFinishedAwayLastSetScoreViewVISIBLEViewINVISIBLE = ((viewModelMatchIsFinished) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // read viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? View.INVISIBLE : View.VISIBLE
        viewModelMatchFinishedOrInTieBreaksAwayGameScoreViewVISIBLEViewINVISIBLE = ((viewModelMatchIsFinishedOrInTieBreaks) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

        if ((dirtyFlags & 0x7L) != 0) {
            // The divider is VISIBLE only when ballSide is exactly TeamSideType.AWAY. A null side
            // or any other side gives INVISIBLE.
            if(viewModelMatchGetBallSide == com.garnofen.webapi.livescore.model.enumerations.TeamSideType.AWAY) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // read viewModel.getMatch().getValue().getBallSide() == com.garnofen.webapi.livescore.model.enumerations.TeamSideType.AWAY ? View.VISIBLE : View.INVISIBLE
        viewModelMatchBallSideAwayViewVISIBLEViewINVISIBLE = ((viewModelMatchGetBallSide == com.garnofen.webapi.livescore.model.enumerations.TeamSideType.AWAY) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }

    java.lang.String viewModelMatchGetAwayScoreGame = null;
    java.lang.String viewModelMatchGetAwayScoreGame1 = null;
    java.lang.String viewModelMatchGetLastSetScoreAway = null;
    java.lang.String viewModelMatchGetLastSetScoreAway1 = null;
    java.lang.String viewModelMatchGetAwayScoreTieBreak = null;
    java.lang.String viewModelMatchGetAwayScoreTieBreak1 = null;

    // Reached only through 0x8000, so a finished or tie-break match never calls
    // getAwayScore(GAME). The null check is still needed because the match value may be absent.
    if ((dirtyFlags & 0x8000L) != 0) {
        // read (viewModel.getMatch().getValue() != null ? viewModel.getMatch().getValue().getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.GAME) : null)
        viewModelMatchGetAwayScoreGame1 = (((viewModelMatchGetValue) != null)?(viewModelMatchGetValue.getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.GAME)):(null));
    }
    // Reached only through 0x80, set when the match is not finished. Without a match value the
    // last set text stays null.
    if ((dirtyFlags & 0x80L) != 0) {
        // read (viewModel.getMatch().getValue() != null ? viewModel.getMatch().getValue().getLastSetScoreAway() : null)
        viewModelMatchGetLastSetScoreAway1 = (((viewModelMatchGetValue) != null)?(viewModelMatchGetValue.getLastSetScoreAway()):(null));
    }
    // Reached only through 0x20, so the tie-break score is read only for a match that is not
    // finished, even when tie-break display is enabled.
    if ((dirtyFlags & 0x20L) != 0) {
        // read (viewModel.getMatch().getValue() != null ? viewModel.getMatch().getValue().getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.TIE_BREAK) : null)
        viewModelMatchGetAwayScoreTieBreak1 = (((viewModelMatchGetValue) != null)?(viewModelMatchGetValue.getAwayScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.TIE_BREAK)):(null));
    }
    // Finished blanks the text to "" rather than null. For example, with isFinished true,
    // awayLastSetScore gets "" and INVISIBLE, while awayTieBreakScore gets "" and a visibility
    // that depends on isTieBreakEnabled alone.
    if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.getMatch().getValue().isFinished() ? "" : tie break score
            viewModelMatchGetAwayScoreTieBreak = ((viewModelMatchIsFinished) ? "" : (viewModelMatchGetAwayScoreTieBreak1));
            // read viewModel.getMatch().getValue().isFinished() ? "" : last set score
            viewModelMatchGetLastSetScoreAway = ((viewModelMatchIsFinished) ? "" : (viewModelMatchGetLastSetScoreAway1));
            // read viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? "" : game score
            viewModelMatchGetAwayScoreGame = ((viewModelMatchIsFinishedOrInTieBreaks) ? "" : (viewModelMatchGetAwayScoreGame1));
    }

    // Writes every match-driven text and visibility together, so the row never shows a mix of old
    // and new match values.
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, viewModelMatchGetAwayScore);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayGameScore, viewModelMatchGetAwayScoreGame);
        this.awayGameScore.setVisibility(viewModelMatchFinishedOrInTieBreaksAwayGameScoreViewVISIBLEViewINVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayLastSetScore, viewModelMatchGetLastSetScoreAway);
        this.awayLastSetScore.setVisibility(viewModelMatchFinishedAwayLastSetScoreViewVISIBLEViewINVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTieBreakScore, viewModelMatchGetAwayScoreTieBreak);
        this.awayTieBreakScore.setVisibility(viewModelMatchTieBreakEnabledAwayTieBreakScoreViewVISIBLEViewINVISIBLE);
        this.awayDivider.setVisibility(viewModelMatchBallSideAwayViewVISIBLEViewINVISIBLE);
    }
    // Runs only on a full invalidation. It tags each set view and the extra set label with its
    // ScoreType constant; no texts are bound to those views here.
    if ((dirtyFlags & 0x4L) != 0) {

        this.extraSetLabel.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.EXTRA_SET);
        this.awaySet5.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_5);
        this.awaySet4.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_4);
        this.awaySet1.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_1);
        this.awaySet3.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_3);
        this.awaySet2.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_2);
    }
    // The team name is written only when the view model changes or everything is invalidated, not
    // when the match LiveData changes.
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeamName, viewModelTeamAwayName);
    }
}
  /* flag mapping
        flag 0 (0x1L): viewModel.getMatch()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.getMatch().getValue().getBallSide() == TeamSideType.AWAY ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.getMatch().getValue().getBallSide() == TeamSideType.AWAY ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewModel.getMatch().getValue().isFinished() ? "" : tie break score
        flag 6 (0x40L): viewModel.getMatch().getValue().isFinished() ? "" : tie break score
        flag 7 (0x80L): viewModel.getMatch().getValue().isFinished() ? "" : last set score
        flag 8 (0x100L): viewModel.getMatch().getValue().isFinished() ? "" : last set score
        flag 9 (0x200L): viewModel.getMatch().getValue().isTieBreakEnabled() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.getMatch().getValue().isTieBreakEnabled() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.getMatch().getValue().isFinished() ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): viewModel.getMatch().getValue().isFinished() ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? View.INVISIBLE : View.VISIBLE
        flag 14 (0x4000L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? View.INVISIBLE : View.VISIBLE
        flag 15 (0x8000L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? "" : game score
        flag 16 (0x10000L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? "" : game score
    flag mapping end*/
}
