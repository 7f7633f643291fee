/*
 * Shows a list of strings as RecyclerView rows, one TextView each, and reports a tap only as a row
 * position through OnItemClickListener. The caller holds the same list and looks up the chosen
 * string itself.
 */
package com.garnofen.ui.tabstack.basketcoupon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

/**
 * Adapter for the basket spinner dialogs.
 */

public class BasketSpinnerDialogAdapter extends RecyclerView.Adapter<BasketSpinnerDialogAdapter.ViewHolder> {
    private Context context;

    /**
     * The caller's own list, kept by reference. It may be null, in which case getItemCount reports
     * zero rows.
     */
    private ArrayList<String> items;

    private OnItemClickListener listener;

    public BasketSpinnerDialogAdapter(Context context, ArrayList<String> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position));

        // The position is read from the holder at click time instead of the bound position, and
        // the callback is skipped when getAdapterPosition() returns -1.
        holder.textView.setOnClickListener(view -> {
            if (listener != null && holder.getAdapterPosition() != -1) {
               listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, because RecyclerView attaches the
        // row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.multiply_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener {

        /**
         * Called when item clicked
         * @param position position of clicked item
         */

        void onItemClick(int position);

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so onBindViewHolder only sets text and the click handler.
            textView = itemView.findViewById(R.id.multiplyTextView);
        }
    }
}
