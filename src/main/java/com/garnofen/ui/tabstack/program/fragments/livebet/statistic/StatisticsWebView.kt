/*
 * Hosts a statistics web page inside a tab fragment and chooses the page from the LiveBetViewModel
 * scoped to the grandparent fragment. onCreateView fetches that view model and the event type, and
 * onViewCreated then checks connectivity. When offline, it hides the WebView and shows a warning
 * dialog. When online, it builds either a tracker-style widget URL from the betRadar id or a
 * code-based URL from baseUrl, and loads it. Links to the head-to-head page are intercepted and
 * reloaded with the HibritView query added, and a tracker-style info banner can be suppressed for
 * good through a stored preference.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statistic

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.garnofen.helper.Utility
import com.garnofen.tools.ShareTool
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel
import com.garnofen.utils.BuildParameters
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.ixdevel.garnofen.android.store.R

class StatisticsWebView : BaseTabFragment() {

    companion object {
        /**
         * These are mutable static fields for Java callers, so any change affects URLs built later
         * by every instance.
         */
        @JvmField
        var baseUrl = "istatistikstage.example/v2/"
        @JvmField
        var headToHeadUrl = "istatistik.example/HeadToHead/Index.aspx"
    }

    /**
     * This starts from baseUrl at construction, but every load uses the value onViewCreated
     * assigns before calling loadUrl.
     */
    private var url = baseUrl + "%s/?HibritView=1"

    /**
     * The dialog cannot be dismissed by back or outside taps, and its single button cancels it. It
     * is shown only while the host Activity is not finishing, and context must be an Activity or
     * the cast throws.
     */
    private fun showAlertPopup(message: String) {
        val alertDialogBuilder = AlertDialog.Builder(context)

        alertDialogBuilder.setTitle(context!!.getString(R.string.uyari))

        alertDialogBuilder.setMessage(message).setCancelable(false)

                .setPositiveButton("Tamam") { dialog, _ -> dialog.cancel() }

        val alertDialog = alertDialogBuilder.create()

        if (!(context as Activity).isFinishing) alertDialog.show()
    }

    private lateinit var viewModel: LiveBetViewModel
    private var eventType: EventType? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewModel is assigned only when arguments are present, and onViewCreated reads it
        // unconditionally, so this fragment must be created with arguments.
        arguments?.let {

            // Both parent levels must exist, or the !! throws.
            viewModel = ViewModelProviders.of(parentFragment?.parentFragment!!).get(LiveBetViewModel::class.java)

            eventType = viewModel.getProgramEvent().type

        }
        return inflater.inflate(R.layout.fragment_statistics_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When offline, the page is not loaded at all and url stays unchanged.
        if (!Utility.isNetworkAvailable(context)) {
            requireView().findViewById<WebView>(R.id.statisticWebView).visibility = View.GONE
            showAlertPopup(context!!.getString(R.string.internet_yok))
            return
        } else {
            requireView().findViewById<WebView>(R.id.statisticWebView).visibility = View.VISIBLE

            if (viewModel.isTrackerStyle()) {
                val betradarId = viewModel.getProgramEvent().betRadarId
                // For example, a betRadarId of 1234 gives siteUrl +
                // "/iddaa/e-sport/widget/pregame/1234". The %d format requires an integer-typed
                // id.
                url = BuildParameters.siteUrl + String.format("/iddaa/e-sport/widget/pregame/%d", betradarId)
                view.findViewById<TextView>(R.id.statistic_info).visibility = View.VISIBLE
                val statisticInfoRl = view.findViewById<View>(R.id.rl_info)
                val infoClose = view.findViewById<ImageView>(R.id.close_info)
                val infoCb = view.findViewById<CheckBox>(R.id.cb_info)


                // The banner stays hidden once the checkbox has been ticked in any earlier view,
                // because the flag lives in sharedPreferences, while the close icon hides it only
                // for this view.
                if (ShareTool.getBoolean(sharedPreferences, "esport_info_checked", false)) {
                    statisticInfoRl.visibility = View.GONE
                } else {
                    statisticInfoRl.visibility = View.VISIBLE
                }

                infoClose.setOnClickListener {
                    statisticInfoRl.visibility = View.GONE
                }

                // Unticking does nothing, so the stored flag is never reset to false here.
                infoCb.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        statisticInfoRl.visibility = View.GONE
                        ShareTool.saveBoolean(sharedPreferences, "esport_info_checked", true)
                    }
                }
            } else {
                url = "https://" + String.format(baseUrl + "%s/?HibritView=1", viewModel.getProgramEvent().code)
            }

            val vwStatistics = view.findViewById<View>(R.id.statisticWebView) as WebView
            val wvSettings = vwStatistics.settings
            wvSettings.javaScriptEnabled = true
            vwStatistics.loadUrl(url)
            // The client is attached after loadUrl is called. Returning true cancels the original
            // navigation in favour of the reload, while false lets the WebView load other links
            // itself.
            vwStatistics.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView,
                                                      url: String): Boolean {
                    if (!TextUtils.isEmpty(url) && url.contains(headToHeadUrl)) {
                        // For example, ".../HeadToHead/Index.aspx" becomes
                        // ".../HeadToHead/Index.aspx/?HibritView=1".
                        val headToHead = url + "/?HibritView=1"
                        val vwStatistics = requireView().findViewById<View>(R.id.statisticWebView) as WebView
                        vwStatistics.loadUrl(headToHead)
                        return true
                    }
                    return false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clear() {
    }

}
