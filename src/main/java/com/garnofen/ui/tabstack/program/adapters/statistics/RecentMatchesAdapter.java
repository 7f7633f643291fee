/*
 * Shows a list of past matches in the given order, one row each. Each row has month and year above
 * the league code, both team names, and half-time and full-time scores. The winning side's name is
 * drawn bold in winColor. Unlike FormDurumuAdapter, it has a single view type, no header rows, and
 * colors rows by the match result alone.
 */
package com.garnofen.ui.tabstack.program.adapters.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.statistics.model.LastMatch;
import com.ixdevel.garnofen.android.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentMatchesAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * The caller's list, used as is; no sorting or capping happens here.
     */
    private List<LastMatch> matches;
    private SimpleDateFormat dateParser;
    private SimpleDateFormat monthFormat;
    private int winColor;

    public static class MatchViewHolder {
        public TextView dateAndLeagueView;
        public TextView homeTeamView;
        public TextView awayTeamView;
        public TextView firstHalfScoreView;
        public TextView fullTimeScoreView;
    }

    public RecentMatchesAdapter(Context context, List<LastMatch> matchList) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.matches = matchList;

        Locale locale = new Locale("tr", "TR");
        dateParser = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", locale);
        // "MMM yyyy" in the Turkish locale gives a short Turkish month name and the four-digit
        // year.
        monthFormat = new SimpleDateFormat("MMM yyyy", locale);
        winColor = Color.parseColor("#34B04D");
    }

    /**
     * Returns an empty string when the date does not fit dateParser's pattern, leaving only the
     * league code with content.
     */
    private String formatMonth(String dateStr) {
        try {
            Date date = dateParser.parse(dateStr);
            return monthFormat.format(date);
        } catch (ParseException ignored) {

        }
        return "";
    }

    @Override
    public int getCount() {
        return LengthUtils.length(matches);
    }

    @Override
    public LastMatch getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LastMatch item = getItem(position);
        MatchViewHolder holder;
        // Every row uses the same layout, so any recycled view already carries a MatchViewHolder
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_statistics_last_matches_single, parent, false);
            holder = new MatchViewHolder();

            holder.dateAndLeagueView = (TextView) convertView.findViewById(R.id.date_and_league_code);
            holder.homeTeamView = (TextView) convertView.findViewById(R.id.home_team_name);
            holder.awayTeamView = (TextView) convertView.findViewById(R.id.away_team_name);
            holder.firstHalfScoreView = (TextView) convertView.findViewById(R.id.first_half_score);
            holder.fullTimeScoreView = (TextView) convertView.findViewById(R.id.full_time_score);
            convertView.setTag(holder);
        } else {
            holder = (MatchViewHolder) convertView.getTag();
        }

        String dateStr = formatMonth(item.getDate());
        String leagueCode = item.getLeague();

        holder.dateAndLeagueView.setText(String.format("%s\n%s", dateStr, leagueCode));
        holder.homeTeamView.setText(item.getHomeTeam());
        holder.awayTeamView.setText(item.getAwayTeam());
        holder.firstHalfScoreView.setText(item.getHalfTimeScore());
        holder.fullTimeScoreView.setText(item.getFullTimeScore());

        // Each case sets both names' color and typeface, so a recycled row drops the previous
        // styling. A result outside -1..1 leaves the previous row's styling in place.
        switch (item.getResult()) {
            case -1:// Home team lose
                holder.awayTeamView.setTextColor(winColor);
                holder.awayTeamView.setTypeface(null, Typeface.BOLD);
                holder.homeTeamView.setTextColor(Color.BLACK);
                holder.homeTeamView.setTypeface(null, Typeface.NORMAL);
                break;
            case 0:// Draw
                holder.awayTeamView.setTextColor(Color.BLACK);
                holder.awayTeamView.setTypeface(null, Typeface.NORMAL);
                holder.homeTeamView.setTextColor(Color.BLACK);
                holder.homeTeamView.setTypeface(null, Typeface.NORMAL);
                break;
            case 1:// Home team win
                holder.homeTeamView.setTextColor(winColor);
                holder.homeTeamView.setTypeface(null, Typeface.BOLD);
                holder.awayTeamView.setTextColor(Color.BLACK);
                holder.awayTeamView.setTypeface(null, Typeface.NORMAL);
                break;
        }
        return convertView;
    }
}
