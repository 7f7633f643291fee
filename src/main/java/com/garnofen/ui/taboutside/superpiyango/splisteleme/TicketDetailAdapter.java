/*
 * Backs a ListView of a member's coupons: each row shows the coupon number, a fixed type label,
 * the prize amount and a coloured status text. Rows are recycled through a ViewHolder stored as
 * the view's tag, and bindCoupon() rewrites every field on each bind. Coupons with a non-null
 * shared count get an underlined number and a click that reports the coupon id to
 * MpiCouponDetailListener.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiMemberCoupon;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class TicketDetailAdapter extends ArrayAdapter<MpiMemberCoupon> {

    private int layoutResId;
    /**
     * Held by reference, so items added to the caller's list appear after notifyDataSetChanged().
     */
    private List<MpiMemberCoupon> coupons;
    private Resources resources;
    private LayoutInflater inflater;

    /**
     * May be null; clicks are then ignored.
     */
    private MpiCouponDetailListener detailListener;

    TicketDetailAdapter(Context context, int layoutResourceId, List<MpiMemberCoupon> coupons,MpiCouponDetailListener detailListener) {
        super(context, layoutResourceId, coupons);
        layoutResId = layoutResourceId;
        this.coupons = coupons;
        resources = context.getResources();
        this.detailListener=detailListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null list counts as empty instead of failing.
     */
    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MpiMemberCoupon memberCoupon = getItem(position);
        ViewHolder holder;
        // Inflate and look up views only for new rows; recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            bindViews(convertView, holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindCoupon(holder, memberCoupon);
        return convertView;
    }


    @Override
    public MpiMemberCoupon getItem(int position) {
        return coupons.get(position);
    }

    private void bindViews(View convertView, ViewHolder holder) {
        holder.ticketNumber = convertView.findViewById(R.id.bilet_no);
        holder.type = convertView.findViewById(R.id.turu);
        holder.status = convertView.findViewById(R.id.durumu);
        holder.prize =  convertView.findViewById(R.id.kazanc);
        holder.detailView =  convertView.findViewById(R.id.coupon_detail_view);
        convertView.setTag(holder);
    }

    /**
     * Paint flags and the click listener are set on both branches because a recycled row would
     * otherwise keep the previous coupon's underline or click.
     */
    private void bindCoupon(ViewHolder holder, final MpiMemberCoupon memberCoupon) {
        int stringResId = getStatusText(memberCoupon.getCouponResult());
        // The colour is keyed off the chosen string id, e.g. WIN gives kazandi, which gives
        // texas_green.
        int statusColor = getStatusColor(stringResId);
        holder.type.setText(getContext().getResources().getString(R.string.bilet));
        // 0 means getStatusText() found no mapping, so the status is blank.
        holder.status.setText(stringResId == 0 ? "" : resources.getString(stringResId));
        holder.prize.setText(memberCoupon.getPrizeAmount());
        holder.status.setTextColor(statusColor);
        holder.ticketNumber.setText(memberCoupon.getCouponNo());
        if(memberCoupon.getSharedCount()==null){
            // Setting LINEAR_TEXT_FLAG replaces all flags, which drops any underline left on a
            // reused row.
            holder.ticketNumber.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
            holder.detailView.setOnClickListener(null);
        }else {
            holder.ticketNumber.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.detailView.setOnClickListener(view -> {
                if(detailListener!=null)
                    detailListener.onCouponClicked(memberCoupon.getCouponId());
            });
        }
    }

    /**
     * Won and lost get their own colours; any other id, including 0, gets mine_shaft.
     */
    private int getStatusColor(int stringResId) {
        int statusColor;
        switch (stringResId) {
            case R.string.kazandi:
                statusColor = resources.getColor(R.color.texas_green);
                break;
            case R.string.kaybetti:
                statusColor = resources.getColor(R.color.error_red);
                break;
            default:
                statusColor = resources.getColor(R.color.mine_shaft);
                break;
        }
        return statusColor;
    }

    /**
     * Maps WIN, LOST, WAITING and UNKNOWN to labels; any other value, such as NONE, returns 0.
     */
    private int getStatusText(MpiCouponResult couponResult) {
        int stringResId = 0;
        switch (couponResult) {
            case WIN:
                stringResId = R.string.kazandi;
                break;
            case LOST:
                stringResId = R.string.kaybetti;
                break;
            case WAITING:
                stringResId = R.string.bekliyor;
                break;
            case UNKNOWN:
                stringResId = R.string.bilinmeyen;
                break;
            default:
                break;
        }
        return stringResId;
    }

    public static class ViewHolder {
        TextView ticketNumber;
        TextView type;
        TextView status;
        TextView prize;
        LinearLayout detailView;
    }

    /**
     * Receives the coupon id of a row whose shared count is non-null.
     */
    public interface MpiCouponDetailListener {
        void onCouponClicked(int couponId);
    }


}
