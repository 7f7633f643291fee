/*
 * Binds one shared-coupon list item. A coupon set through setCoupon or setVariable is stored and
 * marks a dirty bit, then asks for a rebind. executeBindings later reads six string properties
 * from the coupon and writes them into five text views. The dirty flags are guarded by
 * synchronizing on the binding, so a setter and the rebind pass always agree on what changed. The
 * constructor finds the views and then calls invalidateAll, so the first pass writes every view.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import com.ixdevel.garnofen.android.store.R;

public class ItemSharedCouponBindingImpl extends ItemSharedCouponBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView firstText;
    private final android.widget.TextView secondText;
    private final android.widget.TextView separatorText;
    private final android.widget.TextView thirdText;

    public ItemSharedCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the layout: slot 0 is the root, slot 4 is
        // couponText (kept by the superclass) and the other slots are the text views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSharedCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.couponText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (android.widget.TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[2];
        this.secondText.setTag(null);
        this.separatorText = (android.widget.TextView) bindings[3];
        this.separatorText.setTag(null);
        this.thirdText = (android.widget.TextView) bindings[5];
        this.thirdText.setTag(null);
        setRootTag(root);
        // This replaces the field's initial all-ones value with only the invalidate bit, which is
        // enough for the first pass to write all five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending coupon bit is dropped; that does no
                // harm because 0x2 alone passes the 0x3 check in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 19 returns false, which tells the caller that this layout has no such
        // variable; for id 19, a value that is not an MpiMemberCoupon fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 19: coupon
        if (19 == variableId) {
            setCoupon((com.garnofen.webapi.mpi.model.MpiMemberCoupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(com.garnofen.webapi.mpi.model.MpiMemberCoupon Coupon) {
        this.coupon = Coupon;
        synchronized(this) {
            // Only the coupon bit is marked while the lock is held; the property notification and
            // the rebind request happen after the lock is released.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so nothing observable is registered
        // and no field change can start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a setter that runs during this
            // pass sets a fresh bit and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garnofen.webapi.mpi.model.MpiMemberCoupon coupon = this.coupon;
        java.lang.String slashTextString = null;
        java.lang.String couponShareAmount = null;
        java.lang.String couponCouponNo = null;
        java.lang.String couponCouponTypeLabel = null;
        java.lang.String couponQuota = null;
        java.lang.String couponCouponResultLabel = null;
        java.lang.String couponSharedCount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null coupon, the four plain text views are set to null, but the separator
                // text is still formatted, with both of its arguments null.
                if (coupon != null) {
                    // read coupon.couponTypeLabel
                    couponCouponTypeLabel = coupon.getCouponTypeLabel();
                    // read coupon.couponNo
                    couponCouponNo = coupon.getCouponNo();
                    // read coupon.shareAmount
                    couponShareAmount = coupon.getShareAmount();
                    // read coupon.quota
                    couponQuota = coupon.getQuota();
                    // read coupon.couponResultLabel
                    couponCouponResultLabel = coupon.getCouponResultLabel();
                    // read coupon.sharedCount
                    couponSharedCount = coupon.getSharedCount();
                }


                // read @string/slash, coupon.sharedCount, coupon.quota
                slashTextString = separatorText.getResources().getString(R.string.slash, couponSharedCount, couponQuota);
        }
        // Example: calling setCoupon after the first pass leaves the flags at 0x1; 0x1 & 0x3 is
        // nonzero, so every view is rewritten even if only one property changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, couponCouponResultLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, couponCouponNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, couponCouponTypeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.separatorText, slashTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, couponShareAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
