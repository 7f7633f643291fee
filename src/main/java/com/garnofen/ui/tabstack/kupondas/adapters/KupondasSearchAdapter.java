/*
 * Lists search results by name in a RecyclerView and reports a tapped result through
 * SearchCallbacks. The list passed to the constructor is kept by reference, so clearResults and
 * setResults empty and refill the caller's list in place before a full rebind.
 */
package com.garnofen.ui.tabstack.kupondas.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.webapi.kupondas.model.SearchResultModel;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class KupondasSearchAdapter extends RecyclerView.Adapter<KupondasSearchAdapter.SearchViewHolder> {

    private List<SearchResultModel> results;

    SearchCallbacks callbacks;

    public KupondasSearchAdapter(final List<SearchResultModel> results, final SearchCallbacks callbacks) {
        this.results = results;
        this.callbacks = callbacks;
    }

    public void clearResults() {
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kupondas_search_single,
                                                                     parent, false);

        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, int position) {
        final SearchResultModel result = results.get(position);
        if (result != null) {
            holder.nameText.setText(result.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so later
                    // inserts or removals do not send the wrong result. A value of -1
                    // (RecyclerView.NO_POSITION) means the row is no longer in the adapter, and
                    // the tap is ignored.
                    final int position = holder.getAdapterPosition();
                    if (position != -1) {
                        SearchResultModel clickedResult = results.get(position);
                        if (callbacks != null) {
                            callbacks.onSearchResultSelected(clickedResult);
                        }

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void setResults(List<SearchResultModel> results) {

        // Copies into the existing list instead of replacing it; if no list is held, nothing
        // changes and no rebind happens.
        if (this.results != null) {
            this.results.clear();
            this.results.addAll(results);
            notifyDataSetChanged();
        }
    }


    public interface SearchCallbacks {
        void onSearchResultSelected(SearchResultModel result);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public SearchViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.name);
        }
    }
}
