/*
 * Follower-count variant of the base ranked-member adapter. A banner layout id of 0 turns the
 * banner off, so position 0 is the header and every later position a member row. Score mode is
 * off, so rows show follower counts and the score breakdown views are never looked up.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.content.Context;

import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class FollowingCountsAdapter extends BaseKupondaslarAdapter {

    public FollowingCountsAdapter(Context context, List<MemberPointsItemModel> items) {
        super(context, items);
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.header_kupondas_user;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.custom_list_kupondas_user;
    }

    @Override
    protected int getBannerLayoutRes() {
        return 0;
    }

    @Override
    protected boolean isScoreMode() {
        return false;
    }
}
