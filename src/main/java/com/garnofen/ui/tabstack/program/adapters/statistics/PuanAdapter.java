/*
 * Binds a standings list, one team per row, into a table row: rank, name, wins, losses, played,
 * goals for and against, a computed goal difference, an optional extra column and a points column.
 * Two flags set from outside change the content. compactMode shows win percent instead of points
 * in the points column, and hideExtraColumn hides the draws column.
 */
package com.garnofen.ui.tabstack.program.adapters.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.statistics.model.ArrayOfLTeamV2;
import com.ixdevel.garnofen.android.store.R;

import de.evvarex.toolbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PuanAdapter extends BaseAdapter {
    public Context context;
    public android.view.LayoutInflater inflater;

    /**
     * Held as given. setStandings replaces it and calls notifyDataSetChanged.
     */
    private List<ArrayOfLTeamV2> standings;
    /**
     * Horizontal padding in pixels, applied to the compact column only in compact mode.
     */
    private int padding;
    private Resources resources;
    private boolean compactMode = false;
    private boolean hideExtraColumn;

    public PuanAdapter(Context context, ArrayList<ArrayOfLTeamV2> standings) {
        this.context = context;
        this.resources = context.getResources();
        inflater = (android.view.LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        padding = context.getResources().getDimensionPixelSize(R.dimen.nba_points_padding);
        setStandings(standings);
    }

    public static class ViewHolderBody {
        public TextView rankView;
        public TextView teamNameView;
        public TextView goalsForView;
        public TextView winsView;
        public TextView lossesView;
        public TextView playedView;
        public TextView compactView;
        public TextView goalsAgainstView;
        public TextView goalDiffView;
        public TextView extraView;
    }

    public void setStandings(List<ArrayOfLTeamV2> standings) {
        this.standings = standings;
        notifyDataSetChanged();
    }

    /**
     * This setter does not call notifyDataSetChanged, so only rows bound afterwards reflect it
     * unless the caller refreshes the list.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public int getCount() {
        return LengthUtils.length(standings);
    }


    @Override
    public ArrayOfLTeamV2 getItem(int position) {
        return standings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Also does not notify, so it takes effect on rows bound after the call.
     */
    public void setHideExtraColumn(boolean hide) {
        hideExtraColumn = hide;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArrayOfLTeamV2 item = getItem(position);
        ViewHolderBody holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.istatistik_item, parent, false);
            holder = new ViewHolderBody();
            holder.rankView = (TextView) convertView.findViewById(R.id.sira);
            holder.teamNameView = (TextView) convertView.findViewById(R.id.name);
            holder.goalsForView = (TextView) convertView.findViewById(R.id.a);
            holder.goalDiffView = (TextView) convertView.findViewById(R.id.av);
            holder.extraView = (TextView) convertView.findViewById(R.id.b);
            holder.winsView = (TextView) convertView.findViewById(R.id.g);
            holder.lossesView = (TextView) convertView.findViewById(R.id.m);
            holder.playedView = (TextView) convertView.findViewById(R.id.o);
            holder.compactView = (TextView) convertView.findViewById(R.id.p);
            holder.goalsAgainstView = (TextView) convertView.findViewById(R.id.y);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBody) convertView.getTag();
        }

        // Both branches set color and typeface, because a recycled row may carry another team's
        // highlight.
        if(item.isHighlighted()) {
            holder.teamNameView.setTextColor(-13851721);
            holder.teamNameView.setTypeface(null, Typeface.BOLD);
        }else {
            holder.teamNameView.setTextColor(-13553359);
            holder.teamNameView.setTypeface(null, Typeface.NORMAL);
        }

        String compactValue;
        if (compactMode) {
            compactValue = item.getWinPercent();
            // Padding is set only here, so outside compact mode the column keeps whatever padding
            // its view already has.
            holder.compactView.setPadding(padding, 0, padding, 0);
        } else {
            // Outside compact mode, only the text before the first comma of getPoint() is shown. Any
            // exception, such as a null getPoint(), falls back to StringUtils.b.
            try {
                // Example: a point value of "45,5" shows as "45".
                compactValue = item.getPoint().split(",")[0];
            } catch (Exception e) {
                compactValue = "" + StringUtils.b(item.getPoint());
            }
        }
        // goalDiffView is not read from the item. It is computed from getGoalsFor(), shown in goalsForView,
        // minus getGoalsAgainst(), shown in goalsAgainstView, each passed to StringUtils.a with 0.
        int avg = StringUtils.a(item.getGoalsFor(), 0) - StringUtils.a(item.getGoalsAgainst(), 0);
        holder.rankView.setText(item.getRank());
        holder.teamNameView.setText(item.getName());
        holder.goalsForView.setText(item.getGoalsFor());
        holder.goalDiffView.setText(""+ avg );
        // GONE removes the column from layout entirely, and its text is only set while it is
        // shown.
        if(!hideExtraColumn) {
            holder.extraView.setText(item.getDraw());
            holder.extraView.setVisibility(View.VISIBLE);
        }else {
            holder.extraView.setVisibility(View.GONE);
        }

        holder.winsView.setText(item.getWin());
        holder.lossesView.setText(item.getLost());
        holder.playedView.setText(item.getPlayed());
        holder.compactView.setText(compactValue);
        holder.goalsAgainstView.setText(item.getGoalsAgainst());
        return convertView;
    }
}
