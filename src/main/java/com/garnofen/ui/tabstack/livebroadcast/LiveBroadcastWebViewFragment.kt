/*
 * Shows a web-based live stream for the event held in a view model shared with the grandparent
 * fragment, but only once a member is logged in. onViewCreated either calls showStream directly or
 * starts the login screen, and onActivityResult calls showStream when that login returns the
 * expected result code. showStream sizes the WebView, builds the stream address from the bet radar
 * id and installs WebViewChromeClient, which moves video into a full-screen layer on the
 * activity's decor view and reports each change through a callback. The fragment keeps
 * isStreamFullScreen in step with that callback, and onDestroyView leaves full screen before
 * destroying the WebView.
 */
package com.garnofen.ui.tabstack.livebroadcast

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.garnofen.helper.DeviceUtil
import com.garnofen.managers.MemberManager
import com.garnofen.ui.taboutside.login.activities.LoginActivity
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel
import com.garnofen.utils.BuildParameters
import com.garnofen.view.LandscapeFrameLayout
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.newrelic.agent.android.instrumentation.Instrumented
import com.ixdevel.garnofen.android.databinding.FragmentLiveBroadcastWebviewBinding
import com.ixdevel.garnofen.android.store.R

class LiveBroadcastWebViewFragment : Fragment() {

    private lateinit var viewModel: LiveBetViewModel
    private lateinit var binding: FragmentLiveBroadcastWebviewBinding
    private var eventType: EventType? = null
    /**
     * Kept so onDestroyView can close full screen before the WebView goes away; it stays null
     * until showStream runs with an activity attached.
     */
    private var chromeClient: WebViewChromeClient? = null
    /**
     * Changed only through the chrome client callback, which compares it with the new value to
     * tell a real exit from full screen.
     */
    private var isStreamFullScreen = false

    companion object {
    }

