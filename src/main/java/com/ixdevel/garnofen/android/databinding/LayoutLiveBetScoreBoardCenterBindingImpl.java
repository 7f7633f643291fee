/*
 * Fills the scoreboard center. Each of four setters stores its value and raises one dirty bit, and
 * executeBindings applies only the updates whose inputs changed. It uses the masks 0x11, 0x12,
 * 0x14 and 0x18, each pairing one variable's bit with the 0x10 invalidate bit. The match sets the
 * status and score text, the live flag sets status visibility and score text size, and the two
 * strings go straight to the title and subtitle.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.store.R;

public class LayoutLiveBetScoreBoardCenterBindingImpl extends LayoutLiveBetScoreBoardCenterBinding  {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public LayoutLiveBetScoreBoardCenterBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // There are five slots, all found by tag: root 0, status 1, subtitle 2, score 3 and title 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutLiveBetScoreBoardCenterBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
    );
    this.rootLayout.setTag(null);
    this.statusTextView.setTag(null);
    this.titleTextView.setTag(null);
    this.subtitleTextView.setTag(null);
    this.scoreTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the invalidate bit is set, and since it is in every mask, a full pass follows.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 16, 10, 20 and 15 select the four variables; any other id returns false, and a value of
    // the wrong type fails its cast.
    boolean variableSet = true;
    // 16: centerText, 10: match, 20: subtitleText, 15: showLiveFlag
    if (16 == variableId) {
      setCenterText((java.lang.String) variable);
    } else if (10 == variableId) {
      setMatch((LiveScoreMatch) variable);
    } else if (20 == variableId) {
      setSubtitleText((java.lang.String) variable);
    } else if (15 == variableId) {
      setShowLiveFlag((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCenterText(java.lang.String CenterText) {
    this.mCenterText = CenterText;
    synchronized (this) {
      // Example: if only this setter runs, the flags become 0x1 and the next pass rewrites just
      // the title, since 0x1 matches only the 0x11 mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setMatch(LiveScoreMatch Match) {
    this.mMatch = Match;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setSubtitleText(java.lang.String SubtitleText) {
    this.mSubtitleText = SubtitleText;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setShowLiveFlag(java.lang.Boolean ShowLiveFlag) {
    this.mShowLiveFlag = ShowLiveFlag;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and then clearing the flags means a setter called during the pass raises a new bit
      // for a later pass.
      mDirtyFlags = 0;
    }
    java.lang.String centerText = mCenterText;
    com.garnofen.webapi.livescore.model.LiveScoreMatch match = mMatch;
    java.lang.String subtitleText = mSubtitleText;
    java.lang.Boolean showLiveFlag = mShowLiveFlag;
    java.lang.String matchGetStatusTextForCo = null;
    boolean matchNotNull = false;
    float textviewTextSize2In = 0f;
    boolean showLiveFlagJavaLangObjectBoolea = false;
    java.lang.String valueOfMatchGetCurrentScoreShow = null;

    // Status and score depend on the match alone, so this block runs for a new match or a full
    // invalidate.
    if ((dirtyFlags & 0x12L) != 0) {

      if (match != null) {
        // read match.getStatusTextForCouponDetail()
        matchGetStatusTextForCo = match.getStatusTextForCouponDetail();
      }

      // read match != null
      matchNotNull = (match) != (null);
      if ((dirtyFlags & 0x12L) != 0) {
        // Branch bit 0x40 marks a present match and allows the score read below; 0x20 marks a
        // missing match.
        if (matchNotNull) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
    }

    if ((dirtyFlags & 0x18L) != 0) {

      // read ViewDataBinding.safeUnbox(showLiveFlag)
      showLiveFlagJavaLangObjectBoolea = ViewDataBinding.safeUnbox(showLiveFlag);
      if ((dirtyFlags & 0x18L) != 0) {
        if (showLiveFlagJavaLangObjectBoolea) {
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        }
      }

      // Example: a true flag picks textsize_22 and VISIBLE; false or null picks textsize_28 and
      // INVISIBLE, which keeps the status view's space in the layout.
      if (showLiveFlagJavaLangObjectBoolea) {
        // read scoreTextView.Resources.getDimension(R.dimen.textsize_22)
        textviewTextSize2In = scoreTextView.getResources()
            .getDimension(R.dimen.textsize_22);
      } else {
        // read scoreTextView.Resources.getDimension(R.dimen.textsize_28)
        textviewTextSize2In = scoreTextView.getResources()
            .getDimension(R.dimen.textsize_28);
      }
    }

    if ((dirtyFlags & 0x40L) != 0) {

      if (match != null) {
        // read match.getCurrentScore(true)
        valueOfMatchGetCurrentScoreShow = match.getCurrentScore(true);
      }
    }

    if (((dirtyFlags & 0x12L) != 0)) {
      if (!matchNotNull) {
        // With no match, the score shows a dash and the status text is set to null.
        valueOfMatchGetCurrentScoreShow = "-";
      }
    }
    if ((dirtyFlags & 0x12L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, matchGetStatusTextForCo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTextView, valueOfMatchGetCurrentScoreShow);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.statusTextView.setVisibility(showLiveFlagJavaLangObjectBoolea ? android.view.View.VISIBLE
          : android.view.View.INVISIBLE);
      // getDimension returns pixels, and the adapter applies the value as a pixel size, so density
      // scaling is not applied a second time.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.scoreTextView, textviewTextSize2In);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      // The center and subtitle texts are written as given, null included, and only when their own
      // bit or the invalidate bit is set.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, centerText);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, subtitleText);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): centerText
      flag 1 (0x2L): match
      flag 2 (0x4L): subtitleText
      flag 3 (0x8L): showLiveFlag
      flag 4 (0x10L): null
      flag 5 (0x20L): match == null
      flag 6 (0x40L): match != null
      flag 7 (0x80L): !showLiveFlag
      flag 8 (0x100L): showLiveFlag
      flag 9 (0x200L): !showLiveFlag
      flag 10 (0x400L): showLiveFlag
  flag mapping end*/
}
