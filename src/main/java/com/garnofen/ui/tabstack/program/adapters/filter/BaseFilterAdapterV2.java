/*
 * Base RecyclerView adapter for filter lists. Each row inflates the same checkable-text layout
 * into a FilterHolder, and subclasses fill it in through bindFilterHolder. Items are generic, but
 * the selection is always a list of strings, and each subclass matches it against a key taken from
 * its item.
 */
package com.garnofen.ui.tabstack.program.adapters.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.ui.tabstack.program.adapters.filter.holders.FilterHolder;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

public abstract class BaseFilterAdapterV2<T> extends RecyclerView.Adapter<FilterHolder> {
    protected LayoutInflater inflater;
    protected ArrayList<T> items;
    /**
     * Package-private so subclasses in this package can swap the selection list and rebind.
     */
    ArrayList<String> selectedItems;

    BaseFilterAdapterV2(Context context, ArrayList<T> items, ArrayList<String> selectedItems) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public int getItemCount() {
        // A null item list shows as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to parent here because RecyclerView attaches row views itself.
        View itemView = inflater.inflate(R.layout.custom_list_filter, parent, false);
        return new FilterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        bindFilterHolder(holder, position);
    }

    protected abstract void bindFilterHolder(FilterHolder holder, int position);
}
