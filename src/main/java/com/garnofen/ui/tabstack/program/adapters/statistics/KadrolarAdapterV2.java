/*
 * Turns a Team into a flat list of rows: a coach header and the coach's name, a starters header
 * and the starters, then a substitutes header and the substitutes. The last header is dropped when
 * there are no substitutes. buildItems runs once from the constructor, stores null for each header
 * row and records each header's index. getItemViewType compares positions against those indices to
 * send each row to getHeaderView or getPlayerView.
 */
package com.garnofen.ui.tabstack.program.adapters.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.statistics.model.ArrayOfTeamPlayer;
import com.garnofen.webapi.statistics.model.Team;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class KadrolarAdapterV2 extends BaseAdapter {

    private List<KadroItem> items;
    /**
     * Header indices set by buildItems. A substituteHeaderPosition of -1 means that header was
     * removed and matches no row.
     */
    int coachHeaderPosition;
    int starterHeaderPosition;
    int substituteHeaderPosition;
    private LayoutInflater inflater;

    public KadrolarAdapterV2(Context context, Team data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With null data buildItems does not run, so items stays null and all three header
        // positions keep their default of 0.
        if (data != null)
            buildItems(data);
    }

    public View getPlayerView(View convertView, ViewGroup parent, int position) {
        final KadroItem item = items.get(position);
        ViewHolderBody holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kadrolar_item, parent, false);
            holder = new ViewHolderBody();
            holder.nameView = (TextView) convertView.findViewById(R.id.player_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.player_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBody) convertView.getTag();
        }

        // Type 0 rows (the coach) hide the number. Visibility is set in both branches because
        // views are recycled between coach and player rows.
        if(item.getType() == 0) {
            holder.nameView.setText(item.getName());
            holder.numberView.setVisibility(View.GONE);
        }else {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.getName());
            holder.numberView.setText(item.getNumber());
        }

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

        // Only header positions reach this method through getView, so one of these branches
        // applies.
        if(position == coachHeaderPosition) {
            holder.headerText.setText("Teknik Direktör");
        }else if(position == starterHeaderPosition) {
            holder.headerText.setText("İlk 11");
        }else if(position == substituteHeaderPosition) {
            holder.headerText.setText("Yedekler");
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;// Header and player item
    }

    @Override
    public int getItemViewType(int position) {
        if(position == coachHeaderPosition || position == starterHeaderPosition || position == substituteHeaderPosition)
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
            // getItemViewType returns only 0 or 1, so this branch is not reached.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return LengthUtils.length(items);
    }

    @Override
    public KadroItem getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Content of one non-header row. Header rows are null entries, not KadroItem instances.
     */
    private class KadroItem {
        private String name;
        private String number;
        private int type;//0: name only (coach), 1: player with number

        public KadroItem(String _name, String _number, int _type) {
            name = _name;
            number = _number;
            type = _type;
        }

        public String getName() {
            return name;
        }
        public String getNumber() {
            return number;
        }

        public int getType() {
            return type;
        }
    }

    private static class ViewHolderBody {
        TextView nameView;
        TextView numberView;
    }

    public static class ViewHolderTitle {
        public TextView headerText;
    }

    /**
     * Worked layout for 11 starters and 5 substitutes: 0 coach header, 1 coach, 2 starters header,
     * 3-13 starters, 14 substitutes header, 15-19 substitutes; 20 rows in total. data.getSquad() and
     * data.getSubstitutes() must not be null, since the for-each loops iterate them directly.
     */
    private void buildItems(Team data) {
        boolean hasSubstitutes = false;
        items = new ArrayList<KadroItem>();
        coachHeaderPosition = 0;
        starterHeaderPosition = 1;
        substituteHeaderPosition = 2;
        // Coach header, coach, starter header and substitute header
        items.add(null);
        // The coach row gets an empty number and type 0, so getPlayerView hides the number field.
        items.add(new KadroItem(data.getCoach(), "" ,0));
        items.add(null);
        items.add(null);
        // Shift both headers past the coach row
        starterHeaderPosition++;
        substituteHeaderPosition++;

        Vector<ArrayOfTeamPlayer> starters = data.getSquad();
        int index = starterHeaderPosition;
        for(ArrayOfTeamPlayer player: starters) {
            index++;
            // Inserting at index keeps each starter just before the substitute header, which moves
            // down one place per starter. Starters keep their input order.
            items.add(index, new KadroItem(player.getName(), player.getJerseyNumber(), 1));
            substituteHeaderPosition++;// increase substitute header postion to adjust
        }

        Vector<ArrayOfTeamPlayer> substitutes = data.getSubstitutes();
        // Substitutes start right after the shifted header. Since that is the end of the list,
        // they keep their input order.
        index = substituteHeaderPosition;
        for(ArrayOfTeamPlayer player: substitutes) {
            index++;
            items.add(index, new KadroItem(player.getName(), player.getJerseyNumber(), 1));
            hasSubstitutes = true;
        }

        // Remove substitute header if we don't have any substitutes present
        if(!hasSubstitutes) {
            // remove(int) drops the header row by index. Setting -1 keeps any later row from being
            // taken for that header.
            items.remove(substituteHeaderPosition);
            substituteHeaderPosition = -1;
        }
    }
}
