/*
 * Shows the live score board for one match, inflating a data-bound layout chosen by sport and
 * binding it to the match view model taken from the grandparent fragment. onCreateView resolves
 * the view model and event type and inflates the layout. onViewCreated then wires the e-sport help
 * link and subscribes to live score updates, so the lateinit fields must be set before it runs.
 * Each live score emission makes the binding re-evaluate, and for tennis, volleyball and table
 * tennis it also fills the per-set score cells by hand from the match's set score list.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.scoreboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garnofen.di.Injectable
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveMatchDetailStyle
import com.garnofen.ui.tabstack.program.fragments.livebet.highlights.HighlightsDialogFragment
import com.garnofen.utils.Constants
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardEsportBinding
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardFootballBinding
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardTableTennisBinding
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardTennisBinding
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardVolleyballBinding
import com.ixdevel.garnofen.android.store.R

class LiveBetScoreBoardFragment : Fragment(), Injectable {

    companion object {
        init {
            // Runs once when the class is first loaded, before any instance inflates a layout, so
            // vector drawable resources nested in other drawables can be loaded through AppCompat.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Holds whichever sport-specific generated binding onCreateView inflated; code that needs
     * sport-specific views casts it back, so each cast has to match the branch eventType selected.
     */
    private lateinit var binding: ViewDataBinding

    private lateinit var viewModel: LiveBetViewModel

    /**
     * Set from the view model's program event in onCreateView; it picks the layout, the e-sport
     * help URL and whether set scores are drawn.
     */
    private lateinit var eventType: EventType

    override fun onDestroyView() {
        super.onDestroyView()
        binding.invalidateAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            // The view model is scoped to the grandparent fragment, so this board sees the same
            // match state as any other fragment that requests it from that grandparent; the !!
            // throws if there is no grandparent.
            viewModel = ViewModelProviders.of(parentFragment?.parentFragment!!).get(LiveBetViewModel::class.java)
            eventType = viewModel.getProgramEvent().type
        }

        // Sports not listed fall to the else branch, which uses the e-sport layout when the style
        // lookup returns ESportStyle and otherwise the football layout.
        binding = when (eventType) {
            EventType.FOOTBALL -> {
                val binding = DataBindingUtil.inflate<FragmentLiveBetScoreBoardFootballBinding>(inflater,
                        R.layout.fragment_live_bet_score_board_football, container, false)
                // Only the explicitly matched football branch wires the highlights button; the
                // football layout inflated by the else branch gets no listener.
                binding.lastEventLayout.highlightsButton.setOnClickListener {
                    HighlightsDialogFragment().show(childFragmentManager, HighlightsDialogFragment::class.java.canonicalName)
                }
                binding
            }

            EventType.BASKETBALL ->
                DataBindingUtil.inflate(inflater, R.layout.fragment_live_bet_score_board_basketball, container, false)

            EventType.VOLLEYBALL ->
                DataBindingUtil.inflate(inflater, R.layout.fragment_live_bet_score_board_volleyball, container, false)

            EventType.TABLE_TENNIS ->
                DataBindingUtil.inflate<FragmentLiveBetScoreBoardTableTennisBinding>(inflater, R.layout.fragment_live_bet_score_board_table_tennis, container, false)

            EventType.HANDBALL ->
                DataBindingUtil.inflate(inflater, R.layout.fragment_live_bet_score_board_handball, container, false)

            EventType.TENNIS ->
                DataBindingUtil.inflate<FragmentLiveBetScoreBoardTennisBinding>(inflater, R.layout.fragment_live_bet_score_board_tennis, container, false)

            EventType.SNOOKER ->
                DataBindingUtil.inflate(inflater, R.layout.fragment_live_bet_score_board_snooker, container, false)
            else -> {
                // The two branches yield different generated binding types, so the if expression
                // is cast to ViewDataBinding to give the when one common type.
                if (LiveMatchDetailStyle.findStyle(eventType) == LiveMatchDetailStyle.ESportStyle) {
                    DataBindingUtil.inflate<FragmentLiveBetScoreBoardEsportBinding>(inflater,
                            R.layout.fragment_live_bet_score_board_esport, container, false)
                } else {
                    DataBindingUtil.inflate<FragmentLiveBetScoreBoardFootballBinding>(inflater,
                            R.layout.fragment_live_bet_score_board_football, container, false)
                } as ViewDataBinding
            }
        }

        // 14 is the generated binding variable id the layouts use for the view model
        binding.setVariable(14, viewModel)
        // Lets LiveData-backed expressions in the layout refresh with this view's lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen each time the fragment resumes, so coming back to it counts as a new
        // view.
        AnalyticsUtil.trackScreen("MaçDetayMaçIciBilgi")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only e-sport layouts carry the help view; the as? cast gives null for any other binding,
        // and then nothing below is wired.
        if (LiveMatchDetailStyle.findStyle(eventType) == LiveMatchDetailStyle.ESportStyle) {
            val binding = binding as? FragmentLiveBetScoreBoardEsportBinding

            // Each listed game maps to its own rules page constant; any other e-sport game uses
            // the general page.
            val url = when (eventType) {
                EventType.CS_GO -> Constants.csGoUrl
                EventType.LOL -> Constants.lolUrl
                EventType.DOTA_2 -> Constants.dota2Url
                EventType.STARCRAFT_2 -> Constants.starcraft2Url
                EventType.OVERWATCH -> Constants.overwatchUrl
                EventType.CALL_OF_DUTY -> Constants.callOfDutyUrl
                EventType.HEARTHSTONE -> Constants.hearthstoneUrl
                else -> Constants.esporWhatIsUrl
            }

            binding?.let {
                it.help?.let {
                    it.text = "${eventType.eventName} E-Spor Oyunu ve Kuralları"
                }
            }

            binding?.let {
                it.help?.let {
                    // Opening the link leaves the app, so a click first shows a confirmation; only
                    // the positive button starts an ACTION_VIEW intent for url, while the negative
                    // one just dismisses.
                    val onClickListener = { _: View ->
                        AlertDialog.Builder(context)
                                .setTitle("Uyarı")
                                .setMessage("Uygulamadan çıkılacaktır.")
                                .setPositiveButton(R.string.ok,
                                        DialogInterface.OnClickListener { _, _ ->
                                            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                        })
                                .setNegativeButton(R.string.vazgec,
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        })
                                .create()
                                .show()
                    }
                    it.setOnClickListener(onClickListener)
                }
            }
        }

        // Tied to the view lifecycle owner, so the subscription ends with the view and a recreated
        // view subscribes again.
        viewModel.getLiveScoreMatchLiveData().observe(viewLifecycleOwner, object : Observer<LiveScoreMatch> {
            override fun onChanged(liveEvent: LiveScoreMatch?) {
                // Layout expressions read match data through the view model variable, not through
                // liveEvent, so re-evaluating every expression is how the new values reach the
                // screen.
                binding.invalidateAll()

                // Only these three sports have fixed set slot views that the layout does not fill
                // itself.
                if (eventType == EventType.TENNIS || eventType == EventType.VOLLEYBALL || eventType == EventType.TABLE_TENNIS) {
                    updateSetScores()
                }
            }
        })
    }


    /**
     * Writes set scores into the home and away rows from the rightmost slot leftwards, walking
     * setScores from its end towards its start.
     */
    private fun updateSetScores() {
        val liveEvent = viewModel.getLiveScoreMatchLiveData().value
        val setScores = liveEvent?.setScores
        // Highest child index used as a set slot on tennis and volleyball rows; table tennis
        // starts one further right, at 8.
        val setInfoIndexMax = 7

        val homeBoard: ViewGroup
        val awayBoard: ViewGroup
        // The casts assume eventType is one of the three sports the observer passes; any other
        // value is treated as table tennis.
        when (eventType) {
            EventType.TENNIS -> {
                val binding = binding as FragmentLiveBetScoreBoardTennisBinding
                homeBoard = binding.root.findViewById<ConstraintLayout>(R.id.layout_live_bet_score_board_tennis_sets_home)
                awayBoard = binding.root.findViewById<ConstraintLayout>(R.id.layout_live_bet_score_board_tennis_sets_away)
            }

            EventType.VOLLEYBALL -> {
                val binding = binding as FragmentLiveBetScoreBoardVolleyballBinding
                homeBoard = binding.root.findViewById<ConstraintLayout>(R.id.layout_live_bet_score_board_volleyball_sets_home)
                awayBoard = binding.root.findViewById<ConstraintLayout>(R.id.layout_live_bet_score_board_volleyball_sets_away)
            }

            else -> {
                val binding = binding as FragmentLiveBetScoreBoardTableTennisBinding
                homeBoard = binding.root.findViewById<ConstraintLayout>(R.id.layout_live_bet_score_board_table_tennis_sets_home)
                awayBoard = binding.root.findViewById<ConstraintLayout>(R.id.layout_live_bet_score_board_table_tennis_sets_away)
            }
        }

        if (liveEvent != null && setScores != null && setScores.isNotEmpty()) {
            var itemIndex = if (eventType === EventType.TABLE_TENNIS) {
                setInfoIndexMax + 1
            } else {
                setInfoIndexMax
            }

            var setIndex = setScores.size - 1

            // While the match is not finished, the last setScores entry is left undrawn.
            if (liveEvent.status !== EventStatusType.FINISHED) {
                --setIndex
            }

            // shouldResetScore adds that last entry back; if the match is also finished, setIndex
            // starts at setScores.size and the loop body never runs.
            if (liveEvent.shouldResetScore()) {
                ++setIndex
            }

            // Slots run downward to index 2, so children 0 and 1 are never written. Example:
            // tennis with 3 entries, in progress, no reset: setIndex starts at 1, slot 7 gets
            // entry 1, slot 6 gets entry 0, and slots 5 to 2 get blank text and are hidden.
            while (itemIndex >= 2 && setIndex <= setScores.size - 1) {
                // A missing child is skipped, but both indices still step down, so later slots
                // stay paired with the right entries.
                if (homeBoard.getChildAt(itemIndex) != null) {
                    // A negative setIndex means there are no earlier entries, so the slot gets
                    // blank text.
                    val eventScore = if (setIndex >= 0) setScores[setIndex] else null

                    val homeScore = eventScore?.home?.toString() ?: ""
                    val awayScore = eventScore?.away?.toString() ?: ""

                    (homeBoard.getChildAt(itemIndex) as TextView).text = homeScore
                    (awayBoard.getChildAt(itemIndex) as TextView).text = awayScore

                    // Blank text sets the cell to GONE so unused slots collapse; home and away are
                    // checked separately, so a null score on one side hides only that side's cell.
                    homeBoard.getChildAt(itemIndex).visibility = if (TextUtils.isEmpty(homeScore)) View.GONE else View.VISIBLE
                    awayBoard.getChildAt(itemIndex).visibility = if (TextUtils.isEmpty(awayScore)) View.GONE else View.VISIBLE
                }

                --itemIndex
                --setIndex
            }
        }
    }
}
