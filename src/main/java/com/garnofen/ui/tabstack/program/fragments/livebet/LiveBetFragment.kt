/*
 * Shows the detail screen for one live-bet event. onCreateView looks up the event named in the
 * arguments through bultenService, hands it to a LiveBetViewModel and calls setupViews. setupViews
 * wires two nested navigation hosts: a top pane for the scoreboard, statistics, tracker and
 * broadcast views, and a bottom pane for the program, statistics and comments. The selected top
 * tab is held in the view model, and the observer in observeViewModel navigates the top pane and
 * recomputes the header, scoreboard and info-banner visibility on every change. Live score pushes
 * from socketService are filtered by event code before reaching the view model, and the broadcast
 * tab may first require the KVK consent dialog, which reports back through onKvkChanged.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.helper.Utility
import com.garnofen.managers.MemberManager
import com.garnofen.mvvm.RequestState
import com.garnofen.services.socket.SocketService
import com.garnofen.tools.ShareTool
import com.garnofen.ui.taboutside.kvk.KvkFragment
import com.garnofen.ui.taboutside.splash.SplashActivity
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.ui.tabstack.livebroadcast.EmptyFragmentDirections
import com.garnofen.ui.tabstack.livebroadcast.LiveBroadcastMediaPlayerFragmentDirections
import com.garnofen.ui.tabstack.livebroadcast.LiveBroadcastWebViewFragmentDirections
import com.garnofen.ui.tabstack.program.fragments.livebet.scoreboard.LiveBetScoreBoardFragmentDirections
import com.garnofen.ui.tabstack.program.fragments.livebet.statisticsfootball.LiveBetStatisticsFragmentDirections
import com.garnofen.ui.tabstack.program.fragments.livebet.tracker.LiveBetTrackerFragmentDirections
import com.garnofen.utils.Constants
import com.garnofen.utils.ScreenMirrorManager
import com.garnofen.viewmodel.StatefulViewModelFactory
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.databinding.LiveBetFragmentBinding
import com.ixdevel.garnofen.android.store.R
import icepick.Icepick
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.system.exitProcess
import timber.log.Timber

/**
 * Implements OnKvkChangeListener so that the consent dialog shown by checkKvkAndBroadcast can call
 * back into onKvkChanged. The injected fields are read in onCreateView, so they must be filled by
 * then.
 */
class LiveBetFragment : BaseTabFragment(), Injectable, KvkFragment.OnKvkChangeListener {


    /**
     * Assigned in onCreateView. Every other method reads it, so none of them may run before
     * inflation.
     */
    private lateinit var binding: LiveBetFragmentBinding

    /**
     * Assigned only in the branch of onCreateView that found the event. The other branch ends the
     * process, so code that runs after setupViews sees it set.
     */
    private lateinit var viewModel: LiveBetViewModel

    @Inject
    lateinit var socketService: SocketService

    @Inject
    lateinit var bultenService: BultenService

    @Inject
    lateinit var factory: StatefulViewModelFactory

    /**
     * Drives the bottom host nav_host_fragment. Both controllers are resolved in setupViews, and
     * the !! calls in the listeners depend on that having happened first.
     */
    private var navController: NavController? = null
    /**
     * Drives the top pane host nav_host_fragment_live_bet_top, which holds the scoreboard,
     * statistics, tracker, broadcast and empty destinations.
     */
    private var topNavController: NavController? = null
    private var navHostFragment: NavHostFragment? = null
    private var topNavHostFragment: NavHostFragment? = null

    /**
     * Becomes false once the user closes or ticks the info banner, and setupViews sets it back to
     * true. While it is true, selecting top tab 1 leaves the banner as it is; once it is false, or
     * on any other tab, the tab observer hides the banner.
     */
    private var infoVisible = true

