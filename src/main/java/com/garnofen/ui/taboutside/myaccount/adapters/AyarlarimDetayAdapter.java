/*
 * Lists leagues grouped under category header rows and lets the user tick them on or off locally.
 * The constructor builds displayRows, which maps each row to a league index, and headerPositions,
 * the rows drawn as headers. A header row points at the first league of its category, so getView
 * reads the category text from that league. Tapping a league's name or checkbox flips its selected
 * flag and redraws only that checkbox.
 */
package com.garnofen.ui.taboutside.myaccount.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.notification.model.League;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AyarlarimDetayAdapter extends BaseAdapter {

    private List<League> leagues;
    /**
     * A league that starts a category appears twice: first as its header row, then as its own row.
     */
    private List<Integer> displayRows;
    private LayoutInflater inflater;
    private HashSet<Integer> headerPositions;

    public AyarlarimDetayAdapter(Context context, List<League> leagues) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.leagues = leagues;

        displayRows = new ArrayList<>();
        headerPositions = new HashSet<>();
        int count = LengthUtils.length(leagues);
        // Only adjacent leagues are grouped, so a category that reappears later in the list gets a
        // second header. For categories X, X, Y the rows become 0, 0, 1, 2, 2, with headers at
        // rows 0 and 3, so getCount is 5.
        for (int i = 0; i < count; i++) {
            League league = leagues.get(i);
            if (i == 0) {
                headerPositions.add(displayRows.size());
                displayRows.add(i);
                displayRows.add(i);

            } else if (league.getCategory().equals(leagues.get(i - 1).getCategory())) {
                displayRows.add(i);
            } else {
                headerPositions.add(displayRows.size());
                displayRows.add(i);
                displayRows.add(i);
            }

        }
    }

    @Override
    public int getCount() {
        return LengthUtils.length(displayRows);
    }

    @Override
    public int getViewTypeCount() {
        return 1 + 1;//Header + League
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header and 1 a league. These match getViewTypeCount, so recycled views come
        // back only within their own type, which getHeaderView and getLeagueView rely on when they
        // cast the tag.
        if (headerPositions.contains(position))
            return 0;
        else
            return 1;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //List position başlangıç = 0 idi ama Header eklendikten sonra listedeki position farklı hale geldi.
        if (getItemViewType(position) != 0) {
            return getLeagueView(convertView, parent, position);
        } else {
            League league = getItem(position);

            return getHeaderView(convertView, parent, league.getCategory());
        }
    }


    public View getHeaderView(View view, ViewGroup parent, String category) {
        ViewHolderTitle holder;
        if (view == null) {
            view = inflater.inflate(R.layout.tercih_ettigim_ligler_header, parent, false);
            holder = new ViewHolderTitle();
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else
            holder = (ViewHolderTitle) view.getTag();

        holder.title.setText(category);

        return view;
    }

    @Override
    public League getItem(int position) {
        return leagues.get(displayRows.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getLeagueView(View view, ViewGroup parent, int position) {
        ViewHolderBody holder;
        final League item = getItem(position);

        if (view == null) {
            view = inflater.inflate(R.layout.ayarlarim_detay_item, parent, false);
            holder = new ViewHolderBody();
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.check = (ImageView) view.findViewById(R.id.check);
            view.setTag(holder);

        } else {
            holder = (ViewHolderBody) view.getTag();
        }

        holder.name.setText(item.getLeagueName());
        holder.check.setImageResource(item.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        // The checkbox holds its row position and the name holds the checkbox, so both click paths
        // reach toggleLeague with the same ImageView.
        holder.check.setTag(position);
        holder.name.setTag(holder.check);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLeague((ImageView) view.getTag());
            }
        });

        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleLeague((ImageView) view);
            }
        });

        return view;
    }

    /**
     * Changes only the League object and this image. Nothing is sent to a server and
     * notifyDataSetChanged is not called, so the chosen state lives in the League objects of the
     * list passed to the constructor.
     */
    private void toggleLeague(ImageView img) {
        int pos = (Integer) img.getTag();
        League item = getItem(pos);
        item.setSelected(!item.isSelected());
        img.setImageResource(item.isSelected() ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
    }

    public static class ViewHolderTitle {
        public TextView title;
    }

    private static class ViewHolderBody {
        TextView name;
        ImageView check;
    }

}