    private fun showStream() {
        // A bet radar id of zero or below means there is no stream, so only the empty text is
        // shown and nothing is loaded.
        if (viewModel.getBetRadarId() <= 0) {
            binding.emptyText.visibility = View.VISIBLE
            binding.broadcastWebView.visibility = View.GONE
        } else {
            binding.emptyText.visibility = View.GONE
            binding.broadcastWebView.visibility = View.VISIBLE
            // Keep a 16:9 aspect ratio for the stream
            val width = DeviceUtil.getDisplayMetrics(context!!).widthPixels.toDouble()
            // For example, a 1080 pixel wide display gives 1080 × 0.5625 = 607.5, which is
            // truncated to a 607 pixel high WebView.
            val height = width * 0.5625
            val params = binding.broadcastWebView.layoutParams
            params.height = height.toInt()
            binding.broadcastWebView.layoutParams = params
            // The id is formatted with %d after the configured site URL, so id 42 yields siteUrl
            // followed by /iddaa/e-sport/widget/stream/42.
            val streamUrl = BuildParameters.siteUrl + String.format("/iddaa/e-sport/widget/stream/%d", viewModel.getBetRadarId())
            binding.broadcastWebView.let { webview ->
                // Swallow move events so the stream cannot be scrolled
                webview.setOnTouchListener { _, event -> event != null && event.action == MotionEvent.ACTION_MOVE }
                webview.visibility = View.VISIBLE
                webview.webViewClient = WebViewClient()
                webview.settings.javaScriptEnabled = true
                webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                webview.settings.javaScriptCanOpenWindowsAutomatically = true
                webview.setBackgroundColor(ContextCompat.getColor(webview.context, R.color.ocean))
                // Without an attached activity no chrome client is installed, so the page cannot
                // enter full screen.
                activity?.let { activity ->
                    chromeClient = WebViewChromeClient(activity) { isFullScreen ->
                        if (!isFullScreen && isStreamFullScreen) {
                            // Only a change from full screen back to normal selects the stats tab;
                            // entering full screen or a repeated false does not.
                            viewModel.selectStatsTab()
                        }
                        isStreamFullScreen = isFullScreen
                    }
                    webview.webChromeClient = chromeClient
                }
                webview.loadUrl(streamUrl)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            // Scoping to the grandparent fragment lets this fragment share one LiveBetViewModel
            // instance with every other fragment that asks the same owner.
            viewModel = ViewModelProviders.of(
                parentFragment?.parentFragment!!
            ).get(LiveBetViewModel::class.java)
            eventType = viewModel.getProgramEvent().type
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_broadcast_webview, container, false)
        // 14 is the generated binding id of the view model variable
        binding.setVariable(14, viewModel)
        // Lets binding expressions observe LiveData only while this fragment's lifecycle is
        // active.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = MemberManager.getInstance()
        // A missing manager is treated the same as a missing member.
        if (manager == null || manager.getMember() == null) {
            // Not logged in: ask for login and show the stream once it succeeds
            activity?.takeIf { !it.isFinishing }?.let {
                // The request code must match the check in onActivityResult, and the launch is
                // skipped when the activity is gone or finishing.
                startActivityForResult(Intent(context, LoginActivity::class.java), 2020)
            }
        } else {
            showStream()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2020) {
            // Any other result code, including a cancelled login, leaves the stream unloaded.
            if (resultCode == 666) {
                showStream()
            }
        }
    }

    /**
     * Moves the page's custom video view into a full-screen layer on the activity, restores the
     * activity's window state when it is hidden, and reports each switch through fullscreen.
     */
    @Instrumented
    class WebViewChromeClient(
        private var activity: Activity,
        private val fullscreen: ((isFullscreen: Boolean) -> Unit)
    ) : WebChromeClient() {
        /**
         * This and originalSystemUiVisibility hold the activity state captured when full screen
         * starts, so that onHideCustomView can put it back.
         */
        private var originalOrientation: Int = 0
        /**
         * Non-null exactly while the full-screen layer is attached to the decor view.
         */
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null
        private var originalSystemUiVisibility: Int = 0

        override fun getDefaultVideoPoster(): Bitmap? {
            // Falls back to a bundled drawable when the platform supplies no poster.
            return if (super.getDefaultVideoPoster() == null) {
                BitmapFactory.decodeResource(activity.resources, R.drawable.transparan_siyah_bg)
            } else {
                super.getDefaultVideoPoster()
            }
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // A show request while a custom view is already up closes the current one instead of
            // showing the new view.
            customView?.let {
                onHideCustomView()
            } ?: run {
                originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
                originalOrientation = activity.requestedOrientation
                customViewCallback = callback
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                customView = LandscapeFrameLayout(activity).apply {
                    addView(view, params)
                }
                // Casting the decor view to FrameLayout lets the layer be stacked over all of the
                // activity's content.
                val decorView = activity.window.decorView as FrameLayout
                decorView.addView(customView, params)
                // Hides the status and navigation bars; the immersive flag keeps them hidden until
                // the user swipes from an edge.
                activity.window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE)
                fullscreen(true)
            }
        }

        override fun onHideCustomView() {
            (activity.window.decorView as FrameLayout).removeView(customView)
            customView = null
            activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
            if (activity.requestedOrientation != originalOrientation) {
                activity.requestedOrientation = originalOrientation
            }
            // Called after the layer is removed and the window restored, so the WebView learns of
            // the exit with the activity already back in its saved state.
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
            fullscreen(false)
        }
    }

    override fun onDestroyView() {
        if (isStreamFullScreen) {
            // Clearing the flag first means the callback from onHideCustomView sees no exit from
            // full screen, so tearing down does not select the stats tab.
            isStreamFullScreen = false
            chromeClient?.onHideCustomView()
        }
        chromeClient = null
        binding.broadcastWebView.stopLoading()
        binding.broadcastWebView.destroy()
        super.onDestroyView()
    }
}
