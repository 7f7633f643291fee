/*
 * Lists saved coupons in one row layout, showing name, amount, expiry time and coupon type text.
 * The owner swaps the list with `setCoupons`. A tap on a row reports its position to
 * `IDDAA_CouponsListener`.
 */
package com.garnofen.ui.tabstack.mycoupons.adapters;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.helper.UtilTime;
import com.garnofen.ui.tabstack.mycoupons.interfaces.IDDAA_CouponsListener;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.iddaa.model.IddaaUtils;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListItemModel;
import com.ixdevel.garnofen.android.store.R;

import java.util.Date;
import java.util.List;

public class SavedCouponsAdapter extends RecyclerView.Adapter<SavedCouponsAdapter.ViewHolder> {

    private Context context;
    private List<IddaaCouponListItemModel> coupons;
    private IDDAA_CouponsListener listener;

    public SavedCouponsAdapter(Context context, List<IddaaCouponListItemModel> coupons, IDDAA_CouponsListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView nameText;
        public TextView detailText;
        public TextView amountText;
        public TextView dateTypeText;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.my_coupons_layout);
            nameText = (TextView) itemView.findViewById(R.id.textView2);
            detailText = (TextView) itemView.findViewById(R.id.textView3);
            amountText = (TextView) itemView.findViewById(R.id.textView4);
            dateTypeText = (TextView) itemView.findViewById(R.id.textView8);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list may hold null entries; only non-null ones are bound with data.
        IddaaCouponListItemModel model = coupons.get(position);

        // A null entry is shown as an empty row with no click handler.
        if (model != null) {
            bindCoupon(holder, model, position);
        } else {
            // Fields are blanked and the click cleared so a recycled holder does not show or act
            // on an earlier coupon.
            holder.nameText.setText("");
            holder.amountText.setText("");
            holder.dateTypeText.setText("");
            holder.layout.setOnClickListener(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kaydettiklerim_row, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Only replaces the list; the caller must notify the adapter, and a null list counts as zero
     * rows.
     */
    public void setCoupons(List<IddaaCouponListItemModel> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    private void bindCoupon(ViewHolder holder, IddaaCouponListItemModel model, int position) {
        holder.nameText.setMovementMethod(new ScrollingMovementMethod());
        holder.nameText.setText(model.getName());

        // Same rule as the live coupon rows: a count above 1 appends " (n Kupon)", and null, 0 or
        // 1 shows the type alone.
        String couponTypeText = (!EmptyUtils.isNullOrZero(model.getMultipleCouponCount()) && model.getMultipleCouponCount() > 1)
                ? IddaaUtils.getIddaaListItemCouponTypeString(context, model.getType()) + " (" + model.getMultipleCouponCount() + " Kupon)"
                : IddaaUtils.getIddaaListItemCouponTypeString(context, model.getType());

        // `Date(long)` takes milliseconds, so the epoch value is read as milliseconds before
        // formatting.
        String timeStr = UtilTime.formatDateMinutes(new Date(model.getExpirationDateTimeEpoch()));

        holder.amountText.setText(model.getAmount());
        holder.dateTypeText.setText(timeStr + " - " + String.format(context.getString(R.string.tur_), couponTypeText));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound.
                listener.onCouponClicked(position);
            }
        });
    }
}
