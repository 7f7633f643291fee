package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnofen.view.coupon.CouponOutcomeView;

/**
 * Exposes an outcome view, the root and eight text views named by position. No variables or
 * setters are declared, so callers fill the texts directly.
 */
public abstract class ItemLiveBetMemberCommentBinding extends ViewDataBinding {

    public final CouponOutcomeView outcomeView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;

    /**
     * Views are stored in parameter order. Passing them in another order would put each text into
     * the wrong field.
     */
    protected ItemLiveBetMemberCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CouponOutcomeView outcomeView
        , ConstraintLayout rootLayout
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , TextView seventhText
        , TextView eighthText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outcomeView = outcomeView;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }


    @NonNull
    public static ItemLiveBetMemberCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveBetMemberCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id decides which binding inflateInternal builds for this type.
        return ((ItemLiveBetMemberCommentBinding)ViewDataBinding.inflateInternal(inflater, com.ixdevel.garnofen.android.store.R.layout.item_live_bet_member_comment, root, attachToRoot, component));
    }

    // Callers read these views under the names of their layout ids.
    public TextView getTvItemLiveBetMemberCommentsComment() {
        return firstText;
    }

    public TextView getTvItemLiveBetMemberCommentsUserName() {
        return eighthText;
    }
}
