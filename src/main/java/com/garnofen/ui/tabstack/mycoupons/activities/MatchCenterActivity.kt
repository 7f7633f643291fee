/*
 * Shows one match's page in a web view. start puts the integer id into the launching intent under
 * "betradar_id", and initData reads it back into betradarId and sets the title. getUrl formats
 * whatever betradarId holds, which stays 0 until initData has run.
 */
package com.garnofen.ui.tabstack.mycoupons.activities

import android.content.Context
import android.content.Intent
import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class MatchCenterActivity : BaseWebviewActivity() {

    private var betradarId: Int = 0

    override fun getUrl(): String {
        // For id 4521 this appends /iddaa/mac-merkezi/4521 to siteUrl.
        return BuildParameters.siteUrl + String.format("/iddaa/mac-merkezi/%d", betradarId)
    }

    override fun initData() {
        setTitleText(R.string.kapat, R.string.match_center)
        // A null intent or a missing extra both give 0, so the URL then ends in /0.
        betradarId = intent?.getIntExtra("betradar_id", 0) ?: 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    companion object {

        @JvmStatic
        fun start(context: Context?, betradarId: Int) {
            // A null context makes start do nothing, with no screen launched and no error.
            if (context == null) return
            val intent = Intent(context, MatchCenterActivity::class.java)
            intent.putExtra("betradar_id", betradarId)
            context.startActivity(intent)
        }

    }

}
