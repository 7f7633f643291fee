/*
 * Base for tab fragments that show one page in the WebView with id R.id.webView, which subclasses
 * find through findViewByResId. onViewCreated checks the network first. Offline, it hides the
 * WebView and shows an alert. Online, it enables JavaScript, attaches the subclass's client,
 * stores a cookie built from BuildParameters.queryPrefix plus the member token for getUrl(), and
 * then loads that URL. onPause and onResume forward to the WebView so page activity follows the
 * fragment's lifecycle.
 */
package com.garnofen.base

import android.app.Activity
import android.app.AlertDialog
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garnofen.helper.Utility
import com.garnofen.managers.MemberManager
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.R
import com.ixdevel.garnofen.android.store.R as StoreR

abstract class BaseWebViewFragment : BaseTabFragment() {

    abstract fun createWebViewClient(): WebViewClient?
    protected abstract fun getUrl(): String
    abstract fun findViewByResId(id: Int): View?

    private fun setupCookies() {
        // From API 21 CookieManager persists cookies itself and third-party cookies are allowed
        // per WebView; older versions need CookieSyncManager created first and an explicit sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(findViewByResId(R.id.webView) as WebView, true)
            // The cookie is set for the same URL that is loaded afterwards, so this must run
            // before loadUrl.
            CookieManager.getInstance().setCookie(getUrl(), BuildParameters.queryPrefix + MemberManager.getInstance().token)
        } else {
            CookieSyncManager.createInstance(context)
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setCookie(getUrl(), BuildParameters.queryPrefix + MemberManager.getInstance().token)
            CookieSyncManager.getInstance().sync()
        }
    }

    /**
     * Assumes the context is an Activity. The dialog cannot be cancelled from outside and closes
     * only through its button; it is skipped while the activity is finishing, because showing a
     * dialog on a finishing window fails.
     */
    private fun showAlertPopup(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context!!.getString(StoreR.string.uyari))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Tamam") { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }
    }

    override fun clear() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(StoreR.layout.fragment_base_web_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        (findViewByResId(R.id.webView) as WebView?)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        (findViewByResId(R.id.webView) as WebView?)?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The early return skips client setup, cookies and loading, so the page stays unloaded for
        // this view even if the network comes back.
        if (!Utility.isNetworkAvailable(context)) {
            (findViewByResId(R.id.webView) as WebView).visibility = View.GONE
            showAlertPopup(context!!.getString(StoreR.string.internet_yok))
            return
        } else {
            (findViewByResId(R.id.webView) as WebView).visibility = View.VISIBLE
            (findViewByResId(R.id.webView) as WebView).settings.javaScriptEnabled = true
            (findViewByResId(R.id.webView) as WebView).webViewClient = createWebViewClient()
            // The client is attached and the cookie stored before the load, so the first request
            // carries the cookie and its events reach the client.
            setupCookies()
            (findViewByResId(R.id.webView) as WebView).loadUrl(getUrl())
        }
    }

    open inner class BaseWebViewClient : WebViewClient() {
        /**
         * On any SSL error the load is cancelled and the page is not shown.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }


        /**
         * Returning true makes the WebView not navigate to the URL itself; subclasses override
         * this to handle links.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }

        /**
         * The empty body neither proceeds with nor cancels the auth request.
         */
        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        }


    }

}
