/*
 * Holds the views of one group row in the live bet list (an arrow icon, a frame and a title) plus
 * the item group whose title the subclass writes into the title view. Callers get an instance
 * through inflate, which loads the row layout and returns the bound subclass. They then set the
 * item group and let the binding refresh the text.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.AbstractItemGroup;
import com.ixdevel.garnofen.android.store.R;

public abstract class LiveBetProgramGroupListViewItemBinding extends ViewDataBinding {
  public final AppCompatImageView arrowIcon;

  public final FrameLayout root;

  public final AppCompatTextView titleText;

  /**
   * Its title becomes the title text on the next rebind. When it is null, null is passed to
   * setText.
   */
  protected AbstractItemGroup mItemGroup;

  /**
   * Only stores the view references it is given; the subclass decides which mapped slot supplies
   * each argument.
   */
  protected LiveBetProgramGroupListViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, AppCompatImageView arrowIcon,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.arrowIcon = arrowIcon;
    this.root = root;
  }

  /**
   * Passes the default binding component to the deprecated overload, which does the actual
   * inflation.
   */
  public static LiveBetProgramGroupListViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBetProgramGroupListViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LiveBetProgramGroupListViewItemBinding>inflateInternal(inflater, R.layout.live_bet_program_group_list_view_item, root, attachToRoot, component);
  }
}
