/*
 * Binds a CouponPlayStatusViewModel to the coupon play status dialog. The constructor maps sixteen
 * view slots, clears the binding tags on tagged views and schedules a first pass; setViewModel
 * stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings acts when either bit is set: it reads every getter once, turns empty message,
 * warning and detail strings into GONE, and pushes text, visibility and the status icon to the
 * views. With a null model the three texts are null and so hidden, the other visibilities are 0
 * (VISIBLE) and the icon resource is 0.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.store.R;

public class DialogCouponPlayStatusBindingImpl extends DialogCouponPlayStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only three views are found by id, in slots 13 to 15; slots 1 to 12 are views the layout
        // tags for binding, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.dialog_view, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogCouponPlayStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogCouponPlayStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot for the matching superclass parameter, e.g. hintText comes from
        // slot 6, footerText from slot 2 and dialogLayout from slot 15.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.garnofen.view.HelveticaTextView) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.garnofen.view.coupon.OddSettingsView) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on views from slots 0 to 12; the id-only views in slots 13 to 15
        // (messageText, scrollView, dialogLayout) carry no binding tag and are left alone.
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.okButton.setTag(null);
        this.cancelButton.setTag(null);
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);
        this.dividerView.setTag(null);
        this.statusImage.setTag(null);
        // The root has no field in the superclass, so it is kept here privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oddSettingsView.setTag(null);
        this.retryButton.setTag(null);
        this.contentFrame.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; together with setViewModel's 0x1 it forms the 0x3
                // mask tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller knows the variable is not part of this
        // layout.
        boolean variableSet = true;
        // 14 is the generated id of the viewModel variable
        if (14 == variableId) {
            setViewModel((com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel ViewModel) {
        // The model is stored before the bit is raised, so a pass started by the rebind below
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change listeners that the view model property changed, using
        // the same id as setVariable.
        notifyPropertyChanged(14);
        // Schedules an executeBindings pass rather than writing the views inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so model changes reach the views only through setViewModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock: a setViewModel during the pass sets fresh bits for
            // the next pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelStatusIcon = null;
        int viewModelFailureVisibility = 0;
        java.lang.String viewModelMessage = null;
        int viewModelVisibility = 0;
        int viewModelSuccessVisibility = 0;
        java.lang.String viewModelWarningText = null;
        boolean detailIsEmpty = false;
        java.lang.String viewModelCouponCode = null;
        boolean warningIsEmpty = false;
        java.lang.String viewModelDetailMessage = null;
        int viewModelWarningVisibilityViewGONEViewVISIBLE = 0;
        int viewModelMemberVisibility = 0;
        boolean messageIsEmpty = false;
        // Read once into a local so all getters in this pass use the same model even if
        // setViewModel runs meanwhile.
        com.garnofen.ui.tabstack.basketcoupon.CouponPlayStatusViewModel viewModel = mViewModel;
        int viewModelMessageVisibilityViewGONEViewVISIBLE = 0;
        int viewModelDetailTextVisibilityViewGONEViewVISIBLE = 0;

        // 0x3 is setViewModel's 0x1 or invalidateAll's 0x2; either bit recomputes every value,
        // since there is no bit per property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model each value keeps its default: null strings, null icon and
                // visibility 0.
                if (viewModel != null) {
                    // read viewModel.statusIcon
                    viewModelStatusIcon = viewModel.getStatusIcon();
                    // read viewModel.failureVisibility
                    viewModelFailureVisibility = viewModel.getFailureVisibility();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                    // read viewModel.successVisibility
                    viewModelSuccessVisibility = viewModel.getSuccessVisibility();
                    // read viewModel.warningText
                    viewModelWarningText = viewModel.getWarningText();
                    // read viewModel.couponCode
                    viewModelCouponCode = viewModel.getCouponCode();
                    // read viewModel.detailMessage
                    viewModelDetailMessage = viewModel.getDetailMessage();
                    // read viewModel.memberVisibility
                    viewModelMemberVisibility = viewModel.getMemberVisibility();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusIcon)
                viewModelStatusIcon = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusIcon);
                // read TextUtils.isEmpty(viewModelWarningText)
                warningIsEmpty = android.text.TextUtils.isEmpty(viewModelWarningText);
                // read TextUtils.isEmpty(viewModelDetailMessage)
                detailIsEmpty = android.text.TextUtils.isEmpty(viewModelDetailMessage);
                // read TextUtils.isEmpty(viewModelMessage)
                messageIsEmpty = android.text.TextUtils.isEmpty(viewModelMessage);
            // Bits 0x4 to 0x80 record in the local copy which way each emptiness test went; an
            // empty warning adds 0x80, a non-empty one 0x40, and the view updates below test only
            // 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(warningIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Same scheme for the detail message: empty adds 0x8, non-empty adds 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Same scheme for the message: empty adds 0x20, non-empty adds 0x10.
            if((dirtyFlags & 0x3L) != 0) {
                if(messageIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read warningIsEmpty ? View.GONE : View.VISIBLE
                viewModelWarningVisibilityViewGONEViewVISIBLE = ((warningIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read messageIsEmpty ? View.GONE : View.VISIBLE
                viewModelMessageVisibilityViewGONEViewVISIBLE = ((messageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read detailIsEmpty ? View.GONE : View.VISIBLE
                viewModelDetailTextVisibilityViewGONEViewVISIBLE = ((detailIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same 0x3 mask as above, so views are written exactly when the values were recomputed in
        // this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // hintText, dividerView and oddSettingsView all take the same getVisibility value.
            this.hintText.setVisibility(viewModelVisibility);
            // titleText shows getMessage; a null or "" message made messageIsEmpty true, so the
            // view is set to GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMessage);
            this.titleText.setVisibility(viewModelMessageVisibilityViewGONEViewVISIBLE);
            // okButton and retryButton share getSuccessVisibility, while cancelButton uses
            // getFailureVisibility.
            this.okButton.setVisibility(viewModelSuccessVisibility);
            this.cancelButton.setVisibility(viewModelFailureVisibility);
            // detailText shows getWarningText and subtitleText shows getDetailMessage, each hidden
            // when its own string is empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelWarningText);
            this.detailText.setVisibility(viewModelWarningVisibilityViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDetailMessage);
            this.subtitleText.setVisibility(viewModelDetailTextVisibilityViewGONEViewVISIBLE);
            this.dividerView.setVisibility(viewModelVisibility);
            // safeUnbox turns a null icon into 0 before it is passed to setImageResource.
            this.statusImage.setImageResource(androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusIcon));
            this.oddSettingsView.setVisibility(viewModelVisibility);
            this.retryButton.setVisibility(viewModelSuccessVisibility);
            // contentFrame follows getMemberVisibility alone.
            this.contentFrame.setVisibility(viewModelMemberVisibility);
            // footerText gets the coupon code as text but no visibility binding, so its visibility
            // stays as the layout sets it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelCouponCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
