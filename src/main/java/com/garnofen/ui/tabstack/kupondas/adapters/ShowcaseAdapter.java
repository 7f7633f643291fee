/*
 * Shows a showcase list in which each ShowcaseItem becomes either a header row or a user row,
 * decided per item by whether it carries a ShowcaseHeaderModel. Header rows show a title and a
 * local image resource. User rows show a Picasso-loaded avatar, a number, a value with its
 * description, a badge cup, a follower count and a playable coupon count. getItemViewType and
 * onCreateViewHolder share the codes 0 for header and 1 for user row, and onBindViewHolder picks
 * the binder by holder class.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.tools.RoundedTransformation;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.OswaldTextView;
import com.garnofen.webapi.kupondas.model.ShowcaseHeaderModel;
import com.garnofen.webapi.kupondas.model.ShowcaseItem;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ShowcaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context from which this adapter was spawned
     */
    private Context context;

    /**
     * Datasource for this adapter
     */
    private List<ShowcaseItem> items;

    /**
     * @param context context of calling parent
     * @param items   data items to be shown
     */
    public ShowcaseAdapter(Context context, List<ShowcaseItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Check whether current position points to a header item
     *
     * @param position index of current item
     * @return returns true if the item located at current position is header item
     */
    private boolean isHeaderItem(int position) {
        // A row is a header only if its item is non-null and getHeader() is non-null; an item
        // without a header object becomes a normal user row.
        return !EmptyUtils.isEmptyCollection(items) && items.get(position) != null && items.get(position).getHeader() !=
                null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The type codes must match getItemViewType: 1 inflates a user row and 0 a header row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_showcase, parent,
                    false);
            return new ViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_showcase, parent,
                    false);
            return new ViewHeader(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderItem(position) ? 0 : 1;
    }

    /**
     * Bind a showcase header item to layout
     *
     * @param header header object to be shown
     * @param model  data object for header
     */
    private void bindHeader(ViewHeader header, ShowcaseHeaderModel model) {
        // A null model leaves the header views as they were.
        if (model != null) {
            header.titleText.setText(model.getTitle());
            // The header image comes from a resource id in the model, not from a URL.
            header.headerImage.setImageResource(model.getImageRes());
        }
    }

    /**
     * Bind a showcase coupon item to layout
     *
     * @param viewHolder view instance of target item - coupon
     * @param item       data object for item
     */
    private void bindItem(ViewHolder viewHolder, ShowcaseItem item) {

        String pictureUrl = item.getPictureUrl();

        // Valid URLs are loaded resized to 130x130 with rounded corners and a placeholder.
        if (!EmptyUtils.isNullOrBlank(pictureUrl) && URLUtil.isValidUrl(pictureUrl)) {
            RequestCreator r = Picasso.get().load(pictureUrl);
            r.resize(130, 130);
            r.placeholder(R.drawable.profil_avatar_buyuk);
            r.transform(new RoundedTransformation(14));
            r.into(viewHolder.avatarImage);
        } else {
            // Canceling first stops a load still pending for this recycled ImageView from
            // replacing the default avatar set on the next line.
            Picasso.get().cancelRequest(viewHolder.avatarImage);
            viewHolder.avatarImage.setImageResource(R.drawable.profil_avatar_buyuk);
        }

        // String concatenation makes sure setText receives text, since an int argument would be
        // read as a string resource id.
        viewHolder.valueText.setText("" + item.getValue());
        viewHolder.valueDescText.setText(item.getValueDescription());
        viewHolder.numberText.setText("" + item.getNumber());

        //Show cups
        viewHolder.cupsImage.setVisibility(View.VISIBLE);

        int badge = item.getBadge();
        // Uses the same 6 to 15 range as the coupon list, so badge 10 shows a cup and 0 hides it.
        if (badge > 5 && badge < 16) {
            viewHolder.cupsImage.setVisibility(View.VISIBLE);
            viewHolder.cupsImage.setImageDrawable(KupondasManager.getInstance()
                    .getBadgeDrawable(context.getApplicationContext(), badge));
        } else {
            viewHolder.cupsImage.setVisibility(View.GONE);
        }

        // Counts of zero or less hide the follower text.
        if (item.getFollowerCount() > 0) {
            viewHolder.followerCountText.setVisibility(View.VISIBLE);
            viewHolder.followerCountText.setText(item.getFollowerCount() + " Takipçi");
        } else {
            viewHolder.followerCountText.setVisibility(View.GONE);
        }

        viewHolder.userNameText.setText("" + item.getUserName());

        int playableCouponCount = item.getPlayableCouponCount();
        // Hidden when the count is zero or less, so no zero badge is shown.
        if (playableCouponCount > 0) {
            viewHolder.playableCouponCountText.setVisibility(View.VISIBLE);
            viewHolder.playableCouponCountText.setText("" + playableCouponCount);
        } else {
            viewHolder.playableCouponCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The item is fetched once and handed to whichever binder applies; a null item leaves the
        // row unbound.
        ShowcaseItem item = items.get(position);

        // The holder's class, not the item itself, decides which binder runs.
        if (holder instanceof ViewHolder) {
            ViewHolder couponHolder = (ViewHolder) holder;
            if (item != null) {
                bindItem(couponHolder, item);
            }
        } else if (holder instanceof ViewHeader) {
            ViewHeader headerHolder = (ViewHeader) holder;
            if (item != null && item.getHeader() != null) {
                bindHeader(headerHolder, item.getHeader());
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * User avatar
         */
        private ImageView avatarImage;

        private TextView userNameText;

        /**
         * Badge for showcase user
         */
        private ImageView cupsImage;

        private TextView followerCountText;

        private OswaldTextView numberText;

        private OswaldTextView valueText;

        /**
         * Description of the value
         */
        private TextView valueDescText;

        private TextView playableCouponCountText;

        public ViewHolder(View view) {
            super(view);
            avatarImage = (ImageView) view.findViewById(R.id.avatar_id);
            userNameText = (TextView) view.findViewById(R.id.user_name_txt);
            cupsImage = (ImageView) view.findViewById(R.id.cups);
            followerCountText = (TextView) view.findViewById(R.id.follower_count);
            numberText = (OswaldTextView) view.findViewById(R.id.number_txt);
            valueText = (OswaldTextView) view.findViewById(R.id.valuetxt);
            valueDescText = (TextView) view.findViewById(R.id.value_desc);
            playableCouponCountText = (TextView) view.findViewById(R.id.playable_coupon_count_txt);
        }
    }

    public class ViewHeader extends RecyclerView.ViewHolder {

        /**
         * Header sub title
         */
        public TextView titleText;

        /**
         * Header large image
         */
        public ImageView headerImage;

        public ViewHeader(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.title_txt);
            headerImage = (ImageView) v.findViewById(R.id.header_img);
        }
    }
}
