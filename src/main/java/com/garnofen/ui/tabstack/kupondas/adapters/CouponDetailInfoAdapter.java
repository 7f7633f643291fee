/*
 * Lists mini profiles as rows of username and rounded avatar. The adapter keeps the list it is
 * given rather than copying it, so addItems appends into the caller's own list; with a null list
 * it shows no rows until addItems adopts the list passed in. Avatars load through Picasso only for
 * a non-blank valid URL; otherwise any pending load is cancelled and the default avatar shown.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.tools.RoundedTransformation;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.kupondas.model.MiniProfileItem;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CouponDetailInfoAdapter extends RecyclerView.Adapter<CouponDetailInfoAdapter.InfoViewHolder> {

    private List<MiniProfileItem> items;

    public CouponDetailInfoAdapter(List<MiniProfileItem> infoList) {
        this.items = infoList;
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        MiniProfileItem item = items.get(position);
        // A null entry is skipped without binding.
        if (item != null) {
            holder.usernameText.setText(item.getUsername());

            // Avatar image
            String pictureUrl = item.getPictureUrl();

            if (!EmptyUtils.isNullOrBlank(pictureUrl) && URLUtil.isValidUrl(pictureUrl)) {
                RequestCreator requestCreator = Picasso.get().load(pictureUrl);
                requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
                requestCreator.transform(new RoundedTransformation(14));
                requestCreator.into(holder.avatarImage);
            } else {
                // Cancelling first keeps a recycled row's earlier request from replacing the
                // default avatar.
                Picasso.get().cancelRequest(holder.avatarImage);
                holder.avatarImage.setImageResource(R.drawable.profil_avatar_buyuk);
            }
        }
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kupondas_coupon_detail_info, parent, false);
        return new InfoViewHolder(view);
    }

    public void addItems(List<MiniProfileItem> infoList) {
        // For example, with two rows and three new items the list grows to five; with no list the
        // new one is used as is.
        if (items != null)
            items.addAll(infoList);
        else
            items = infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Static because it needs nothing from the adapter instance.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView usernameText;

        public InfoViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar_id);
            usernameText = (TextView) itemView.findViewById(R.id.username_txt);
        }
    }
}
