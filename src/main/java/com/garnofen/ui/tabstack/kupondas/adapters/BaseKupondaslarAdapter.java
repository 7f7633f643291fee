/*
 * Base RecyclerView adapter for ranked member lists with up to three kinds of row: an optional
 * banner (type 0), a header for the current member (type 1) and member rows (type 2). Subclasses
 * give the three layouts and say whether rows show scores or follower counts; a banner layout id
 * of 0 means there is no banner. With a banner, a blank model sits at index 0 so that adapter
 * positions equal list indices; the header is the next item and every later item is a member row.
 * Binding loads avatars through Picasso with a default image, and score mode also fills three
 * score breakdown texts.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.tools.RoundedTransformation;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.AutoResizeOswaldTextView;
import com.garnofen.view.OswaldTextView;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKupondaslarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, built from copies of the caller's elements, that also holds the
     * banner placeholder when there is one.
     */
    private List<MemberPointsItemModel> items = new ArrayList<>();

    private Context context;

    public BaseKupondaslarAdapter(Context context, List<MemberPointsItemModel> items) {
        // The caller's list is copied, so later changes to it do not reach the adapter; a null
        // list throws from addAll.
        this.items.clear();
        this.items.addAll(items);
        // A blank model fills the banner position so that item indices line up with view types.
        // hasBanner runs during construction, so subclasses must answer it without their own
        // fields.
        if (hasBanner())
            this.items.add(0, new MemberPointsItemModel());

        this.context = context;
    }

    protected abstract int getHeaderLayoutRes();

    protected abstract int getItemLayoutRes();

    protected abstract int getBannerLayoutRes();

    protected abstract boolean isScoreMode();

    @Override
    public int getItemViewType(int position) {
        // With a banner, positions 0, 1 and 2 give types 0, 1 and 2; without one they give 1, 2
        // and 2. Every position from 2 on is a member row.
        if (position == 0)
            return hasBanner() ? 0 : 1;
        else if (position == 1)
            return hasBanner() ? 1 : 2;
        return 2;
    }

    public boolean hasBanner() {
        return getBannerLayoutRes() != 0;
    }

    /**
     * Returns null for an empty list, a position past the end or a null entry; with a banner,
     * position 0 returns the placeholder's name. A negative position still throws from get.
     */
    public String getItemName(int position) {
        if (EmptyUtils.isEmptyCollection(items)
                || items.size() <= position
                || items.get(position) == null)
            return null;
        return items.get(position).getName();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The types here must match getItemViewType; any other type returns null.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(getBannerLayoutRes(), parent, false);
            return new BannerViewHeader(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(getHeaderLayoutRes(), parent, false);
            return new HeaderViewHeader(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutRes(), parent, false);
            return new ViewHolder(view);
        }

        return null;
    }

    /**
     * Removes all members. With a banner layout the banner placeholder is put back at position 0,
     * so items added later still start after the banner row.
     */
    public void clearItems() {
        // Does not notify the RecyclerView; the next addItems call triggers the refresh.
        items.clear();
        if (hasBanner())
            items.add(0, new MemberPointsItemModel());
    }

    /**
     * Appends after whatever is present, so the first item added after clearItems becomes the
     * header: index 1 with a banner, index 0 without one.
     */
    public void addItems(List<MemberPointsItemModel> memberPointsList) {
        items.addAll(memberPointsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Called only for type 2 positions, whose holders are always ViewHolder instances, so the cast
     * holds.
     */
    private void bindMember(RecyclerView.ViewHolder holder, MemberPointsItemModel item) {

        ViewHolder viewHolder = (ViewHolder) holder;
        boolean isScoreMode = isScoreMode();
        if (item != null) {
            // Avatar image
            String pictureUrl = item.getPictureUrl();

            if (!EmptyUtils.isNullOrBlank(pictureUrl) && URLUtil.isValidUrl(pictureUrl)) {
                RequestCreator requestCreator = Picasso.get().load(pictureUrl);
                requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
                requestCreator.transform(new RoundedTransformation(14));
                requestCreator.into(viewHolder.avatarImage);
            } else {
                // Cancelling the recycled view's pending Picasso load keeps an earlier member's
                // image from replacing the default avatar.
                Picasso.get().cancelRequest(viewHolder.avatarImage);
                viewHolder.avatarImage.setImageResource(R.drawable.profil_avatar_buyuk);
            }

            //Score or follower count
            viewHolder.valueText.setText(isScoreMode ? item.getScore() : "" + item.getFollowerCount());
            // The label follows the mode, matching the value set on the line above.
            viewHolder.valueDescText.setText(isScoreMode ? context.getString(R.string.total_score) : context.getString(R.string.total_followers));

            //Your order
            viewHolder.numberText.setText("" + item.getOrder());

            //Badge
            viewHolder.cupImage.setVisibility(View.VISIBLE);
            // Only badges 6 to 15 show a cup: 5 or 16 hide it, while 6 shows the drawable the
            // manager returns for 6.
            int badge = item.getBadge();
            if (badge > 5 && badge < 16) {
                viewHolder.cupImage.setVisibility(View.VISIBLE);
                viewHolder.cupImage.setImageDrawable(KupondasManager.getInstance().getBadgeDrawable(context.getApplicationContext(), badge));
            } else {
                viewHolder.cupImage.setVisibility(View.GONE);
            }

            //Follower count
            if (item.getFollowerCount() > 0) {
                viewHolder.followerCountText.setVisibility(View.VISIBLE);
                viewHolder.followerCountText.setText(item.getFollowerCount() + " Takipçi");
            } else {
                viewHolder.followerCountText.setVisibility(View.GONE);
            }

            //User name
            viewHolder.userNameText.setText("" + item.getUsername());

            //Playable coupon count
            int playableCouponCount = item.getPlayableCouponCount();
            // A count of zero or less hides the text instead of showing 0.
            if (playableCouponCount > 0) {
                viewHolder.playableCouponCountText.setVisibility(View.VISIBLE);
                viewHolder.playableCouponCountText.setText("" + playableCouponCount);
            } else {
                viewHolder.playableCouponCountText.setVisibility(View.GONE);
            }

            // The breakdown views are looked up only in score mode, so this guard keeps them from
            // being used when they were never found.
            if (isScoreMode) {
                viewHolder.gainScoreText.setText(item.getGainScore());
                viewHolder.rateScoreText.setText(item.getRateScore());
                viewHolder.earnScoreText.setText(item.getEarnScore());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry is skipped without binding.
        MemberPointsItemModel item = items.get(position);
        if (item == null) return;

        int viewType = getItemViewType(position);

        // The banner has no data to bind; its layout is shown as inflated.
        switch (viewType) {
            case 0:
                break;

            case 1:
                bindHeader(holder, item);
                break;

            case 2:
            default:
                bindMember(holder, item);
                break;
        }
    }

    /**
     * Binds the header row: avatar, score or follower count and the member's order.
     *
     * @param holder header of list
     * @param item   current items
     */
    private void bindHeader(RecyclerView.ViewHolder holder, MemberPointsItemModel item) {

        boolean isScoreMode = isScoreMode();

        HeaderViewHeader headerViewHolder = (HeaderViewHeader) holder;

        if (item != null) {
            // Avatar image
            String pictureUrl = item.getPictureUrl();

            if (!EmptyUtils.isNullOrBlank(pictureUrl) && URLUtil.isValidUrl(pictureUrl)) {
                RequestCreator requestCreator = Picasso.get().load(pictureUrl);
                requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
                requestCreator.transform(new RoundedTransformation(14));
                requestCreator.into(headerViewHolder.avatarImage);
            } else {
                headerViewHolder.avatarImage.setImageResource(R.drawable.profil_avatar_buyuk);
            }

            //Score or follower count
            headerViewHolder.valueText.setText(isScoreMode ? item.getScore() : "" + item.getFollowerCount());

            //Value label
            headerViewHolder.valueDescText.setText(isScoreMode ? context.getString(R.string.total_score) : context.getString(R.string.total_followers));

            //Order is only shown when within the first 1000
            int order = item.getOrder();
            // Outside 1 to 1000 the fixed message is shown: order 0 or 1001 gives it, while 1000
            // is formatted into the order text.
            if ((order <= 0 || order > 1000)) {
                headerViewHolder.descText.setText(context.getString(R.string.your_order_is_not_in_thousand));
            } else {
                headerViewHolder.descText.setText(String.format(context.getString(R.string.your_order_desc), item.getOrder()));
            }

            if (isScoreMode) {
                //Score breakdown
                headerViewHolder.gainScoreText.setText(item.getGainScore());
                headerViewHolder.rateScoreText.setText(item.getRateScore());
                headerViewHolder.earnScoreText.setText(item.getEarnScore());
            }
        }
    }

    /**
     * Inner, not static, so it can read the adapter's context and score mode.
     */
    public class HeaderViewHeader extends RecyclerView.ViewHolder {

        public OswaldTextView valueText;
        public TextView valueDescText;

        private ImageView avatarImage;
        private TextView descText;

        public TextView gainScoreText, rateScoreText, earnScoreText;

        public View line1, line2;

        public HeaderViewHeader(View itemView) {
            super(itemView);

            //Header View
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_id);
            valueText = (OswaldTextView) itemView.findViewById(R.id.valuetxt);
            valueDescText = (TextView) itemView.findViewById(R.id.value_desc);
            descText = (TextView) itemView.findViewById(R.id.desc_txt);
            gainScoreText = (TextView) itemView.findViewById(R.id.gain_score_txt);
            rateScoreText = (TextView) itemView.findViewById(R.id.rate_score_txt);
            earnScoreText = (TextView) itemView.findViewById(R.id.earn_score_txt);

            // In score mode the header layout must contain both line ids, because they are tinted
            // straight away.
            if (isScoreMode()) {
                line1 = itemView.findViewById(R.id.line_1);
                line2 = itemView.findViewById(R.id.line_2);
                line1.setBackgroundColor(ContextCompat.getColor(context, R.color.kupondas_yellow));
                line2.setBackgroundColor(ContextCompat.getColor(context, R.color.kupondas_yellow));
            }
        }
    }

    /**
     * Holds the banner row; it has no views to look up.
     */
    public class BannerViewHeader extends RecyclerView.ViewHolder {

        public BannerViewHeader(View view) {
            super(view);
        }
    }

    /**
     * Holder for member rows, the type 2 positions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private TextView userNameText;

        public ImageView cupImage;
        public TextView followerCountText;
        public AutoResizeOswaldTextView numberText;
        public OswaldTextView valueText;
        public TextView valueDescText;
        public TextView playableCouponCountText;

        //Differently scored item
        public TextView gainScoreText, rateScoreText, earnScoreText;

        public ViewHolder(View itemView) {
            super(itemView);

            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_id);
            userNameText = (TextView) itemView.findViewById(R.id.user_name_txt);

            cupImage = (ImageView) itemView.findViewById(R.id.cups);
            followerCountText = (TextView) itemView.findViewById(R.id.follower_count);

            numberText = (AutoResizeOswaldTextView) itemView.findViewById(R.id.number_txt);
            valueText = (OswaldTextView) itemView.findViewById(R.id.valuetxt);
            valueDescText = (TextView) itemView.findViewById(R.id.value_desc);
            playableCouponCountText = (TextView) itemView.findViewById(R.id.playable_coupon_count_txt);

            // Looked up only in score mode, so item layouts for follower mode need not contain
            // these ids.
            if (isScoreMode()) {
                gainScoreText = (TextView) itemView.findViewById(R.id.gain_score_txt);
                rateScoreText = (TextView) itemView.findViewById(R.id.rate_score_txt);
                earnScoreText = (TextView) itemView.findViewById(R.id.earn_score_txt);
            }
        }
    }
}
