/*
 * Binding for a live-bet member comment row. It maps the root and nine id-mapped views of its
 * layout into ten slots and passes them to the base class. It holds no variable and writes no
 * view: executeBindings only clears the dirty flags. The constructor maps the views, stores this
 * binding on the root and then invalidates.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnofen.view.coupon.CouponOutcomeView;
import com.ixdevel.garnofen.android.store.R;

public class ItemLiveBetMemberCommentBindingImpl extends ItemLiveBetMemberCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Ids map to slots 1 to 9 and slot 0 is kept for the root layout, so the slot count passed
        // to mapBindings below is 10.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_coupon_count, 1);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_coupon_title, 2);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_guess_count, 3);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_guess_title, 4);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_like_count, 5);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_dislike_count, 6);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_user_name, 7);
        viewIdMap.put(R.id.tv_item_live_bet_member_comments_comment, 8);
        viewIdMap.put(R.id.outcome_item_live_bet_member_comments, 9);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from creation until the first
     * executeBindings run.
     */
    private long dirtyFlags = -1L;

    public ItemLiveBetMemberCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    
    @Override
    protected void executeBindings() {
        // Only resets the flags under the lock and updates no view, so a pass just ends the
        // pending state.
        synchronized(this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
        }

    /**
     * Accepts every variable id and stores nothing, because this layout binds no data.
     */
    @Override
    public boolean setVariable(int index, Object data) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }



    private ItemLiveBetMemberCommentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // Arguments follow the base constructor's order, not slot order: the outcome view comes
        // from slot 9, the root from slot 0, and then the text views.
        super(bindingComponent, root, 0, (CouponOutcomeView)objects[9], (ConstraintLayout)objects[0], (TextView)objects[8], (TextView)objects[1], (TextView)objects[2], (TextView)objects[6], (TextView)objects[3], (TextView)objects[4], (TextView)objects[5], (TextView)objects[7]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

}
