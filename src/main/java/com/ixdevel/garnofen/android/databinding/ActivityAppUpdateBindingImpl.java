/*
 * Binds the app update layout to an update-required flag and a view model. Setters record a dirty
 * bit (1 for the view model, 2 for the flag, 4 for a full rebind) and request a rebind.
 * executeBindings consumes those bits, sets visibilities from the flag, and installs click
 * listeners only on a full rebind. Clicks come back through onViewClicked with a source id and are
 * forwarded to whatever view model is set at that moment.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.ui.taboutside.maintance.AppUpdateViewModel;
import com.ixdevel.garnofen.android.generated.callback.OnClickListener;
import com.ixdevel.garnofen.android.store.R;

public class ActivityAppUpdateBindingImpl extends ActivityAppUpdateBinding
        implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions; they are placed at binding slots 5 and 6
        // so the constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_update_icon_text, 5);
        sViewsWithIds.put(R.id.tv_app_update_info, 6);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;

    public ActivityAppUpdateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root layout, 1 to 4 are the views with bound values, and 5 and 6
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAppUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (Button) bindings[3]
                , (Button) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
        );
        // Removes the data binding tags from the bound views once they have been mapped.
        this.cancelButton.setTag(null);
        this.laterButton.setTag(null);
        this.updateButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updateTitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs: bit 4 alone makes executeBindings apply both the
            // flag-dependent visibility (mask 6) and the listener block (mask 4).
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable was not for this
        // binding.
        if (14 == variableId) {
            setViewModel((AppUpdateViewModel) variable);
        } else if (17 == variableId) {
            setUpdateRequired((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AppUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 starts no view update in executeBindings; the view model is read only when a
            // button is clicked.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setUpdateRequired(Boolean UpdateRequired) {
        this.mUpdateRequired = UpdateRequired;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setter running meanwhile sets fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppUpdateViewModel viewModel = mViewModel;
        Boolean updateRequired = mUpdateRequired;

        int androidxDatabindingViewDataBindingSafeUnboxUpdateRequiredViewGONEViewVISIBLE = 0;
        boolean updateRequiredBoolean = false;
        int updateRequiredViewVISIBLEViewGONE = 0;

        // Runs when the flag changed or on a full rebind. For true, Cancel and Later become
        // VISIBLE while Update and the title become GONE; null or false gives the reverse.
        if ((dirtyFlags & 6) != 0) {

                // null is read as false
                updateRequiredBoolean = ViewDataBinding.safeUnbox(updateRequired);
            if((dirtyFlags & 6) != 0) {
                if(updateRequiredBoolean) {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 64L;
                }
                else {
                        dirtyFlags |= 8L;
                        dirtyFlags |= 32L;
                }
            }


                // read updateRequired ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxUpdateRequiredViewGONEViewVISIBLE = ((updateRequiredBoolean) ? (View.GONE) : (View.VISIBLE));
                // read updateRequired ? View.VISIBLE : View.GONE
                updateRequiredViewVISIBLEViewGONE = ((updateRequiredBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full rebind; they stay valid on later passes because
        // they read mViewModel at click time.
        if ((dirtyFlags & 4) != 0) {

            this.cancelButton.setOnClickListener(mCallback9);
            this.laterButton.setOnClickListener(mCallback7);
            this.updateButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 6) != 0) {

            this.cancelButton.setVisibility(updateRequiredViewVISIBLEViewGONE);
            this.laterButton.setVisibility(updateRequiredViewVISIBLEViewGONE);
            this.updateButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUpdateRequiredViewGONEViewVISIBLE);
            this.updateTitleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUpdateRequiredViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // viewModel
        AppUpdateViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks for a null view model, so a click before setViewModel, or after it was
        // set to null, does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLaterClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCancelClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onUpdateClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
