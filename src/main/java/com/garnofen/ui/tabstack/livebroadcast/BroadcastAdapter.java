/*
 * Renders live broadcasts as list rows and turns a tap on a row into a watch request, a login
 * request, or an explanatory alert. Each row takes one of two layouts: an upcoming one with date,
 * start time and countdown, or a live one with playing time and score, chosen from isPlaying and
 * the application's cached time. Taps reach onItemClick, which checks the device SDK level, then
 * the availability type and start time, and reports to the BroadcastListener that
 * BaseBroadcastFragment implements. updateBroadcasts replaces the whole list at once.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.helper.UtilTime;
import com.garnofen.managers.MemberManager;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.garnofen.webapi.broadcast.model.enums.AvailabilityType;
import com.garnofen.webapi.broadcast.model.enums.OppositeErrorType;
import com.ixdevel.garnofen.android.store.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.ViewHolder> {
    private View currentItemView;
    /**
     * Held by reference; the fragment passes its own lists in, and later swaps go through
     * updateBroadcasts.
     */
    private List<LiveBroadcast> broadcasts;
    private BroadcastListener listener;
    /**
     * Must be an Activity, because showAlert casts it to check isFinishing.
     */
    private Context context;
    /**
     * Shared by bindItem and onItemClick, so both read the match date with the same pattern.
     */
    private String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    BroadcastAdapter(Context context, List<LiveBroadcast> broadcasts, BroadcastListener listener) {
        this.context = context;
        this.broadcasts = broadcasts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveBroadcast broadcast = broadcasts.get(position);
        // A null element gets no bind and no new click listener, so the recycled row keeps what it
        // last showed.
        if (broadcast != null) {
            bindItem(holder, broadcast);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(broadcast);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_list_broadcast, parent, false);
        return new ViewHolder(currentItemView);
    }

    private void bindItem(ViewHolder holder, final LiveBroadcast broadcast) {
        holder.leagueText.setText(broadcast.getLeagueName());

        if (broadcast.getMatchTypeId() == 1)
            holder.eventTypeIcon.setImageResource(R.drawable.icon_kucuk_futbol);
        else
            holder.eventTypeIcon.setImageResource(R.drawable.icon_kucuk_basket);

        holder.broadcastIcon.setImageResource(R.drawable.web_mobile_canli_izle_new);

        String matchDate = broadcast.getMatchDate();

        Date d = UtilTime.parseDate(matchDate, dateFormat);
        long matchTime = d.getTime();

        // The upcoming layout needs both conditions: not playing, and durationBetween from the
        // cached time to the match time above 1 minute. For example, a difference of 90 minutes
        // with isPlaying false shows date, time and countdown, while 1 minute or less, or any
        // playing match, gets the live layout.
        if (!broadcast.isPlaying()
                && UtilTime.durationBetween(GarnofenApplication.getInstance().getCachedTime(), matchTime, TimeUnit.MINUTES) > 1) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.watchLiveText.setVisibility(View.GONE);
            holder.remainingLayout.setVisibility(View.VISIBLE);
            // Each branch sets every view it toggles, since recycled rows move between the two
            // layouts.
            holder.timeLayout.setBackgroundResource(R.color.black_squeeze);
            TextViewCompat.setTextAppearance(holder.timeText, R.style.TextMineShaftRobotoBoldNineSize);

            // Both formatters use the device's default locale and time zone.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
            SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dateTxt = dateFormatter.format(d);
            String timeTxt = timeFormatter.format(d);

            holder.timeText.setText(timeTxt);
            holder.dateText.setText(dateTxt);
            String teamNames = "<font color='#24494D'>" + broadcast.getHomeName() + " - " + broadcast.getAwayName() + "</font>";
            // Html.fromHtml turns the font tags into colored spans on the team text.
            holder.teamText.setText(Html.fromHtml(teamNames));
            String remainTime = UtilTime.formatTimeLeft(matchTime, context);
            holder.remainingTimeText.setText(remainTime);
        } else {
            holder.dateText.setVisibility(View.GONE);
            holder.watchLiveText.setVisibility(View.VISIBLE);
            holder.remainingLayout.setVisibility(View.GONE);
            holder.timeLayout.setBackgroundResource(R.color.eastern_blue);
            TextViewCompat.setTextAppearance(holder.timeText, R.style.textBoldWhiteLarge);

            holder.timeText.setText(broadcast.getPlayingTime());
            // Names in one color with the score between them in another, as in Home 2 - 1 Away.
            String teamNames = "<font color='#1F4E56'>" + broadcast.getHomeName() + "</font>"
                    + " <font color='#f6921e'>" + broadcast.getHomeScore() + " - " + broadcast.getAwayScore() + "</font> "
                    + "<font color='#1F4E56'>" + broadcast.getAwayName() + "</font>";
            holder.teamText.setText(Html.fromHtml(teamNames));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(broadcast);
            }
        });
    }

    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();

        // The dialog is skipped once the activity has begun finishing.
        if (!((Activity) context).isFinishing()) {
            alert.show();
        }
    }

    public void updateBroadcasts(List<LiveBroadcast> broadcasts) {
        this.broadcasts = broadcasts;
        // Every row is rebound; there is no item-level diff.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the fragment only builds the adapter from a non-empty one.
        return broadcasts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, timeText, leagueText, remainingTimeText, teamText, watchLiveText;
        ImageView eventTypeIcon, broadcastIcon;
        LinearLayout timeLayout, remainingLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            eventTypeIcon = (ImageView) itemView.findViewById(R.id.event_type_img);
            broadcastIcon = (ImageView) itemView.findViewById(R.id.broadcast_icon);
            leagueText = (TextView) itemView.findViewById(R.id.league_text);
            remainingTimeText = (TextView) itemView.findViewById(R.id.kalan_sure_text);
            teamText = (TextView) itemView.findViewById(R.id.team_text);
            teamText.setSelected(true);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.time_layout);
            remainingLayout = (LinearLayout) itemView.findViewById(R.id.kalan_sure_layout);
            watchLiveText = (TextView) itemView.findViewById(R.id.canli_izle);
        }
    }

    /**
     * onBroadcastWatch gets the id of a tapped broadcast when a member token is present;
     * onLoginRequired is called instead when the token is null or blank.
     */
    public interface BroadcastListener {
        void onBroadcastWatch(int id);

        void onLoginRequired();
    }

    private void onItemClick(LiveBroadcast broadcast) {
        String androidOSMinVersion = broadcast.getAndroidOSMinVersion();
        // The minimum level arrives as a string and is parsed into the int compared with the
        // device SDK level.
        int osMinVersion = Integer.valueOf(androidOSMinVersion);

        String message = "";

        // Only levels 15 and 13 get a readable version label; any other unmet level puts an empty
        // label into the message.
        if (!DeviceUtil.isSdkAtLeast(osMinVersion)) {
            String version = "";
            if (osMinVersion == 15) {
                version = "4.0";
            } else if (osMinVersion == 13) {
                version = "3.2";
            }
            message = String.format(
                    context.getString(R.string.broadcast_not_supported_version), version);
        } else {
            // A not-started broadcast within one minute of its start is treated like a live one
            // and goes to watch or login; earlier taps show an alert, with the opposite-error
            // reason when one other than NONE is set.
            if (broadcast.getAvailabilityType().equals(AvailabilityType.NOT_STARTED)) {
                long matchTime = UtilTime.parseDate(broadcast.getMatchDate(), dateFormat).getTime();
                if (UtilTime.durationBetween(GarnofenApplication.getInstance().getCachedTime(), matchTime, TimeUnit.MINUTES) <= 1) {

                    // With no listener a qualifying tap does nothing, because the message stays
                    // empty.
                    if (listener != null) {
                        if (!EmptyUtils.isNullOrBlank(MemberManager.getInstance().getToken())) {
                            listener.onBroadcastWatch(broadcast.getId());
                        } else {
                            listener.onLoginRequired();
                        }
                    }
                } else if (broadcast.getOppositeErrorType() != null
                        && !broadcast.getOppositeErrorType().equals(OppositeErrorType.NONE)) {
                    message = context.getString(R.string.broadcast_mobile_notstarted_title)
                            + " " + getOppositeErrorMessage(broadcast.getOppositeErrorType());
                } else {
                    message = context.getString(R.string.web_mobile_notstarted_title);
                }
            } else if (broadcast.getAvailabilityType().equals(AvailabilityType.LIVE)) {
                // Live taps need only a member token; the start time is not checked here.
                if (!EmptyUtils.isNullOrBlank(MemberManager.getInstance().getToken())) {
                    if (listener != null) {
                        listener.onBroadcastWatch(broadcast.getId());
                    }
                } else {
                    if (listener != null) {
                        listener.onLoginRequired();
                    }
                }
            } else if (broadcast.getAvailabilityType().equals(AvailabilityType.FINISHED)) {
                message = context.getString(R.string.web_mobile_finished_title);
            }
        }

        // An empty message means the tap was handed to the listener or matched no availability
        // type, so no alert appears.
        if (!EmptyUtils.isNullOrBlank(message)) {
            showAlert(message);
        }
    }

    private String getOppositeErrorMessage(OppositeErrorType oppositeErrorType) {
        if (OppositeErrorType.EVENT_CANCELLED.equals(oppositeErrorType)) {
            return context.getString(R.string.event_cancelled);
        } else if (OppositeErrorType.PROVIDER_TECHNICAL_PROBLEM.equals(oppositeErrorType)) {
            return context.getString(R.string.provider_technical_problem);
        } else if (OppositeErrorType.GARNOFEN_TECHNICAL_PROBLEM.equals(oppositeErrorType)) {
            return context.getString(R.string.garnofen_technical_problem);
        } else if (OppositeErrorType.PROVIDER_BROADCAST_CANCELLED.equals(oppositeErrorType)) {
            return context.getString(R.string.provider_broadcast_cancelled);
        }
        // Any other reason falls back to the same text as PROVIDER_TECHNICAL_PROBLEM.
        return context.getString(R.string.provider_technical_problem);
    }
}
