/*
 * ButterKnife view binding for CategoryAdapter.CategoryViewHolder. The constructor looks up the
 * image, name and count views by id in the item view and stores them in the holder's fields.
 * Utils.findRequiredViewAsType throws if a view is missing or of another type. unbind clears those
 * fields and the holder reference, and a second call returns early.
 */
package com.garnofen.ui.tabstack.program.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevel.garnofen.android.store.R;

public class CategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    private CategoryAdapter.CategoryViewHolder holder;

    public CategoryAdapter$CategoryViewHolder_ViewBinding(CategoryAdapter.CategoryViewHolder target,
            View view) {
        holder = target;
        target.categoryImage = Utils.findRequiredViewAsType(view, R.id.categoryImage, "field 'categoryImage'", ImageView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(view, R.id.categoryName, "field 'tvCategoryName'", TextView.class);
        target.tvMatchCount = Utils.findRequiredViewAsType(view, R.id.match_count, "field 'tvMatchCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.CategoryViewHolder target = holder;
        if (target == null) {
            return;
        }
        holder = null;
        target.categoryImage = null;
        target.tvCategoryName = null;
        target.tvMatchCount = null;
    }
}
