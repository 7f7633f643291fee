/*
 * Binds a LiveBetViewModel into a LinearLayout root whose only content is an included football
 * score-board layout, and hands the model to that included binding instead of binding it to any
 * view here. setViewModel sets bit 0x1 and schedules a rebind. executeBindings later copies and
 * clears the dirty bits under the lock, passes the model on and runs the child's bindings. Pending
 * checks, invalidation and the lifecycle owner are all forwarded to the child so that both
 * bindings stay in step.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;

public class FragmentLiveBetStatisticsFootballScoreBoardBindingImpl extends FragmentLiveBetStatisticsFootballScoreBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits inside the root, which is slot 0, and its binding, built from the named
        // layout, fills slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"layout_live_bet_score_board_statics_football"}, new int[]{1}, new int[]{com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_statics_football});
        sViewsWithIds = null;
    }
    @NonNull
    private final LayoutLiveBetScoreBoardStaticsFootballBinding mboundView1;

    public FragmentLiveBetStatisticsFootballScoreBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root at 0 and the included binding at 1. No view ids are
        // looked up, since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBetStatisticsFootballScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slot 1 already holds the child binding made by mapBindings. Registering it as contained
        // lets this binding act as its parent.
        this.mboundView1 = (LayoutLiveBetScoreBoardStaticsFootballBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the fields are assigned, because invalidateAll dereferences mboundView1 and
        // would fail on a null child.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x2 alone is enough for executeBindings to push the
                // model, since that method tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model untouched.
        if (14 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed in, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock means a bit set during this pass starts another pass
            // and is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveBetViewModel viewModel = mViewModel;
        // Example: invalidateAll gives 0x2 and setViewModel ORs in 0x1, making 0x3. Either bit
        // alone also passes this test, and a null model is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setViewModel(viewModel);
        }
        // Runs on every pass, even when no bit was set, so the child's own pending changes are
        // flushed.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }
    // 0x1L: view model changed, 0x2L: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
