/*
 * Feeds a list of MatchEvents into LiveBetHighlightViewHolder rows. setEvents swaps in a new list,
 * and each bound row gets the event at its position together with the context the adapter was
 * built with.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.highlights.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.webapi.livescore.model.MatchEvent
import com.ixdevel.garnofen.android.databinding.LiveBetHighlightsDialogListItemBinding

class LiveBetHighlightsAdapter(private val mContext: Context?, matchEvents: ArrayList<MatchEvent> = ArrayList()) : RecyclerView.Adapter<LiveBetHighlightViewHolder>() {

    // Properties
    private var matchEvents: ArrayList<MatchEvent> = matchEvents

    // Internal functions
    internal fun setEvents(events: ArrayList<MatchEvent>) {
        // Replaces the list reference without copying it, then redraws every row; a list of three
        // events yields three rows through getItemCount.
        this.matchEvents = events
        notifyDataSetChanged()
    }


    // Override functions
    override fun onBindViewHolder(holder: LiveBetHighlightViewHolder, position: Int) {
        // Passes the context on even when it is null, because the holder uses it to load icons.
        holder.bindEvent(matchEvents[position], mContext)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LiveBetHighlightViewHolder {
        val itemBinding = LiveBetHighlightsDialogListItemBinding.inflate(LayoutInflater.from(mContext))
        return LiveBetHighlightViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return matchEvents.size
    }
}
