/*
 * Binds the live-bet football statistics panel, in which twelve text views show one home value and
 * one away value for each of six statistics, taken from the LiveScoreMatch in the view model's
 * LiveData. Setting a view model, invalidating the binding or a LiveData change each sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes those bits once, re-registers the
 * LiveData observer and fills every value view. A present match yields getStatisticValue results
 * per statistic and team side, while a missing match or view model yields dashes. Title and
 * divider views are only mapped and are never written.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.enumerations.StatisticEventType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;

public class LayoutLiveBetScoreBoardStaticsFootballBindingImpl extends LayoutLiveBetScoreBoardStaticsFootballBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only the plain views of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the ids of the title texts and divider lines, which have no binding expressions, to
     * slots 13 to 24 of the bindings array so mapBindings can place them by id; slots 0 to 12 hold
     * the root and the twelve bound value views.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_bet_score_board_statics_football_attack_title, 13);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_statics_football_attack_line, 14);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_bet_score_board_statics_football_total_shoot_title, 15);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_statics_football_total_shoot_line, 16);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_bet_score_board_statics_football_free_kick_title, 17);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_statics_football_free_kick_line, 18);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_bet_score_board_statics_football_corner_title, 19);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_statics_football_corner_line, 20);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_bet_score_board_statics_football_yellow_card_title, 21);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_statics_football_yellow_card_line, 22);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.tv_live_bet_score_board_statics_football_red_card_title, 23);
        viewIds.put(com.ixdevel.garnofen.android.store.R.id.v_live_bet_score_board_statics_football_red_card_line, 24);
    }
    /**
     * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation; bits from
     * 0x8 upward are only ever set on the local copy inside executeBindings. Starting at all ones
     * keeps hasPendingBindings true until the constructor's invalidateAll narrows the value to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutLiveBetScoreBoardStaticsFootballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the size of the bindings array, one slot for each bound or id-mapped view, indexes
        // 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIds));
    }
    private LayoutLiveBetScoreBoardStaticsFootballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; the only one, index 0, is the match
        // LiveData registered in executeBindings. Each cast takes the slot that the mapping fixed
        // for that view, so slot indexes must stay in step with viewIds and the layout.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            );
        // Clears the tags that mapBindings used to locate the bound views, once the views are
        // stored in fields.
        this.staticsLayout.setTag(null);
        this.possessionAway.setTag(null);
        this.possessionHome.setTag(null);
        this.cornerAway.setTag(null);
        this.cornerHome.setTag(null);
        this.freeKickAway.setTag(null);
        this.freeKickHome.setTag(null);
        this.redCardAway.setTag(null);
        this.redCardHome.setTag(null);
        this.totalShootAway.setTag(null);
        this.totalShootHome.setTag(null);
        this.yellowCardAway.setTag(null);
        this.yellowCardHome.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the root.
        setRootTag(root);
        // Schedules the first full pass; without it the value views stay unset until another dirty
        // bit is raised.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone passes every 0x7 test in executeBindings and
        // so forces one complete pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted, and its value is cast directly to LiveBetViewModel, so
        // a value of another type throws ClassCastException; any other id returns false and
        // changes nothing.
        if (14 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel ViewModel) {
        // A null model is accepted: executeBindings then finds no LiveData and shows dashes in
        // every value view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 14 before the rebind, so observers of this binding see
        // the new model even if the rebind is deferred.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer callbacks by local field index; only field 0, the match LiveData,
        // exists, and any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMatchData((androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchData(androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> MatchData, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes the base class schedule a
        // rebind; other field ids are ignored.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated raises a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds 1 when no match value is available and 0 otherwise; it chooses between real
        // statistics and dashes below.
        int mViewModelJsonString = 0;
        java.lang.String mViewModelJsonStringTotalShootsHome = null;
        java.lang.String mViewModelJsonStringRedCardAway = null;
        java.lang.String mViewModelJsonStringPossessionAway = null;
        java.lang.String mViewModelJsonStringYellowCardHome = null;
        java.lang.String mViewModelJsonStringFreeKickAway = null;
        java.lang.String mViewModelJsonStringYellowCardAway = null;
        androidx.lifecycle.LiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> mViewModelMatchData = null;
        java.lang.String mViewModelJsonStringCornerHome = null;
        com.garnofen.webapi.livescore.model.LiveScoreMatch mViewModelMatchDataGetValue = null;
        java.lang.String mViewModelJsonStringFreeKickHome = null;
        java.lang.String mViewModelJsonStringCornerAway = null;
        com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel mViewModel = this.mViewModel;
        java.lang.String mViewModelJsonStringPossessionHome = null;
        java.lang.String mViewModelJsonStringRedCardHome = null;
        java.lang.String mViewModelMatchDataJsonStringMatchLiveScoreAwayShoot = null;

        // Any of the three source bits means the match may have changed, so the LiveData is
        // fetched and read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (mViewModel != null) {
                    // read viewModel.matchData
                    mViewModelMatchData = mViewModel.getLiveScoreMatchLiveData();
                }
                // Re-registers local field 0 on the current LiveData on every pass; with a null
                // view model it registers null, so a LiveData from an earlier model stops
                // triggering this binding.
                updateLiveDataRegistration(0, mViewModelMatchData);


                // getValue can return null before any match has been posted, and that case is
                // handled like a missing view model.
                if (mViewModelMatchData != null) {
                    mViewModelMatchDataGetValue = mViewModelMatchData.getValue();
                }


                mViewModelJsonString = ((mViewModelMatchDataGetValue) == (null)) ? 1 : 0;
            // Sets one bit of a pair for each statistic on the local copy: the higher bit of each
            // pair when the match is absent, the lower one when it is present. For example, a
            // present match sets 0x200, so the home possession read below runs; an absent match
            // sets 0x400 instead, and no statistic is read.
            if((dirtyFlags & 0x7L) != 0) {
                if(mViewModelJsonString != 0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }

        // Each of the twelve read blocks runs only when its present-match bit was set above; the
        // inner null check repeats that condition.
        if ((dirtyFlags & 0x200L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringPossessionHome = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.BALL_POSSESSION, TeamSideType.HOME);
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringRedCardHome = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.RED_CARD, TeamSideType.HOME);
                }
        }
        if ((dirtyFlags & 0x200000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringYellowCardAway = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.YELLOW_CARD, TeamSideType.AWAY);
                }
        }
        if ((dirtyFlags & 0x20000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringRedCardAway = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.RED_CARD, TeamSideType.AWAY);
                }
        }
        // Both total shoot values, home here and away below, come from
        // StatisticEventType.SHOTS_ON_TARGET.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringTotalShootsHome = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.SHOTS_ON_TARGET, TeamSideType.HOME);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringCornerAway = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.CORNER, TeamSideType.AWAY);
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringPossessionAway = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.BALL_POSSESSION, TeamSideType.AWAY);
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelMatchDataJsonStringMatchLiveScoreAwayShoot = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.SHOTS_ON_TARGET, TeamSideType.AWAY);
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringCornerHome = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.CORNER, TeamSideType.HOME);
                }
        }
        if ((dirtyFlags & 0x800000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringFreeKickHome = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.FREEKICK, TeamSideType.HOME);
                }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringFreeKickAway = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.FREEKICK, TeamSideType.AWAY);
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {

                if (mViewModelMatchDataGetValue != null) {
                    mViewModelJsonStringYellowCardHome = mViewModelMatchDataGetValue.getStatisticValue(StatisticEventType.YELLOW_CARD, TeamSideType.HOME);
                }
        }
            // without match data every statistic shows a dash
            if((dirtyFlags & 0x7L) != 0) {
                // Overwrites the nulls left by the skipped reads, so a missing match shows "-"
                // instead of empty text.
                if(mViewModelJsonString != 0) {
                        mViewModelJsonStringCornerAway = "-";
                        mViewModelJsonStringPossessionAway = "-";
                        mViewModelJsonStringPossessionHome = "-";
                        mViewModelJsonStringCornerHome = "-";
                        mViewModelJsonStringRedCardHome = "-";
                        mViewModelJsonStringFreeKickAway = "-";
                        mViewModelJsonStringRedCardAway = "-";
                        mViewModelJsonStringTotalShootsHome = "-";
                        mViewModelJsonStringFreeKickHome = "-";
                        mViewModelJsonStringYellowCardAway = "-";
                        mViewModelJsonStringYellowCardHome = "-";
                        mViewModelMatchDataJsonStringMatchLiveScoreAwayShoot = "-";
                }
        }
        // All twelve value views are rewritten whenever any source bit is set, even when only one
        // statistic changed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.possessionAway, mViewModelJsonStringPossessionAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.possessionHome, mViewModelJsonStringPossessionHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cornerAway, mViewModelJsonStringCornerAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cornerHome, mViewModelJsonStringCornerHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeKickAway, mViewModelJsonStringFreeKickAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.freeKickHome, mViewModelJsonStringFreeKickHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redCardAway, mViewModelJsonStringRedCardAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redCardHome, mViewModelJsonStringRedCardHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalShootAway, mViewModelMatchDataJsonStringMatchLiveScoreAwayShoot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalShootHome, mViewModelJsonStringTotalShootsHome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yellowCardAway, mViewModelJsonStringYellowCardAway);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yellowCardHome, mViewModelJsonStringYellowCardHome);
        }
    }
}
