/*
 * Shows a live match tracker web page in a WebView whose height is derived from the screen width,
 * with an empty-state view and a link to a statistics screen. onViewCreated reads the tracker URL,
 * the statistics URL and the event type from the fragment arguments. The event type's detail style
 * picks the height multiplier, and a match id of 0 in the URL fragment decides whether the empty
 * view or the statistics row shows. Only then is the page loaded, with a client that reveals the
 * empty view on load errors.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.tracker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.helper.DeviceUtil
import com.garnofen.helper.Utility
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveMatchDetailStyle
import com.garnofen.ui.tabstack.program.fragments.livebet.statistic.LiveStatisticsWebView
import com.garnofen.utils.BuildParameters
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.ixdevel.garnofen.android.store.R

class LiveBetTrackerFragment : Fragment() {

    companion object {
        val statisticUrl = "${BuildParameters.siteUrl}/Iddaa/Mac-Merkezi-Statistic"
        val trackingUrl = "${BuildParameters.siteUrl}/Iddaa/Mac-Merkezi-Tracking"
        val scoreBroadLmt3Url = "${BuildParameters.siteUrl}/Iddaa/Mac-Merkezi-ScoreBroad-Lmt3"
        val trackingLmt3Url = "${BuildParameters.siteUrl}/Iddaa/Mac-Merkezi-Tracking-Lmt3"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_live_bet_tracker, container, false)

    override fun onResume() {
        super.onResume()

        AnalyticsUtil.trackScreen("MaçDetayTracker")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key still yields 0 from getInt, and that 0 goes to EventType.get; only a
        // missing arguments bundle falls back to EventType.NONE.
        val trackerUrl = arguments?.getString("tracker_url")
        val statisticsTrackerUrl = arguments?.getString("statistics_tracker_url")
        val eventType = arguments?.getInt("event_type_id")?.let { EventType.get(it) } ?: EventType.NONE

        // The double-tracker style gets the taller multiplier below and always hides the
        // statistics row.
        val isDoubleTracker = LiveMatchDetailStyle.findStyle(eventType) == LiveMatchDetailStyle.DoubleTrackerStyle

        // Tracker height as a fraction of the screen width
        val heightMultiplier: Float =
                if (isDoubleTracker)
                    0.6217f
                else
                    0.46153846f

        val webView: WebView = view.findViewById(R.id.wv_live_bet_tracker)
        // Example: on a 1080 px wide screen, the single tracker is (0.46153846 × 1080).toInt() =
        // 498 px tall, and the double tracker is (0.6217 × 1080).toInt() = 671 px.
        val trackerHeight = (heightMultiplier * DeviceUtil.getDisplayMetrics(context!!).widthPixels).toInt()

        webView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, trackerHeight)

        val noTracker = view.findViewById<View>(R.id.tv_tracker_empty)
        // For a fragment of "matchId=0" this gives true, and for "matchId=123" it gives false. A
        // null URL or a URL with no fragment leaves this null or false, so the tracker is treated
        // as present.
        val isMatch_0 = trackerUrl?.let { Uri.parse(it).fragment?.replace("matchId=", "") == "0" }

        // The empty view takes the same height as the WebView, so the screen does not shift when
        // it appears.
        noTracker.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, trackerHeight)

        noTracker.visibility = if (isMatch_0 == true)
            View.VISIBLE
        else
            View.GONE

        val liveStatistics = view.findViewById<View>(R.id.ll_live_statistics)

        liveStatistics.visibility = if (isMatch_0 == true || isDoubleTracker)
            View.GONE
        else
            View.VISIBLE

        val tvLiveStatistics = view.findViewById<TextView>(R.id.tv_live_statistics)
        // The statistics URL is passed through as read, even when the argument was absent.
        tvLiveStatistics.setOnClickListener {
            startActivity(LiveStatisticsWebView.createIntent(context, statisticsTrackerUrl))
        }

        // Declared as a local function so both error callbacks share the captured noTracker view.
        fun showConnectionError() {
            noTracker.visibility = View.VISIBLE
            // The empty view shows on any load error, but the no-internet snackbar appears only
            // when the device reports no network.
            if (!Utility.isNetworkAvailable(context)) {
                activity?.findViewById<View>(android.R.id.content)?.let {
                    Snackbar.make(it, R.string.internet_yok, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        val client = object : WebViewClient() {

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                showConnectionError()
            }

            // This fires for every resource the page requests, not just the main page, so only
            // a main-frame failure shows the empty view.
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request.isForMainFrame) {
                    showConnectionError()
                }
            }
        }

        webView.apply {
            // JavaScript is enabled because the tracker page is loaded as a scripted web page.
            settings.javaScriptEnabled = true
            with(settings) {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                javaScriptCanOpenWindowsAutomatically= true
            }

            webViewClient = client
            // The client is attached before loading, so errors from this first load reach
            // showConnectionError.
            loadUrl(trackerUrl)
        }
    }
}
