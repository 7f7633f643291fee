/*
 * Renders a list of MatchEvent objects as rows, one event per row. getView inflates the layout
 * passed to the constructor only when no recycled view is offered. It caches the row's child views
 * in a ViewHolder stored as the view's tag and hands that holder to bindEvent. bindEvent shows the
 * home or away half of the row by team side and fills in player names and an icon chosen by event
 * type. It first resets the state a recycled row may still carry from an earlier event.
 */
package com.garnofen.adapter.livescore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.webapi.livescore.model.MatchEvent;
import com.garnofen.webapi.livescore.model.enumerations.EventType;
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class LiveMatchDetailAdapter extends ArrayAdapter<MatchEvent> {

    /**
     * Same list as the one given to the superclass; getCount and getItem read it directly rather
     * than through ArrayAdapter's own storage.
     */
    private List<MatchEvent> events;
    private LayoutInflater inflater;
    private int layoutResId;

    public LiveMatchDetailAdapter(Context context, int resource, List<MatchEvent> eventList) {
        super(context, resource, eventList);
        layoutResId = resource;
        events = eventList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Looks up every child view once per inflated row and stores the holder as the row's tag,
     * which getView reads back when the view is recycled; an id missing from the layout leaves
     * that holder field null.
     */
    private void bindViews(View convertView, ViewHolder holder) {
        holder.homeFirstName = (TextView) convertView.findViewById(R.id.home_team_first_name);
        holder.homeSecondName = (TextView) convertView.findViewById(R.id.home_team_second_name);
        holder.awayFirstName = (TextView) convertView.findViewById(R.id.away_team_first_name);
        holder.awaySecondName = (TextView) convertView.findViewById(R.id.away_team_second_name);
        holder.eventTime = (TextView) convertView.findViewById(R.id.event_time);
        holder.homeEventTypeIcon = (ImageView) convertView.findViewById(R.id.home_team_event_type);
        holder.awayEventTypeIcon = (ImageView) convertView.findViewById(R.id.away_team_event_type);
        holder.homeContainer = (RelativeLayout) convertView.findViewById(R.id.home_team_container);
        holder.awayContainer = (RelativeLayout) convertView.findViewById(R.id.away_team_container);
        convertView.setTag(holder);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing on size().
        return events == null ? 0 : events.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Android passes null when it has no view to reuse; only then is a new row inflated, with
        // attachToRoot false because the list attaches the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();
            bindViews(convertView, holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindEvent(position, holder);
        return convertView;
    }

    @Override
    public MatchEvent getItem(int position) {
        return events.get(position);
    }

    /**
     * Fills one row from the event at position. Substitutions show the incoming player on the
     * first line and the outgoing player on the second. Every other type shows one player name and
     * an icon, with scoring types drawn bold.
     */
    private void bindEvent(int position, ViewHolder holder) {
        MatchEvent matchEvent = getItem(position);
        EventType eventType = null;
        if (matchEvent != null) {
            eventType = matchEvent.getEventType();
        }
        // Stays 0 for any type not matched below, including a null type, and is then passed
        // unchanged as the icon resource.
        int eventImageId = 0;
        TeamSideType teamSide = matchEvent.getTeamSide();
        String eventTime = matchEvent.getEventMinute();
        // Any side other than HOME, including null, is drawn on the away half. INVISIBLE keeps the
        // hidden half's space in the layout, unlike GONE.
        if (teamSide == TeamSideType.HOME) {
            holder.homeContainer.setVisibility(View.VISIBLE);
            holder.awayContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.awayContainer.setVisibility(View.VISIBLE);
            holder.homeContainer.setVisibility(View.INVISIBLE);
        }
        // Reset on every bind because the row may be recycled: bold text from an earlier goal row
        // and a visible second name from an earlier substitution would otherwise carry over.
        holder.awayFirstName.setTypeface(null, Typeface.NORMAL);
        holder.homeFirstName.setTypeface(null, Typeface.NORMAL);
        holder.homeSecondName.setVisibility(View.GONE);
        holder.awaySecondName.setVisibility(View.GONE);

        holder.eventTime.setText(eventTime);
        if (eventType == EventType.SUBSTITUTION) {
            if (teamSide == TeamSideType.HOME) {
                holder.homeEventTypeIcon.setImageResource(R.drawable.degisiklik_evsahibi);
                holder.homeFirstName.setVisibility(View.VISIBLE);
                holder.homeSecondName.setVisibility(View.VISIBLE);
                holder.homeFirstName.setText(matchEvent.getPlayerIn());
                holder.homeSecondName.setText(matchEvent.getPlayerOut());
            } else {
                holder.awayEventTypeIcon.setImageResource(R.drawable.icon_mac_ozeti_oyuncu_degisikligi);
                holder.awayFirstName.setVisibility(View.VISIBLE);
                holder.awaySecondName.setVisibility(View.VISIBLE);
                holder.awayFirstName.setText(matchEvent.getPlayerIn());
                holder.awaySecondName.setText(matchEvent.getPlayerOut());
            }
        } else {
            // GOAL, HEADING, OWNGOAL and PENALTY bold both first-name fields, so no side check is
            // needed here; the container visibility above decides which one shows.
            if (eventType == EventType.GOAL || eventType == EventType.HEADING) {
                holder.homeFirstName.setTypeface(null, Typeface.BOLD);
                holder.awayFirstName.setTypeface(null, Typeface.BOLD);
                eventImageId = R.drawable.icon_mac_ozeti_futbol;
            } else if (eventType == EventType.OWNGOAL) {
                holder.homeFirstName.setTypeface(null, Typeface.BOLD);
                holder.awayFirstName.setTypeface(null, Typeface.BOLD);
                eventImageId = R.drawable.icon_mac_ozeti_karsilikli_gol;
            } else if (eventType == EventType.PENALTY) {
                holder.homeFirstName.setTypeface(null, Typeface.BOLD);
                holder.awayFirstName.setTypeface(null, Typeface.BOLD);
                eventImageId = R.drawable.icon_mac_ozeti_penalti;
            } else if (eventType == EventType.MISSEDPENALTY) {
                eventImageId = R.drawable.icon_mac_ozeti_kacan_penalti;
            } else if (eventType == EventType.YELLOW) {
                eventImageId = R.drawable.icon_mac_ozeti_sari_kart;
            } else if (eventType == EventType.YELLOWRED) {
                eventImageId = R.drawable.icon_mac_ozeti_sari_kirmizi_kart;
            } else if (eventType == EventType.RED) {
                eventImageId = R.drawable.icon_mac_ozeti_kirmizi_kart;
            }
            // Only the visible side's icon and name are set; the hidden side keeps whatever an
            // earlier event left there.
            if (teamSide == TeamSideType.HOME) {
                holder.homeEventTypeIcon.setImageResource(eventImageId);
                holder.homeFirstName.setText(matchEvent.getPlayer());
            } else {
                holder.awayEventTypeIcon.setImageResource(eventImageId);
                holder.awayFirstName.setText(matchEvent.getPlayer());
            }
        }
    }

    /**
     * Holds a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static class ViewHolder {
        TextView homeFirstName;
        TextView homeSecondName;
        TextView awayFirstName;
        TextView awaySecondName;
        TextView eventTime;

        ImageView homeEventTypeIcon;
        ImageView awayEventTypeIcon;

        RelativeLayout homeContainer;
        RelativeLayout awayContainer;
    }
}
