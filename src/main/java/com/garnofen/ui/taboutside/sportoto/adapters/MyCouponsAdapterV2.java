/*
 * Binds a list of SporTotoCoupon objects to rows inflated from item_my_coupon, each row showing
 * the coupon name and its amount formatted through the tl_value string. The list can be swapped
 * later through setCoupons, after which the caller must notify the adapter.
 */
package com.garnofen.ui.taboutside.sportoto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class MyCouponsAdapterV2 extends RecyclerView.Adapter<MyCouponsAdapterV2.ViewHolder> {
    private Context context;
    private List<SporTotoCoupon> coupons;

    /**
     * Looks up the two text views once per inflated row, so binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView amountText;


        public ViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_my_coupon_name);
            amountText = (TextView) view.findViewById(R.id.tv_my_coupon_amount);
        }
    }

    public MyCouponsAdapterV2(Context context, List<SporTotoCoupon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_my_coupon, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        SporTotoCoupon coupon = coupons.get(position);

        // A null entry still counts as a row but is not bound, so that row keeps whatever text its
        // recycled view last showed.
        if (coupon != null) {
            bindCoupon(viewHolder, coupon);
        }
    }

    @Override
    public int getItemCount() {
        return (coupons != null) ? coupons.size() : 0;
    }

    /**
     * Only the reference is replaced; the caller has to call notifyDataSetChanged before the rows
     * change.
     */
    public void setCoupons(List<SporTotoCoupon> coupons) {
        this.coupons = coupons;
    }

    private void bindCoupon(ViewHolder holder, SporTotoCoupon coupon) {
        holder.nameText.setText(coupon.getCouponName());
        // The tl_value resource is the format pattern, with the coupon amount as its single
        // argument, read through the context given to the constructor.
        holder.amountText.setText(String.format(context.getString(R.string.tl_value), coupon.getCouponAmount()));
    }
}
