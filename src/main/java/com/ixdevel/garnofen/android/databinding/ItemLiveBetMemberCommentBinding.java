/*
 * Declares the member comment list item binding: typed references to the layout's coupon outcome
 * view, its root and its text views, plus static inflate methods for the layout.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnofen.view.coupon.CouponOutcomeView;

/**
 * Exposes an outcome view, the root and eight text views named after their ids. No variables or
 * setters are declared, so callers fill the texts directly.
 */
public abstract class ItemLiveBetMemberCommentBinding extends ViewDataBinding {

    /**
     * The outcome view shown inside the comment item.
     */
    public final CouponOutcomeView outcomeItemLiveBetMemberComments;
    /**
     * The item's root layout, exposed so callers can reach the whole row.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView tvItemLiveBetMemberCommentsComment;
    public final TextView tvItemLiveBetMemberCommentsCouponCount;
    public final TextView tvItemLiveBetMemberCommentsCouponTitle;
    public final TextView tvItemLiveBetMemberCommentsDislikeCount;
    public final TextView tvItemLiveBetMemberCommentsGuessCount;
    public final TextView tvItemLiveBetMemberCommentsGuessTitle;
    public final TextView tvItemLiveBetMemberCommentsLikeCount;
    public final TextView tvItemLiveBetMemberCommentsUserName;

    /**
     * The subclass passes the views in the order of these parameters, which it must match when
     * casting the mapped slots. Each view is then stored as a final reference.
     */
    protected ItemLiveBetMemberCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CouponOutcomeView outcomeItemLiveBetMemberComments
        , ConstraintLayout rootLayout
        , TextView tvItemLiveBetMemberCommentsComment
        , TextView tvItemLiveBetMemberCommentsCouponCount
        , TextView tvItemLiveBetMemberCommentsCouponTitle
        , TextView tvItemLiveBetMemberCommentsDislikeCount
        , TextView tvItemLiveBetMemberCommentsGuessCount
        , TextView tvItemLiveBetMemberCommentsGuessTitle
        , TextView tvItemLiveBetMemberCommentsLikeCount
        , TextView tvItemLiveBetMemberCommentsUserName
        ) {
        // The local field count passes straight to the base class, which sizes its observer list
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.outcomeItemLiveBetMemberComments = outcomeItemLiveBetMemberComments;
        this.rootLayout = rootLayout;
        this.tvItemLiveBetMemberCommentsComment = tvItemLiveBetMemberCommentsComment;
        this.tvItemLiveBetMemberCommentsCouponCount = tvItemLiveBetMemberCommentsCouponCount;
        this.tvItemLiveBetMemberCommentsCouponTitle = tvItemLiveBetMemberCommentsCouponTitle;
        this.tvItemLiveBetMemberCommentsDislikeCount = tvItemLiveBetMemberCommentsDislikeCount;
        this.tvItemLiveBetMemberCommentsGuessCount = tvItemLiveBetMemberCommentsGuessCount;
        this.tvItemLiveBetMemberCommentsGuessTitle = tvItemLiveBetMemberCommentsGuessTitle;
        this.tvItemLiveBetMemberCommentsLikeCount = tvItemLiveBetMemberCommentsLikeCount;
        this.tvItemLiveBetMemberCommentsUserName = tvItemLiveBetMemberCommentsUserName;
    }


    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, and that component may be
     * null.
     */
    @NonNull
    public static ItemLiveBetMemberCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveBetMemberCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding made for this layout. With
        // attachToRoot false, root only supplies layout parameters, as in LayoutInflater.inflate.
        return ((ItemLiveBetMemberCommentBinding)ViewDataBinding.inflateInternal(inflater, com.ixdevel.garnofen.android.store.R.layout.item_live_bet_member_comment, root, attachToRoot, component));
    }
}
