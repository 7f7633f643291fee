/*
 * Connects the six widgets of the filter screen to its fields. The constructor finds each id in
 * the given view and casts it to the expected type, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws if a view is missing, naming the field in the message.
 * unbind first drops its own activity reference and returns early once that reference is null, so
 * a second call does nothing.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevel.garnofen.android.store.R;

public class AllSharingFilterActivity_ViewBinding implements Unbinder {
    private AllSharingFilterActivity activity;

    /**
     * The activity's fields are written directly, so they must stay non-private under these names.
     */
    public AllSharingFilterActivity_ViewBinding(AllSharingFilterActivity activity, View view) {
        this.activity = activity;
        activity.mCouponRadioGroup = Utils.findRequiredViewAsType(view, R.id.couponTypes, "field 'mCouponRadioGroup'", RadioGroup.class);
        activity.mEventGroupGroup = Utils.findRequiredViewAsType(view, R.id.eventGroup, "field 'mEventGroupGroup'", RadioGroup.class);
        activity.mMatchCountGroup = Utils.findRequiredViewAsType(view, R.id.matchCountGroup, "field 'mMatchCountGroup'", RadioGroup.class);
        activity.mWinedTenCoupons = Utils.findRequiredViewAsType(view, R.id.winedTenCoupons, "field 'mWinedTenCoupons'", ToggleButton.class);
        activity.mResultTodayCoupons = Utils.findRequiredViewAsType(view, R.id.resultTodayCoupons, "field 'mResultTodayCoupons'", ToggleButton.class);
        activity.mWaitingOrResultedCoupons = Utils.findRequiredViewAsType(view, R.id.waitingOrResultedCoupons, "field 'mWaitingOrResultedCoupons'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        AllSharingFilterActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        this.activity = null;
        activity.mCouponRadioGroup = null;
        activity.mEventGroupGroup = null;
        activity.mMatchCountGroup = null;
        activity.mWinedTenCoupons = null;
        activity.mResultTodayCoupons = null;
        activity.mWaitingOrResultedCoupons = null;
    }

}
