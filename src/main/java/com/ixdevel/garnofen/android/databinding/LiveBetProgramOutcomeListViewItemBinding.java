/*
 * Holds references to the six views of one outcome row in the live bet list: a container, three
 * text views, an odds-change button and an outcome layout. inflate loads the outcome row layout
 * and returns the subclass bound to it. This binding has no data variables, so callers work with
 * the view fields directly.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.view.OutcomeLayout;
import com.ixdevel.garnofen.android.store.R;

public abstract class LiveBetProgramOutcomeListViewItemBinding extends ViewDataBinding {
  public final AppCompatImageButton oddChange;

  public final OutcomeLayout outcomeGroup;

  public final ConstraintLayout container;

  public final AppCompatTextView txt;

  public final AppCompatTextView txtMarketId;

  public final AppCompatTextView mbsIcon;

  /**
   * Only keeps the views it is given and does not touch them; the subclass chooses which mapped
   * slot supplies each argument.
   */
  protected LiveBetProgramOutcomeListViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, AppCompatTextView mbsIcon,
      AppCompatImageButton oddChange, OutcomeLayout outcomeGroup, AppCompatTextView txt,
      AppCompatTextView txtMarketId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mbsIcon = mbsIcon;
    this.oddChange = oddChange;
    this.outcomeGroup = outcomeGroup;
    this.txt = txt;
    this.txtMarketId = txtMarketId;
  }

  /**
   * Passes the default binding component to the deprecated overload, which does the actual
   * inflation.
   */
  public static LiveBetProgramOutcomeListViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBetProgramOutcomeListViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LiveBetProgramOutcomeListViewItemBinding>inflateInternal(inflater, R.layout.live_bet_program_outcome_list_view_item, root, attachToRoot, component);
  }
}
