/*
 * Fills one RecyclerView from a mixed list. Each item's class decides its row: coupon items get a
 * full row, possible-pending items a summary row, and any other object the warning header.
 * `getItemViewType` drives both `onCreateViewHolder` (which layout to inflate) and
 * `onBindViewHolder` (which holder cast and bind method), so the two must agree for every type.
 * Coupon rows are tinted when another coupon shares their transaction id and can carry a favourite
 * toggle. Row clicks and favourite additions go back through `IDDAA_CouponsListener` by position.
 */
package com.garnofen.ui.tabstack.mycoupons.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.ui.tabstack.mycoupons.interfaces.IDDAA_CouponsListener;
import com.garnofen.utils.BuildParameters;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.Favorites;
import com.garnofen.webapi.iddaa.model.IddaaUtils;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListItemModel;
import com.garnofen.webapi.iddaa.model.coupon.PossiblePendingCouponListItemModel;
import com.garnofen.webapi.utils.DeviceHelper;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ViewHolder> {
    /**
     * View type ids returned by `getItemViewType`; `onCreateViewHolder` treats any id other than
     * the first two as a header.
     */
    private static int TYPE_COUPON = 1;
    private static int TYPE_POSSIBLE_PENDING = 2;
    private static int TYPE_HEADER = 3;

    private Context context;
    private List<Object> items;
    private boolean showFavoriteToggle;
    private IDDAA_CouponsListener listener;
    /**
     * Position of the coupon row that gets an extra top margin; the default 0 gives no margin
     * because position 0 is excluded.
     */
    private int highlightedPosition = 0;

    public MyCouponsAdapter(Context context, List<Object> items, boolean showFavoriteToggle, IDDAA_CouponsListener listener) {
        this.context = context;
        this.items = items;
        this.showFavoriteToggle = showFavoriteToggle;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is by runtime class, so a null element or any unlisted type is shown as the
        // header.
        if (items.get(position) instanceof IddaaCouponListItemModel) {
            return TYPE_COUPON;
        } else if (items.get(position) instanceof PossiblePendingCouponListItemModel) {
            return TYPE_POSSIBLE_PENDING;
        } else {
            return TYPE_HEADER;
        }
    }

    public class PossiblePendingCouponViewHolder extends ViewHolder {
        private TextView nameText;
        private TextView dateText;
        private TextView amountText;

        PossiblePendingCouponViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.coupon_name);
            dateText = itemView.findViewById(R.id.played_date);
            amountText = itemView.findViewById(R.id.coupon_amount);
        }
    }

    public class PossiblePendingCouponHeaderViewHolder extends ViewHolder{
        private TextView warningText;
        private ImageView alertIcon;

        PossiblePendingCouponHeaderViewHolder(View itemView) {
            super(itemView);
            warningText = itemView.findViewById(R.id.possible_pending_coupon_exp);
            alertIcon = itemView.findViewById(R.id.ic_pending_alert);
        }
    }

    public class PendingCouponViewHolder extends ViewHolder {
        private RelativeLayout layout;
        private TextView nameText;
        private TextView countText;
        private TextView oddText;
        private TextView dateTimeText;
        public CheckedTextView favoriteCheck;

        PendingCouponViewHolder(View itemView) {
            super(itemView);

            layout = (RelativeLayout) itemView.findViewById(R.id.my_coupons_layout);
            nameText = (TextView) itemView.findViewById(R.id.textView2);
            countText = (TextView) itemView.findViewById(R.id.textView3);
            oddText = (TextView) itemView.findViewById(R.id.textView4);
            dateTimeText = (TextView) itemView.findViewById(R.id.textView8);
            favoriteCheck = (CheckedTextView) itemView.findViewById(R.id.izle);
        }
    }

    /**
     * Common base so one adapter can return three holder kinds; it holds no views itself.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(MyCouponsAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_COUPON) {
            IddaaCouponListItemModel model = (IddaaCouponListItemModel) items.get(position);

            if (model != null) {
                bindCouponItem((PendingCouponViewHolder) holder, model, position);
            }
        } else if (getItemViewType(position) == TYPE_POSSIBLE_PENDING) {
            PossiblePendingCouponListItemModel model = (PossiblePendingCouponListItemModel) items.get(position);
            if (model != null) {
                bindPossiblePendingItem((PossiblePendingCouponViewHolder) holder, model);
            }
        } else if (getItemViewType(position) == TYPE_HEADER){
            PossiblePendingCouponHeaderViewHolder headerHolder = (PossiblePendingCouponHeaderViewHolder) holder;
            bindHeaderItem(headerHolder);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_COUPON){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_coupon_tree, parent, false);
            return new PendingCouponViewHolder(view);
        } else if(viewType == TYPE_POSSIBLE_PENDING){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_possible_pending_coupon_item, parent, false);
            return new PossiblePendingCouponViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_possible_pending_coupon_warning, parent, false);
            return new PossiblePendingCouponHeaderViewHolder(view);
        }
    }

    /**
     * Replaces the list and highlight only; the caller must notify the adapter afterwards for rows
     * to refresh.
     */
    public void updateItems(List<Object> items, int highlightedPosition) {
        this.items = items;
        this.highlightedPosition = highlightedPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindCouponItem(PendingCouponViewHolder holder, IddaaCouponListItemModel model, int position) {
        // Both branches set the margin because holders are recycled; for example, with
        // `highlightedPosition` 3, row 3 gets 10dp and a reused holder bound later to row 4 goes
        // back to 0.
        if (position == highlightedPosition && position != 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
            layoutParams.topMargin = DeviceHelper.dpToPx(10.0f);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.layout.getLayoutParams();
            layoutParams.topMargin = 0;
        }
        holder.nameText.setMovementMethod(new ScrollingMovementMethod());

        // Coupons played together share a transaction id and are highlighted
        boolean colorful = false;
        // Ids that are blank or "0" mean no group. Otherwise every item is scanned for a different
        // barcode with the same id; for example, barcodes A and B both with id 7 tint both rows,
        // while C alone with id 8 stays white. Each bind costs one pass over the whole list.
        if (!EmptyUtils.isNullOrBlank(model.getMultipleTranId())
                && !model.getMultipleTranId().equals("0"))
            for (Object item : items) {
                if (item instanceof IddaaCouponListItemModel) {
                    IddaaCouponListItemModel m = ((IddaaCouponListItemModel) item);

                    if (EmptyUtils.isNullOrBlank(m.getBarcode())) {
                        continue;
                    }

                    if (!m.getBarcode().equals(model.getBarcode())
                            && !EmptyUtils.isNullOrBlank(m.getMultipleTranId())
                            && m.getMultipleTranId().equals(model.getMultipleTranId())) {
                        holder.layout.setBackgroundColor(Color.parseColor("#FFCC00"));
                        colorful = true;
                        break;
                    }
                }
            }

        // White is set explicitly so a recycled holder does not keep the group tint.
        if (!colorful) {
            holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.nameText.setText(model.getName());

        // A count above 1 appends it, for example the type text plus " (3 Kupon)"; a null, 0 or 1
        // count shows the type alone.
        String couponTypeText = (!EmptyUtils.isNullOrZero(model.getMultipleCouponCount()) && model.getMultipleCouponCount() > 1)
                ? IddaaUtils.getIddaaListItemCouponTypeString(context, model.getType()) + " (" + model.getMultipleCouponCount() + " Kupon)"
                : IddaaUtils.getIddaaListItemCouponTypeString(context, model.getType());

        holder.oddText.setText(model.getTotalOdd());
        String playedDateTime = model.getPlayedDate() + " / " + model.getPlayedTime();
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and passed as is to the listener.
                listener.onCouponClicked(position);
            }
        });


        if (showFavoriteToggle) {
            holder.favoriteCheck.setVisibility(View.VISIBLE);
            // The tag holds the bound position, and the click handler reads it back to find the
            // model.
            holder.favoriteCheck.setTag(position);
            holder.favoriteCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();

                    if (items.get(pos) instanceof IddaaCouponListItemModel) {
                        IddaaCouponListItemModel model = (IddaaCouponListItemModel) items.get(pos);
                        // The box is flipped first and the new state decides the action:
                        // unchecking removes the barcode from Favorites at once, and checking
                        // hands the view and barcode to the listener to add.
                        holder.favoriteCheck.setChecked(!holder.favoriteCheck.isChecked());
                        if (!holder.favoriteCheck.isChecked()) {
                            Favorites.removeFavoriteBarcode(context, model.getBarcode());
                        } else {
                            listener.onCouponChecked(holder.favoriteCheck, model.getBarcode());
                        }
                    }
                }
            });

            // Set after the click handler is attached so the box always shows the stored favourite
            // state of this barcode, not a recycled row's.
            holder.favoriteCheck.setChecked(Favorites.isFavoriteBarcode(context, model.getBarcode()));
        } else {
            holder.favoriteCheck.setVisibility(View.GONE);
        }

        // Result reads date " / " time, then " - ", then the `tur_` string formatted with the type
        // text.
        holder.dateTimeText.setText(playedDateTime + " - " + String.format(context.getString(R.string.tur_), couponTypeText));
    }

    private void bindPossiblePendingItem(PossiblePendingCouponViewHolder holder, PossiblePendingCouponListItemModel model) {
        holder.nameText.setText(String.format(context.getResources().getString(R.string.possible_pending_coupon_name), model.getTotalOdd(), model.getEventCount()));
        holder.dateText.setText(String.format(context.getResources().getString(R.string.slash), model.getPlayedDate(), model.getPlayedTime()));
        // Exactly one coupon uses the single-amount string; any other count uses the string that
        // also shows the count.
        if(model.getCouponCount() == 1){
            holder.amountText.setText(String.format(context.getResources().getString(R.string.possible_pending_coupon_amount), model.getTotalAmount()));
        } else {
            holder.amountText.setText(String.format(context.getResources().getString(R.string.possible_pending_multiple_coupon_amount), model.getTotalAmount(), model.getCouponCount()));
        }
    }

    private void bindHeaderItem(PossiblePendingCouponHeaderViewHolder holder) {
        SpannableString spannableString = new SpannableString(context.getString(R.string.possible_pending_coupon_exp));
        // The two bold spans below are 8 and 9 characters long, the lengths of these two searched
        // words, so each span covers exactly one word.
        int startSession = spannableString.toString().indexOf("Başarılı");
        int lostSession = spannableString.toString().indexOf("Başarısız");
        int length = spannableString.toString().length();

        // The last 11 characters of the text open the help page
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the help page under `BuildParameters.siteUrl` with ACTION_VIEW in whatever
                // app handles the URI.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        BuildParameters.siteUrl.concat("/yardim/Oyunlar/255/Iddaa#Kupon--yaptim--oynadim-kuponumu-hicbir-yerde-goremiyorum--bulamiyorum--neden-Kupon-kayip--yok--durumu-nedir?HibritView=true"))));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Styles the link text underlined, white and bold over the default link look.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.WHITE);
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }, length - 11, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startSession, startSession + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), lostSession, lostSession + 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.warningText.setText(spannableString);
        // Without `LinkMovementMethod` the ClickableSpan would not get taps.
        holder.warningText.setMovementMethod(LinkMovementMethod.getInstance());
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_animation);
        // The fade-in restarts on every bind of the header.
        holder.alertIcon.startAnimation(animation);

    }
}
