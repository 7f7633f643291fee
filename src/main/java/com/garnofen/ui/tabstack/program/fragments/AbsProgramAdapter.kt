/*
 * Abstract RecyclerView adapter base for program lists that holds the nested map of affected odds
 * and rebinds only the rows whose event keys appear in it. It finds those rows through an
 * event-to-position map passed in by the caller. Subclasses supply changed odds, live score data
 * and item lookup.
 */
package com.garnofen.ui.tabstack.program.fragments

import androidx.recyclerview.widget.RecyclerView
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.livescore.model.LiveScoreMatch

abstract class AbsProgramAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var highlightEnabled: Boolean = false
        set(highlightEnabled) {
            if (field == highlightEnabled)
                return
            field = highlightEnabled
        }

    var dataRefreshing: Boolean = false

    /**
     * The outer key is the event key that is looked up in the position map; the inner levels are
     * not read here.
     */
    private var effectedOdds = hashMapOf<String, HashMap<String, HashMap<String, Boolean>>>()

    abstract fun setChangedOdds(changedOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>)

    abstract fun setLiveScoreMatch(liveScoreMatch: LiveScoreMatch)
    abstract fun setLiveScoreMatches(matches: ArrayList<LiveScoreMatch>)
    abstract fun getItem(position: Int): Any?

    fun updateEffectedOdds(effectedOddList: HashMap<String, HashMap<String, HashMap<String, Boolean>>>, eventPositionMap: HashMap<String, Int>) {
        // Only the reference is swapped, so only events present in the new map get their rows
        // rebound.
        this@AbsProgramAdapter.effectedOdds = effectedOddList

        effectedOddList.entries.forEach {
            val idx = eventPositionMap[it.key]
            // Events with no known position on this list are skipped.
            if (idx != null)
                notifyItemChanged(idx)
        }
    }

    fun updateEffectedOddKeys(effectedOddList: Set<String>, eventPositionMap: HashMap<String, Int>) {
        // Unlike updateEffectedOdds, this leaves effectedOdds untouched and only rebinds the rows
        // for the given keys.
        effectedOddList.forEach {
            val idx = eventPositionMap[it]
            if (idx != null)
                notifyItemChanged(idx)
        }
    }

    fun updateDataRefreshing(dataRefreshing: Boolean) {
        // Returning early skips notifyDataSetChanged() when the flag is unchanged.
        if (this.dataRefreshing == dataRefreshing)
            return
        this.dataRefreshing = dataRefreshing
        notifyDataSetChanged()
    }

    fun getEffectedOdds(): HashMap<String, HashMap<String, HashMap<String, Boolean>>> {
        // Returns the stored instance itself, so a caller's changes show up in the adapter.
        return effectedOdds
    }
}