    /**
     * Shows the score header without the live flag, shows the esport status frame, and wires the
     * help text to a confirmation dialog. The rules URL is chosen once here from the event type
     * and captured by the click listener.
     */
    private fun esportInit() {
        binding.vgLiveScoreRoot.showLiveFlag = false
        binding.vgLiveScoreRoot.root.visibility = View.VISIBLE
        binding.flEsportStatus.visibility = View.VISIBLE

        // Seven esport types map to their own constant, for example LOL to Constants.lolUrl. Any
        // other type, including non-esport ones, falls to Constants.esporWhatIsUrl.
        val url = when (viewModel.getProgramEvent().type) {
            EventType.CS_GO -> Constants.csGoUrl
            EventType.LOL -> Constants.lolUrl
            EventType.DOTA_2 -> Constants.dota2Url
            EventType.STARCRAFT_2 -> Constants.starcraft2Url
            EventType.OVERWATCH -> Constants.overwatchUrl
            EventType.CALL_OF_DUTY -> Constants.callOfDutyUrl
            EventType.HEARTHSTONE -> Constants.hearthstoneUrl

            else -> Constants.esporWhatIsUrl
        }
        binding.esportHelp.help.text = "${viewModel.getProgramEvent().type.eventName} E-Spor Oyunu ve Kuralları"
        binding.esportHelp.help.setOnClickListener {
            // The positive button starts an ACTION_VIEW intent for the captured URL through the
            // view's context, so nothing starts if the view is already gone. The negative button
            // only dismisses the dialog.
            AlertDialog.Builder(context)
                    .setTitle("Uyarı")
                    .setMessage("Uygulamadan çıkılacaktır.")
                    .setPositiveButton(R.string.ok, { _, _ ->

                        view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    })
                    .setNegativeButton(R.string.vazgec, { dialogInterface, i -> dialogInterface.dismiss() })
                    .create()
                    .show()
        }
    }

    /**
     * Used only in DoubleTrackerStyle. With no BetRadar id (zero or negative), the score header
     * stays visible. Otherwise the header is hidden and the summary page is loaded into the
     * scoreboard web view.
     */
    private fun updateScoreBoardVisibility() {
        if (viewModel.getBetRadarId() <= 0) {
            binding.vgLiveScoreRoot.root.visibility = View.VISIBLE
        } else {
            binding.vgLiveScoreRoot.root.visibility = View.GONE
            loadScoreBoard(viewModel.getSummaryUrl())
        }
    }

