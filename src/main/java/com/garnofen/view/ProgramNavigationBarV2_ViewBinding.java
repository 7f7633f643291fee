/*
 * Butter Knife view binding for ProgramNavigationBarV2, which looks up the required categories
 * RecyclerView in the source view and, on unbind, clears it along with the stored target.
 */
package com.garnofen.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevel.garnofen.android.store.R;

public class ProgramNavigationBarV2_ViewBinding implements Unbinder {
  private ProgramNavigationBarV2 target;

  public ProgramNavigationBarV2_ViewBinding(ProgramNavigationBarV2 target, View source) {
    this.target = target;

    target.categoriesView = Utils.findRequiredViewAsType(source, R.id.categories_view, "field 'categoriesView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgramNavigationBarV2 target = this.target;
    // A second unbind call fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoriesView = null;
  }
}
