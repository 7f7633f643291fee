/*
 * Declares the editor comment list item's parts, an included top-section binding and an
 * OutcomesView, plus static inflate methods for the item layout.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnofen.view.coupon.OutcomesView;

public abstract class ItemLiveBetCustomListEditorYorumlariBinding extends ViewDataBinding {

    public final CustomListEditorYorumlariTopBinding editorYorumlariTop;
    public final OutcomesView outcomeItemLiveBetEditorComment;

    /**
     * The included binding and the outcome view are passed in by the subclass after mapping.
     */
    protected ItemLiveBetCustomListEditorYorumlariBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomListEditorYorumlariTopBinding editorYorumlariTop
        , OutcomesView outcomeItemLiveBetEditorComment
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorYorumlariTop = editorYorumlariTop;
        // Registers the include as a child so that this binding acts as its parent.
        setContainedBinding(this.editorYorumlariTop);
        this.outcomeItemLiveBetEditorComment = outcomeItemLiveBetEditorComment;
    }




    /**
     * Uses the default DataBindingComponent set through DataBindingUtil, and that component may be
     * null.
     */
    @NonNull
    public static ItemLiveBetCustomListEditorYorumlariBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveBetCustomListEditorYorumlariBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding for this layout. root and
        // attachToRoot behave as they do in LayoutInflater.inflate.
        return ((ItemLiveBetCustomListEditorYorumlariBinding)ViewDataBinding.inflateInternal(inflater, com.ixdevel.garnofen.android.store.R.layout.item_live_bet_custom_list_editor_yorumlari, root, attachToRoot, component));
    }
}