    /**
     * Every LiveData observer is bound to viewLifecycleOwner, so each one stops when the view is
     * destroyed. The socket subscription is added to disposables instead. esportInit runs first
     * for tracker-style events so the header starts out in its esport form.
     */
    private fun observeViewModel() {


        if (viewModel.isTrackerStyle()) {
            esportInit()
        }

        // A LOADING state shows the progress indicator, and any other non-null state hides it;
        // null states are ignored.
        viewModel.getRequestStateLiveData().observe(viewLifecycleOwner, Observer<RequestState> { requestState ->
            if (requestState != null) {
                when (requestState) {
                    RequestState.LOADING -> {
                        showProgress()
                    }
                    else -> {
                        hideProgress()
                    }
                }
            }
        })

        // Values 1 to 3 check the matching top button and navigate the top pane, 4 starts the
        // broadcast flow, and 0 clears the pane with the empty destination. Any other value skips
        // the navigation but still runs the visibility updates below.
        viewModel.getSelectedTabLiveData().observe(viewLifecycleOwner, Observer<Int> { index ->

            when (index) {
                1 -> {
                    binding.liveBetTopNavigationMenuContainer.check(R.id.live_bet_top_navigation_menu_score_board)
                    topNavController!!.navigate(LiveBetScoreBoardFragmentDirections.scoreBoardNavigation())
                }
                2 -> {
                    binding.liveBetTopNavigationMenuContainer.check(R.id.live_bet_top_navigation_menu_statistics)
                    topNavController!!.navigate(LiveBetStatisticsFragmentDirections.getTopNavigationDirections())
                }
                3 -> {
                    binding.liveBetTopNavigationMenuContainer.check(R.id.live_bet_top_navigation_menu_tracker)
                    topNavController!!.navigate(LiveBetTrackerFragmentDirections.trackerNavigation(viewModel.getTrackerUrl(), viewModel.getLineupUrl(), viewModel.getProgramEvent().type.value))
                }
                4 -> {
                    // This branch does not check a button itself. startBroadcast checks
                    // broadcastView only after the mirroring and consent checks pass.
                    checkKvkAndBroadcast()
                }
                0 -> {
                    topNavController!!.navigate(EmptyFragmentDirections.emptyNavigation())
                }
            }

            // The live flag shows on every tab except 1 and never in esport style. For example,
            // tab 2 in any non-esport style gives true, and tab 1 gives false.
            binding.vgLiveScoreRoot.showLiveFlag = index != 1 && viewModel.liveMatchDetailStyle != LiveMatchDetailStyle.ESportStyle

            // Esport style leaves the header as esportInit set it, and DoubleTrackerStyle decides
            // from the BetRadar id. Other styles hide the header only on tab 1 for sports other
            // than football and basketball; for example, a tennis event on tab 1 gets GONE and a
            // football event on tab 1 gets VISIBLE.
            when (viewModel.liveMatchDetailStyle) {

                LiveMatchDetailStyle.ESportStyle -> {

                }
                LiveMatchDetailStyle.DoubleTrackerStyle -> {
                    updateScoreBoardVisibility()
                }
                else -> {
                    binding.vgLiveScoreRoot.root.visibility = if (index == 1 && viewModel.getProgramEvent().type != EventType.FOOTBALL && viewModel.getProgramEvent().type != EventType.BASKETBALL)
                        View.GONE
                    else
                        View.VISIBLE
                }
            }

            // In esport style the scoreboard container is always visible. Otherwise it shows only
            // on tab 1 and never for volleyball, tennis or snooker; for example, basketball on tab
            // 2 gives GONE.
            if (viewModel.liveMatchDetailStyle == LiveMatchDetailStyle.ESportStyle) {
                binding.vgLiveBetScoreBoardContainer.root.visibility = View.VISIBLE
            } else {
                binding.vgLiveBetScoreBoardContainer.root.visibility = if (viewModel.getProgramEvent().type == EventType.VOLLEYBALL || viewModel.getProgramEvent().type == EventType.TENNIS || viewModel.isSnooker() || index != 1) View.GONE else View.VISIBLE
            }

            // Applies only to live events outside LiveAsPreStyle. The else belongs to the inner
            // if, so the banner is hidden whenever infoVisible is false or the tab is not 1.
            if (viewModel.getProgramEvent().isLiveEvent()) {
                if (viewModel.liveMatchDetailStyle != LiveMatchDetailStyle.LiveAsPreStyle)
                    if (infoVisible && index == 1)
                        onLiveUpdate()
                    else
                        binding.rlInfo.visibility = View.GONE
            }
        })

        // A true value clears the checked top menu button. A false value changes nothing.
        viewModel.getVisibilityLiveData().observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            run {
                if (visible!!)
                    binding.liveBetTopNavigationMenuContainer.clearCheck()
            }
        })

        // A true value opens a fixed web link in an external app. If no app can handle it, the
        // error is logged instead of crashing.
        viewModel.getTrackerVisibleLiveData().observe(viewLifecycleOwner, Observer<Boolean> { show ->
            if (show!!) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-download.example/indir?utm_source=android_app_bulletin&utm_medium=banner&utm_campaign=android_app_bulletin_banner ")))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }
        })

        // Bottom tab 1 shows the statistics (the web page for tracker-style events) and tab 2 the
        // comments, both for this event's code. Any other tab navigates to the live bet program
        // and scrolls it back to the top.
        binding.bottomFragmentTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val eventArgs = Bundle().apply { putString("eventId", viewModel.getProgramEvent().code) }
                when (tab.position) {
                    1 -> navController!!.navigate(if (viewModel.isTrackerStyle()) R.id.statisticsWebViewFragmentAction else R.id.statisticsFragmentAction, eventArgs)
                    2 -> navController!!.navigate(R.id.liveBetCommentsFragmentAction, eventArgs)
                    else -> navController!!.navigate(LiveBetProgramFragmentDirections.liveBetNavigation())
                }
                viewModel.getScrollLiveData().value = (0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Reselecting the current tab does nothing, so tapping it again neither navigates nor
            // resets the scroll.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Work is subscribed on the io scheduler, and results are delivered on the main thread
        // because the handler touches views. The event code must parse as an integer for the nid
        // comparison.
        disposables += socketService.liveScoreMatch.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { liveScoreMatch ->

            if (liveScoreMatch.nid == Integer.parseInt(viewModel.getProgramEvent().code)) {
                viewModel.onLiveScoreUpdate(liveScoreMatch)
                // After the view model absorbs the update, the header is invalidated and
                // invalidateAll makes the centre binding re-read its bound values.
                binding.headerLayout.invalidate()
                binding.centerBlueBgBinding.invalidateAll()
            }

        }, Consumer<Throwable> { Timber.e(it) })

    }

    /**
     * If the event has a mobile token, the media player opens with that token converted to Int.
     * Without a token, only esport style opens the web-view broadcast; otherwise nothing is
     * navigated.
     */
    private fun openBroadcast() {
        val mobileToken = viewModel.getProgramEvent().broadcastInfo?.mobileToken
        if (mobileToken != null)
            topNavController!!.navigate(LiveBroadcastMediaPlayerFragmentDirections.mediaPlayerNavigation(mobileToken.toInt()))
        else if (viewModel.liveMatchDetailStyle == LiveMatchDetailStyle.ESportStyle)
            topNavController!!.navigate(LiveBroadcastWebViewFragmentDirections.webViewNavigation())

    }

    /**
     * When an external display is attached, an error dialog is shown and resetSelectedTab moves
     * the selection away from the broadcast tab. Otherwise the broadcast button is checked and the
     * stream opened.
     */
    private fun startBroadcast() {
        if (ScreenMirrorManager.hasExternalDisplay()) {
            showErrorDialogWithAction(-1, null, getString(R.string.message_disable_multiple_screen_mirroring), false)
            viewModel.resetSelectedTab()
        } else {
            binding.liveBetTopNavigationMenuContainer.check(R.id.broadcastView)
            openBroadcast()
        }
    }

    /**
     * For sports that are not team sports, this reaches into the TabLayout's tab strip (child 0)
     * and hides the tab view at index 1. That is the statistics tab in the bottom listener.
     */
    private fun hideBottomFragment() {
        if (!viewModel.isTeamSport()) {
            val child = binding.bottomFragmentTab.getChildAt(0) as ViewGroup
            child.getChildAt(1).visibility = View.GONE
        }
    }

    /**
     * With no member, the broadcast starts without consent, and an approved member starts it
     * directly. Otherwise the dialog is shown only while the detail flag is unset; the flag is
     * then set so a repeated tab 4 selection does not stack a second dialog, and onKvkChanged
     * clears it.
     */
    private fun checkKvkAndBroadcast() {
        val memberManager = MemberManager.getInstance()
        val memberVariables = memberManager.getMember()

        if (memberVariables == null) {
            startBroadcast()
            return
        }

        if (memberVariables.isKvkApproved) {
            startBroadcast()
        } else if (!viewModel.isDetailVisible()) {
            val kvkFragment = KvkFragment.newInstance("Bülten Canlı İzle",
                    memberVariables.isKvkApproved,
                    memberVariables.kvkVersion)
            kvkFragment.setKvkChangeListener(this)
            kvkFragment.show(childFragmentManager, "KvkFragment")
            viewModel.setDetailVisible(true)
        }
    }

    /**
     * Child 3 of the top menu is the broadcast button, and children 0 to 2 match top tabs 1 to 3.
     * The selected tab value must be non-null here. With tab 0 the index is -1, getChildAt yields
     * null, and the as? cast leaves the second reference empty.
     */
    private fun setupTopMenu() {
        val weakRefBroadcast = WeakReference<AppCompatRadioButton>(binding.liveBetTopNavigationMenuContainer.getChildAt(3) as AppCompatRadioButton)
        val weakRefTracker = WeakReference<AppCompatRadioButton>(binding.liveBetTopNavigationMenuContainer.getChildAt(viewModel.getSelectedTabLiveData().value!! - 1) as? AppCompatRadioButton)
        // Broadcast is offered when a mobile token exists or the style is ESportStyle, matching
        // the two cases openBroadcast can navigate.
        if (null != viewModel.getProgramEvent().broadcastInfo && null != viewModel.getProgramEvent().broadcastInfo!!.mobileToken || viewModel.liveMatchDetailStyle == LiveMatchDetailStyle.ESportStyle) {

            // Posted to the current thread's looper and holding only weak references, so if either
            // button has been collected the posted work skips it.
            Handler().post({
                val animatedStateListDrawableCompat = AnimatedStateListDrawableCompat.create(requireContext(), R.drawable.live_bet_top_menu_set_play_state, null)
                if (weakRefBroadcast.get() != null) {

                    // The broadcast button gets the animated background and is checked first. Then
                    // the current tab's button is checked, or, when there is none, broadcast is
                    // unchecked again.
                    weakRefBroadcast.get()!!.background = animatedStateListDrawableCompat
                    weakRefBroadcast.get()!!.isChecked = true

                    if (weakRefTracker.get() != null)
                        weakRefTracker.get()?.isChecked = true
                    else
                        weakRefBroadcast.get()!!.isChecked = false

                }
            })

        } else
            weakRefBroadcast.get()?.visibility = View.GONE
    }

    private fun onLiveUpdate() {
    }

    /**
     * Puts a 6 dp yellow dot with an 8 dp margin into the last bottom tab, creating it when the
     * tag lookup finds nothing.
     */
    private fun updateTabCircleIcon() {

        val tabStrip = binding.bottomFragmentTab.getChildAt(0) as ViewGroup
        var lastTab = tabStrip.getChildAt(binding.bottomFragmentTab.tabCount - 1) as ViewGroup
        var circleIcon = lastTab.findViewWithTag<View>("circle_icon")
        if (circleIcon == null) {
            circleIcon = View(requireContext())
            val size = DeviceHelper.dpToPx(6f)
            val margin = DeviceHelper.dpToPx(8f)
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(size, size)
            params.leftMargin = margin
            // marginStart exists from JELLY_BEAN_MR1. leftMargin, set above, covers older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.marginStart = margin
            }
            params.gravity = Gravity.CENTER_VERTICAL
            circleIcon.background = ContextCompat.getDrawable(requireContext(), R.drawable.yellow_circle_fc)
            lastTab.tag = "circle_icon"
            lastTab.addView(circleIcon, params)
        }
        // The dot shows only when the event has an editor comment. For live events the whole tab
        // is hidden without one, while non-live events always keep the tab.
        circleIcon?.visibility = if (viewModel.getProgramEvent().hasEditorComment) View.VISIBLE else View.GONE
        if (viewModel.getProgramEvent().isLiveEvent()) {
            lastTab.visibility = if (!viewModel.getProgramEvent().hasEditorComment) View.GONE else View.VISIBLE
        } else {
            lastTab.visibility = View.VISIBLE
        }
    }

    /**
     * The binding receives the view model and lifecycle owner first so layout expressions can
     * observe LiveData. The nav controllers are resolved before setupTopMenu and observeViewModel,
     * which navigate with them, and setupTopMenu also reads the current selected tab value.
     */
    fun setupViews(savedInstanceState: Bundle?) {


        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.checkBox.setButtonDrawable(R.drawable.favory_icon_state)

        // Tapping the scoreboard layout toggles the event's favourite state through the view
        // model.
        binding.scoreBoardLayout.setOnClickListener { viewModel.toggleFavorite() }

        navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        topNavHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment_live_bet_top) as NavHostFragment

        navController = navHostFragment!!.navController
        topNavController = topNavHostFragment!!.navController

        setupTopMenuForType(viewModel.getProgramEvent().type)
        setupTopMenu()
        updateTabCircleIcon()
        observeViewModel()
        hideBottomFragment()

        val args = arguments
        // For non-live events, a bottom tab index passed in the arguments is reselected, but only
        // for team sports, since others hide that tab. The key is then removed so a later view
        // rebuild does not apply it again. Otherwise, on a fresh creation, the scroll position
        // resets to 0.
        if (viewModel.isNotLive() && args != null && args.containsKey("current_bottom_tab_index")) {
            val index = args.getInt("current_bottom_tab_index")
            if (viewModel.isTeamSport()) {
                binding.bottomFragmentTab.getTabAt(index)?.select()
            }
            args.remove("current_bottom_tab_index")
        } else if (savedInstanceState == null) {
            viewModel.getScrollLiveData().value = (0)
        }

        binding.backBtn.setOnClickListener({
            notifyAllTabActivity()
        })

        // Reset on every view setup, so a banner that was closed earlier can show again after the
        // view is rebuilt.
        infoVisible = true
        if (viewModel.getProgramEvent().isLiveEvent() && viewModel.liveMatchDetailStyle != LiveMatchDetailStyle.LiveAsPreStyle) {

            onLiveUpdate()

            // Only ticking the checkbox stores "is_checked_info" as true in the shared
            // preferences. Closing with closeInfo hides the banner for this view only, and
            // unticking does nothing.
            binding.cbInfo.setOnCheckedChangeListener({ _, isChecked ->
                if (isChecked) {
                    infoVisible = false
                    binding.rlInfo.visibility = View.GONE

                    ShareTool.saveBoolean(sharedPreferences, "is_checked_info", true)
                }
            })
            binding.closeInfo.setOnClickListener({
                infoVisible = false
                binding.rlInfo.visibility = View.GONE
            })
        } else {
            binding.rlInfo.visibility = View.GONE
        }
    }

    /**
     * Hides any progress indicator left on by a LOADING state before the base class tears down.
     */
    override fun onDestroy() {
        hideProgress()
        super.onDestroy()
    }

    /**
     * Non-football events lose the statistics button (child 1). DoubleTrackerStyle also loses the
     * scoreboard button (child 0), while ESportStyle gets statistics back and loses the tracker
     * button (child 2). Football keeps all buttons.
     */
    private fun setupTopMenuForType(type: EventType) {
        if (type != EventType.FOOTBALL) {
            binding.liveBetTopNavigationMenuContainer.getChildAt(1).visibility = View.GONE
            if (LiveMatchDetailStyle.findStyle(type) == LiveMatchDetailStyle.DoubleTrackerStyle) {
                binding.liveBetTopNavigationMenuContainer.getChildAt(0).visibility = View.GONE

            } else if (LiveMatchDetailStyle.findStyle(type) == LiveMatchDetailStyle.ESportStyle) {
                binding.liveBetTopNavigationMenuContainer.getChildAt(1).visibility = View.VISIBLE
                binding.liveBetTopNavigationMenuContainer.getChildAt(2).visibility = View.GONE

            }
        }
    }

    /**
     * Repeats the BetRadar id check. With no id, an empty-state text replaces the web view;
     * otherwise JavaScript is enabled and the given URL is loaded.
     */
    private fun loadScoreBoard(url: String?) {
        if (viewModel.getBetRadarId() <= 0) {
            binding.tvScoreBoardEmpty.visibility = View.VISIBLE
            binding.wvLiveBetScoreBoard.visibility = View.GONE

            return
        }

        binding.tvScoreBoardEmpty.visibility = View.GONE
        binding.wvLiveBetScoreBoard.visibility = View.VISIBLE


        val webViewClient = object : WebViewClient() {

            // Clicks the page element matched by the selector. It uses evaluateJavascript from
            // KitKat on and a javascript: URL on older versions.
            private fun clickScoreBoardTab(view: WebView?) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view?.evaluateJavascript("$(\".sr-lmt-plus-switcher__tab-btn.sr-lmt-plus-switcher__tab-btn-bottom.srm-normal\").click()", null)
                } else {
                    view?.let {
                        it.loadUrl("javascript:(function(){" +
                                "$(\".sr-lmt-plus-switcher__tab-btn.sr-lmt-plus-switcher__tab-btn-bottom.srm-normal\").click()" +
                                "})()")
                    }
                }
            }


            // Only in DoubleTrackerStyle, the click runs as soon as loading finishes and again
            // 1000 ms later through the view's queue. If the element is missing on the first try,
            // the later attempt can still reach it.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (viewModel.liveMatchDetailStyle == LiveMatchDetailStyle.DoubleTrackerStyle) {
                    clickScoreBoardTab(view)
                    view?.postDelayed({ clickScoreBoardTab(view) }, 1000)
                }
            }
        }
        binding.wvLiveBetScoreBoard.apply {
            visibility = View.VISIBLE
            settings.javaScriptEnabled = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.javaScriptCanOpenWindowsAutomatically = true

            setWebViewClient(webViewClient)

            setBackgroundColor(ContextCompat.getColor(context, R.color.ocean))
            loadUrl(url)
        }
    }

    /**
     * Clears the detail flag so the dialog can be shown again. An approved member goes on to the
     * broadcast; otherwise resetSelectedTab leaves tab 4.
     */
    override fun onKvkChanged() {
        viewModel.setDetailVisible(false)
        val memberManager = MemberManager.getInstance()
        val memberVariables = memberManager.getMember()
        if (memberVariables != null && memberVariables.isKvkApproved) {
            startBroadcast()
        } else {
            viewModel.resetSelectedTab()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Icepick restores annotated state from the bundle before the view is built.
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    /**
     * Only the event code is taken from the parcel in the arguments, and the event itself is
     * fetched fresh from bultenService. The view model is scoped to this fragment and built
     * through the injected factory.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val programEvent: ProgramEventV2? = if (arguments != null && arguments!!.containsKey("eventId")) arguments!!.getParcelable("eventId") else null
        binding = LiveBetFragmentBinding.inflate(inflater, container, false)
        if (programEvent != null && bultenService.getEvent(programEvent.code) != null) {
            val event = bultenService.getEvent(programEvent.code) ?: return null
            viewModel = ViewModelProviders.of(this, factory).get(LiveBetViewModel::class.java)
            viewModel.setProgramEvent(event)
            setupViews(savedInstanceState)
            return binding.root
        } else {
            // Without a valid event the app is restarted from the splash screen
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            exitProcess(0)
        }
    }

    /**
     * Stores the bottom tab index, the event under "eventId", which is the same key onCreateView
     * reads from the arguments, and the top tab index when one is set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
        // onViewCreated reads this key to reselect the bottom tab.
        outState.putInt("current_bottom_tab_index", binding.bottomFragmentTab.selectedTabPosition)
        outState.putInt("current_bottom_tab_index", binding.bottomFragmentTab.selectedTabPosition)
        if (viewModel.hasProgramEvent()) {
            outState.putParcelable("eventId", viewModel.getProgramEvent())
        }
        if (viewModel.getSelectedTabLiveData().value != null) {
            outState.putInt("current_top_tab_index", viewModel.getSelectedTabLiveData().value!!)
        }
    }

    /**
     * Runs after onCreateView has already called setupViews, so the tab listener is attached and
     * reselecting the saved index, defaulting to 0, navigates the bottom pane. A snackbar appears
     * when no network is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            val tabIndex = savedInstanceState.getInt("current_bottom_tab_index", 0)
            binding.bottomFragmentTab.getTabAt(tabIndex)?.select()
        }
        if (!Utility.isNetworkAvailable(context))
            showNoInternetSnackbar()
    }

    override fun clear() {
    }

    companion object
}
