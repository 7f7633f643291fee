/*
 * Shows the draw-results page in the web view inherited from SpTakeTicketFragment, reusing the
 * parent's client so a link to the my-tickets page still reaches the navigation listener.
 */
package com.garnofen.ui.taboutside.superpiyango

import android.webkit.WebViewClient
import com.garnofen.utils.BuildParameters

class SpDrawResultFragment : SpTakeTicketFragment() {

    override fun getUrl(): String {
        return drawResultUrl
    }

    /**
     * Returns the parent's single client rather than creating a new one.
     */
    override fun createWebViewClient(): WebViewClient {
        return sharedWebViewClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var drawResultUrl = BuildParameters.siteUrl + "/super-piyango/cekilis-sonuclari"
    }

}
