/*
 * Shows the in-play statistics tab and picks one of two data-bound layouts by event type, using
 * the LiveBetViewModel scoped to the grandparent fragment. Football gets the football scoreboard
 * and rebinds all expressions whenever the live-score LiveData emits. Types whose detail style is
 * ESportStyle get the esport layout, whose timeline WebView loads a widget for the betRadar id.
 * Any other type falls back to the football layout without the live-score observer, and every
 * binding receives the view model and the view lifecycle owner before its root is returned.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statisticsfootball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garnofen.di.Injectable
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.ui.tabstack.program.activities.EsportDetailedStatisticsActivity
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveMatchDetailStyle
import com.garnofen.utils.BuildParameters
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetStatisticsEsportScoreBoardBinding
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetStatisticsFootballScoreBoardBinding
import com.ixdevel.garnofen.android.store.R

class LiveBetStatisticsFragment : Fragment() , Injectable {
    private lateinit var viewModel: LiveBetViewModel
    /**
     * This is held as the base binding type because the concrete class depends on the event type,
     * and initEsportViews casts it back.
     */
    private lateinit var binding: ViewDataBinding
    /**
     * This is assigned only when arguments exist, yet onCreateView compares it unconditionally, so
     * reading it uninitialized throws.
     */
    private lateinit var eventType :EventType


    /**
     * This is called only after binding has been inflated as the esport type, so the safe cast
     * succeeds. A betRadar id of zero or below shows the no-statistics text and returns early,
     * leaving the detailed-statistics link without a listener.
     */
    private fun initEsportViews(){
        val esportBinding = binding as? FragmentLiveBetStatisticsEsportScoreBoardBinding

        if (viewModel.getBetRadarId() <= 0) {
            esportBinding?.noStatisticsText?.visibility = View.VISIBLE
            esportBinding?.timelineWebView?.visibility = View.GONE
            return
        } else {
            esportBinding?.noStatisticsText?.visibility = View.GONE
            esportBinding?.timelineWebView?.visibility = View.VISIBLE
        }

        esportBinding?.detailedStatisticsText?.setOnClickListener {
            EsportDetailedStatisticsActivity.start(context, viewModel.getBetRadarId())
        }
        // For example, an id of 98765 gives siteUrl + "/iddaa/e-sport/widget/timeline/98765".
        val fixtureUrl = BuildParameters.siteUrl + String.format("/iddaa/e-sport/widget/timeline/%d", viewModel.getBetRadarId())

        var vwTimeLine =  esportBinding?.timelineWebView

        vwTimeLine?.run {
            // swallow move events so the timeline does not scroll
            setOnTouchListener{v: View, event: MotionEvent?  -> return@setOnTouchListener event != null && event.action == MotionEvent.ACTION_MOVE }
            visibility = View.VISIBLE
            val wvSettings = settings
            wvSettings.javaScriptEnabled = true
            wvSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            wvSettings.javaScriptCanOpenWindowsAutomatically = true
            // Inside run, context resolves to the WebView's own context, not the fragment's.
            setBackgroundColor(ContextCompat.getColor(context, R.color.ocean))
            loadUrl(fixtureUrl)
        }

    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only on first display.
        AnalyticsUtil.trackScreen("Ma\u00e7DetayMa\u00e7Ici\u0130statistik")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        arguments?.let {
            // Both parent levels must exist, or the !! throws.
            viewModel = ViewModelProviders.of(parentFragment?.parentFragment!!).get(LiveBetViewModel::class.java)

            eventType = viewModel.getProgramEvent().type

        }



        if (eventType == EventType.FOOTBALL) {
            binding = DataBindingUtil.inflate<FragmentLiveBetStatisticsFootballScoreBoardBinding>(inflater, R.layout.fragment_live_bet_statistics_football_score_board, container, false)
            // Each emission invalidates every expression so the scoreboard re-reads the view
            // model. Observing with viewLifecycleOwner ends the subscription when the view is
            // destroyed.
            viewModel.getLiveScoreMatchLiveData().observe(viewLifecycleOwner, Observer {
                binding.invalidateAll()
            })

        } else {
            // Only ESportStyle gets the esport layout and timeline setup, and every other
            // non-football style reuses the football layout.
            val liveMatchDetailStyle = LiveMatchDetailStyle.findStyle(eventType)
            if(liveMatchDetailStyle == LiveMatchDetailStyle.ESportStyle){
                binding = DataBindingUtil.inflate<FragmentLiveBetStatisticsEsportScoreBoardBinding>(inflater, R.layout.fragment_live_bet_statistics_esport_score_board, container, false)
                // This must run after binding is assigned, because it casts binding to the esport
                // type.
                initEsportViews()
            }else{
                binding = DataBindingUtil.inflate<FragmentLiveBetStatisticsFootballScoreBoardBinding>(inflater, R.layout.fragment_live_bet_statistics_football_score_board, container, false)
            }
        }
        // 14 is the data binding variable id of the view model
        binding.setVariable(14, viewModel)
        // The lifecycle owner lets LiveData-backed binding expressions refresh while the view is
        // active.
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
