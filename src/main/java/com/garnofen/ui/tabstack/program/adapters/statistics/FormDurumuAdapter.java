/*
 * Builds one list of recent matches for two teams: a home header row, up to six of the home team's
 * matches newest first, an away header row, then up to six of the away team's matches.
 * populateMatches fills matches once, from the constructor. It stores null for header rows and for
 * placeholder rows when a side has no data, and records in highlightedTeams which team each match
 * row belongs to. getView sends each row by getItemViewType to the header or match view. Match
 * views use highlightedTeams to pick the side to bold and to read the result code for the badge.
 */
package com.garnofen.ui.tabstack.program.adapters.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.statistics.model.LastMatch;
import com.garnofen.webapi.statistics.model.LastMatches;
import com.ixdevel.garnofen.android.store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class FormDurumuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Rows in display order. A null entry is a header row or a placeholder row, and getMatchView
     * renders placeholders with the empty-form layout.
     */
    private List<LastMatch> matches;
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat shortDateFormat;

    /**
     * Stays 0, since populateMatches always puts the home header first and never moves it.
     */
    private int homeHeaderPosition = 0;
    /**
     * Set by populateMatches to the away header's index. It stays 0 when no LastMatches were
     * given.
     */
    private int awayHeaderPosition = 0;
    private String awayTeamName;
    private String homeTeamName;
    /**
     * Maps a match row's index in matches to the name of the team whose form that row shows.
     * Header and placeholder rows have no entry.
     */
    private SparseArray<String> highlightedTeams;

    public FormDurumuAdapter(Context context, String homeTeamCaption, String awayTeamCaption, LastMatches recentMatches) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.awayTeamName = awayTeamCaption;
        this.homeTeamName = homeTeamCaption;

        Locale locale = new Locale("tr", "TR");
        // This pattern must fit the date strings in LastMatch, since both sortByDateDesc and
        // formatDate parse with it. Both formats share the Turkish locale, so month names come out
        // in Turkish.
        dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", locale);
        shortDateFormat = new SimpleDateFormat("dd MMM", locale);

        populateMatches(recentMatches);
    }

    private void populateMatches(LastMatches recentMatches) {
        highlightedTeams = new SparseArray<>();
        // First row is the home team header.
        matches = new ArrayList<>();
        matches.add(null);
        int counter = 0;
        if(recentMatches != null) {
            Vector<LastMatch> homeRecentMatches = recentMatches.getHomeMatches();
            // If no home team recent's exist...
            if (homeRecentMatches == null || recentMatches.getHomeMatches().size() <= 0) {
                matches.add(null);// Empty row for the home team.
            } else {
                // Collections.sort reorders the Vector held by recentMatches in place, so the
                // caller's LastMatches sees the new order too. The six-entry cap below then keeps
                // the six most recent.
                sortByDateDesc(recentMatches.getHomeMatches());
                for (counter = 0; counter < recentMatches.getHomeMatches().size(); counter++) {
                    // Cap home team recent's at max 6 entries.
                    if(counter >= 6) break;
                    matches.add(recentMatches.getHomeMatches().get(counter));// Home team recent's
                    // The key is counter + 1 because row 0 is the header, so the first home match
                    // is row 1.
                    highlightedTeams.put(counter + 1, homeTeamName);
                }
            }

            matches.add(null);// Away team header row.
            // Example: with 4 home matches the rows are header 0 and matches 1-4, so the away
            // header lands at 5. With no home matches the placeholder takes row 1 and the away
            // header sits at 2.
            awayHeaderPosition = matches.size() - 1;
            Vector<LastMatch> awayRecentMatches = recentMatches.getAwayMatches();

            // If no away team recent's exist...
            if (awayRecentMatches == null || recentMatches.getAwayMatches() == null || recentMatches.getAwayMatches().size() <= 0) {
                matches.add(null);// No recent match data for away team.
            } else {
                sortByDateDesc(recentMatches.getAwayMatches());

                for (counter = 0; counter < recentMatches.getAwayMatches().size(); counter++) {
                    if(counter >= 6) break;
                    matches.add(recentMatches.getAwayMatches().get(counter));
                    // Away keys are offset from the away header: with the header at 7, the first
                    // away match is row 8.
                    highlightedTeams.put(awayHeaderPosition + counter + 1, awayTeamName);
                }
            }
        }else {
            // Without data the list holds four null rows. awayHeaderPosition stays 0, so only row
            // 0 is a header and rows 1-3 render the empty-form layout.
            matches.add(null);
            matches.add(null);
            matches.add(null);
        }
    }

    @Override
    public int getViewTypeCount() {
        // The two types are header (0) and match (1). getItemViewType must stay within 0..1 for
        // ListView recycling.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == awayHeaderPosition || position == homeHeaderPosition) return 0;
        return 1;
    }

    /**
     * Null rows get a freshly inflated, untagged empty-form view. Other rows bind the match into a
     * tagged row view.
     */
    public View getMatchView(View convertView, ViewGroup parent, int index) {
        LastMatch item = getItem(index);
        if(item == null) {
            return inflater.inflate(R.layout.layout_statistics_team_form_empty, parent, false);
        }
        MatchViewHolder holder;
        // The tag check matters because empty-form views share view type 1 but carry no tag. A
        // recycled empty view is therefore re-inflated rather than cast to MatchViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_statistics_recent_matches_single, parent, false);
            holder = new MatchViewHolder();

            holder.dateAndLeagueView = (TextView) convertView.findViewById(R.id.date_and_league_code);
            holder.homeTeamView = (TextView) convertView.findViewById(R.id.home_team_name);
            holder.awayTeamView = (TextView) convertView.findViewById(R.id.away_team_name);
            holder.firstHalfScoreView = (TextView) convertView.findViewById(R.id.first_half_score);
            holder.fullTimeScoreView = (TextView) convertView.findViewById(R.id.full_time_score);
            holder.resultBadgeView = (TextView) convertView.findViewById(R.id.match_result_badge);
            convertView.setTag(holder);
        } else {
            holder = (MatchViewHolder) convertView.getTag();
        }

        // Gives day and short month, or an empty string when the date does not parse, so the first
        // line can be blank.
        String dateStr = formatDate(item.getDate());
        String leagueCode = item.getLeague();

        holder.dateAndLeagueView.setText(String.format("%s\n%s", dateStr, leagueCode));
        holder.homeTeamView.setText(item.getHomeTeam());
        holder.awayTeamView.setText(item.getAwayTeam());
        holder.firstHalfScoreView.setText(item.getHalfTimeScore());
        holder.fullTimeScoreView.setText(item.getFullTimeScore());

        // True when the team listed for this row is this match's home team, compared
        // ignoring case. Rows without a highlightedTeams entry stay false.
        boolean listedTeamAtHome = false;
        if(highlightedTeams != null && highlightedTeams.get(index) != null) {
            listedTeamAtHome = highlightedTeams.get(index).equalsIgnoreCase(item.getHomeTeam());
        }

        // Highlight the team whose form is listed.
        if(listedTeamAtHome) {
            // Both name views get color and typeface in each branch, because a recycled row may
            // still carry the previous row's styling.
            holder.homeTeamView.setTextColor(-13851721);
            holder.homeTeamView.setTypeface(null, Typeface.BOLD);
            holder.awayTeamView.setTextColor(Color.BLACK);
            holder.awayTeamView.setTypeface(null, Typeface.NORMAL);
        }else {
            holder.awayTeamView.setTextColor(-13851721);
            holder.awayTeamView.setTypeface(null, Typeface.BOLD);
            holder.homeTeamView.setTextColor(Color.BLACK);
            holder.homeTeamView.setTypeface(null, Typeface.NORMAL);
        }
        setResultBadge(item.getResult(), holder, listedTeamAtHome);
        return convertView;
    }

    /**
     * Row 0 shows the home team's caption and any other header row shows the away team's caption.
     */
    public View getHeaderView(View convertView, ViewGroup parent, int index) {
        HeaderViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.istatistik_sub_header, parent, false);
            holder = new HeaderViewHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        }else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        if(index == 0) {
            holder.headerText.setText(String.format("%s Son Maçlar", homeTeamName));
        }else {
            holder.headerText.setText(String.format("%s Son Maçlar", awayTeamName));
        }
        return convertView;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Type 1 goes to getMatchView, which also handles null placeholder rows. Type 0 goes to
        // getHeaderView.
        if(getItemViewType(index) != 0) {
            return getMatchView(convertView, parent, index);
        }else {
            return getHeaderView(convertView, parent, index);
        }
    }

    /**
     * The code is read from the match's home side. 1 gives the winning badge when the listed team
     * is at home and the losing badge when it is away, -1 the reverse, and 0 always the draw
     * badge. Any other value leaves the badge as the recycled view had it.
     */
    private void setResultBadge(int resultType, MatchViewHolder holder, boolean listedTeamAtHome) {
        switch (resultType) {
            case -1:
                if(listedTeamAtHome) {
                    holder.resultBadgeView.setBackgroundResource(R.drawable.statistics_lose_circle);
                    holder.resultBadgeView.setText("M");
                }else {
                    holder.resultBadgeView.setBackgroundResource(R.drawable.statistics_winning_circle);
                    holder.resultBadgeView.setText("G");
                }
                break;
            case 0:
                holder.resultBadgeView.setBackgroundResource(R.drawable.statistics_draw_circle);
                holder.resultBadgeView.setText("B");
                break;
            case 1:
                if(listedTeamAtHome) {
                    holder.resultBadgeView.setBackgroundResource(R.drawable.statistics_winning_circle);
                    holder.resultBadgeView.setText("G");
                }else {
                    holder.resultBadgeView.setBackgroundResource(R.drawable.statistics_lose_circle);
                    holder.resultBadgeView.setText("M");
                }
                break;
        }
    }
    @Override
    public int getCount() {
        return LengthUtils.length(matches);
    }

    private void sortByDateDesc(Vector<LastMatch> matches) {
        // Compares match2 against match1, so later dates sort first. If either date fails to
        // parse, the pair compares as equal.
        Collections.sort(matches, (match1, match2) -> {
            try {
                Date date1 = dateTimeFormat.parse(match1.getDate());
                return dateTimeFormat.parse(match2.getDate()).compareTo(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        });
    }

    /**
     * Parses a full date-time string and reformats it as day plus short month. It returns an empty
     * string on a parse failure, so the row still shows the league code.
     */
    private String formatDate(String dateStr) {
        try {
            Date date = dateTimeFormat.parse(dateStr);
            return shortDateFormat.format(date);
        } catch (ParseException ignored) {

        }
        return "";
    }

    @Override
    public LastMatch getItem(int position) {
        // Returns null for header and placeholder rows.
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class HeaderViewHolder {
        public TextView headerText;
    }

    public static class MatchViewHolder {
        public TextView dateAndLeagueView;
        public TextView homeTeamView;
        public TextView awayTeamView;
        public TextView firstHalfScoreView;
        public TextView fullTimeScoreView;
        public TextView resultBadgeView;

    }
}
