/*
 * Wraps the new member screen, whose root layout embeds a center form kept as its own nested
 * binding; inflate loads the screen without a parent.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.store.R;

public abstract class NewMemberBinding extends ViewDataBinding {
  public final NewMemberCenterBinding centerBinding;

  protected NewMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewMemberCenterBinding centerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerBinding = centerBinding;
    // Registers the center binding as contained, linking it to this binding as its parent right
    // after the field is set.
    setContainedBinding(this.centerBinding);
  }

  public static NewMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewMemberBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<NewMemberBinding>inflateInternal(inflater, R.layout.new_member, null, false, component);
  }
}
