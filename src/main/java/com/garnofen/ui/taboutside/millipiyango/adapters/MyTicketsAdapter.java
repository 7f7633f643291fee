/*
 * Shows draw entries in a RecyclerView, one row per MpiDrawInfo, with its label, draw date and the
 * member's coupon count. onCreateViewHolder inflates a row and the ViewHolder looks up its three
 * text views once. onBindViewHolder then fetches the item at that position and hands it to
 * bindTicket, which fills those views.
 */
package com.garnofen.ui.taboutside.millipiyango.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.webapi.mpi.model.MpiDrawInfo;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class MyTicketsAdapter extends RecyclerView.Adapter<MyTicketsAdapter.ViewHolder> {

    /**
     * The list is held as the reference passed in; getItemCount treats a null list as zero rows.
     */
    private List<MpiDrawInfo> items;

    public MyTicketsAdapter(List<MpiDrawInfo> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MpiDrawInfo item = items.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it last showed.
        if (item == null) {
            return;
        }
        bindTicket(holder, item);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.biletlerim_item_new, parent, false);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.cekilis_adi);
            dateText = (TextView) itemView.findViewById(R.id.cekilis_tarihi);
            countText = (TextView) itemView.findViewById(R.id.kupon_sayisi);
        }

        public TextView nameText;
        public TextView dateText;
        public TextView countText;
    }

    private void bindTicket(ViewHolder viewHolder, MpiDrawInfo item) {
        viewHolder.nameText.setText(item.getLabel());
        viewHolder.dateText.setText(item.getDrawDate());
        // A count of zero or below hides the count view. VISIBLE is set again in the other branch
        // because a recycled holder may arrive hidden; for example, a count of 3 shows "3".
        if (item.getMemberCouponCount() < 1) {
            viewHolder.countText.setVisibility(View.GONE);
        } else {
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.countText.setText("" + item.getMemberCouponCount());
        }
    }
}
