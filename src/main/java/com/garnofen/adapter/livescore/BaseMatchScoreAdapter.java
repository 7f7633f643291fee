/*
 * Keeps two lists: items holds every match, and rows is rebuilt from items, the search query and
 * the subclass's dateComparator by buildRows. The constructor calls initDateComparator before the
 * first buildRows, so the opening rows are already sorted. setMatches and the filter's
 * publishResults rebuild rows and notify the view. addOrMergeMatch and subclass updates change
 * only items, so their effect shows at the next rebuild. Subclasses supply the comparator, the two
 * bind hooks and the view holders.
 */
package com.garnofen.adapter.livescore;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Live-score list: matches grouped under a header row per league, in the date order of the
 * subclass's comparator, and narrowed by a search on team and league names. Rows of view type 1
 * are matches, rows of type 0 section headers.
 */
public abstract class BaseMatchScoreAdapter extends RecyclerView.Adapter<BaseMatchScoreAdapter.ViewHolder> implements Filterable {

    /**
     * getItemViewType returns one of these two, and subclasses pick a layout in onCreateViewHolder
     * by comparing against them.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_MATCH = 1;

    /**
     * Told of taps on rows and of what the list shows after a search.
     */
    public interface LiveScoreAdapterListener {
        /**
         * The position is the adapter position of the tapped row, and header rows count toward it.
         */
        void onItemClick(int position);

        default void onItemsChanged() {
        }

        /**
         * Called after a search when items holds no matches at all. All three no-result callbacks
         * do nothing by default, so a listener overrides only the ones it needs.
         */
        default void showNoEventText() {
        }

        /**
         * Called when matches exist but none fit the search, for example query "xyz" against three
         * matches.
         */
        default void showNoResultLayout() {
        }

        default void hideNoResultLayout() {
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the inflated layout has no view with this id.
            title = itemView.findViewById(R.id.title);
        }
    }

    protected final Context context;
    /** Every match the list holds, whatever the search. */
    protected List<LiveScoreMatch> items;
    protected LiveScoreAdapterListener listener;
    /**
     * Compares match date strings. While it is null, buildRows keeps the order of items.
     */
    protected Comparator<String> dateComparator;
    /** The rows shown: header titles (String) and matches. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * An empty query fits every match. Only the filter's publishResults changes it.
     */
    private String query = "";

    public BaseMatchScoreAdapter(Context context, List<LiveScoreMatch> objects, LiveScoreAdapterListener listener) {
        this.context = context;
        // Copies the list, so later changes to the caller's list do not reach items. A null list
        // becomes an empty one.
        this.items = objects != null ? new ArrayList<>(objects) : new ArrayList<LiveScoreMatch>();
        this.listener = listener;
        // Must run before buildRows, otherwise the first rows would come out unsorted.
        initDateComparator();
        buildRows();
    }

    protected abstract void bindItem(LiveScoreMatch item, ViewHolder holder);

    protected abstract void initDateComparator();

    protected abstract void setSectionTitle(String sectionTitle, ViewHolder holder);

    /**
     * Adds a match, or replaces the one with the same match id.
     */
    public void addOrMergeMatch(LiveScoreMatch match) {
        // Linear search by match id. A replaced match keeps its slot in items, while a new match
        // is appended at the end.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMatchId().equals(match.getMatchId())) {
                items.set(i, match);
                return;
            }
        }
        items.add(match);
    }

    /**
     * Replaces every match and shows them under the current search.
     */
    public void setMatches(List<LiveScoreMatch> matches) {
        items = matches != null ? new ArrayList<>(matches) : new ArrayList<LiveScoreMatch>();
        buildRows();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing.
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    /**
     * Number of matches shown under the current search.
     */
    public int getMatchCount() {
        // Counts only match rows. For rows [L1, m1, m2, L2, m3] the result is 3.
        int count = 0;
        for (Object row : rows) {
            if (row instanceof LiveScoreMatch) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a match is a header title String.
        return rows.get(position) instanceof LiveScoreMatch ? TYPE_MATCH : TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof LiveScoreMatch) {
            bindItem((LiveScoreMatch) row, holder);
        } else {
            // This cast holds because buildRows adds only league titles and matches to rows.
            setSectionTitle((String) row, holder);
        }
    }

    /**
     * Returns the first match in items with this bid, or null. It searches all matches, not only
     * the rows on screen.
     */
    protected LiveScoreMatch findByBid(int bid) {
        for (LiveScoreMatch match : items) {
            if (match.getBid() == bid) {
                return match;
            }
        }
        return null;
    }

    private boolean matchesQuery(LiveScoreMatch match, String lowerQuery) {
        // An empty query skips building the search text.
        if (lowerQuery.isEmpty()) {
            return true;
        }
        String text = (match.getHomeTeamNameTr() + " " + match.getAwayTeamNameTr() + " " + match.getLeagueName())
                .toLowerCase(new Locale("tr"));
        return text.contains(lowerQuery);
    }

    /**
     * Groups the matches that fit the search by league, ordered by their match date.
     */
    private void buildRows() {
        // A null query counts as empty. Trimming means a query of only spaces shows every match.
        String lowerQuery = query == null ? "" : query.trim().toLowerCase(new Locale("tr"));
        List<LiveScoreMatch> shown = new ArrayList<>();
        for (LiveScoreMatch match : items) {
            // Null entries in items are skipped.
            if (match != null && matchesQuery(match, lowerQuery)) {
                shown.add(match);
            }
        }
        if (dateComparator != null) {
            // Null dates compare as "". Collections.sort is stable, so matches with equal dates
            // keep their order from items.
            Collections.sort(shown, (first, second) -> dateComparator.compare(
                    first.getMatchDate() == null ? "" : first.getMatchDate(),
                    second.getMatchDate() == null ? "" : second.getMatchDate()));
        }
        // LinkedHashMap keeps each league in the order of its first match in the sorted list.
        // Example: m1(L1, 10:00), m2(L2, 11:00), m3(L1, 12:00) gives rows [L1, m1, m3, L2, m2].
        // Matches with a null league are grouped under "".
        Map<String, List<LiveScoreMatch>> sections = new LinkedHashMap<>();
        for (LiveScoreMatch match : shown) {
            String title = match.getLeagueName() == null ? "" : match.getLeagueName();
            List<LiveScoreMatch> section = sections.get(title);
            if (section == null) {
                section = new ArrayList<>();
                sections.put(title, section);
            }
            section.add(match);
        }
        // Rows are cleared only after the new sections are complete.
        rows.clear();
        for (Map.Entry<String, List<LiveScoreMatch>> section : sections.entrySet()) {
            rows.add(section.getKey());
            rows.addAll(section.getValue());
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // No work is done on the filter's worker thread; it only passes the string on.
                // publishResults runs on the UI thread, so rows change only there.
                results.values = constraint == null ? "" : constraint.toString();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = (String) results.values;
                buildRows();
                notifyDataSetChanged();
                if (listener != null) {
                    // Checked in order: no matches at all, then no matches fitting the search,
                    // otherwise results are shown.
                    if (items.isEmpty()) {
                        listener.showNoEventText();
                    } else if (rows.isEmpty()) {
                        listener.showNoResultLayout();
                    } else {
                        listener.hideNoResultLayout();
                    }
                }
            }
        };
    }
}
