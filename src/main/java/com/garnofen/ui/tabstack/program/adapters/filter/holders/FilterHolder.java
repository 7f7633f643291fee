/*
 * Holds the one checkable text view that filter rows bind their label and selected state into.
 */
package com.garnofen.ui.tabstack.program.adapters.filter.holders;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevel.garnofen.android.store.R;

public class FilterHolder extends RecyclerView.ViewHolder {

    //<editor-fold desc="Members">

    public CheckedTextView textView;

    //</editor-fold>

    public FilterHolder(View itemView) {
        super(itemView);
        // The row layout must contain a CheckedTextView with this id, or the cast fails.
        textView = (CheckedTextView) itemView.findViewById(R.id.filter_Txt);
    }
}
