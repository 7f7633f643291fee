/*
 * Binds the bottom strip of a live-bet scoreboard: six text views show corner, yellow-card and
 * red-card counts for home and away, and an included center-time layout shows the match status.
 * The view model supplies a match LiveData that executeBindings observes in local slot 0, so each
 * new value raises 0x1 in onFieldChange and brings another pass. Each pass sets branch flags from
 * whether the match is null, reads the statistics only when a match is present and shows dashes
 * otherwise. Invalidation, pending checks and the lifecycle owner are all passed on to the
 * included binding.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import com.garnofen.webapi.livescore.model.enumerations.StatisticEventType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;
import com.ixdevel.garnofen.android.store.R;

public class LayoutLiveBetScoreBoardBottomBindingImpl extends LayoutLiveBetScoreBoardBottomBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included center-time layout sits inside view slot 0, and its binding goes into slot
        // 7 of the fourteen-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"layout_live_bet_score_board_center_time"},
                        new int[] {7},
                        new int[] { R.layout.layout_live_bet_score_board_center_time});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 13 hold the corner and card views, which are found by id; the text views in
        // slots 1 to 6 are found by tag.
        sViewsWithIds.put(R.id.v_live_bet_score_board_corner_home, 8);
        sViewsWithIds.put(R.id.v_live_bet_score_board_yellow_card_home, 9);
        sViewsWithIds.put(R.id.v_live_bet_score_board_red_card_home, 10);
        sViewsWithIds.put(R.id.v_live_bet_score_board_corner_away, 11);
        sViewsWithIds.put(R.id.v_live_bet_score_board_yellow_card_away, 12);
        sViewsWithIds.put(R.id.v_live_bet_score_board_red_card_away, 13);
    }
    private final com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardCenterTimeBinding liveBetScoreBoardCenterTime;

    public LayoutLiveBetScoreBoardBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBetScoreBoardBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, which the match LiveData uses. The casts
        // reorder the slots: for example, cornerAwayText is slot 4 and cornerHomeText is slot 1.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        this.liveBetScoreBoardCenterTime = (com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardCenterTimeBinding) bindings[7];
        // Slot 7 holds a binding object, not a view, and setContainedBinding links it to this
        // binding as its child.
        setContainedBinding(this.liveBetScoreBoardCenterTime);
        this.cornerAwayText.setTag(null);
        this.cornerHomeText.setTag(null);
        this.redCardAwayText.setTag(null);
        this.redCardHomeText.setTag(null);
        this.yellowCardAwayText.setTag(null);
        this.yellowCardHomeText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so its status is applied again even if its own flags
        // were clear.
        liveBetScoreBoardCenterTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, because this binding's pass is what runs the
        // child through executeBindingsOn.
        if (liveBetScoreBoardCenterTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 14 is accepted, and a value that is not a LiveBetViewModel fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 14: viewModel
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x2 bit alone passes the 0x7 check, so a new view model makes the next pass read
            // its LiveData again and register an observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down, so any LiveData in the included layout follows the same
        // lifecycle.
        liveBetScoreBoardCenterTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, the match LiveData registered in
                // executeBindings; changes reported for any other slot are ignored.
                return onChangeViewModelMatchGetValue((androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMatchGetValue(androidx.lifecycle.MutableLiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> ViewModelMatchGetValue, int fieldId) {
        // A LiveData change is reported with fieldId 0. Setting 0x1 and returning true asks the
        // base class for a rebind, while any other fieldId is ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the LiveData emits a match, so the flags become 0x1; the match is non-null, so
        // 0x200 and the other non-null branch bits are set, and all six counts are read from it.
        com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.garnofen.webapi.livescore.model.LiveScoreMatch> viewModelMatch = null;
        java.lang.String valueOfViewModelMatchGetValue = null;
        boolean viewModelMatchGetValueNull = false;
        com.garnofen.webapi.livescore.model.LiveScoreMatch viewModelMatchGetValue = null;
        java.lang.String cornerHomeValue = null;
        java.lang.String redCardHomeValue = null;
        java.lang.String yellowCardAwayValue = null;
        java.lang.String redCardAwayValue = null;
        java.lang.String yellowCardHomeValue = null;
        java.lang.String cornerAwayValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.Match
                    viewModelMatch = viewModel.getLiveScoreMatchLiveData();
                }
                // Registering on every pass moves the observer to whatever LiveData the current
                // view model returns; with a null view model, viewModelMatch is null and any
                // earlier observation is dropped.
                updateLiveDataRegistration(0, viewModelMatch);


                if (viewModelMatch != null) {
                    // read viewModel.Match.getValue()
                    viewModelMatchGetValue = viewModelMatch.getValue();
                }


                if (viewModelMatchGetValue != null) {
                    // read viewModel.Match.getValue().StatusTextLong
                    valueOfViewModelMatchGetValue = viewModelMatchGetValue.getStatusTextLong();
                }


                // read viewModel.Match.getValue() == null
                viewModelMatchGetValueNull = (viewModelMatchGetValue) == (null);
            // The non-null branch sets 0x8, 0x20, 0x80, 0x200, 0x800 and 0x2000, and each of these
            // bits allows one of the six statistic reads below, so only a present match is
            // queried.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMatchGetValueNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Each call pairs one statistic type with one team side; here, 0x200 selects corners for
        // the home side.
        if ((dirtyFlags & 0x200L) != 0 && viewModelMatchGetValue != null) {
            cornerHomeValue = viewModelMatchGetValue.getStatisticValue(StatisticEventType.CORNER, TeamSideType.HOME);
        }
        if ((dirtyFlags & 0x8L) != 0 && viewModelMatchGetValue != null) {
            redCardHomeValue = viewModelMatchGetValue.getStatisticValue(StatisticEventType.RED_CARD, TeamSideType.HOME);
        }
        if ((dirtyFlags & 0x2000L) != 0 && viewModelMatchGetValue != null) {
            yellowCardAwayValue = viewModelMatchGetValue.getStatisticValue(StatisticEventType.YELLOW_CARD, TeamSideType.AWAY);
        }
        if ((dirtyFlags & 0x80L) != 0 && viewModelMatchGetValue != null) {
            redCardAwayValue = viewModelMatchGetValue.getStatisticValue(StatisticEventType.RED_CARD, TeamSideType.AWAY);
        }
        if ((dirtyFlags & 0x800L) != 0 && viewModelMatchGetValue != null) {
            yellowCardHomeValue = viewModelMatchGetValue.getStatisticValue(StatisticEventType.YELLOW_CARD, TeamSideType.HOME);
        }
        if ((dirtyFlags & 0x20L) != 0 && viewModelMatchGetValue != null) {
            cornerAwayValue = viewModelMatchGetValue.getStatisticValue(StatisticEventType.CORNER, TeamSideType.AWAY);
        }

        // The dashes replace values that are still null, because every read above was skipped when
        // there was no match; the status text stays null in that case.
        if (((dirtyFlags & 0x7L) != 0)) {
            // without a match every statistic shows a dash
            if(viewModelMatchGetValueNull) {
                    redCardHomeValue = "-";
                    cornerAwayValue = "-";
                    redCardAwayValue = "-";
                    cornerHomeValue = "-";
                    yellowCardHomeValue = "-";
                    yellowCardAwayValue = "-";
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The status goes to the child binding as a variable instead of straight into a view,
            // and it is null when there is no match.
            this.liveBetScoreBoardCenterTime.setStatusText(valueOfViewModelMatchGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cornerAwayText, cornerAwayValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cornerHomeText, cornerHomeValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redCardAwayText, redCardAwayValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redCardHomeText, redCardHomeValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yellowCardAwayText, yellowCardAwayValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yellowCardHomeText, yellowCardHomeValue);
        }
        // This runs outside the flag check, so the child applies its own pending changes on every
        // pass of this binding.
        executeBindingsOn(liveBetScoreBoardCenterTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Match
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3-14: viewModel.Match.getValue() == null branches
    flag mapping end*/
}
