/*
 * Loads the ticket-buying page into a BaseWebViewFragment and watches where it navigates. One
 * client instance is returned both by createWebViewClient and by sharedWebViewClient, so
 * subclasses such as the draw-results page behave the same way. When the page goes to the site's
 * my-tickets path, the client calls the listener, which must be set through setNavigationListener
 * beforehand or the event is dropped.
 */
package com.garnofen.ui.taboutside.superpiyango

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garnofen.base.BaseWebViewFragment
import com.garnofen.utils.BuildParameters

open class SpTakeTicketFragment : BaseWebViewFragment() {

    private var navigationListener: SPNavigationListener? = null

    override fun getUrl(): String {
        return takeTicketUrl
    }

    override fun findViewByResId(id: Int): View? = view?.findViewById(id)

    private var wvClient: BaseWebViewFragment.BaseWebViewClient = WvClient()

    override fun createWebViewClient(): WebViewClient {
        return wvClient
    }

    fun sharedWebViewClient(): BaseWebViewFragment.BaseWebViewClient {
        return wvClient
    }

    private inner class WvClient : BaseWebViewFragment.BaseWebViewClient() {

        /**
         * Always returns false, so the web view still loads the URL itself and the listener call
         * only reports the navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            super.shouldOverrideUrlLoading(view, url)

            if (!TextUtils.isEmpty(url) && url == BuildParameters.siteUrl + "/kuponlarim/super-piyango") {
                navigationListener?.onOpenMyTickets()
            }

            return false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setNavigationListener(listener: SPNavigationListener) {
        this.navigationListener = listener
    }

    interface SPNavigationListener {
        fun onOpenMyTickets()
    }

    companion object {
        @JvmField
        var takeTicketUrl = BuildParameters.siteUrl + "/super-piyango/bilet-al?HibritView=1"
    }

}
