/*
 * Resets and binds one row of a live-score program list to an event and its optional live match.
 * Each bind first clears the score, half-time score, period, status, red-card and time texts. It
 * also hides the ball-side, red-card, divider and info views, so a recycled holder shows nothing
 * left from its previous event. It then gives the match to both team sub-bindings and writes the
 * two team names. Subclasses override bind, and any of the hidden views they need must be made
 * visible again after the base call.
 */
package com.garnofen.ui.tabstack.program.adapters.football

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.utils.clearText
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.ixdevel.garnofen.android.R
import com.ixdevel.garnofen.android.databinding.ItemProgramLiveBetViewBinding

abstract class BaseLiveScoresProgramHolder(private val binding: ItemProgramLiveBetViewBinding) : RecyclerView.ViewHolder(binding.root) {

    val timeText: TextView = itemView.findViewById(R.id.time)

    /**
     * Looked up inside the match name layout rather than across the whole row.
     */
    val infoText: TextView = binding.root.findViewById<View>(R.id.match_name_layout).findViewById(R.id.info)

    /**
     * The not-null assertion makes holder construction throw if the row layout lacks this view.
     */
    val homeTeamLayout = itemView.findViewById<View>(R.id.home_team_layout)!!

    val awayTeamLayout = itemView.findViewById<View>(R.id.away_team_layout)!!

    private val homeBinding = binding.matchNameLayout.homeTeamLayout
    private val awayBinding = binding.matchNameLayout.awayTeamLayout

    private var eventType: EventType? = null

    private fun hideUnusedViews() {
        //clear texts
        val textViews = arrayListOf<TextView>()
        textViews.add(homeBinding.tvProgramLiveBetScore)
        textViews.add(awayBinding.tvProgramLiveBetScore)
        textViews.add(homeBinding.tvProgramLiveBetHalfScore)
        textViews.add(awayBinding.tvProgramLiveBetHalfScore)
        textViews.add(homeBinding.tvProgramLiveBetPeriod)
        textViews.add(awayBinding.tvProgramLiveBetPeriod)
        textViews.add(homeBinding.tvProgramLiveBetStatus)
        textViews.add(awayBinding.tvProgramLiveBetStatus)
        textViews.add(homeBinding.tvProgramLiveBetRedCardCount)
        textViews.add(awayBinding.tvProgramLiveBetRedCardCount)
        textViews.add(timeText)
        // Clears the text of every view collected above in one pass through the clearText helper.
        textViews.clearText()

        // hide the ball side indicators
        homeBinding.tvProgramLiveBetBallSide.visibility = View.GONE
        awayBinding.tvProgramLiveBetBallSide.visibility = View.GONE

        // red card counts
        homeBinding.tvProgramLiveBetRedCardCount.visibility = View.GONE
        awayBinding.tvProgramLiveBetRedCardCount.visibility = View.GONE

        // score dividers
        homeBinding.tvProgramLiveBetHeaderScoreDivider.visibility = View.GONE
        awayBinding.tvProgramLiveBetHeaderScoreDivider.visibility = View.GONE

        infoText.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    open fun bind(programEvent: ProgramEventV2, match: LiveScoreMatch?) {
        // Runs before any new data is written, so nothing from an earlier bind survives into this
        // one.
        hideUnusedViews()

        eventType = programEvent.type

        // The same match object, null when there is no live data, is given to both team bindings.
        homeBinding.setMatch(match)
        awayBinding.setMatch(match)

        homeBinding.tvProgramLiveBetTeamName.text = programEvent.homeName
        awayBinding.tvProgramLiveBetTeamName.text = programEvent.awayName
    }
}
