/*
 * Shows a coupon's events as rows, with an optional trailing info row, and keeps their score texts
 * live. setEvents copies the list and starts observeEvents, which computes every model's score
 * text on an io thread and swaps the list in on the main thread. The apply methods then take live
 * score, status, time and goal messages and find the row by bid. Each changes that model in place,
 * recomputes its score text and refreshes just that row. These methods, indexOfBid and the score
 * step all lock the adapter, and possibleGoals links possible-goal, goal-cancel and score-change
 * messages per bid.
 */
package com.garnofen.view.coupon;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.services.socket.model.events.PossibleGoalContainer;
import com.garnofen.utils.BroadcastTag;
import com.garnofen.utils.DateUtils;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.JSScoreUtils;
import com.garnofen.webapi.basemodel.enums.BroadcastStatus;
import com.garnofen.webapi.basemodel.iddaa.BroadcastApiModel;
import com.garnofen.webapi.iddaa.model.IddaaUtils;
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase;
import com.garnofen.webapi.iddaa.model.bulten.LiveEventStatus;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailOutcomeModel;
import com.garnofen.webapi.iddaa.model.coupondetail.MatchResponse;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.ScoreType;
import com.garnofen.webapi.utils.SafeParser;
import com.ixdevel.garnofen.android.store.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class CouponDetailEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements OutcomesView.OutcomeViewClickListener {

  private BaseCouponItemClickListener itemClickListener;
  private BaseCouponBroadcastClickListener broadcastClickListener;

  /**
   * The running score text computation, replaced on each observeEvents call and disposed by
   * cancelSubscription.
   */
  private Disposable subscription;

  /**
   * Backing rows; when the info row is shown it is the last element. The reference is swapped for
   * a new list when the score text computation finishes.
   */
  private List<CouponDetailEventModel> events = new ArrayList<>();
  /**
   * Read only in setEvents, so it must be set before the list arrives to have any effect.
   */
  private boolean showInfoItem = false;
  /**
   * 0 shows the team name with handicap and the event code; any other value shows the plain name
   * and the market number.
   */
  private int displayMode;

  private boolean broadcastEnabled;
  private Context context;

  /**
   * Pending possible-goal containers keyed by bid, created lazily on the first possible-goal
   * message.
   */
  private HashMap<Integer, PossibleGoalContainer> possibleGoals;
  
  public CouponDetailEventAdapter(Context context, boolean broadcastEnabled,
      int displayMode) {
    this.context = context;
    this.broadcastEnabled = broadcastEnabled;
    this.displayMode = displayMode;
  }

  /**
   * Linear scan returning the first row whose bid matches, or -1 when there is no match or the
   * list is empty. Locking on the adapter keeps the scan from running while another locked method
   * is changing a row.
   */
  private synchronized int indexOfBid(int bid) {
    if (events != null && events.size() > 0) {
      for (int i = 0; i < events.size(); i++) {
        if (events.get(i).getBid() == bid) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * Any running computation is stopped before the rows are replaced. A null or empty list leaves
   * the adapter empty, with no info row and no computation started.
   */
  public void setEvents(ArrayList<CouponDetailEventModel> events) {
    cancelSubscription();
    this.events.clear();

    if (events != null && !events.isEmpty()) {
      this.events.addAll(events);

      if (showInfoItem) {
        // Added after the events, so the info row always renders last.
        this.events.add(new InfoItem());
      }

      cancelSubscription();

      observeEvents();
    }

    notifyDataSetChanged();
  }

  public void setShowInfoItem(boolean showInfoItem) {
    this.showInfoItem = showInfoItem;
  }

  /**
   * Redraws the row whose outcome was tapped; -1 means no row and is ignored.
   */
  @Override public void onOutcomeClick(int position) {
    if (position != -1) {
      notifyItemChanged(position);
    }
  }

  public void cancelSubscription() {
    if (this.subscription != null && !this.subscription.isDisposed()) {
      this.subscription.dispose();
    }
  }

  // Computes the score texts off the main thread, then swaps in the updated list.
  public void observeEvents() {
    // Emits a copy of the current list once and updates the models in place. They are gathered
    // into a new list, which replaces events on the main thread with a full refresh.
    subscription = Observable.just(new ArrayList<>(events)).subscribeOn(Schedulers.io())
        .flatMapIterable(list -> list)
        .map(couponDetailEventModel -> {
          // Uses the same adapter monitor as the apply methods, so a live update and this step
          // never rebuild one model's score text at the same time. The models are shared with the
          // old list, so their changes are visible before the swap.
          synchronized (CouponDetailEventAdapter.this) {
            updateScoreText(couponDetailEventModel);
          }
          return couponDetailEventModel;
        })
        .toList()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(couponDetailEventModels -> {
          // Replaces the reference, not the contents; the new list holds the same model objects in
          // the same order, info row included.
          events = couponDetailEventModels;
          notifyDataSetChanged();
        }, Timber::d);
  }

  /**
   * The enum ordinal is the view type, 0 for event rows and 1 for the info row, and
   * onCreateViewHolder matches it again.
   */
  @Override public int getItemViewType(int position) {
    if (events.get(position) instanceof InfoItem) {
      return ItemTpe.INFO.ordinal();
    }

    return ItemTpe.EVENT.ordinal();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ItemTpe.INFO.ordinal()) {
      View infoView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_coupon_detail_info, parent, false);
      return new InfoViewHolder(infoView);
    }

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_coupon_detail, parent, false);
    return new CouponViewHolder(view);
  }

  public void setItemClickListener(BaseCouponItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setBroadcastClickListener(
      BaseCouponBroadcastClickListener broadcastClickListener) {
    this.broadcastClickListener = broadcastClickListener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder genericHolder,
      int position) {

    // The info row's layout is static, so nothing is bound.
    if (genericHolder instanceof InfoViewHolder) {
      return;
    }

    CouponViewHolder holder = (CouponViewHolder) genericHolder;

    if (!EmptyUtils.isEmptyCollection(events)) {
      final CouponDetailEventModel model = events.get(position);
      // The listener captures the position and model at bind time; any notify rebinds the row,
      // which refreshes both.
      holder.rootLayout.setOnClickListener(v -> {
        if (itemClickListener != null) {
          itemClickListener.onItemClick2(position, model);
        }
      });

      if (model.getEventType() != null) {
        holder.ivMatchType.setImageResource(model.getEventType().getDrawable());
      } else {
        // Rows without an event type get a generic fallback icon.
        holder.ivMatchType.setImageResource(R.drawable.ic_diger);
      }

      if (displayMode == 0) {
        IddaaUtils.setNameWithHandicap(holder.tvTeamName, model);
        holder.tvCode.setText(model.getCode());
      } else {
        holder.tvTeamName.setText(model.getName());
        holder.tvCode.setText(model.getMarketNo());
      }

      // Rows still live show a bold, red, upper-case live label in place of the time. Every other
      // row shows the relative start time in normal weight, so a recycled view drops the live
      // styling.
      if (model.getBettingPhase() == BettingPhase.LIVE_MATCH && !model.isFinishedOrCancelled()) {
        holder.tvTime.setText(context.getString(R.string.canli_oyna));
        holder.tvTime.setAllCaps(true);
        holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.error_red));
        holder.tvTime.setTypeface(holder.tvTime.getTypeface(), Typeface.BOLD);
      } else {
        holder.tvTime.setText(DateUtils.formatRelativeDateTime(model.getStartDateEpoch()));
        holder.tvTime.setAllCaps(false);
        holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.green_28));
        holder.tvTime.setTypeface(Typeface.create(holder.tvTime.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
      }

      holder.ivBanko.setVisibility(model.isBank() ? View.VISIBLE : View.GONE);

      bindBroadcastIcon(model, holder.ivBroadcast);

      // Only the first outcome is shown, so every event model needs at least one outcome of this
      // type or binding throws.
      CouponDetailOutcomeModel outcome =
          (CouponDetailOutcomeModel) model.getOutcomes().get(0);

      holder.llOutcomesView.setListener(this);
      holder.llOutcomesView.bindOutcome(displayMode, model.getCode(), model.getMarketStatus(),
          model.isLive(), model.isMarketSpecial(),
          model.getMarketName(), model.getMarketId(),
          model.getMarketNo(), outcome.getId(),
          outcome.getOddForView(), outcome.getName(), outcome.getMbs(),
          model.getMarketVersion(), model.getEventVersion(),
          null, model.getLeagueCode(), model.getEventType(),
          model.isActive(), position, false, model.isFinished(),
          LiveEventStatus.WILL_NOT_BE_LIVE_MATCH);

      // The colour, status image and text below all come from the last updateScoreText run on this
      // model.
      if (model.statusColumnColor != null) {
        holder.tvResult.setTextColor(ContextCompat.getColor(context,
            model.statusColumnColor));
      }

      if (model.scoreStatusImage != null) {
        holder.llOutcomesView.setStatus(model.scoreStatusImage);
      } else {
        // Status 0 clears any image left over from a recycled row.
        holder.llOutcomesView.setStatus(0);
      }

      if (model.scoreText != null) {
        holder.tvResult.setText(model.scoreText);
      } else {
        holder.tvResult.setText("");
      }
    }
  }

  @Override
  public int getItemCount() {
    // The count includes the info row when it is present.
    return events != null ? events.size() : 0;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  /**
   * The icon shows only when broadcasting is enabled for the adapter, the model has broadcast data
   * and the model says the icon should appear; every other case hides it.
   */
  private void bindBroadcastIcon(CouponDetailEventModel model, ImageView ivBroadcast) {
    if (broadcastEnabled) {
      if (model.getBroadcastModel() != null) {
        if (model.shouldShowBroadcastIcon()) {
          applyBroadcastStatus(ivBroadcast, model);
          // The click reads the tag that applyBroadcastStatus sets, so a view without a
          // BroadcastTag ignores taps.
          ivBroadcast.setOnClickListener(v -> {
            if (broadcastClickListener != null) {
              Object tag = v.getTag();
              if (tag instanceof BroadcastTag) {
                broadcastClickListener.onBroadcastClick(v, (BroadcastTag) tag);
              }
            }
          });
        } else {
          ivBroadcast.setVisibility(View.GONE);
        }
      } else {
        ivBroadcast.setVisibility(View.GONE);
      }
    } else {
      ivBroadcast.setVisibility(View.GONE);
    }
  }

  private void applyBroadcastStatus(ImageView ivBroadcast, CouponDetailEventModel model) {

    Resources resources = context.getResources();

    if (context == null || resources == null) {
      ivBroadcast.setVisibility(View.GONE);
      return;
    }

    String androidMinVersion;

    BroadcastApiModel broadcastApiModel = model.getBroadcastModel();
    BroadcastStatus broadcastStatus = broadcastApiModel.getBroadcastStatus();

    // A null status hides the icon. Statuses other than the two cases handled keep imageId 0 and
    // empty text, which clears the image while the view stays visible and the tag is still set.
    if (broadcastStatus != null) {
      int imageId = 0;
      String extraText = "";
      boolean isClickable = true;
      ivBroadcast.setVisibility(View.VISIBLE);
      switch (broadcastStatus) {
        case CANCELLED:
          imageId = R.drawable.icon_mac_iptal_edilmistir;
          extraText = broadcastApiModel.getDescription();
          break;

        case AVAILABLE:
          // Check if device is supported for broadcast
          androidMinVersion = broadcastApiModel.getAndroidMinVersion();

          // The minimum API level arrives as text and is parsed before it is compared with the
          // device.
          int minApiVersion = SafeParser.parseIntSafe(androidMinVersion);

          String minApiName = getAndroidVersionName(minApiVersion);

          // On a device below the minimum level the live icon is shown with a message naming the
          // minimum version, and the tag is marked not clickable.
          if (!DeviceUtil.isSdkAtLeast(minApiVersion)) {
            imageId = R.drawable.b_canli_izle;
            extraText =
                context.getString(R.string.not_supported_version_error, minApiName, broadcastApiModel.getDescription());
            isClickable = false;
          } else {
            // Once the match counts as started, the badge icon replaces the live icon and no extra
            // text is passed.
            if (isMatchStarted(model.getStartDateEpoch())) {
              // If it's just time to START!
              imageId = R.drawable.b_izle_rozet;
            } else {
              imageId = R.drawable.b_canli_izle;
              extraText = broadcastApiModel.getDescription();
            }
          }
          break;
      }

      ivBroadcast.setImageResource(imageId);

      // The tag carries channel, status, message, start time and clickability for the broadcast
      // click listener.
      ivBroadcast
          .setTag(new BroadcastTag(broadcastApiModel.getBroadCastChannelId(), broadcastApiModel.getBroadcastStatus(),
              extraText, model.getStartDateEpoch(), isClickable));
    } else {
      ivBroadcast.setVisibility(View.GONE);
    }
  }

  /**
   * Compares server-adjusted current time with the start time, and a match counts as started from
   * 120000 ms, two minutes, before kickoff. For example, with adjusted now at 1,000,000 and start
   * at 1,100,000 the span is -100,000, which is above -120,000, so the result is true. A start
   * time of 0 or less never counts.
   */
  private boolean isMatchStarted(long matchDateInMilis) {
    if (matchDateInMilis > 0) {
      long timeSpanInMilis =
          new Date().getTime() + GarnofenApplication.getInstance().getServerTimeOffset() - matchDateInMilis;

      return timeSpanInMilis > -120000L;
    }
    return false;
  }

  /**
   * Marks the row as having a match, copies the live attributes into it and refreshes that row; an
   * unknown bid is ignored. The apply methods below follow the same order: find, change,
   * recompute, notify.
   */
  public synchronized void applyLiveMatch(LiveScoreMatch match) {
    int index = indexOfBid(match.getBid());
    if (index != -1) {
      CouponDetailEventModel event = events.get(index);

      if (event != null) {
        event.setHasMatch(1);
        event.addLiveMatchAttrsToEvent(match);
        updateScoreText(event);
        notifyItemChanged(index);
      }
    }
  }

  public synchronized void applyScoreChange(EventScoreChange scoreChange) {
    int index = indexOfBid(scoreChange.getBid());
    if (index != -1) {
      CouponDetailEventModel event = events.get(index);

      if (event != null) {
        // A confirmed score replaces any pending possible goal for the same bid, so its container
        // is dropped.
        if (possibleGoals != null) {
          possibleGoals.remove(scoreChange.getBid());
        }
        event.setScore(scoreChange.getHomeScore(),
            scoreChange.getAwayScore(),
            ScoreType.CURRENT);
        event.setSecondLabel(scoreChange.getMatchTime());

        updateScoreText(event);
        notifyItemChanged(index);
      }
    }
  }

  public synchronized void applyStatusChange(EventStatusChange statusChange) {
    int index = indexOfBid(statusChange.getBid());
    if (index != -1) {
      CouponDetailEventModel event = events.get(index);

      if (event != null) {
        event.setStatus(statusChange.getStatus());
        event.setMinuteLabel(statusChange.getStatusText());
        event.addMatchDateTime(statusChange.getMatchDateTime());
        // A status change clears the second label until a new match time arrives.
        event.setSecondLabel("");

        updateScoreText(event);
        notifyItemChanged(index);
      }
    }
  }

  public synchronized void applyEventScore(EventScore eventScore) {
    int index = indexOfBid(eventScore.getBid());
    if (index != -1) {
      CouponDetailEventModel event = events.get(index);

      if (event != null) {
        event.addEventScore(eventScore);
        updateScoreText(event);
        notifyItemChanged(index);
      }
    }
  }

  public synchronized void applyBasketScore(EventBasketScore eventBasketScore) {
    int index = indexOfBid(eventBasketScore.getBid());

    if (index != -1) {
      CouponDetailEventModel event = events.get(index);

      if (event != null) {
        event.setScore(eventBasketScore.getHomeScore(), eventBasketScore.getAwayScore());

        // An empty match time keeps the existing second label, while the score still updates.
        if (!TextUtils.isEmpty(eventBasketScore.getMatchTime())) {
          event.setSecondLabel(eventBasketScore.getMatchTime());
        }

        updateScoreText(event);
        notifyItemChanged(index);
      }
    }
  }

  public synchronized void applyTimeChange(EventTimeChange eventTimeChange) {
    int index = indexOfBid(eventTimeChange.getBid());
    if (index != -1) {
      CouponDetailEventModel event = events.get(index);
      if (event != null) {
        // Without a match time the message is dropped and the row is not refreshed.
        if (!TextUtils.isEmpty(eventTimeChange.getMatchTime())) {
          event.setSecondLabel(eventTimeChange.getMatchTime());
          event.setMatchTime(eventTimeChange.getMatchTime());
          updateScoreText(event);
          notifyItemChanged(index);
        }
      }
    }
  }

  public synchronized void applyPossibleGoal(EventPossibleGoal eventPossibleGoal) {

    if (possibleGoals == null) {
      possibleGoals = new HashMap<>();
    }

    int index = indexOfBid(eventPossibleGoal.getBid());
    if (index != -1) {
      CouponDetailEventModel event = events.get(index);
      if (event != null) {

        // The container is stored only when the model accepts the possible goal; a null result
        // leaves the row untouched.
        PossibleGoalContainer container = event.addPossibleGoal(eventPossibleGoal);
        if (container != null) {
          possibleGoals.put(eventPossibleGoal.getBid(), container);
          updateScoreText(event);
          notifyItemChanged(index);
        }

      }
    }

  }

  public synchronized void applyGoalCancel(EventGoalCancel eventGoalCancel) {
    // A cancel for a bid with no stored container is ignored, so it has effect only after
    // applyPossibleGoal for that bid.
    if (possibleGoals != null && possibleGoals.containsKey(eventGoalCancel.getBid())) {
      int index = indexOfBid(eventGoalCancel.getBid());
      if (index != -1) {
        CouponDetailEventModel event = events.get(index);
        if (event != null) {
          event.removePossibleGoal(possibleGoals.get(eventGoalCancel.getBid()));
          possibleGoals.remove(eventGoalCancel.getBid());
          updateScoreText(event);
          notifyItemChanged(index);
        }
      }
    }
  }

  public synchronized void applyMatchDateTime(MatchDateTime matchDateTime) {
    // An empty list or unknown bid leaves every row as it is.
    if (events != null && events.size() > 0) {
      int index = indexOfBid(matchDateTime.getBid());
      if (index != -1) {
        CouponDetailEventModel event = events.get(index);
        if (event != null) {
          event.updateTime(matchDateTime);
        }
        updateScoreText(event);
        notifyItemChanged(index);
      }
    }
  }

  /**
   * Builds the score text, status colour and status image for one model through the score helper;
   * the info row is returned unchanged. An exception is logged, and fields set before it keep
   * their new values while the rest keep their old ones.
   */
  private CouponDetailEventModel updateScoreText(
      CouponDetailEventModel couponDetailEventModel) {
    if (couponDetailEventModel instanceof InfoItem) {
      return couponDetailEventModel;
    } else {
      try {
        MatchResponse matchResponse = JSScoreUtils.processScoreColumns(couponDetailEventModel);
        couponDetailEventModel.scoreText = JSScoreUtils.buildDisplayText(matchResponse);
        couponDetailEventModel.statusColumnColor = matchResponse.getStatusColumnColor();
        couponDetailEventModel.scoreStatusImage = matchResponse.getScoreStatusImage();
      } catch (Exception e) {
        Timber.d(e);
      }
      return couponDetailEventModel;
    }
  }

  /**
   * Maps API level 15 to "4.0" and 13 to "3.2" for the unsupported-version message; any other
   * level gives an empty name.
   */
  private String getAndroidVersionName(int apiLevel) {
    if (apiLevel == 15) // 4.0.3+
    {
      return "4.0";
    } else if (apiLevel == 13) {
      return "3.2";
    }
    return "";
  }

  private enum ItemTpe {
    EVENT, INFO
  }

  /**
   * Marker model for the trailing info row; getItemViewType and updateScoreText recognise it by
   * type.
   */
  private class InfoItem extends CouponDetailEventModel {
  }

  class CouponViewHolder extends RecyclerView.ViewHolder {

    ConstraintLayout rootLayout;
    ImageView ivMatchType;
    TextView tvCode;
    TextView tvTeamName;
    TextView tvTime;
    TextView tvResult;
    ImageView ivBanko;
    OutcomesView llOutcomesView;
    ImageView ivBroadcast;

    CouponViewHolder(View itemView) {
      super(itemView);
      // Fills the fields through the holder's view binding class; a missing or mistyped view id
      // fails here.
      ButterKnife.bind(this, itemView);
    }
  }

  class InfoViewHolder extends RecyclerView.ViewHolder {

    InfoViewHolder(View itemView) {
      super(itemView);
    }
  }
}
