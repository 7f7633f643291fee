/*
 * Feeds a list view with a member's coupons, turning each MpiMemberCoupon into a row with its
 * number, type, result status, prize amount and status colour. getView inflates a row only when no
 * view is offered for reuse, caches the row's views in a ViewHolder stored as the view's tag, and
 * calls bindCoupon on every pass. bindCoupon maps the result and type enums to string resources
 * and picks the status colour from the chosen result string. It underlines the coupon number and
 * makes the row clickable only when the coupon has a shared count, reporting clicks through
 * MpiCouponDetailListener with the coupon id.
 */
package com.garnofen.ui.taboutside.millipiyango.adapters;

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
import com.garnofen.webapi.mpi.model.MpiCouponType;
import com.garnofen.webapi.mpi.model.MpiMemberCoupon;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class TicketDetailAdapter extends ArrayAdapter<MpiMemberCoupon> {

    private List<MpiMemberCoupon> coupons;
    private int layoutResId;
    private MpiCouponDetailListener listener;
    private Resources resources;
    private LayoutInflater inflater;

    /**
     * The list also goes to the ArrayAdapter superclass, but getCount and getItem read this
     * adapter's own coupons field. The listener may be null, in which case clicks do nothing.
     */
    public TicketDetailAdapter(Context context, int layoutResourceId, List<MpiMemberCoupon> coupons, MpiCouponDetailListener listener) {
        super(context, layoutResourceId, coupons);
        this.layoutResId = layoutResourceId;
        this.coupons = coupons;
        resources = context.getResources();
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        MpiMemberCoupon item = getItem(position);
        ViewHolder viewHolder;
        // A reused view already carries the ViewHolder that initViewHolder set as its tag, so both
        // branches rely on that tag being present.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            viewHolder = new ViewHolder();
            initViewHolder(convertView, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindCoupon(viewHolder, item);

        return convertView;
    }

    @Override
    public MpiMemberCoupon getItem(int position) {
        return coupons.get(position);
    }

    private void initViewHolder(View convertView, ViewHolder viewHolder) {
        viewHolder.ticketNoText = (TextView) convertView.findViewById(R.id.bilet_no);
        viewHolder.typeText = (TextView) convertView.findViewById(R.id.turu);
        viewHolder.statusText = (TextView) convertView.findViewById(R.id.durumu);
        viewHolder.winningsText = (TextView) convertView.findViewById(R.id.kazanc);
        viewHolder.detailView = (LinearLayout) convertView.findViewById(R.id.coupon_detail_view);
        convertView.setTag(viewHolder);
    }

    private void bindCoupon(ViewHolder viewHolder, final MpiMemberCoupon coupon) {
        int resultStringRes = getResultStringRes(coupon.getCouponResult());
        int typeStringRes = getTypeStringRes(coupon.getCouponType());
        // The colour is chosen from the string resource id rather than the enum, so WIN and LOST
        // get their colours only through the kazandi and kaybetti ids.
        int resolveStatusColor = resolveStatusColor(resultStringRes);

        viewHolder.typeText.setText(typeStringRes);
        // A NONE result, or one outside the switch, yields 0 and shows empty text instead of a
        // resource lookup.
        viewHolder.statusText.setText(resultStringRes == 0 ? "" : resources.getString(resultStringRes));
        viewHolder.winningsText.setText(coupon.getPrizeAmount());
        viewHolder.statusText.setTextColor(resolveStatusColor);
        viewHolder.ticketNoText.setText(coupon.getCouponNo());
        // Both branches reset the paint flags and the click listener, because a recycled row may
        // still hold the previous coupon's underline or handler.
        if (coupon.getSharedCount() == null) {
            // Setting LINEAR_TEXT_FLAG replaces all paint flags, which clears any earlier
            // underline.
            viewHolder.ticketNoText.setPaintFlags(Paint.LINEAR_TEXT_FLAG);
            viewHolder.detailView.setOnClickListener(null);
        } else {
            viewHolder.ticketNoText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The lambda captures this coupon, so a click reports the id of the coupon most
            // recently bound to this row.
            viewHolder.detailView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCouponClick(coupon.getCouponId());
                }
            });
        }
    }

    /**
     * Maps kaybetti to error_red, kazandi to texas_green, and any other id, including 0, to
     * mine_shaft.
     */
    private int resolveStatusColor(int resultStringRes) {
        int resolveStatusColor;
        switch (resultStringRes) {
            case R.string.kaybetti:
                resolveStatusColor = resources.getColor(R.color.error_red);
                break;
            case R.string.kazandi:
                resolveStatusColor = resources.getColor(R.color.texas_green);
                break;
            default:
                resolveStatusColor = resources.getColor(R.color.mine_shaft);
                break;
        }
        return resolveStatusColor;
    }

    private int getResultStringRes(MpiCouponResult couponResult) {
        switch (couponResult) {
            case NONE:
                return 0;
            case WIN:
                return R.string.kazandi;
            case LOST:
                return R.string.kaybetti;
            case WAITING:
                return R.string.bekliyor;
            case UNKNOWN:
                return R.string.bilinmeyen;
            default:
                return 0;
        }
    }

    /**
     * A type that matches none of the branches, null included, gives 0.
     */
    private int getTypeStringRes(MpiCouponType couponType) {
        if (couponType == MpiCouponType.FULL) {
            return R.string.tam;
        } else if (couponType == MpiCouponType.HALF) {
            return R.string.yarim;
        } else if (couponType == MpiCouponType.QUARTER) {
            return R.string.ceyrek;
        } else if (couponType == MpiCouponType.UNKNOWN) {
            return R.string.bilinmeyen;
        } else if (couponType == MpiCouponType.UNUSED) {
            return R.string.kullanilmiyor;
        } else {
            return 0;
        }
    }

    public interface MpiCouponDetailListener {
        void onCouponClick(int couponId);
    }

    public static class ViewHolder {
        public TextView ticketNoText;
        public TextView typeText;
        public TextView statusText;
        public TextView winningsText;
        LinearLayout detailView;
    }
}
