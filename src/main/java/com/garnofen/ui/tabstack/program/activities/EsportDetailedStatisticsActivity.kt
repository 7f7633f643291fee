/*
 * Shows live e-sport statistics for one match in a web view. start passes the id as the
 * "betradar_id" extra, and initData reads it into betradarId and sets the title. getUrl formats
 * the current betradarId into the widget path.
 */
package com.garnofen.ui.tabstack.program.activities

import android.content.Context
import android.content.Intent
import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class EsportDetailedStatisticsActivity : BaseWebviewActivity() {

    private var betradarId: Int = 0

    override fun getUrl(): String {
        // For id 4521 this appends /iddaa/e-sport/widget/live/4521?type=blank to siteUrl.
        return BuildParameters.siteUrl + String.format("/iddaa/e-sport/widget/live/%d?type=blank", betradarId)
    }

    override fun initData() {
        setTitleText(R.string.kapat, R.string.live_statistics)
        // A null intent or a missing extra leaves the id at 0.
        betradarId = intent?.getIntExtra("betradar_id", 0) ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    companion object {

        fun start(context: Context?, betradarId: Int) {
            // A null context makes start return without launching anything.
            if (context == null) return
            val intent = Intent(context, EsportDetailedStatisticsActivity::class.java)
            intent.putExtra("betradar_id", betradarId)
            context.startActivity(intent)
        }

    }

}
