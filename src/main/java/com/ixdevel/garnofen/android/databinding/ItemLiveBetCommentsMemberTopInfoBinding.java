/*
 * Declares the views of a comment summary row (an icon, a text and the root) and the String text
 * variable that subclasses bind to the text view.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveBetCommentsMemberTopInfoBinding extends ViewDataBinding {

    /**
     * Holds the value last passed to setText. The subclass reads it while binding.
     */
    protected String mText;
    public final ImageView totalCommentsIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView commentText;

    /**
     * The views come from the subclass after it has mapped the inflated layout.
     */
    protected ItemLiveBetCommentsMemberTopInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView totalCommentsIcon
        , ConstraintLayout rootLayout
        , TextView commentText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalCommentsIcon = totalCommentsIcon;
        this.rootLayout = rootLayout;
        this.commentText = commentText;
    }
    /**
     * Implementations store the text and schedule a rebind. A null value is allowed.
     */
    public abstract void setText(@Nullable String text);


    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, and that component may be
     * null.
     */
    @NonNull
    public static ItemLiveBetCommentsMemberTopInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveBetCommentsMemberTopInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding made for this layout. root
        // and attachToRoot behave as they do in LayoutInflater.inflate.
        return ((ItemLiveBetCommentsMemberTopInfoBinding)ViewDataBinding.inflateInternal(inflater, com.ixdevel.garnofen.android.store.R.layout.item_live_bet_comments_member_top_info, root, attachToRoot, component));
    }


}
