/*
 * Declares the abstract binding for the program navigation bar layout. It exposes the layout's
 * category RecyclerView as a public final field, set once by the constructor.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgramNavigationBarV2Binding extends ViewDataBinding {

  public final RecyclerView categoriesView;

  protected ProgramNavigationBarV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoriesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesView = categoriesView;
  }
}
