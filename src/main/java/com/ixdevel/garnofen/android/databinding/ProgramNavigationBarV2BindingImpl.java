/*
 * Concrete binding for the navigation bar layout. It locates the layout's views once when it is
 * built and keeps the root ConstraintLayout. Pending work is tracked in a dirty-flag word guarded
 * by the object's lock. It has no variables and observes no fields, so a rebind only clears the
 * flags.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevel.garnofen.android.store.R;

public class ProgramNavigationBarV2BindingImpl extends ProgramNavigationBarV2Binding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the categories view id to slot 1 of the bindings array, which the private constructor
    // casts to RecyclerView.
    sViewsWithIds.put(R.id.categories_view, 1);
  }

  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so pending bindings already read as true before the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ProgramNavigationBarV2BindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Asks mapBindings for a 2-slot array: the private constructor reads slot 0 as the root
    // ConstraintLayout and slot 1 as the RecyclerView.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProgramNavigationBarV2BindingImpl(DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Passes a local field count of 0 because nothing is observed, which agrees with onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so a first executeBindings follows construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Reads and zeroes the flags under the lock. With no bound variables, there is nothing further
    // to apply.
    synchronized (this) {
      long dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variable id and ignores the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
