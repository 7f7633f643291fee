/*
 * Fills one row of the highlights list from a MatchEvent. bindEvent first wipes the row through
 * clearLabels and hands the event to the data binding. It then writes the player name and an icon
 * for the event type into either the away label or the home label, depending on the team side.
 * Finally it flushes the binding. Away icons go before the label text and home icons after it.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.highlights.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.webapi.livescore.model.MatchEvent
import com.garnofen.webapi.livescore.model.enumerations.EventType
import com.garnofen.webapi.livescore.model.enumerations.TeamSideType
import com.ixdevel.garnofen.android.databinding.LiveBetHighlightsDialogListItemBinding
import com.ixdevel.garnofen.android.store.R

/**
 * Holds the inflated row binding; the RecyclerView reuses each holder for different events as the
 * list scrolls.
 */
class LiveBetHighlightViewHolder(private val mBinding: LiveBetHighlightsDialogListItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

    // Private
    // Private functions
    private fun clearLabels() {
        // Rows are recycled, so text and icons left from an earlier event must be removed first.
        // Otherwise a home event bound into a row that last showed an away event would still show
        // the old away name and icon.
        mBinding.highlightAwayLabel.text = ""
        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        mBinding.highlightHomeLabel.text = ""
        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // bindEvent sets no text on this label after clearing it.
        mBinding.highlightTimeLabel.text = ""
    }

    // Internal
    // Internal functions
    internal fun bindEvent(data: MatchEvent, context: Context?) {
        clearLabels()
        // Passes the event to the layout's binding variable; its expressions are applied by
        // executePendingBindings at the end of this method.
        mBinding.setEvent(data)

        // Only the label for the event's own side is filled, and a side other than AWAY or HOME
        // leaves both labels empty. Example: an AWAY YELLOW event puts the player in the away
        // label with the YELLOW drawable on its left and leaves the home label blank.
        when (data.teamSide) {
            TeamSideType.AWAY -> {
                // The player name is written first so that the SUBSTITUTION case below can replace
                // it.
                mBinding.highlightAwayLabel.text = data.player
                when (data.eventType) {
                    EventType.UNDEFIEND -> {
                        TODO()
                    }
                    // Drawables go in the left slot of setCompoundDrawablesWithIntrinsicBounds, so
                    // away icons appear before the text; HEADING and GOAL share the same drawable.
                    EventType.HEADING -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_cd_gol), null, null, null)                    }
                    EventType.RED -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_cd_kirmizi_kart), null, null, null)                    }
                    EventType.SUBSTITUTION -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_cd_oyuncudegisiklik), null, null, null)
                        // For a substitution the label shows substitionText instead of the player
                        // name set above.
                        mBinding.highlightAwayLabel.text = data.substitionText
                    }
                    EventType.YELLOW -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_cd_sarikart), null, null, null)                    }
                    EventType.OWNGOAL -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_own_goal), null, null, null)
                    }
                    EventType.PENALTY -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_penalty), null, null, null)                    }
                    EventType.MISSEDPENALTY -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_missed_penalty), null, null, null)                    }
                    EventType.YELLOWRED -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_yellow_to_red), null, null, null)                    }
                    EventType.GOAL -> {
                        mBinding.highlightAwayLabel.setCompoundDrawablesWithIntrinsicBounds(context!!.resources.getDrawable(R.drawable.ic_cd_gol), null, null, null)                    }
                }
            }
            else -> {}
        }

        when (data.teamSide) {
            // Mirrors the away branch, but for the home label.
            TeamSideType.HOME -> {
                mBinding.highlightHomeLabel.text = data.player
                when (data.eventType) {
                    EventType.UNDEFIEND -> {
                        TODO()
                    }
                    EventType.HEADING -> {
                        // Home icons use the right slot, so they appear after the text.
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_cd_gol), null)                    }
                    EventType.RED -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_cd_kirmizi_kart), null)                    }
                    EventType.SUBSTITUTION -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_cd_oyuncudegisiklik), null)
                        mBinding.highlightHomeLabel.text = data.substitionText
                    }
                    EventType.YELLOW -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_cd_sarikart), null)                    }
                    EventType.OWNGOAL -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_own_goal), null)
                    }
                    EventType.PENALTY -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_penalty), null)                    }
                    EventType.MISSEDPENALTY -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_missed_penalty), null)                    }
                    EventType.YELLOWRED -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_yellow_to_red), null)                    }
                    EventType.GOAL -> {
                        mBinding.highlightHomeLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, context!!.resources.getDrawable(R.drawable.ic_cd_gol), null)                    }
                }
            }
            else -> {}
        }
        // Applies pending binding changes now rather than on the next frame, so the row is
        // complete before the RecyclerView measures it.
        mBinding.executePendingBindings()
    }
}
