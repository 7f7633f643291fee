package com.garnofen.ui.tabstack.kupondas.adapters;

import android.content.Context;

import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class ScoreAdapter extends BaseKupondaslarAdapter {

	/**
	 * Static, so the setting is shared by every ScoreAdapter. When it is false, getBannerLayoutRes
	 * returns 0 instead of a layout. It is on, since the banner row is what opens the sharing-score
	 * banner page (N6ScoreFragment).
	 */
	public static boolean showBanner = true;

	public ScoreAdapter(Context context, List<MemberPointsItemModel> items) {
		super(context, items);
	}

	@Override
	protected boolean isScoreMode() {
		return true;
	}

	@Override
	protected int getBannerLayoutRes() {
		return showBanner ? R.layout.item_kupondas_banner : 0;
	}

	@Override
	protected int getHeaderLayoutRes() {
		return R.layout.header_kupondas_score;
	}

	@Override
	protected int getItemLayoutRes() {
		return R.layout.custom_list_score;
	}
}
