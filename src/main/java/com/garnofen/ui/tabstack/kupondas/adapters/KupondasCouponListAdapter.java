/*
 * Feeds a RecyclerView with coupon-sharing rows built from a list of Feed objects, optionally
 * preceded by one header row that holds a sort spinner and a filter button. When the header is on,
 * adapter position p maps to feeds index p - 1. Binding, item clicks, removal and change
 * notifications all apply that same one-row shift. Item binding fills texts, avatar, badge, status
 * button and best-coupon styling, and resets a per-row sharing-date tooltip that later toggles
 * with an inflated animation and keeps its shown state in a view tag. The sort choice lives in one
 * SortSpinnerAdapter shared by the header and is forwarded to the OnSortFilterChange listener,
 * while row taps and filter-button taps go to their own listeners.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.tools.RoundedTransformation;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.ui.tabstack.kupondas.sharing.SharingDateHolder;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;
import com.garnofen.webapi.utils.SafeParser;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class KupondasCouponListAdapter extends RecyclerView.Adapter<KupondasCouponListAdapter.ViewHolder> {

	/**
	 * Backing list, held by reference: clearFeeds, addFeeds (when a list is already held) and
	 * removeFeed change the caller's list in place, and getFeeds hands back this same object.
	 */
	private ArrayList<Feed> feeds;

	private Context context;

	/**
	 * When true, row 0 is the filter header and every feed sits one position lower in the
	 * RecyclerView than its index in feeds.
	 */
	private boolean showFilterHeader;

	/**
	 * Holds the current sort index; created once per adapter and set on each header's spinner, so
	 * the selection outlives header rebinding.
	 */
	private SortSpinnerAdapter sortAdapter;

	/**
	 * Background drawable for the header's filter button, applied again on each header bind.
	 */
	private int filterButtonRes;

	private OnItemTouchListener itemTouchListener;

	private OnSortFilterChange sortFilterChangeListener;

	private OnFilterButtonTouch filterButtonTouchListener;

	/**
	 * Vertical offset amount of tooltip content
	 */
	private float tooltipOffset;

	public KupondasCouponListAdapter(Context context, ArrayList<Feed> feeds, boolean showFilterHeader) {
		this.filterButtonRes = R.drawable.kupondas_filter_button;
		// Tooltips start 20 px below their resting place, since setTranslationY takes pixels;
		// bindItem applies this offset on every bind.
		this.tooltipOffset = 20;
		this.feeds = feeds;
		this.context = context;
		this.showFilterHeader = showFilterHeader;
		this.sortAdapter = new SortSpinnerAdapter(context);
	}

	public ArrayList<Feed> getFeeds() {
		return feeds;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header and type 1 a feed row. With the header on, position 0 gives 0 and
		// position 3 gives 1; with it off, every position gives 1.
		return showFilterHeader && position == 0 ? 0 : 1;
	}

	public Feed getFeed(int position) {
		// Negative, past-the-end or list-absent indexes return null instead of throwing; the index
		// is read straight into feeds with no header shift.
		if (position <= -1 || feeds == null || position >= feeds.size()) {
			return null;
		}
		return feeds.get(position);
	}

	public void setFilterButtonResource(int res) {
		filterButtonRes = res;
		// Full rebind so the header row picks up the new background.
		notifyDataSetChanged();
	}

	public void setSortPosition(int position) {
		// Stores the sort index in the shared spinner adapter; the rebind then restyles the header
		// through updateFilterButton.
		sortAdapter.setSelectedPosition(position);
		notifyDataSetChanged();
	}

	public void clearFeeds() {
		// Notifies only when something was actually removed, so clearing an empty list triggers no
		// rebind.
		if (feeds != null && !feeds.isEmpty()) {
			feeds.clear();
			notifyDataSetChanged();
		}
	}

	public void setOnItemTouchListener(OnItemTouchListener listener) {
		this.itemTouchListener = listener;
	}

	public void setHasFilterHeader(boolean show) {
		// Changes the position mapping and the getItemCount result for later bindings.
		showFilterHeader = show;
	}

	public void setOnSortFilterChangeListener(OnSortFilterChange listener) {
		sortFilterChangeListener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = null;

		// Any type other than 0 inflates a feed row and 0 inflates the filter header, matching the
		// codes from getItemViewType.
		if (viewType != 0) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_kupondas_sharings,
					parent, false);
			holder = new ItemViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_kupondas_all_sharings_filter,
					parent, false);
			holder = new FilterViewHolder(view);
		}

		return holder;
	}

	public void setOnFilterButtonTouchListener(OnFilterButtonTouch listener) {
		filterButtonTouchListener = listener;
	}

	private void updateFilterButton(FilterViewHolder holder, int selectedSortingPosition) {
		// if selected sorting is not first then change style of the filter
		// button
		if (selectedSortingPosition > 0) {
			// The drawable goes on sortingSpinner, not on filterButton, whose background comes
			// from filterButtonRes in onBindViewHolder. For example, sort index 2 gives the yellow
			// spinner and index 0 the plain one.
			holder.sortingSpinner.setBackgroundResource(R.drawable.kupondas_filter_button_yellow);
		} else {
			holder.sortingSpinner.setBackgroundResource(R.drawable.kupondas_filter_button);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		if (holder instanceof ItemViewHolder) {
			// With the header on, position 1 reads feeds[0] and position 4 reads feeds[3]; with it
			// off, position and index match.
			Feed feed = feeds.get(showFilterHeader ? position - 1 : position);
			bindItem((ItemViewHolder) holder, feed);
		} else if (holder instanceof FilterViewHolder) {
			FilterViewHolder headHolder = (FilterViewHolder) holder;
			// The button and the spinner are styled separately: the button from filterButtonRes,
			// the spinner by the stored sort index.
			headHolder.filterButton.setBackgroundResource(filterButtonRes);
			updateFilterButton(headHolder, sortAdapter.getSelectedPosition());
		}
	}

	private void bindSharingDate(final ItemViewHolder holder, final Feed feed) {

		// SharingDateHolder supplies both the checks used for coloring and the three texts below,
		// all from the feed's dates and flags.
		final SharingDateHolder sharingDate = new SharingDateHolder(feed.getSharingDate(), feed.getEndDate(),
				feed.isPlayable(), feed.isTakenOut());

		// Branch order matters. Taken-out wins over everything, then isStartInPast, and only after
		// those does isWithinHalfHour give the red style. Every other case falls back to the gray
		// footer.
		if (feed.isTakenOut()) {
			holder.sharingDateAbbrText.setTextColor(context.getResources().getColor(R.color.matterhorn));
			holder.sharingDateAbbrText.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_gray);
		} else if (sharingDate.isStartInPast()) {
			holder.sharingDateAbbrText.setTextColor(context.getResources().getColor(R.color.manatee));
			holder.sharingDateAbbrText.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_gray);
		} else if (sharingDate.isWithinHalfHour()) {
			holder.sharingDateAbbrText.setTextColor(context.getResources().getColor(R.color.cornell_red));
			holder.sharingDateAbbrText.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_red_bg);
		} else {
			holder.sharingDateAbbrText.setTextColor(context.getResources().getColor(R.color.matterhorn));
			holder.sharingDateAbbrText.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_gray);
		}

		// Taken-out feeds show the day-month text; all others show the display text.
		if (feed.isTakenOut()) {
			holder.sharingDateAbbrText.setText(sharingDate.getDayMonthText());
		} else {
			holder.sharingDateAbbrText.setText(sharingDate.getDisplayText());
		}

		// The tooltip gets a fixed message for feeds that are not sharing, otherwise the full
		// shared-date text.
		if (feed.isNotSharing()) {
			holder.sharingDateTooltip.setText(R.string.this_coupon_not_sharing_text);
		} else {
			holder.sharingDateTooltip.setText(sharingDate.getSharedDateText());
		}
	}

	@Override
	public int getItemCount() {
		// One extra row for the header, so 5 feeds give 5 rows, or 6 with the header on.
		return showFilterHeader ? feeds.size() + 1 : feeds.size();
	}

	public void addFeeds(List<Feed> _Feeds) {
		// The incoming items are first copied into a new list. With no list held, that copy
		// becomes the backing list; otherwise its items are appended to the held one.
		ArrayList<Feed> feeds = new ArrayList<>(_Feeds);
		if (this.feeds != null) {
			this.feeds.addAll(feeds);
		} else {
			this.feeds = feeds;
		}
	}

	public void setFeeds(ArrayList<Feed> _Feeds) {
		// A null argument becomes an empty list, so getItemCount and binding can call
		// feeds.size().
		feeds = _Feeds == null ? new ArrayList<Feed>() : _Feeds;
	}

	private void bindItem(final ItemViewHolder holder, Feed feed) {

		// Load image
		String pictureUrl = feed.getPictureUrl();
		// The application context is used for the badge drawable lookup below.
		final Context appContext = context.getApplicationContext();

		// Only a non-blank, well-formed URL is loaded with a placeholder, an error image and
		// rounded corners. Otherwise the default avatar is also loaded through Picasso, and
		// calling into() on the same ImageView replaces any load a recycled row still had pending.
		if (!EmptyUtils.isNullOrBlank(pictureUrl) && URLUtil.isValidUrl(pictureUrl)) {
			RequestCreator r = Picasso.get().load(pictureUrl);
			r.placeholder(R.drawable.profil_avatar_buyuk);
			r.error(R.drawable.profil_avatar_buyuk);
			r.transform(new RoundedTransformation(14));
			r.into(holder.avatarImage);
		} else {
			Picasso.get().load(R.drawable.profil_avatar_buyuk).into(holder.avatarImage);
		}

		//congratulation's text rank
		holder.congratulationsText.setVisibility(View.GONE);

		//Show cups
		holder.cupsImage.setVisibility(View.VISIBLE);
		//Show follower count text
		holder.followerCountText.setVisibility(View.VISIBLE);
		// Cups show only for badge values 6 through 15, so 5 and 16 hide the image; this check
		// overrides the VISIBLE set just above.
		int badgeSeq = feed.getBadge();
		if (badgeSeq > 5 && badgeSeq < 16) {
			holder.cupsImage.setVisibility(View.VISIBLE);
			holder.cupsImage.setImageDrawable(KupondasManager.getInstance().getBadgeDrawable(appContext, badgeSeq));
		} else {
			holder.cupsImage.setVisibility(View.GONE);
		}

		int followerCount = feed.getFollowerCount();
		// Counts of 0 or less hide the follower text instead of showing a zero count.
		if (followerCount > 0) {
			holder.followerCountText.setVisibility(View.VISIBLE);
			holder.followerCountText.setText(followerCount + " Takipçi");
		} else {
			holder.followerCountText.setVisibility(View.GONE);
		}

		holder.userNameText.setText("" + feed.getUserName());
		// The "" + prefix turns int counts into Strings; an int passed to setText would be read as
		// a string resource id.
		holder.matchText.setText("" + feed.getMatchCount());
		holder.totalRateText.setText(feed.getTotalRate());
		holder.couponAmountText.setText(feed.getCouponAmount());
		holder.likeText.setText("" + feed.getLikeCount());
		holder.commentText.setText("" + feed.getCommentCount());

		// INVISIBLE rather than GONE keeps the played-count box's layout space when the count is 0
		// or less.
		int playedCount = feed.getPlayedCount();
		if (playedCount > 0) {
			holder.playedCountLayout.setVisibility(View.VISIBLE);
			holder.playedCountText.setText("" + playedCount);
		} else {
			holder.playedCountLayout.setVisibility(View.INVISIBLE);
		}

		// A playable feed gets the first status style no matter what its status code is.
		boolean isCurrentFeed = feed.isPlayable();

		bindSharingDate(holder, feed);

		// Resets the tooltip to hidden on every bind, because a recycled holder may still carry
		// the shown alpha, offset and tag from another feed. Clearing the tag makes
		// isTooltipHidden report hidden on the next tap.
		holder.sharingDateTooltip.setAlpha(0);
		holder.sharingDateTooltip.setTranslationY(tooltipOffset);
		holder.sharingDateTooltip.setTag(R.id.sharing_date_toggle_status, null);

		// A new listener is set on each bind. It captures the holder, not the feed, so it acts on
		// whatever the row shows now.
		holder.sharingDateAbbrText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleSharingDate(holder);
			}
		});

		// Restored on each bind because the status-1 branch hides it and rows are reused.
		holder.likeText.setVisibility(View.VISIBLE);
		if (isCurrentFeed) {
			// A left drawable of 0 means no icon beside the text.
			setStatusButton(holder, R.string.hemen_oyna, R.color.mine_shaft, R.drawable.square_sunshine, 0);
		} else {
			// Status 2, status 1 and any other value map to the bekliyor, kazandi and kaybetti
			// styles; status 0 or 3, for example, falls to kaybetti.
			if (feed.getStatus() == 2) {
				setStatusButton(holder, R.string.bekliyor, R.color.white, R.drawable.square_gothic,
						R.drawable.bant_icon_bekliyor);
			} else if (feed.getStatus() == 1) {
				setStatusButton(holder, R.string.kazandi, R.color.white, R.drawable.square_texasgreen,
						R.drawable.bant_icon_kazandi);

				// A status-1 row swaps the like text for the rank shown in congratulationsText,
				// which was hidden at the start of this bind.
				holder.likeText.setVisibility(View.GONE);
				int rank = feed.getRank();
				holder.congratulationsText.setVisibility(View.VISIBLE);
				holder.congratulationsText.setText(SafeParser.intToString(rank));

			} else {
				setStatusButton(holder, R.string.kaybetti, R.color.white, R.drawable.square_cornellred,
						R.drawable.bant_icon_kaybetti);
			}
		}

		// Restyles the played-count box, its texts and the row border according to the best flag.
		setBestCoupon(holder, feed.isBest());

		boolean isOwner = feed.isOwner();

		// The follow icon needs both header mode and ownership.
		holder.followImage.setVisibility(showFilterHeader && isOwner ? View.VISIBLE : View.GONE);

		// The icon shows exactly when the feed is not sharing.
		boolean isNotSharing = feed.isNotSharing();

		holder.notSharedImage.setVisibility(isNotSharing ? View.VISIBLE : View.GONE);
		int popularCouponCount = feed.getPlayableCouponCount();
		// The playable coupon count appears only on best coupons with a positive count.
		if (feed.isBest() && popularCouponCount > 0) {
			holder.playableCouponCountText.setVisibility(View.VISIBLE);
			holder.playableCouponCountText.setText("" + popularCouponCount);
		} else {
			holder.playableCouponCountText.setVisibility(View.GONE);
		}
	}

	/**
	 * Remove feed from feeds which has given feedId.
	 *
	 * @param feedId id of a feed to be removed.
	 * @return true if a feed removed from feeds, otherwise false.
	 */
	public boolean removeFeed(String feedId) {
		// Feed ids are matched case-insensitively and only the first match is removed. Its
		// RecyclerView position is shifted by one when the header is on, so feeds index 2 is
		// announced as position 3.
		if (feeds != null) {
			for (int i = 0; i < feeds.size(); i++) {
				Feed feed = feeds.get(i);
				if (feed.getFeedId().equalsIgnoreCase(feedId)) {
					feeds.remove(feed);
					notifyItemRemoved(showFilterHeader ? i + 1 : i);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * If given feedDetail's id matches with an item then updates item's taken out state.
	 *
	 * @param feedDetail detail object of a feed
	 */
	public void updateFeedState(FeedDetail feedDetail) {
		// Unlike removeFeed and updateFeed, this loop does not stop at the first hit. Every feed
		// with the same coupon id gets the new taken-out flag and its own change notification, and
		// coupon ids are compared with case-sensitive equals.
		if (feeds != null && feedDetail != null) {
			boolean isTakenOut = feedDetail.isTakenOut();
			for (int i = 0; i < feeds.size(); i++) {
				Feed feed = feeds.get(i);
				if (feed.getCouponId().equals(feedDetail.getCouponId())) {
					feed.setTakenOut(isTakenOut);
					notifyItemChanged(showFilterHeader ? i + 1 : i);
				}
			}
		}
	}

	/**
	 * visible/invisible tooltipped content with animation
	 *
	 * @param holder view holder instance
	 */
	private void toggleSharingDate(final ItemViewHolder holder) {

		// The tooltip is made unclickable while the animation runs and clickable again in
		// onAnimationEnd.
		holder.sharingDateTooltip.setClickable(false);

		// The direction is read from the stored tag before animating: hidden plays the enter
		// animation and shown plays the exit animation.
		final boolean isHidden = isTooltipHidden(holder.sharingDateTooltip);
		final AnimatorSet animator;

		if (isHidden) {
			animator = (AnimatorSet) AnimatorInflater.loadAnimator(context,
					R.animator.slide_enter_bottom_fade_anim);
		} else {
			animator = (AnimatorSet) AnimatorInflater.loadAnimator(context,
					R.animator.slide_out_bottom_fade_anim);
		}
		// The animator inflated from XML gets its target here, so the same resource can drive
		// whichever row was tapped.
		animator.setTarget(holder.sharingDateTooltip);
		animator.start();
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				// Stores the new state. After the enter animation (isHidden true) the tag becomes
				// true, meaning shown, so the next tap plays the exit; after the exit it becomes
				// false.
				holder.sharingDateTooltip.setTag(R.id.sharing_date_toggle_status, isHidden);
				holder.sharingDateTooltip.setClickable(true);
			}
		});
	}

	/**
	 * check whether tooltip text is visible or not
	 *
	 * @param view target view
	 * @return return true, if tooltip view is hidden
	 */
	private boolean isTooltipHidden(View view) {
		Boolean isKeptState = (Boolean) view.getTag(R.id.sharing_date_toggle_status);

		// A missing tag, as left by bindItem, counts as hidden, the same as false.
		return (isKeptState == null || !isKeptState);
	}

	/**
	 * Both branches set every property they touch, so a recycled row never keeps the other style:
	 * best coupons get white text on an ocean box with a bordered row, and others get ocean text.
	 */
	private void setBestCoupon(final ItemViewHolder holder, boolean isBest) {
		if (isBest) {
			holder.popularCouponText.setVisibility(View.VISIBLE);
			holder.playedCountLayout.setBackgroundResource(R.drawable.square_ocean_bottomleft_rounded);
			holder.playedCountText.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.playedCountDescText.setTextColor(ContextCompat.getColor(context, R.color.white));
			holder.mainLayout.setBackgroundResource(R.drawable.kupondas_best_coupon_border_bg);
		} else {
			// INVISIBLE keeps the label's space in the layout.
			holder.popularCouponText.setVisibility(View.INVISIBLE);
			holder.playedCountLayout.setBackgroundResource(R.drawable.square_boticelli_bottomleft_topleft_rounded);
			holder.playedCountText.setTextColor(ContextCompat.getColor(context, R.color.ocean));
			holder.playedCountDescText.setTextColor(ContextCompat.getColor(context, R.color.ocean));
			holder.mainLayout.setBackgroundResource(R.drawable.kupondas_best_coupon_bg);
		}
	}

	/**
	 * Sets text, text color, background and an optional left icon together, so each status fully
	 * overwrites the previous one on a reused row.
	 */
	private void setStatusButton(final ItemViewHolder vh, int textResId, int textColorResId, int backgroundResId,
								 int leftDrawableResId) {
		vh.statusButton.setText(context.getString(textResId));
		vh.statusButton.setTextColor(context.getResources().getColor(textColorResId));
		vh.statusButton.setBackgroundResource(backgroundResId);
		vh.statusButton.setCompoundDrawablesWithIntrinsicBounds(leftDrawableResId, 0, 0, 0);
	}

	/**
	 * replace with up to date feed data
	 *
	 * @param feed new feed data
	 */
	public boolean updateFeed(FeedDetail feed) {
		if (feed != null && feeds != null) {
			for (int i = 0; i < feeds.size(); i++) {
				Feed origFeed = feeds.get(i);
				// Matches by feed id, case-insensitively. Only the counters and flags listed below
				// are copied onto the existing Feed before that single row is rebound, and the
				// first match ends the search.
				if (origFeed.getFeedId().equalsIgnoreCase(feed.getFeedId())) {
					origFeed.setLikeCount(feed.getLikeCount());
					origFeed.setCommentCount(feed.getCommentCount());
					origFeed.setPlayedCount(feed.getPlayedCount());
					origFeed.setStatus(feed.getStatus());
					origFeed.setRank(feed.getRank());
					origFeed.setFollowerCount(feed.getFollowerCount());
					origFeed.setPlayableCouponCount(feed.getPlayableCouponCount());
					origFeed.setPlayable(feed.isPlayable());
					origFeed.setBadge(feed.getBadge());
					origFeed.setTakenOut(feed.isTakenOut());
					notifyItemChanged(showFilterHeader ? i + 1 : i);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Common base type, so onCreateViewHolder can return either row holder.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * Inner, non-static class, so its click handler can read itemTouchListener and
	 * showFilterHeader from the adapter.
	 */
	public class ItemViewHolder extends ViewHolder implements View.OnClickListener {

		private ImageView avatarImage;

		private ImageView followImage;

		private TextView userNameText;

		private TextView matchText;

		private TextView totalRateText;

		private TextView couponAmountText;

		private TextView likeText;

		private TextView commentText;

		private TextView playedCountText;

		private TextView playedCountDescText;

		private LinearLayout playedCountLayout;

		/**
		 * time or date since the sharing date in abbreviation format
		 */
		private TextView sharingDateAbbrText;

		/**
		 * More readable format of sharing date to tooltip
		 */
		private TextView sharingDateTooltip;

		private Button statusButton;

		private ImageView cupsImage;

		private TextView followerCountText;

		private TextView popularCouponText;

		private View mainLayout;

		private ImageView notSharedImage;

		private TextView playableCouponCountText;

		private TextView congratulationsText;

		ItemViewHolder(View view) {
			super(view);
			avatarImage = (ImageView) view.findViewById(R.id.avatar_id);
			followImage = (ImageView) view.findViewById(R.id.follow_img);
			userNameText = (TextView) view.findViewById(R.id.user_name_txt);
			matchText = (TextView) view.findViewById(R.id.match_txt);
			totalRateText = (TextView) view.findViewById(R.id.total_rate_txt);
			couponAmountText = (TextView) view.findViewById(R.id.coupon_amount_txt);
			likeText = (TextView) view.findViewById(R.id.like_txt);
			commentText = (TextView) view.findViewById(R.id.comment_txt);
			playedCountText = (TextView) view.findViewById(R.id.played_count_txt);
			playedCountDescText = (TextView) view.findViewById(R.id.played_count_desc);
			playedCountLayout = (LinearLayout) view.findViewById(R.id.played_count_layout);
			sharingDateAbbrText = (TextView) view.findViewById(R.id.sharing_date_abbr);
			sharingDateTooltip = (TextView) view.findViewById(R.id.sharing_date_tooltip);
			statusButton = (Button) view.findViewById(R.id.status_btn);
			// Set non-clickable so the button does not handle taps itself.
			statusButton.setClickable(false);
			cupsImage = (ImageView) view.findViewById(R.id.cups);
			followerCountText = (TextView) view.findViewById(R.id.follower_count);
			popularCouponText = (TextView) view.findViewById(R.id.popular_coupon_txt);
			mainLayout = view.findViewById(R.id.main_layout);
			notSharedImage = (ImageView) view.findViewById(R.id.not_shared_img);
			playableCouponCountText = (TextView) view.findViewById(R.id.playable_coupon_count_txt);
			congratulationsText = (TextView) view.findViewById(R.id.congr_txt);
			// Only mainLayout is wired to onClick; the sharing-date text gets its own listener in
			// bindItem.
			mainLayout.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (itemTouchListener != null) {
				// Reports an index into feeds: with the header on, adapter position 3 is reported
				// as 2.
				itemTouchListener.onItemTouched(view, showFilterHeader ? getAdapterPosition() - 1 : getAdapterPosition());
			}
		}
	}

	/**
	 * Header holder. The spinner and button wiring lives in its constructor, so listeners are
	 * attached once per inflated header rather than on each bind.
	 */
	public class FilterViewHolder extends ViewHolder {

		private AppCompatSpinner sortingSpinner;

		private View filterButton;

		FilterViewHolder(View view) {
			super(view);
			sortingSpinner = (AppCompatSpinner) view.findViewById(R.id.sorting_btn);
			filterButton = view.findViewById(R.id.filter_btn);

			sortingSpinner.setAdapter(sortAdapter);
			// false jumps to the stored selection without animating.
			sortingSpinner.setSelection(sortAdapter.getSelectedPosition(), false);

			sortingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
					// The choice is recorded first, so the listener and the restyle below both see
					// the new index.
					sortAdapter.setSelectedPosition(position);

					SortSpinnerAdapter.Item item = (SortSpinnerAdapter.Item) adapterView.getItemAtPosition(position);

					if (sortFilterChangeListener != null) {
						sortFilterChangeListener.onSortFilterChanged(view, position, item);
					}
					// Restyles this holder directly, without a notify call.
					updateFilterButton(FilterViewHolder.this, sortAdapter.getSelectedPosition());
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			// Filter-button taps go straight to the listener, if one is set.
			filterButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (filterButtonTouchListener != null) {
						filterButtonTouchListener.onFilterButtonTouched(v);
					}

				}
			});
		}
	}

	public interface OnItemTouchListener {

		void onItemTouched(View view, int position);
	}

	public interface OnSortFilterChange {

		void onSortFilterChanged(View sortingSpinner, int position, SortSpinnerAdapter.Item item);
	}

	public interface OnFilterButtonTouch {

		void onFilterButtonTouched(View filterButton);
	}
}
