/*
 * Binds the home row of a tennis live-bet score board to a LiveBetViewModel. Pending work is
 * tracked as bits in mDirtyFlags under a lock: flag 0 when the observed match LiveData changes,
 * flag 1 from setViewModel and flag 2 from invalidateAll. Each of these requests a rebind.
 * executeBindings takes the flags, re-reads the match value and the home team name as needed, and
 * derives texts and visibilities for the current, game, last set and tie-break scores and the
 * serve divider. A full invalidation also tags the set views with ScoreType constants.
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

public class LayoutLiveBetScoreBoardTennisSetsHomeBindingImpl extends LayoutLiveBetScoreBoardTennisSetsHomeBinding {

  /**
   * No included layouts, so null is handed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the two line views in slots 13 and 14 of the bindings array by resource id rather than
   * by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.v_live_bet_score_board_tennis_sets_home_line_one, 13);
    sViewsWithIds.put(R.id.v_live_bet_score_board_tennis_sets_home_line_two, 14);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;



  // Bit set of pending binding changes
  private long mDirtyFlags = -1L;
  /**
   * Asks mapBindings for 15 slots: slot 0 is the root ConstraintLayout, slots 1 to 12 are the
   * tagged views and slots 13 and 14 are the lines found by id.
   */
  public LayoutLiveBetScoreBoardTennisSetsHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * The 1 gives ViewDataBinding one observed-field slot, used for the match LiveData. The casts
   * follow the base parameter order, so slot 2 becomes homeTeamName, slot 10 homeLastSetScore and
   * slot 12 homeScore.
   */
  private LayoutLiveBetScoreBoardTennisSetsHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the lookup tags that mapBindings relied on. lineOne and lineTwo were located by id
    // and keep theirs. The set views and extraSetLabel get ScoreType tags in the first
    // executeBindings.
    this.mboundView0.setTag(null);
    this.extraSetLabel.setTag(null);
    this.homeDivider.setTag(null);
    this.homeGameScore.setTag(null);
    this.homeLastSetScore.setTag(null);
    this.homeScore.setTag(null);
    this.homeSet1.setTag(null);
    this.homeSet2.setTag(null);
    this.homeSet3.setTag(null);
    this.homeSet4.setTag(null);
    this.homeSet5.setTag(null);
    this.homeTeamName.setTag(null);
    this.homeTieBreakScore.setTag(null);
    setRootTag(root);
    // Overwrites the initial -1 with flag 2 alone and schedules the first pass, which fills every
    // bound view.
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
   * Accepts only variable id 14 and casts the value to LiveBetViewModel; any other type throws
   * ClassCastException. For any other id it returns false and changes nothing.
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
   * Flag 1 (0x2) makes the next pass re-read both the match and the home team name. With null,
   * that pass registers null in slot 0, dropping the old LiveData observer, and binds null texts.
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
   * Sets flag 0 and returns true only for fieldId 0. A match update therefore refreshes the scores
   * but not the team name, whose write needs 0x6.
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
    // Copying and zeroing the flags inside the lock means a change made during this pass starts a
    // new pass rather than being dropped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMatchGetHomeScore = null;
    com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel viewModel = mViewModel;
    int viewModelMatchFinishedHomeLastSetScoreViewVISIBLEViewINVISIBLE = 0;
    boolean viewModelMatchIsFinished = false;
    int viewModelMatchTieBreakEnabledHomeTieBreakScoreViewVISIBLEViewINVISIBLE = 0;
    com.garnofen.webapi.livescore.model.LiveScoreMatch viewModelMatchGetValue = null;
    androidx.lifecycle.LiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> viewModelMatch = null;
    java.lang.String viewModelLiveBetTeamHomeName = null;
    int viewModelMatchBallSideHomeViewVISIBLEViewINVISIBLE = 0;
    boolean viewModelMatchTieBreakEnabled = false;
    com.garnofen.webapi.livescore.model.enumerations.TeamSideType viewModelMatchGetBallSide = null;
    int viewModelMatchFinishedOrInTieBreaksHomeGameScoreViewVISIBLEViewINVISIBLE = 0;
    boolean viewModelMatchIsFinishedOrInTieBreaks = false;

    // Any of flags 0, 1 or 2 re-reads the match LiveData and its value.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.getMatch()
            viewModelMatch = viewModel.getLiveScoreMatchLiveData();
        }
        // Has to run each time this block runs, so observation follows whatever LiveData the
        // current model returns; a null model removes the observer.
        updateLiveDataRegistration(0, viewModelMatch);


        if (viewModelMatch != null) {
            // read viewModel.getMatch().getValue()
            viewModelMatchGetValue = viewModelMatch.getValue();
        }


        // Without a match value every boolean stays false and ballSide stays null. The tie-break
        // score is then INVISIBLE, the last set and game scores are VISIBLE with null text, and
        // the divider is INVISIBLE.
        if (viewModelMatchGetValue != null) {
            // read viewModel.getMatch().getValue().getBallSide()
            viewModelMatchGetBallSide = viewModelMatchGetValue.getBallSide();
            // read viewModel.getMatch().getValue().getHomeScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.CURRENT)
            viewModelMatchGetHomeScore = viewModelMatchGetValue.getHomeScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.CURRENT);
            // read viewModel.getMatch().getValue().isTieBreakEnabled()
            viewModelMatchTieBreakEnabled = viewModelMatchGetValue.isTieBreakEnabled();
            // read viewModel.getMatch().getValue().isFinished()
            viewModelMatchIsFinished = viewModelMatchGetValue.isFinished();
            // read viewModel.getMatch().getValue().isFinishedOrInTieBreaks()
            viewModelMatchIsFinishedOrInTieBreaks = viewModelMatchGetValue.isFinishedOrInTieBreaks();
        }
        // The branch flags set here and below record each decision. In this class, 0x8, 0x20 and
        // 0x80 gate the optional reads further down.
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModelMatchTieBreakEnabled) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModelMatchIsFinished) {
                    // Finished sets 0x10, 0x40 and 0x1000, so the last set (0x8) and tie-break
                    // (0x20) reads are skipped. Not finished sets 0x8 and 0x20 to enable them.
                    dirtyFlags |= 0x10L | 0x40L | 0x1000L;
            }
            else {
                    dirtyFlags |= 0x8L | 0x20L | 0x800L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModelMatchIsFinishedOrInTieBreaks) {
                    // Only a match that is neither finished nor in tie-breaks sets 0x80, which
                    // enables the game score read.
                    dirtyFlags |= 0x100L | 0x4000L;
            }
            else {
                    dirtyFlags |= 0x80L | 0x2000L;
            }
        }


        // read viewModel.getMatch().getValue().isTieBreakEnabled() ? View.VISIBLE : View.INVISIBLE
        viewModelMatchTieBreakEnabledHomeTieBreakScoreViewVISIBLEViewINVISIBLE = ((viewModelMatchTieBreakEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        // read viewModel.getMatch().getValue().isFinished() ? View.INVISIBLE : View.VISIBLE
        viewModelMatchFinishedHomeLastSetScoreViewVISIBLEViewINVISIBLE = ((viewModelMatchIsFinished) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // read viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? View.INVISIBLE : View.VISIBLE
        viewModelMatchFinishedOrInTieBreaksHomeGameScoreViewVISIBLEViewINVISIBLE = ((viewModelMatchIsFinishedOrInTieBreaks) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

        if ((dirtyFlags & 0x7L) != 0) {
            // Only TeamSideType.HOME shows the divider. A null ballSide, for example when no match
            // value exists, leaves it INVISIBLE.
            if(viewModelMatchGetBallSide == com.garnofen.webapi.livescore.model.enumerations.TeamSideType.HOME) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        // read viewModel.getMatch().getValue().getBallSide() == com.garnofen.webapi.livescore.model.enumerations.TeamSideType.HOME ? View.VISIBLE : View.INVISIBLE
        viewModelMatchBallSideHomeViewVISIBLEViewINVISIBLE = ((viewModelMatchGetBallSide == com.garnofen.webapi.livescore.model.enumerations.TeamSideType.HOME) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

        // This sits inside the 0x7 block but is gated on 0x6, so a match-only update (flag 0)
        // never re-reads the home team name.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.getHomeTeamName()
                viewModelLiveBetTeamHomeName = viewModel.getHomeTeamName();
            }
        }
    }

    java.lang.String viewModelMatchGetLastSetScoreHome = null;
    java.lang.String viewModelMatchGetLastSetScoreHome1 = null;
    java.lang.String viewModelMatchGetHomeScoreTieBreak = null;
    java.lang.String viewModelMatchGetHomeScoreTieBreak1 = null;
    java.lang.String viewModelMatchGetHomeScoreGame = null;
    java.lang.String viewModelMatchGetHomeScoreGame1 = null;

    // Reached through 0x8 only, meaning the match is not finished. The null check covers a missing
    // match value.
    if ((dirtyFlags & 0x8L) != 0) {
        // read (viewModel.getMatch().getValue() != null ? viewModel.getMatch().getValue().getLastSetScoreHome() : null)
        viewModelMatchGetLastSetScoreHome1 = (((viewModelMatchGetValue) != null)?(viewModelMatchGetValue.getLastSetScoreHome()):(null));
    }
    // Reached through 0x80 only, so getHomeScore(GAME) is never called for a finished or tie-break
    // match.
    if ((dirtyFlags & 0x80L) != 0) {
        // read (viewModel.getMatch().getValue() != null ? viewModel.getMatch().getValue().getHomeScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.GAME) : null)
        viewModelMatchGetHomeScoreGame1 = (((viewModelMatchGetValue) != null)?(viewModelMatchGetValue.getHomeScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.GAME)):(null));
    }
    // Reached through 0x20 only: the tie-break score is read just for a match that is not
    // finished.
    if ((dirtyFlags & 0x20L) != 0) {
        // read (viewModel.getMatch().getValue() != null ? viewModel.getMatch().getValue().getHomeScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.TIE_BREAK) : null)
        viewModelMatchGetHomeScoreTieBreak1 = (((viewModelMatchGetValue) != null)?(viewModelMatchGetValue.getHomeScore(com.garnofen.webapi.livescore.model.enumerations.ScoreType.TIE_BREAK)):(null));
    }
    // The skipped cases become "" rather than null. For example, isFinishedOrInTieBreaks true with
    // isFinished false gives homeGameScore "" and INVISIBLE, while the last set and tie-break
    // texts still come from the match.
    if ((dirtyFlags & 0x7L) != 0) {

            // read viewModel.getMatch().getValue().isFinished() ? "" : tie break score
            viewModelMatchGetHomeScoreTieBreak = ((viewModelMatchIsFinished) ? "" : (viewModelMatchGetHomeScoreTieBreak1));
            // read viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? "" : game score
            viewModelMatchGetHomeScoreGame = ((viewModelMatchIsFinishedOrInTieBreaks) ? "" : (viewModelMatchGetHomeScoreGame1));
            // read viewModel.getMatch().getValue().isFinished() ? "" : last set score
            viewModelMatchGetLastSetScoreHome = ((viewModelMatchIsFinished) ? "" : (viewModelMatchGetLastSetScoreHome1));
    }

    // All match-driven texts and visibilities are written in one step, so the row shows one
    // consistent match state.
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, viewModelMatchGetHomeScore);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeGameScore, viewModelMatchGetHomeScoreGame);
        this.homeGameScore.setVisibility(viewModelMatchFinishedOrInTieBreaksHomeGameScoreViewVISIBLEViewINVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTieBreakScore, viewModelMatchGetHomeScoreTieBreak);
        this.homeTieBreakScore.setVisibility(viewModelMatchTieBreakEnabledHomeTieBreakScoreViewVISIBLEViewINVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeLastSetScore, viewModelMatchGetLastSetScoreHome);
        this.homeLastSetScore.setVisibility(viewModelMatchFinishedHomeLastSetScoreViewVISIBLEViewINVISIBLE);
        this.homeDivider.setVisibility(viewModelMatchBallSideHomeViewVISIBLEViewINVISIBLE);
    }
    // Only a full invalidation reaches this. It tags each set view and the extra set label with
    // its ScoreType constant and binds no text to them.
    if ((dirtyFlags & 0x4L) != 0) {

        this.extraSetLabel.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.EXTRA_SET);
        this.homeSet5.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_5);
        this.homeSet4.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_4);
        this.homeSet1.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_1);
        this.homeSet3.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_3);
        this.homeSet2.setTag(com.garnofen.webapi.livescore.model.enumerations.ScoreType.SET_2);
    }
    // The team name is written when the view model changes or on full invalidation, never on a
    // match update alone.
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeamName, viewModelLiveBetTeamHomeName);
    }
}
  /* flag mapping
        flag 0 (0x1L): viewModel.getMatch()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.getMatch().getValue().isFinished() ? "" : last set score
        flag 4 (0x10L): viewModel.getMatch().getValue().isFinished() ? "" : last set score
        flag 5 (0x20L): viewModel.getMatch().getValue().isFinished() ? "" : tie break score
        flag 6 (0x40L): viewModel.getMatch().getValue().isFinished() ? "" : tie break score
        flag 7 (0x80L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? "" : game score
        flag 8 (0x100L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? "" : game score
        flag 9 (0x200L): viewModel.getMatch().getValue().isTieBreakEnabled() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.getMatch().getValue().isTieBreakEnabled() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.getMatch().getValue().isFinished() ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): viewModel.getMatch().getValue().isFinished() ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? View.INVISIBLE : View.VISIBLE
        flag 14 (0x4000L): viewModel.getMatch().getValue().isFinishedOrInTieBreaks() ? View.INVISIBLE : View.VISIBLE
        flag 15 (0x8000L): viewModel.getMatch().getValue().getBallSide() == TeamSideType.HOME ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): viewModel.getMatch().getValue().getBallSide() == TeamSideType.HOME ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
