/*
 * Shows each SystemVariation as a toggle button in an AdapterView. A tap flips the selected flag
 * on the variation object itself, clears the coupon manager's special fields, and redraws every
 * row. The list is held by reference, so the caller sees the new selection state directly in its
 * own SystemVariation objects.
 */
package com.garnofen.ui.tabstack.basketcoupon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.webapi.iddaa.model.coupon.SystemVariation;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

/**
 * Custom adapter for system variations.
 */
public class SystemAdapterV2 extends BaseAdapter {

    private Context context;
    private List<SystemVariation> variations;

    public SystemAdapterV2(Context context, List<SystemVariation> variations) {
        this.context = context;
        this.variations = variations;
    }

    @Override
    public int getCount() {
        return variations != null ? variations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard convertView recycling: a new row stores its ViewHolder as the tag, and a reused
        // row reads the holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_system, parent, false);
            holder = new ViewHolder();
            holder.button = convertView.findViewById(R.id.system_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.button.setText(variations.get(position).getValue());

        // Both branches set the background and the text colour, because a recycled row still
        // carries the style of the variation it showed before. Selected rows get a yellow border
        // and black text, and the others get a transparent border and white text.
        if (variations != null && variations.get(position).isSelected()) {
            holder.button.setBackgroundResource(R.drawable.square_yellow_border_white_rounded);
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.black));

        } else {
            holder.button.setBackgroundResource(R.drawable.square_transparent_border_white_rounded);
            holder.button.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // Set again on every bind, so the lambda captures this row's current position rather than
        // the position the recycled view had before.
        holder.button.setOnClickListener(v -> {
            variations.get(position).setSelected(!variations.get(position).isSelected());
            // Every toggle clears the coupon manager's special fields, so anything derived from
            // the old system selection is dropped.
            IddaaCouponManagerV2.getInstance().clearSpecialFields();
            // Redraws all rows, which restyles the tapped button from its new selected flag.
            notifyDataSetChanged();
        });

        return convertView;
    }

    public class ViewHolder {
        Button button;
    }
}
