/*
 * Shows the shared lottery ticket web page inside the base webview screen and finishes with
 * RESULT_OK once the page navigates to the user's lottery coupons page. A custom WebViewClient
 * checks each navigation, and pausing the screen also finishes it.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.taketicket

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient

import com.garnofen.base.BaseWebviewActivity
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.store.R

class SharedCouponActivity : BaseWebviewActivity() {
    override fun initData() {
        setBackAndTitle(R.string.kapat, "ORTAK BİLET")
    }

    override fun getUrl(): String =
            "${BuildParameters.siteUrl}/milli-piyango/ortak-bilet?HibritView=true"

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun createWebViewClient(): WebViewClient =
            MpiSharedCouponWebViewClient()

    private inner class MpiSharedCouponWebViewClient : BaseWebviewActivity.BaseWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)

            // Reaching the user's lottery coupons page means the shared ticket was taken
            if ("${BuildParameters.siteUrl}/kuponlarim/milli-piyango" == url) {
                // The match is exact string equality against the full URL, so any extra query or
                // trailing slash on that address does not count as success.
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Returning false lets the WebView load every URL itself, including the coupons page
            // in the moment before the screen closes.
            return false
        }
    }

    override fun onPause() {
        super.onPause()
        finish()
    }
}
