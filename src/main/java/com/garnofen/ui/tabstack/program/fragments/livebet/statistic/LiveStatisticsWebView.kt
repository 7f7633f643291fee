/*
 * Shows a statistics page in a full-screen WebView. Callers build the launch Intent with
 * createIntent, which stores the URL under the "statistics_url" extra. onCreate reads that same
 * extra back, loads it with JavaScript enabled, and wires a close label that finishes the
 * activity.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statistic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ixdevel.garnofen.android.store.R

class LiveStatisticsWebView : AppCompatActivity() {

    companion object {
        /**
         * The extra key written here is the one onCreate reads, so the two must change together.
         */
        fun createIntent(context: Context?, statisticsUrl: String?) : Intent {
            val intent = Intent(context, LiveStatisticsWebView::class.java)
            intent.putExtra("statistics_url", statisticsUrl)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_statistics_web_view)

        val vwStatistics = this.findViewById<View>(R.id.vw_live_statistics) as WebView
        val wvSettings = vwStatistics.settings
        wvSettings.javaScriptEnabled = true
        wvSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wvSettings.javaScriptCanOpenWindowsAutomatically = true
        // If the activity was started without this extra, getStringExtra returns null, and that
        // null is what reaches loadUrl.
        vwStatistics.loadUrl(intent.getStringExtra("statistics_url"))
        findViewById<TextView>(R.id.tv_close).setOnClickListener { finish() }
    }
}
