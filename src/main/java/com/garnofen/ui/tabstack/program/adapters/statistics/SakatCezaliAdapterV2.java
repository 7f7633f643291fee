/*
 * Lists a match's missing players in up to two sections, one under a home team header and one
 * under an away team header. buildItems sorts the given players into those sections by comparing
 * each player's team id with the home team's id. It stores null for header rows and drops any
 * header whose section is empty. getItemViewType sends header indices to getHeaderView and all
 * other rows to getPlayerView. getPlayerView hides the separator on the last row and on the row
 * just above the away header.
 */
package com.garnofen.ui.tabstack.program.adapters.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.statistics.model.SPlayer;
import com.garnofen.webapi.statistics.model.Team;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class SakatCezaliAdapterV2 extends BaseAdapter {

    /**
     * Rows in display order, with null header rows. This list is separate from the one passed to
     * the constructor, which is only read.
     */
    private List<SPlayer> players;
    private LayoutInflater inflater;
    private int homeTeamId;
    /**
     * Set to -1 when that header was removed, so getItemViewType matches no row for it.
     */
    private int awayHeaderPosition;
    private int homeHeaderPosition;
    private String homeTeamTitle;
    private String awayTeamTitle;
    public Context context;

    public SakatCezaliAdapterV2(Context context, List<SPlayer> players, Team homeTeam, Team awayTeam) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a home team the id is -1, so a player only goes to the home section if its getTeamId()
        // reads "-1".
        this.homeTeamId = homeTeam == null ? - 1: homeTeam.getId();
        this.homeTeamTitle = homeTeam == null ? "": homeTeam.getName();
        this.awayTeamTitle = awayTeam == null ? "" : awayTeam.getName();
        this.players = new ArrayList<SPlayer>();
        buildItems(players);
    }

    public View getPlayerView(View convertView, ViewGroup parent, int position) {
        final SPlayer player = players.get(position);
        ViewHolderBody holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sakat_cezali_item, parent, false);
            holder = new ViewHolderBody();
            holder.playerNameView = (TextView) convertView.findViewById(R.id.player_name);
            holder.missingTypeView = (TextView) convertView.findViewById(R.id.missing_type);
            holder.separatorView = convertView.findViewById(R.id.seperator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBody) convertView.getTag();
        }

        // showSeparator becomes false only for the row just above the away header, and the final
        // if/else below decides the visibility. Example: home header 0, H2 1, H1 2, away header 3,
        // A1 4 shows a separator under row 1 only.
        boolean showSeparator = true;
        if(awayHeaderPosition != -1) {
            if(awayHeaderPosition - 1 == position) {
                showSeparator = false;
                holder.separatorView.setVisibility(View.GONE);
            }else {
                holder.separatorView.setVisibility(View.VISIBLE);
            }
        }
        // No separator on the last row or right before the away header
        if(position == players.size() - 1) {
            holder.separatorView.setVisibility(View.GONE);
        }else if(showSeparator){
            holder.separatorView.setVisibility(View.VISIBLE);
        }else {
            holder.separatorView.setVisibility(View.GONE);
        }

        holder.playerNameView.setText(player.getName());
        holder.missingTypeView.setText(player.getMissingType());

        return convertView;
    }

    public View getHeaderView(View convertView, ViewGroup parent, int position) {
        ViewHolderTitle holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.istatistik_sub_header, parent, false);
            holder = new ViewHolderTitle();
            holder.headerText = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderTitle) convertView.getTag();
        }

        // If the home header was removed, homeHeaderPosition is -1, and the only header left takes
        // the away title through the else branch.
        if(position == homeHeaderPosition) {
            holder.headerText.setText(homeTeamTitle);
        }else {
            holder.headerText.setText(awayTeamTitle);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;// Header and player item
    }

    @Override
    public int getItemViewType(int position) {
        if(position == awayHeaderPosition || position == homeHeaderPosition)
            return 0;
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return getHeaderView(convertView, parent, position);
            case 1:
                return getPlayerView(convertView, parent, position);
            default:
                // Not reached, since getItemViewType returns only 0 or 1.
                return null;
        }
    }

    @Override
    public int getCount() {
        return LengthUtils.length(players);
    }

    @Override
    public SPlayer getItem(int index) {
        return players.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolderBody {
        TextView playerNameView;
        TextView missingTypeView;
        View separatorView;
    }

    public static class ViewHolderTitle {
        public TextView headerText;
    }

    /**
     * Each player is inserted right after its section header, so each section lists players in
     * reverse input order. For example, input H1, A1, H2 gives: home header, H2, H1, away header,
     * A1, with awayHeaderPosition 3. player.getTeamId() must not be null.
     */
    private void buildItems(List<SPlayer> players) {
        int count = LengthUtils.length(players);
        homeHeaderPosition = 0;
        awayHeaderPosition = 1;
        // Home and away header rows
        this.players.add(null);
        this.players.add(null);
        boolean hasAwayPlayers = false;
        boolean hasHomePlayers = false;
        for(int i = 0; i < count; i++) {
            SPlayer player = players.get(i);
            // The id is compared as text: a homeTeamId of 42 matches a getTeamId() of "42". Any
            // other id, not only the away team's, goes to the away section.
            if(player.getTeamId().equalsIgnoreCase(homeTeamId + "")) {
                this.players.add(homeHeaderPosition + 1, player);
                // Each home insert pushes the away header down one row.
                awayHeaderPosition++;
                hasHomePlayers = true;
            }else {
                // Inserting right after the away header puts later away players above earlier
                // ones.
                this.players.add(awayHeaderPosition + 1, player);
                hasAwayPlayers = true;
            }
        }
        // The away header is removed first, while homeHeaderPosition is still valid. Removing the
        // home header afterwards shifts every row up one, hence the decrement below. With no
        // players at all both headers go, the list ends empty, and awayHeaderPosition ends at -2,
        // which matches no row.
        if(!hasAwayPlayers) {
            // Remove header if we don't have away team players
            this.players.remove(awayHeaderPosition);
            awayHeaderPosition = -1;
        }
        if(!hasHomePlayers) {
            // Remove home header if we don't have home team players
            this.players.remove(homeHeaderPosition);
            homeHeaderPosition = -1;
            awayHeaderPosition--;
        }
    }
}
