/*
 * Abstract binding base for the editor comment row. It keeps final references to the four views so
 * that callers read them directly instead of looking them up. Any subclass must pass all four
 * views in through the protected constructor.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Header of an editor comment row: the editor's photo and name and the comment text.
 */
public abstract class CustomListEditorYorumlariTopBinding extends ViewDataBinding {
    public final TextView commentId;
    public final TextView editorNameId;
    public final ImageView profileImage;
    public final ConstraintLayout rootLayout;

    protected CustomListEditorYorumlariTopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView commentId
        , TextView editorNameId
        , ImageView profileImage
        , ConstraintLayout rootLayout
        ) {
        // The binding component, root view and local field count go to ViewDataBinding unchanged,
        // and only then are the view references stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentId = commentId;
        this.editorNameId = editorNameId;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
    }
}
