/*
 * Binds the live-bet fragment layout to a LiveBetViewModel. It wires five click callbacks, pushes
 * visibility, text and match values into its own views and into the included score-board bindings,
 * and watches the view model's LiveData so that value changes cause a rebind. setViewModel,
 * invalidateAll and the on…Changed handlers (reached through onFieldChange) record changes as bits
 * in mDirtyFlags. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose mask matches. Clicks come back through onViewClicked, which
 * forwards tab selections and the favorite toggle to the view model, while included bindings share
 * the lifecycle owner and are flushed at the end of each pass.
 */
package com.ixdevel.garnofen.android.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.view.LollipopFixedWebView;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.generated.callback.OnClickListener;
import com.ixdevel.garnofen.android.store.R;

/**
 * Implements OnClickListener.Listener so that the five OnClickListener callbacks created in the
 * constructor all report to onViewClicked with their own source id.
 */
public class LiveBetFragmentBindingImpl extends LiveBetFragmentBinding implements OnClickListener.Listener {

    /**
     * Index 0, the root, holds the blue-background center board in slot 20. The containers at
     * indexes 14 to 17 hold the esport, top, center and center-time boards in slots 21 to 24 of
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found only by id, placed in slots 25 to 35 of the 36-slot array that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept here rather than in the base class; executeBindings sets the visibility of this view
     * and of the close icon from the view model.
     */
    private final LinearLayout mContainerLayout;
    private final AppCompatImageView mCloseIcon;
    /**
     * Each callback carries the source id it was built with (1 to 5), and that id picks the branch
     * taken in onViewClicked.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    // Bits 0-9 mark changed observed fields, 1024 the view model and 2048 a full rebind.
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, new String[]{"layout_live_bet_score_board_center_blue_bg"}, new int[]{20}, new int[]{R.layout.layout_live_bet_score_board_center_blue_bg});
        sIncludes.setIncludes(14, new String[]{"fragment_live_bet_score_board_esport"}, new int[]{21}, new int[]{R.layout.fragment_live_bet_score_board_esport});
        sIncludes.setIncludes(15, new String[]{"layout_live_bet_score_board_top"}, new int[]{22}, new int[]{R.layout.layout_live_bet_score_board_top});
        sIncludes.setIncludes(16, new String[]{"layout_live_bet_score_board_center"}, new int[]{23}, new int[]{R.layout.layout_live_bet_score_board_center});
        sIncludes.setIncludes(17, new String[]{"layout_live_bet_score_board_center_time"}, new int[]{24}, new int[]{R.layout.layout_live_bet_score_board_center_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.back_btn, 26);
        sViewsWithIds.put(R.id.wv_live_bet_score_board, 27);
        sViewsWithIds.put(R.id.tv_score_board_empty, 28);
        sViewsWithIds.put(R.id.rate, 29);
        sViewsWithIds.put(R.id.statistic, 30);
        sViewsWithIds.put(R.id.comments, 31);
        sViewsWithIds.put(R.id.rl_info, 32);
        sViewsWithIds.put(R.id.close_info, 33);
        sViewsWithIds.put(R.id.txt_info, 34);
        sViewsWithIds.put(R.id.cb_info, 35);
    }

    /**
     * mapBindings walks the root view and fills a 36-slot array, with slots 20 to 24 for the
     * includes and 25 to 35 for the id-mapped views; the private constructor then unpacks it.
     */
    public LiveBetFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Each on…Changed handler reacts only to fieldId 0, the whole-value change, and returns false
     * for any other id. This one sets bit 2, which the 3074 mask in executeBindings turns into a
     * fresh status text for the score-board container.
     */
    private boolean onMatchIdChanged(final MutableLiveData<LiveScoreMatch> dataObservable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
    }

