/*
 * Wires a basket coupon screen's views to fields and applies one fixed set of backgrounds, text
 * colors, texts and visibilities to them. The public constructor has mapBindings walk the view
 * tree into a 46-slot array. The private constructor passes most slots to the superclass, keeps
 * three text views itself, clears the views' tags and calls invalidateAll. invalidateAll sets the
 * dirty bit and requests a rebind. executeBindings later takes and clears that bit under the lock
 * and, if it was set, writes the fixed view state. No variables or observed fields feed the views,
 * so each pass writes the same values.
 */
package com.ixdevel.garnofen.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentBasketCouponVBindingImpl extends FragmentBasketCouponVBinding {

    /**
     * With no included layouts, mapBindings treats every slot as a plain view rather than a nested
     * binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view resource ids to array slots for views found by id, which fill slots 25 to 45.
     * Slots 0 to 24 are filled from view tags instead.
     */
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_coupon_price, 25);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.total_amount_multiple_coupon, 26);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_max_rate, 27);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_max_gain, 28);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.btn_combine, 29);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.btn_system, 30);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_coupon_amount_exp, 31);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.system_spinner, 32);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.multiply_spinner, 33);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.et_multiply, 34);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.const_text, 35);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.member_layout, 36);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.changed_event_info_layout, 37);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.changed_event_info_txt, 38);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.close_btn, 39);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.layout_empty_basket, 40);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tv_empty_basket_coupon_title, 41);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.go_program_btn, 42);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.connectionError, 43);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.notFoundAnyResultMessage, 44);
        viewsWithIds.put(com.ixdevel.garnofen.android.store.R.id.tryAgain, 45);
    }

    /**
     * Bit 0x1 means all views need their values reapplied. Starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first pass. The field is read and written only
     * inside synchronized(this).
     */
    private long dirtyFlags = -1;
    /**
     * These three text views are held only by this class, not the superclass, and come from slots
     * 2, 5 and 7.
     */
    private final android.widget.TextView couponAmountText;
    private final android.widget.TextView rateText;
    private final android.widget.TextView gainText;

    public FragmentBasketCouponVBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 46 is the array size, one slot per index 0 to 45. A slot whose view is not found stays
        // null, and the casts below pass that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, includes, viewsWithIds));
    }

    private FragmentBasketCouponVBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @NonNull Object[] bindings) {
        // The argument order must match the superclass constructor's parameter order, since each
        // cast slot becomes a named field there. The 0 is the number of observed local fields,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.widget.RadioButton) bindings[29]
                , (android.widget.ImageButton) bindings[21]
                , (android.widget.ImageButton) bindings[20]
                , (android.widget.ImageButton) bindings[19]
                , (android.widget.RadioButton) bindings[30]
                , (android.widget.RelativeLayout) bindings[37]
                , (android.widget.TextView) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageButton) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[3]
                , (com.garnofen.ui.tabstack.basketcoupon.views.MultiplyEditText) bindings[34]
                , (android.widget.Button) bindings[42]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[33]
                , (android.widget.TextView) bindings[44]
                , (android.widget.Button) bindings[13]
                , (android.widget.RadioGroup) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (android.view.View) bindings[24]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[45]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (com.garnofen.view.OswaldTextView) bindings[15]
                , (android.widget.TextView) bindings[31]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[41]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[27]
                , (android.view.View) bindings[23]
        );
        // Clearing each tag removes the binding tag that mapBindings read, so the views keep no
        // stale marker after mapping.
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.deleteButton.setTag(null);
        this.addButton.setTag(null);
        this.removeButton.setTag(null);
        this.bottomLayout.setTag(null);
        this.oddText.setTag(null);
        this.optionsLayout.setTag(null);
        this.bottomBar.setTag(null);
        this.balanceText.setTag(null);
        // The final field must be assigned here in the constructor before its tag is cleared.
        this.couponAmountText = (android.widget.TextView) bindings[2];
        this.couponAmountText.setTag(null);
        this.rateText = (android.widget.TextView) bindings[5];
        this.rateText.setTag(null);
        this.gainText = (android.widget.TextView) bindings[7];
        this.gainText.setTag(null);
        this.confirmButton.setTag(null);
        this.bonusButton.setTag(null);
        this.radioGroup.setTag(null);
        this.recyclerView.setTag(null);
        this.separatorView.setTag(null);
        this.taxText.setTag(null);
        this.countText.setTag(null);
        this.oddsText.setTag(null);
        this.totalOddsText.setTag(null);
        this.dateText.setTag(null);
        this.dividerView.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Called last so the rebind it schedules runs only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 replaces the initial -1 as well, since 0x1 is the only bit
            // executeBindings tests.
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, covering both the initial -1 and 0x1. No child
            // bindings need checking.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id without storing the object, so no variable affects the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field so the rest of the pass reads a snapshot.
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll that runs during this pass
        // sets the bit again. That causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Passes for both -1 and 0x1. A later pass with no invalidateAll in between finds 0 and
        // writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // The color resource is resolved against this view's context, then wrapped as a
            // drawable because setBackground takes a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.contentLayout, com.ixdevel.garnofen.android.store.R.color.wild_sand)));
                    // Title and subtitle are shown, while the three item buttons below are hidden.
                    this.titleText.setVisibility(android.view.View.VISIBLE);
                    this.subtitleText.setVisibility(android.view.View.VISIBLE);
                    this.deleteButton.setVisibility(android.view.View.GONE);
                    this.addButton.setVisibility(android.view.View.GONE);
                    this.removeButton.setVisibility(android.view.View.GONE);
                    this.oddText.setTextColor(getColorFromResource(this.oddText, com.ixdevel.garnofen.android.store.R.color.blue_dianne));
                    // Hiding the options layout and bottom bar leaves only the summary area and
                    // list visible in that part of the screen.
                    this.optionsLayout.setVisibility(android.view.View.GONE);
                    this.bottomBar.setVisibility(android.view.View.GONE);
                    this.balanceText.setTextColor(getColorFromResource(this.balanceText, com.ixdevel.garnofen.android.store.R.color.blue_dianne));
                    // Each label text is read from string resources through the view's own
                    // Resources, so it follows the current configuration.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponAmountText, this.couponAmountText.getResources().getString(com.ixdevel.garnofen.android.store.R.string.kupon_tutari_store_app));
                    this.couponAmountText.setTextColor(getColorFromResource(this.couponAmountText, com.ixdevel.garnofen.android.store.R.color.blue_dianne));
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateText, this.rateText.getResources().getString(com.ixdevel.garnofen.android.store.R.string.oran_store_app));
                    this.rateText.setTextColor(getColorFromResource(this.rateText, com.ixdevel.garnofen.android.store.R.color.blue_dianne));
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gainText, this.gainText.getResources().getString(com.ixdevel.garnofen.android.store.R.string.kazanc_store_app));
                    this.gainText.setTextColor(getColorFromResource(this.gainText, com.ixdevel.garnofen.android.store.R.color.blue_dianne));
                    // Confirm, bonus and the radio group are all hidden, so no action control in
                    // this group is shown.
                    this.confirmButton.setVisibility(android.view.View.GONE);
                    this.bonusButton.setVisibility(android.view.View.GONE);
                    this.radioGroup.setVisibility(android.view.View.GONE);
                    // The list gets its own background color, distinct from the content layout's.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.recyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.recyclerView, com.ixdevel.garnofen.android.store.R.color.light_cyan)));
                    this.separatorView.setVisibility(android.view.View.GONE);
                    this.taxText.setTextColor(getColorFromResource(this.taxText, com.ixdevel.garnofen.android.store.R.color.eastern_blue));
                    // Of the count and odds texts, only totalOddsText is left visible. The date
                    // text and divider are hidden too.
                    this.countText.setVisibility(android.view.View.GONE);
                    this.oddsText.setVisibility(android.view.View.GONE);
                    this.totalOddsText.setVisibility(android.view.View.VISIBLE);
                    this.dateText.setVisibility(android.view.View.GONE);
                    this.dividerView.setVisibility(android.view.View.GONE);
        }
    }

}