    /**
     * Bit 4 falls under mask 3076, so a new favorite value re-checks the checkbox without touching
     * the other views.
     */
    private boolean onCheckedDataChanged(final MutableLiveData<Boolean> dataObservable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Bit 8 falls under mask 3080, which re-reads the summary-hidden flag and toggles
     * summaryLayout.
     */
    private boolean onSummaryHiddenChanged(final MutableLiveData<Boolean> dataObservable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
    }

    /**
     * Bit 16 falls under mask 3088, which pushes the current match into the blue-background board
     * and vgLiveScoreRoot.
     */
    private boolean onMatchDataChanged(final MutableLiveData<LiveScoreMatch> dataObservable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Bit 512 falls under mask 3584 and updates only the checkbox's selected state.
     */
    private boolean onSelectedDataChanged(final MutableLiveData<Boolean> dataObservable, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
    }

    /**
     * Bit 1 marks the included esport binding as changed. Like bits 32 to 256 for the other
     * included boards, it keeps hasPendingBindings true until the next pass zeroes the flags.
     */
    private boolean onEsportBoardChanged(final FragmentLiveBetScoreBoardEsportBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
    }

    private boolean onCenterBoardChanged(final LayoutLiveBetScoreBoardCenterBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
    }

    private boolean onCenterBlueBgChanged(final LayoutLiveBetScoreBoardCenterBlueBgBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
    }

    private boolean onTopBoardChanged(final LayoutLiveBetScoreBoardTopBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
    }

    private boolean onCenterTimeChanged(final LayoutLiveBetScoreBoardCenterTimeBinding binding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
    }

    /**
     * The model is stored before bit 1024 is set, so the pass that requestRebind schedules reads
     * the new model. Every mask in executeBindings that contains 1024 (3072, 3074, 3076, 3080,
     * 3088, 3584) then refreshes. 14 is the same variable id that setVariable accepts.
     */
    @Override
    public void setViewModel(final LiveBetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1024;
        }

        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change arriving mid-pass sets fresh bits
     * and schedules another pass instead of being lost. It reads only the sources whose masks hit,
     * then applies each group of views under the same mask. For example, a new summary-hidden
     * value sets only bit 8: the 3614 test passes, the 3072 branch falls to defaults, and only
     * summaryLayout is updated under 3080.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveBetViewModel viewModel = this.viewModel;
        boolean blueBoardVisible;
        boolean checked;
        int summaryVisibility;
        boolean selected;
        int radioGroupVisibility;
        int headerVisibility;
        String rightText;
        int marketVisibility;
        String awayTeamName;
        int containerVisibility;
        int closeIconVisibility;
        int titleVisibility;
        boolean expanded;
        String titleText;
        String leftText;
        String statusText;
        int topBoardVisibility;
        String homeTeamName;
        LiveScoreMatch match;
        // 3614 joins every observed LiveData bit with the view-model and full-rebind bits; when
        // none of them is set, the defaults in the final else branch are used.
        if ((dirtyFlags & 3614) != 0) {
            // Runs when the view model changed or a full rebind was requested, and reads all plain
            // view-model getters together.
            if ((dirtyFlags & 3072) != 0) {
                boolean collapsed;
                boolean topBoardShown;
                boolean blueBoardShown;
                // With a null view model every flag is false and every text is null, so the texts
                // are cleared and the visibilities follow from the false values.
                if (viewModel != null) {
                    collapsed = viewModel.isBlueBoardCollapsed();
                    topBoardShown = viewModel.isTopBoardVisible();
                    rightText = viewModel.getRightText();
                    blueBoardShown = viewModel.isBlueBoardVisible();
                    homeTeamName = viewModel.getHomeTeamName();
                    blueBoardVisible = viewModel.isBlueBoardVisible();
                    titleText = viewModel.getTitleText();
                    leftText = viewModel.getLeftText();
                    awayTeamName = viewModel.getAwayTeamName();
                } else {
                    collapsed = false;
                    topBoardShown = false;
                    rightText = null;
                    blueBoardShown = false;
                    homeTeamName = null;
                    blueBoardVisible = false;
                    titleText = null;
                    leftText = null;
                    awayTeamName = null;
                }
                if ((dirtyFlags & 3072) != 0) {
                    dirtyFlags |= topBoardShown ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 3072) != 0) {
                    dirtyFlags |= blueBoardShown ? 33554432L : 16777216L;
                }
                // Bit 8388608 is set only when the blue board is visible, and it is the bit that
                // later allows isOddsVisible to be read.
                if ((dirtyFlags & 3072) != 0) {
                    if (blueBoardVisible) {
                        dirtyFlags |= 2097152L | 8388608L | 134217728L;
                    } else {
                        dirtyFlags |= 1048576L | 4194304L | 67108864L;
                    }
                }
                // The inverse of collapsed is what the blue-background board receives as its
                // expanded state.
                expanded = !collapsed;
                topBoardVisibility = topBoardShown ? View.VISIBLE : View.GONE;
                boolean radioGroupShown = !blueBoardVisible;
                // The header and the navigation radio group show only while the blue board is
                // hidden, and the market layout only while it is shown, so exactly one of header
                // and market is visible.
                headerVisibility = blueBoardVisible ? View.GONE : View.VISIBLE;
                marketVisibility = blueBoardVisible ? View.VISIBLE : View.GONE;
                // TextUtils.isEmpty treats null as empty, so a null title hides the title view.
                boolean titleEmpty = TextUtils.isEmpty(titleText);
                if ((dirtyFlags & 3072) != 0) {
                    dirtyFlags |= 16384;
                }
                if ((dirtyFlags & 3072) != 0) {
                    dirtyFlags |= radioGroupShown ? 8192 : 4096;
                }
                if ((dirtyFlags & 3072) != 0) {
                    dirtyFlags |= titleEmpty ? 131072 : 65536;
                }
                boolean rightTextEmpty;
                // Unlike the title, a null right text counts as non-empty and keeps the close icon
                // visible; only an empty string such as "" hides it.
                if (rightText != null) {
                    rightTextEmpty = rightText.isEmpty();
                } else {
                    rightTextEmpty = false;
                }
                if ((dirtyFlags & 3072) != 0) {
                    dirtyFlags |= rightTextEmpty ? 524288 : 262144;
                }
                radioGroupVisibility = radioGroupShown ? View.VISIBLE : View.GONE;
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
                closeIconVisibility = rightTextEmpty ? View.GONE : View.VISIBLE;
                // mContainerLayout is set to GONE whenever this branch runs, whatever the view
                // model holds.
                containerVisibility = View.GONE;
            } else {
                // These defaults are never applied, because every view they feed is set only under
                // mask 3072.
                expanded = false;
                topBoardVisibility = 0;
                radioGroupVisibility = 0;
                headerVisibility = 0;
                rightText = null;
                marketVisibility = 0;
                homeTeamName = null;
                blueBoardVisible = false;
                titleText = null;
                leftText = null;
                awayTeamName = null;
                containerVisibility = 0;
                closeIconVisibility = 0;
                titleVisibility = 0;
            }
            // updateLiveDataRegistration ties local field 1 to whatever LiveData the model returns
            // now, so later value changes reach onFieldChange with id 1. A null model or a null
            // value leaves the status text null.
            if ((dirtyFlags & 3074) != 0) {
                LiveData statusMatchData = viewModel != null ? viewModel.getLiveScoreMatchLiveData() : null;
                updateLiveDataRegistration(1, statusMatchData);
                LiveScoreMatch statusMatch = statusMatchData != null ? (LiveScoreMatch) statusMatchData.getValue() : null;
                statusText = statusMatch != null ? statusMatch.getStatusTextLong() : null;
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 3076) != 0) {
                LiveData checkedData = viewModel != null ? viewModel.getFavoriteLiveData() : null;
                updateLiveDataRegistration(2, checkedData);
                // safeUnbox turns a null Boolean, as seen before any value is set, into false.
                checked = ViewDataBinding.safeUnbox(checkedData != null ? (Boolean) checkedData.getValue() : null);
            } else {
                checked = false;
            }
            if ((dirtyFlags & 3080) != 0) {
                LiveData summaryHiddenData = viewModel != null ? viewModel.getSummaryHidden() : null;
                updateLiveDataRegistration(3, summaryHiddenData);
                // A missing value unboxes to false, so the summary stays visible until the model
                // reports it hidden.
                boolean summaryHidden = ViewDataBinding.safeUnbox(summaryHiddenData != null ? (Boolean) summaryHiddenData.getValue() : null);
                if ((dirtyFlags & 3080) != 0) {
                    dirtyFlags |= summaryHidden ? 2147483648L : 1073741824L;
                }
                summaryVisibility = summaryHidden ? View.GONE : View.VISIBLE;
            } else {
                summaryVisibility = 0;
            }
            // Local field 4 observes the same getter as field 1, so a new match value sets both
            // bits and refreshes the status text and the match objects.
            if ((dirtyFlags & 3088) != 0) {
                LiveData matchData = viewModel != null ? viewModel.getLiveScoreMatchLiveData() : null;
                updateLiveDataRegistration(4, matchData);
                match = matchData != null ? (LiveScoreMatch) matchData.getValue() : null;
            } else {
                match = null;
            }
            // Field 9 watches the favorite LiveData just as field 2 does; this value drives
            // setSelected, while field 2's value drives setChecked.
            if ((dirtyFlags & 3584) != 0) {
                LiveData selectedData = viewModel != null ? viewModel.getFavoriteLiveData() : null;
                updateLiveDataRegistration(9, selectedData);
                selected = ViewDataBinding.safeUnbox(selectedData != null ? (Boolean) selectedData.getValue() : null);
            } else {
                selected = false;
            }
        } else {
            titleText = null;
            closeIconVisibility = 0;
            headerVisibility = 0;
            leftText = null;
            selected = false;
            radioGroupVisibility = 0;
            statusText = null;
            awayTeamName = null;
            marketVisibility = 0;
            topBoardVisibility = 0;
            expanded = false;
            blueBoardVisible = false;
            rightText = null;
            checked = false;
            containerVisibility = 0;
            homeTeamName = null;
            titleVisibility = 0;
            summaryVisibility = 0;
            match = null;
        }
        if ((dirtyFlags & 2048) != 0) {
            dirtyFlags |= 34359738368L | 137438953472L;
        }
        boolean oddsVisible;
        // isOddsVisible is consulted only when bit 8388608 marks the blue board as visible. The
        // next block forces false again when the board is hidden, so flEsportStatus shows only
        // when both hold.
        if ((dirtyFlags & 8388608L) != 0 && viewModel != null) {
            oddsVisible = viewModel.isOddsVisible();
        } else {
            oddsVisible = false;
        }
        int oddsVisibility;
        if ((dirtyFlags & 3072) != 0) {
            if (!blueBoardVisible) {
                oddsVisible = false;
            }
            if ((dirtyFlags & 3072) != 0) {
                dirtyFlags |= oddsVisible ? 8589934592L : 4294967296L;
            }
            oddsVisibility = oddsVisible ? View.VISIBLE : View.GONE;
        } else {
            oddsVisibility = 0;
        }
        if ((dirtyFlags & 3076) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checked);
        }
        // One-time wiring that runs only on a full rebind: click listeners, an initial GONE for
        // the bottom tab and the score-board layout, and padding on all sides of leftScoreText
        // from margin_10. Later passes never change these two visibilities.
        if ((dirtyFlags & 2048) != 0) {
            checkBox.setOnClickListener(mCallback5);
            bottomFragmentTab.setVisibility(View.GONE);
            broadcastView.setOnClickListener(mCallback4);
            scoreBoardLayout.setVisibility(View.GONE);
            liveBetTopNavigationMenuScoreBoard.setOnClickListener(mCallback1);
            liveBetTopNavigationMenuStatistics.setOnClickListener(mCallback2);
            liveBetTopNavigationMenuTracker.setOnClickListener(mCallback3);
            ViewBindingAdapter.setPadding(leftScoreText, leftScoreText.getResources().getDimension(R.dimen.margin_10));
        }
        if ((dirtyFlags & 3584) != 0) {
            checkBox.setSelected(selected);
        }
        // All view-model-derived values are applied together. The included boards receive the
        // model, the team names and the expanded state so that their own bindings can render them.
        if ((dirtyFlags & 3072) != 0) {
            headerLayout.setVisibility(headerVisibility);
            esportHelp.setViewModel(viewModel);
            liveBetTopNavigationMenuContainer.setVisibility(radioGroupVisibility);
            flEsportStatus.setVisibility(oddsVisibility);
            marketLayout.setVisibility(marketVisibility);
            mContainerLayout.setVisibility(containerVisibility);
            mCloseIcon.setVisibility(closeIconVisibility);
            TextViewBindingAdapter.setText(textView, titleText);
            textView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(leftScoreText, leftText);
            TextViewBindingAdapter.setText(rightScoreText, rightText);
            centerBlueBgBinding.getRoot().setVisibility(marketVisibility);
            centerBlueBgBinding.setHomeTeamName(homeTeamName);
            centerBlueBgBinding.setAwayTeamName(awayTeamName);
            centerBlueBgBinding.setViewModel(viewModel);
            centerBlueBgBinding.setExpanded(Boolean.valueOf(expanded));
            scoreBoardTopBinding.getRoot().setVisibility(topBoardVisibility);
            scoreBoardTopBinding.setViewModel(viewModel);
            vgLiveScoreRoot.setHomeTeamName(homeTeamName);
            vgLiveScoreRoot.setAwayTeamName(awayTeamName);
        }
        if ((dirtyFlags & 3074) != 0) {
            vgLiveBetScoreBoardContainer.setStatusText(statusText);
        }
        if ((dirtyFlags & 3080) != 0) {
            summaryLayout.setVisibility(summaryVisibility);
        }
        if ((dirtyFlags & 3088) != 0) {
            centerBlueBgBinding.setMatchValue(match);
            vgLiveScoreRoot.setMatch(match);
        }
        // Flushes the included bindings now, so the values just set on them show in this pass
        // rather than waiting for their own scheduled rebind.
        ViewDataBinding.executeBindingsOn(centerBlueBgBinding);
        ViewDataBinding.executeBindingsOn(esportHelp);
        ViewDataBinding.executeBindingsOn(scoreBoardTopBinding);
        ViewDataBinding.executeBindingsOn(vgLiveScoreRoot);
        ViewDataBinding.executeBindingsOn(vgLiveBetScoreBoardContainer);
    }

    /**
     * Passes the owner on to each flushed include, because their LiveData-backed expressions need
     * an owner to observe values.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        centerBlueBgBinding.setLifecycleOwner(lifecycleOwner);
        esportHelp.setLifecycleOwner(lifecycleOwner);
        scoreBoardTopBinding.setLifecycleOwner(lifecycleOwner);
        vgLiveScoreRoot.setLifecycleOwner(lifecycleOwner);
        vgLiveBetScoreBoardContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Work is pending if this binding has any dirty bit or if any of the five flushed includes has
     * its own pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (centerBlueBgBinding.hasPendingBindings()) {
            return true;
        }
        if (esportHelp.hasPendingBindings()) {
            return true;
        }
        if (scoreBoardTopBinding.hasPendingBindings()) {
            return true;
        }
        if (vgLiveScoreRoot.hasPendingBindings()) {
            return true;
        }
        if (vgLiveBetScoreBoardContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces all bits with 2048 alone. Every mask that groups view updates contains 2048, so the
     * next pass recomputes everything and reruns the one-time wiring. The included bindings are
     * invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        centerBlueBgBinding.invalidateAll();
        esportHelp.invalidateAll();
        scoreBoardTopBinding.invalidateAll();
        vgLiveScoreRoot.invalidateAll();
        vgLiveBetScoreBoardContainer.invalidateAll();
        this.requestRebind();
    }

    /**
     * Accepts only variable id 14, the view model; any other id returns false, so the caller can
     * tell that nothing was applied.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((LiveBetViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Dispatches by local field slot 0 to 9, within the 10 declared in the constructor. The casts
     * rely on each slot always holding the type registered for it. A true result tells the base
     * class that the change counts, and the base class then schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEsportBoardChanged((FragmentLiveBetScoreBoardEsportBinding) object, fieldId);
            case 1:
                return onMatchIdChanged((MutableLiveData<LiveScoreMatch>) object, fieldId);
            case 2:
                return onCheckedDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onSummaryHiddenChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onMatchDataChanged((MutableLiveData<LiveScoreMatch>) object, fieldId);
            case 5:
                return onCenterBoardChanged((LayoutLiveBetScoreBoardCenterBinding) object, fieldId);
            case 6:
                return onCenterBlueBgChanged((LayoutLiveBetScoreBoardCenterBlueBgBinding) object, fieldId);
            case 7:
                return onTopBoardChanged((LayoutLiveBetScoreBoardTopBinding) object, fieldId);
            case 8:
                return onCenterTimeChanged((LayoutLiveBetScoreBoardCenterTimeBinding) object, fieldId);
            case 9:
                return onSelectedDataChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Unpacks the array slot by slot into the base-class fields and declares 10 observable local
     * fields. Bound views get their tags cleared, while broadcastView and the three navigation
     * items get tags "1" to "4". mDirtyFlags starts at -1, and invalidateAll then narrows it to
     * 2048 and requests the first pass, so the callbacks must exist before that call.
     */
    private LiveBetFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 10, (CheckBox) bindings[12], (AppCompatImageView) bindings[26], (TabLayout) bindings[19], (AppCompatRadioButton) bindings[5], (AppCompatCheckBox) bindings[35], (AppCompatImageView) bindings[33], (TabItem) bindings[31], (ConstraintLayout) bindings[15], (FragmentLiveBetScoreBoardEsportBinding) bindings[21], (LayoutLiveBetScoreBoardCenterTimeBinding) bindings[24], (ConstraintLayout) bindings[11], (LinearLayout) bindings[17], (LinearLayout) bindings[16], (RadioGroup) bindings[1], (AppCompatRadioButton) bindings[2], (AppCompatRadioButton) bindings[3], (AppCompatRadioButton) bindings[4], (ConstraintLayout) bindings[0], (LinearLayout) bindings[14], (LinearLayout) bindings[6], (LinearLayout) bindings[18], (TabItem) bindings[29], (RelativeLayout) bindings[32], (TabItem) bindings[30], (ConstraintLayout) bindings[25], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[28], (AppCompatTextView) bindings[34], (LayoutLiveBetScoreBoardCenterBlueBgBinding) bindings[20], (LayoutLiveBetScoreBoardTopBinding) bindings[22], (LayoutLiveBetScoreBoardCenterBinding) bindings[23], (LollipopFixedWebView) bindings[27]);
        mDirtyFlags = -1;
        checkBox.setTag(null);
        bottomFragmentTab.setTag(null);
        broadcastView.setTag("4");
        headerLayout.setTag(null);
        scoreBoardLayout.setTag(null);
        leftLinearLayout.setTag(null);
        rightLinearLayout.setTag(null);
        liveBetTopNavigationMenuContainer.setTag(null);
        liveBetTopNavigationMenuScoreBoard.setTag("1");
        liveBetTopNavigationMenuStatistics.setTag("2");
        liveBetTopNavigationMenuTracker.setTag("3");
        contentLayout.setTag(null);
        flEsportStatus.setTag(null);
        marketLayout.setTag(null);
        mContainerLayout = (LinearLayout) bindings[8];
        mContainerLayout.setTag(null);
        mCloseIcon = (AppCompatImageView) bindings[9];
        mCloseIcon.setTag(null);
        summaryLayout.setTag(null);
        textView.setTag(null);
        leftScoreText.setTag(null);
        rightScoreText.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 5);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Ids 1 to 3 come from the three navigation items and 4 from broadcastView; all four forward
     * the clicked view to onTabClicked, so the model can only tell them apart by that view. Id 5
     * comes from the checkbox and toggles the favorite. With a null view model a click does
     * nothing.
     */
    @Override
    public final void onViewClicked(final int sourceId, final View callbackArg0) {
        switch (sourceId) {
            case 1 : {
                LiveBetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTabClicked(callbackArg0);
                }
                break;
            }
            case 2 : {
                LiveBetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTabClicked(callbackArg0);
                }
                break;
            }
            case 3 : {
                LiveBetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTabClicked(callbackArg0);
                }
                break;
            }
            case 4 : {
                LiveBetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTabClicked(callbackArg0);
                }
                break;
            }
            case 5 : {
                LiveBetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleFavorite();
                }
                break;
            }
        }
    }
}
