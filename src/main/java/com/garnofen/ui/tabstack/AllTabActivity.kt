/*
 * Runs the main tab screen, where tab positions 0 to 4 map to the home, program, basket coupon,
 * Kupondas and my coupons root fragments. When tabs change, the tab being left keeps its current
 * fragment through inherited helpers, and that fragment comes back when the tab is chosen again.
 * Lifecycle callbacks tie the socket to start and stop, and they record a save time so that a
 * return after an hour or more rebuilds the current tab. onCreate routes launch extras (shortcut,
 * withdraw flag, start command, notification payload) to a tab or screen. Coupon manager callbacks
 * keep the coupon tab badge and the bottom odds bar in step with the coupon's events, and back
 * presses pop a fragment, fall back to home, then leave.
 */
package com.garnofen.ui.tabstack

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.garnofen.base.GarnofenApplication
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.helper.UtilTime
import com.garnofen.managers.MemberManager
import com.garnofen.managers.SystemManager
import com.garnofen.mvvm.Event
import com.garnofen.mvvm.RxBus
import com.garnofen.services.fcm.GarnofenFcmHelper
import com.garnofen.services.socket.SocketService
import com.garnofen.tools.ShareTool
import com.garnofen.ui.taboutside.announcement.AnnouncementDetailActivity
import com.garnofen.ui.taboutside.base.BaseFragment
import com.garnofen.ui.taboutside.login.activities.LoginActivity
import com.garnofen.ui.taboutside.maintance.MaintanceActivity
import com.garnofen.ui.taboutside.millipiyango.MilliPiyangoActivity
import com.garnofen.ui.taboutside.nesinetv.GarnofenTVActivity
import com.garnofen.ui.tabstack.announcement.AnnouncementUseCase
import com.garnofen.ui.tabstack.base.BaseAllTabActivity
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.ui.tabstack.basketcoupon.fragments.BasketCouponFragmentV2
import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentV2
import com.garnofen.ui.tabstack.home.interfaces.HomePageListener
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment
import com.garnofen.ui.tabstack.listeners.TabListener
import com.garnofen.ui.tabstack.livebroadcast.BroadcastFragment
import com.garnofen.ui.tabstack.livescore.fragments.LiveScoreFragment
import com.garnofen.ui.tabstack.mycoupons.fragments.MyCouponsFragmentV2
import com.garnofen.ui.tabstack.other.LoginRequired
import com.garnofen.ui.tabstack.program.animation.CouponCountLayout
import com.garnofen.ui.tabstack.program.fragments.ProgramMainFragmentV2
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment
import com.garnofen.ui.tabstack.program.fragments.oranlar.LiveWriteCommentActivity
import com.garnofen.ui.tabstack.program.managers.NavigationManager
import com.garnofen.utils.Config
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.utils.PlatformManager
import com.garnofen.utils.RootUtils
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.newrelic.agent.android.NewRelic
import com.ixdevel.garnofen.android.databinding.N6MasterTabActivityBinding
import com.ixdevel.garnofen.android.store.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The activity is its own TabLayout, home, tab and coupon listener, so tab, home and coupon
 * callbacks all arrive here and share the inherited currentTabId and currentFragment.
 */
class AllTabActivity : BaseAllTabActivity(), StackNavigator, TabLayout.OnTabSelectedListener, HomePageListener,
    TabListener, HasSupportFragmentInjector, Injectable, IddaaCouponManagerV2.IddaaCouponListener {

    /**
     * Holds the time of the last state save, or the time passed in through the launch extras.
     * onStart and onRestoreInstanceState compare it with now. It stays null until the first save,
     * so the first onStart skips the staleness check.
     */
    private var startTime: Calendar? = null

    /**
     * onSaveInstanceState copies currentTabId into this field. The onCreate path that finds a
     * start-time extra selects this value, which on a new instance is still its initial 0, so that
     * path shows tab 0.
     */
    private var savedTabIndex: Int = 0

    /**
     * Comes from the "isBackground" launch extra. While it is true, the next reselect skips the
     * fragment refresh and the bus event, and the reselect then resets it to false.
     */
    private var isBackground: Boolean = false

    /**
     * Written only through setRestored. onCreate sets it when the home fragment is created along
     * with a withdraw extra, a pending delete or a start command.
     */
    private var isRestored: Boolean = false

    /**
     * Set when this activity disconnects the socket, so that the next connect first emits
     * "reconnecting". The first connect after launch emits nothing.
     */
    private var wasDisconnected: Boolean = false
    /**
     * Keeps the last dialog from showAlertMessage so that a new message is dropped while that
     * dialog is still showing.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Filled by setFragmentInjector and handed out by supportFragmentInjector.
     */
    private var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    @Inject
    lateinit var socketService: SocketService

    @Inject
    lateinit var rxBus: RxBus

    /**
     * Receives the sport event type before tab 1 is shown, and resolves league names and events
     * from their codes.
     */
    @Inject
    lateinit var bultenService: BultenService

    /**
     * A shared use case. It is observed for popups, refreshed on each resume and cleared on
     * destroy, and its tabSwitching flag becomes false on tab select and true on reselect.
     */
    @Inject
    lateinit var announcementUseCase: AnnouncementUseCase

    private lateinit var binding: N6MasterTabActivityBinding

    /**
     * The custom view of tab 2. It shows the coupon's event count and takes its text colour from
     * the selected tab.
     */
    private var couponCountLayout: CouponCountLayout? = null

    /**
     * Posted on the RxBus when a tab is reselected while isBackground is false, and it carries
     * that tab.
     */
    class AllTabOnTabReSelect(private val tab: TabLayout.Tab) : Event

    /**
     * The socket is reconnected each time the screen becomes visible. When a save time exists, a
     * long absence also rebuilds the current tab.
     */
    override fun onStart() {
        super.onStart()

        connectSocket()

        if (startTime != null) {
            refreshIfStale(startTime!!)
        }

    }

    override fun onStop() {
        super.onStop()

        disconnectSocket()
    }

    /**
     * Connect and disconnect both do nothing while the application reports
     * LiveWriteCommentActivity as the current activity, compared by simple class name. This
     * activity's start and stop therefore leave the socket alone while that screen is in front.
     */
    private fun connectSocket() {
        if (GarnofenApplication.getInstance().currentActivityName != LiveWriteCommentActivity::class.java.simpleName) {
            if (wasDisconnected) {
                socketService.reconnectingMessage.onNext("reconnecting")
                wasDisconnected = false
            }

            socketService.connect("Program")
        }
    }

    /**
     * Only a disconnect made by this method sets wasDisconnected, so a skipped disconnect also
     * skips the later "reconnecting" message.
     */
    private fun disconnectSocket() {
        if (GarnofenApplication.getInstance().currentActivityName != LiveWriteCommentActivity::class.java.simpleName) {
            wasDisconnected = true
            socketService.disconnect()
        }
    }

    /**
     * The value is read from the current intent on every access. It is null when there is no
     * intent or no "key_shortcut" extra.
     */
    private val shortcutExtra: String?
        get() {
            return intent?.getStringExtra("key_shortcut")
        }

    /**
     * The tab id and save time go into both the bundle and the fields. The field copy lets onStart
     * check staleness when the same instance comes back without being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(currentTabIdKey, currentTabId)
        savedTabIndex = currentTabId
        startTime = Calendar.getInstance()
        outState.putSerializable(startTimeKey, startTime)

        super.onSaveInstanceState(outState)
    }

    /**
     * Routing order matters because each later step can replace what an earlier one showed. A
     * shortcut wins over the saved-state branch. The withdraw extra, pending delete, start command
     * and notification are then applied in turn. For example, a withdraw extra with no shortcut
     * first places the home fragment, then replaces it with ProgramMainFragmentV2 on tab 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startNewRelic()
        binding = N6MasterTabActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        NewRelic.setInteractionName(screenName)

        val intent = intent
        val extras = intent.extras

        // The banner opens an external web page with ACTION_VIEW, leaving this activity.
        binding.redirectWebMin.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bulletin.example/indir?utm_source=android_app_iddaa_bulteni&utm_medium=banner&utm_campaign=android_app_iddaa_bulteni_banner "))) }

        // Tapping the odds and match count bar moves to the coupon tab, which is position 2.
        binding.oddMatchCountLayout.setOnClickListener { switchToTab(2) }

        GarnofenFcmHelper.checkDeviceRegister(this)

        // This must run before any routing, because switchToTab and selectTab return early or do
        // nothing while tabLayout is missing.
        setupTabLayout()

        initNoop()

        // All launch extras are read here, before navigation begins, because handleNotification
        // clears the intent extras once it has handled a payload.
        val hasWithdrawExtra = hasWithdrawExtra(extras)
        val isDeletePending = readPendingDeleteFlag()
        val startCommandExtra = getStartCommand(extras)
        val shortcutExtra = shortcutExtra

        if (!TextUtils.isEmpty(shortcutExtra)) {
            navigateToShortcut(shortcutExtra)
        } else if (savedInstanceState == null) {
            // A start-time extra marks a launch that carries an earlier save time. The value is
            // expected to be a Calendar, since the cast requires one.
            if (extras != null && extras.containsKey(startTimeKey)) {
                startTime = extras.getSerializable(startTimeKey) as Calendar
                isBackground = extras.getBoolean("isBackground")

                selectTab(savedTabIndex)
            } else {
                // With no saved state and no start-time extra, the screen starts on the home tab
                // with a new home fragment.
                currentTabId = 0

                val fragment = HomePageFragmentV2()
                setRestored(hasWithdrawExtra || isDeletePending || !TextUtils.isEmpty(startCommandExtra))

                replaceFragment(fragment)
            }
        }

        // This runs even when state was restored, so a withdraw extra always ends on the program
        // tab.
        if (hasWithdrawExtra) {
            currentTabId = 1

            val fragment = ProgramMainFragmentV2()
            replaceFragment(fragment)
        }

        openPendingDeleteFragment()

        // The event code defaults to an empty string. navigateToSection receives it as
        // bannerClickUrl, and sport targets use it as both the pending id and the live bet event
        // code.
        val eventCode = intent?.getStringExtra("eventCode") ?: ""

        // A start command only exists when isOutsideCoupon is set. Passing openInApp true means a
        // "Sharing" command sets openSharingRequested, which handleIntentEvent then consumes to
        // open Kupondas.
        if (!TextUtils.isEmpty(startCommandExtra)) {
            navigateToSection(startCommandExtra, eventCode, true)
        }

        // A notification's payload opens its target.
        handleIntentEvent()

        // The "sportoto_misli" preference is removed each time the activity is created.
        clearSportotoMisli()

        // A notice offered by the announcement use case opens as a popup over the tabs. The shared
        // use case keeps its last notice, which every later main screen receives too: only a notice
        // on offer (isPopupShowing) pops up, and resetting the flag lets onResume's refresh offer
        // the next one once this screen shows again.
        announcementUseCase.noticeLiveData.observe(this, androidx.lifecycle.Observer { notice ->
            if (notice != null && announcementUseCase.isPopupShowing) {
                announcementUseCase.isPopupShowing = false
                startActivity(Intent(this, AnnouncementDetailActivity::class.java).putExtra("contentID", notice.id ?: -1))
            }
        })

        // This second listener runs alongside the activity's own listener. Leaving any tab hides
        // the loading indicator.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                hideLoading()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Warn once on rooted devices
        if (RootUtils.isRooted(this) && !ShareTool.getBoolean(preferences, "is_device_rooted_dialog", false)) {
            // The flag is saved before the dialog shows, so the warning is not shown again even if
            // this dialog is never dismissed.
            ShareTool.saveBoolean(preferences, "is_device_rooted_dialog", true)
            val title = getString(R.string.root_device_title)
            val message = getString(R.string.root_device_message)
            showAlertMessageWithTitle(title, message)
        }
    }

    /**
     * Removing the coupon listener stops the shared coupon manager from calling this instance
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Resets the web view flag on the platform manager singleton.
        PlatformManager.getInstance().webViewEnabled = false
        clearIntentExtras(intent)

        disconnectSocket()

        IddaaCouponManagerV2.getInstance().removeListener(this)

        announcementUseCase.clear()
    }

    /**
     * currentFragment is rebound to whatever the fragment manager restored in the container, and
     * the saved tab id comes back. The `!!` relies on onSaveInstanceState having stored a start
     * time in the bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        startTime = savedInstanceState.getSerializable(startTimeKey) as Calendar
        currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment != null) {
            // currentFragmentName lives in the companion object, so the value is shared by every
            // instance.
            currentFragmentName = currentFragment!!.javaClass.simpleName
        }
        currentTabId = savedInstanceState.getInt(currentTabIdKey)
        refreshIfStale(startTime!!)

    }

    override fun onResume() {
        super.onResume()
        updateCouponTextColor()
        // Selecting the tab sets the highlight only. onTabSelected sees the position equal to
        // currentTabId and returns before it replaces any fragment.
        if (tabLayout != null && currentTabId != tabLayout!!.selectedTabPosition) {
            switchToTab(currentTabId)
        }
        // Each resume asks the use case for a notice again, and the observer in onCreate shows the
        // notice if one is on offer.
        announcementUseCase.refresh()
        // While the backend is in maintenance, the maintenance screen takes over until it ends.
        if (SystemManager.maintenanceMode) {
            startActivity(MaintanceActivity.createIntent(this))
        }
    }

    /**
     * After navigating back, a view with the id content inside the window's content frame is
     * hidden when one exists.
     */
    override fun onBackPressed() {
        navigateBack()
        val container: FrameLayout = findViewById(android.R.id.content)
        val content: TextView? = container.findViewById(com.ixdevel.garnofen.android.R.id.content)
        if (content != null) {
            content.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard for the given view and then navigates back, without hiding the content
     * view that onBackPressed hides.
     */
    fun goBack(v: View) {
        GarnofenTool.hideKeyboard(v)
        navigateBack()
    }

    /**
     * The bundle is only checked for null, while the flag and command are read from the activity
     * intent. A command is returned only when isOutsideCoupon is true and the command is not
     * empty. For example, isOutsideCoupon false with startCommand "Football" gives null.
     */
    fun getStartCommand(bundle: Bundle?): String? {

        var startCommand: String? = null
        if (bundle != null) {
            val isOutsideCoupon = intent.getBooleanExtra("isOutsideCoupon", false)
            if (isOutsideCoupon) {
                startCommand = intent.getStringExtra("startCommand")
                if (!TextUtils.isEmpty(startCommand)) {
                    return startCommand
                }
            }
        }

        return null
    }

    /**
     * Tab 2's custom view must be a CouponCountLayout for the cast to succeed. The activity
     * registers as the coupon listener, and the badge starts at the coupon's current event count.
     */
    private fun setupTabLayout() {
        couponCountLayout = CouponCountLayout(applicationContext, null)
        tabLayout = findViewById<TabLayout>(R.id.n6_master_tab_layout)
        couponCountLayout = tabLayout.getTabAt(2)!!.customView as CouponCountLayout

        tabLayout.addOnTabSelectedListener(this)

        IddaaCouponManagerV2.getInstance().setListener(this)
        couponCountLayout?.setCount(
            IddaaCouponManagerV2.getInstance().coupon.events.size,
            true
        )
    }

    /**
     * The arguments are ignored, and the values are recomputed from the coupon. calculateMaxOdd
     * runs before totalOddMax is read. The bar only changes while the program fragment is current.
     * For example, 3 events show the count bar and hide the web banner, and 0 events do the
     * reverse.
     */
    override fun onEventCountChanged(changeInEventCount: Int, shouldAnimate: Boolean) {
        val coupon = IddaaCouponManagerV2.getInstance().coupon
        val size = coupon.events.size
        IddaaCouponManagerV2.getInstance().calculateMaxOdd(coupon)
        val totalOddMax = coupon.totalOddMax

        if (currentFragment is ProgramMainFragmentV2) {
            binding.oddMatchCountVisible = size > 0
            binding.redirectWebVisible = size <= 0
            binding.oddMatchCountLayout.setMatchCount(size)
            binding.oddMatchCountLayout.setOdds(totalOddMax)
        }
    }

    /**
     * Both bars are set at once. When they are made visible and the program fragment is current,
     * the onEventCountChanged call leaves just one of them shown, based on the event count. On any
     * other fragment both stay visible.
     */
    fun setBottomBarsVisible(visible: Boolean) {
        binding.oddMatchCountVisible = visible
        binding.redirectWebVisible = visible
        if (visible) {
            onEventCountChanged(-1, true)
        }
    }

    /**
     * The limit comes from the "max_iddaa_event_count" preference, with 20 when it is unset, and
     * is placed in the string's format argument.
     */
    override fun onLimitReached() {
        val message = getString(R.string.max_match_count_message)
        val maxCount = preferences.getInt("max_iddaa_event_count", 20)
        val formattedMessage = String.format(message, maxCount)
        showAlertMessage(formattedMessage)
    }

    /**
     * The league name is looked up from its code and placed in the error string.
     */
    override fun onLeagueConflict(leagueCode: String) {
        val league = bultenService.getLeague(leagueCode)
        val message = getString(R.string.league_error)
        val formattedMessage = String.format(message, league)
        showAlertMessage(formattedMessage)
    }

    /**
     * Each replacement records the fragment's simple class name in the shared companion field.
     */
    override fun replaceFragment(fragment: Fragment) {
        super.replaceFragment(fragment)
        currentFragmentName = fragment.javaClass.simpleName
    }

    private fun isLoginRequired(fragment: Fragment): Boolean {
        return fragment is LoginRequired
    }

    /**
     * setCurrentTab updates currentTabId before selecting, so onTabSelected returns early and this
     * method places the fragment itself. Pending transactions are flushed on a later pass of the
     * current thread's looper.
     */
    private fun selectTabWithFragment(tabId: Int, fragment: Fragment) {
        if (tabId != currentTabId) {
            setCurrentTab(tabId)
        }
        clearCurrentFragment()
        replaceFragment(fragment)
        Handler().post { supportFragmentManager.executePendingTransactions() }
    }

    /**
     * The football and basketball shortcuts set the event type on both the navigation manager and
     * the bulletin service before switching to tab 1. The live score shortcut pushes a fragment
     * without changing tab, and unknown shortcuts do nothing.
     */
    private fun navigateToShortcut(shortcut: String?) {
        if (!TextUtils.isEmpty(shortcut)) {
            when (shortcut) {
                "sc_live_Score" -> navigateForward(LiveScoreFragment())
                "sc_football_program" -> {
                    NavigationManager.getInstance().isBottomVisible = true
                    NavigationManager.getInstance().eventType = EventType.FOOTBALL
                    bultenService.setEventType(EventType.FOOTBALL)
                    switchToTab(1)
                }
                "sc_basketball_program" -> {
                    NavigationManager.getInstance().isBottomVisible = true
                    NavigationManager.getInstance().eventType = EventType.BASKETBALL
                    bultenService.setEventType(EventType.BASKETBALL)
                    switchToTab(1)
                }
                "sc_kupondas" -> switchToTab(3)
                else -> {
                }
            }
        }
    }

    /**
     * This always builds a new root fragment. Tabs 3 and 4 get LoginRequired when there is no
     * member. Callers must pass 0 to 4, because any other id reaches the `!!` with null and
     * throws. The switchToTab call may already place a fragment through onTabSelected, and this
     * method then replaces it.
     */
    private fun selectTab(tabId: Int) {
        val fragment: Fragment?

        when (tabId) {
            0 -> {
                switchToTab(0)
                fragment = HomePageFragmentV2()
            }
            1 -> {
                switchToTab(1)
                fragment = ProgramMainFragmentV2()
            }
            2 -> {
                switchToTab(2)
                fragment = BasketCouponFragmentV2()
            }
            3 -> {
                switchToTab(3)
                val memberManager = MemberManager.getInstance()
                if (memberManager.member != null) {
                    fragment = KupondasMainFragment()
                } else {
                    fragment = LoginRequired.newInstance(144)
                }
            }
            4 -> {
                switchToTab(4)
                val memberManager = MemberManager.getInstance()
                if (memberManager.member != null) {
                    fragment = MyCouponsFragmentV2()
                } else {
                    fragment = LoginRequired.newInstance(125)
                }
            }
            else -> {
                fragment = null
            }
        }

        assert(fragment != null)
        this.replaceFragment(fragment!!)
    }

    /**
     * The fragment being left is saved under the old tab id before the new id is set. A saved
     * fragment for the new tab is restored unless it is missing, a LoginRequired or a maintenance
     * fragment, in which case a new root fragment replaces it. No member check is made here.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        announcementUseCase.tabSwitching = false

        // This early return is also taken when setCurrentTab has already stored the new id before
        // selecting.
        if (currentTabId == tab.position) {
            return
        }

        val navigationManager = NavigationManager.getInstance()
        // With the top flag set, for example after openLiveEvent, the target tab's stack is
        // cleared before its fragment is restored.
        if (navigationManager.isTopVisible) {
            clearTabStack(tab.position)
        }

        if (currentFragment != null) {
            saveFragment(currentTabId, currentFragment!!)
        }

        currentTabId = tab.position

        var fragment = restoreTabFragment(currentTabId)
        updateCouponTextColor()

        if (fragment == null || isLoginRequired(fragment) || isMaintenanceFragment(fragment)) {
            when (currentTabId) {
                0 -> fragment = HomePageFragmentV2()
                1 -> fragment = ProgramMainFragmentV2()
                2 -> fragment = BasketCouponFragmentV2()
                3 -> fragment = KupondasMainFragment()
                4 -> fragment = MyCouponsFragmentV2()
            }

            val isValid = fragment != null
            assert(isValid)
            this.replaceFragment(fragment!!)
        } else {
            this.replaceFragment(fragment)
        }
    }


    /**
     * Notification handling runs again, and the stored check id stops the same payload from being
     * handled twice.
     */
    override fun onHomeReselected() {
        handleIntentEvent()
    }

    override fun onHomeRefresh() {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    @SuppressLint("RestrictedApi")
    override fun onTabReselected(tab: TabLayout.Tab) {

        announcementUseCase.tabSwitching = true

        val fragmentManager = supportFragmentManager

        val fragmentList = fragmentManager.fragments
        var isProperFragment = false

        if (EmptyUtils.isNotEmpty(fragmentList)) {
            for (fragment in fragmentList) {
                if (fragment != null) {
                    when (fragment) {
                        is HomePageFragmentV2, is KupondasMainFragment, is MyCouponsFragmentV2, is ProgramMainFragmentV2, is BasketCouponFragmentV2, is LoginRequired -> isProperFragment =
                            true
                        else -> {
                        }
                    }
                }
            }

            if (!isProperFragment) {
                navigateBack()

                return
            }
        }

        // Coming back from the background suppresses exactly one refresh, because the flag is
        // cleared afterwards either way.
        if (!isBackground) {
            refreshFragments()
            rxBus.post(AllTabOnTabReSelect(tab))
        }

        isBackground = false
    }

    /**
     * Selecting a tab fires the tab listeners. An id with no tab is ignored, because getTabAt
     * returns null.
     */
    override fun switchToTab(tabId: Int) {
        if (tabLayout == null) {
            return
        }

        val tab = tabLayout.getTabAt(tabId) ?: return

        tab.select()
    }

    override fun clearTabStack(tabId: Int) {
        tabsManager.clearTab(tabId)
    }

    /**
     * The dependency injector calls this during member injection.
     */
    @Inject
    fun setFragmentInjector(injector: DispatchingAndroidInjector<Fragment>) {
        fragmentInjector = injector
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        return fragmentInjector
    }

    fun setRestored(restored: Boolean) {
        isRestored = restored
    }

    /**
     * Only the presence of the "withdraw" key counts, and its value is ignored.
     */
    fun hasWithdrawExtra(bundle: Bundle?): Boolean {
        return bundle != null && bundle.containsKey("withdraw")
    }

    /**
     * The top flag is set before tab 1 is selected, so onTabSelected clears tab 1's stack when
     * moving there. Every e-sport type is collapsed to E_SPORT for the bulletin service. A null
     * event code throws at the `!!`.
     */
    override fun openLiveEvent(eventCode: String?, eventType: EventType) {
        if (tabLayout == null) {
            return
        }

        // selectedTabPosition gives -1 when there is no layout. getTabAt(-1) returns null, so
        // nothing opens.
        val tab = tabLayout.getTabAt(selectedTabPosition())

        if (tab != null) {
            NavigationManager.getInstance().isTopVisible = true
            tabLayout.getTabAt(1)!!.select()
            bultenService.setEventType(if (EventType.isESportType(eventType.value)) EventType.E_SPORT else eventType)

            openLiveBet(eventCode!!)
        }
    }

    fun selectedTabPosition(): Int {
        return if (tabLayout != null) tabLayout.selectedTabPosition else -1
    }

    /**
     * There are three fallbacks. First, a popped entry gives a tab id and fragment to show. Next,
     * any tab other than home returns to tab 0 with a new home fragment. Last, on home with
     * nothing to pop, the default back handling runs. For example, tab 3 with an empty stack goes
     * to home, and home with an empty stack goes to the default back press.
     */
    fun navigateBack() {
        val result = popTopFragment()

        if (result != null) {
            selectTabWithFragment(result.first!!, result.second!!)
            onHomeRefresh()

        } else if (currentTabId != 0) {
            setCurrentTab(0)
            replaceFragment(HomePageFragmentV2())
            onHomeRefresh()
        } else {
            super@AllTabActivity.onBackPressed()
        }
        updateCouponTextColor()

    }

    fun clearSportotoMisli() {
        ShareTool.remove(preferences, "sportoto_misli")
    }

    /**
     * Visible fragments are scrolled to the top across up to three levels of fragment managers. A
     * top-level fragment with children is not scrolled itself. At the child level, a visible
     * BaseTabFragment scrolls, and its visible BaseFragment children smooth scroll while its
     * BaseTabFragment children scroll. Under any other child, only visible BaseTabFragment
     * grandchildren scroll.
     */
    @SuppressLint("RestrictedApi")
    fun refreshFragments() {
        val fragmentManager = supportFragmentManager

        val fragmentList = fragmentManager.fragments

        for (fragment in fragmentList) {
            if (fragment != null) {
                if (EmptyUtils.isNotEmpty(fragment.childFragmentManager.fragments)) {
                    for (innerFragment in fragment.childFragmentManager.fragments) {
                        if (innerFragment is BaseTabFragment && innerFragment.isVisible) {
                            innerFragment.scrollToTop(null, null)

                            val innerfragmentList = innerFragment.childFragmentManager.fragments
                            if (EmptyUtils.isNotEmpty(innerfragmentList)) {
                                for (innerinnerFragment in innerFragment.childFragmentManager.fragments) {
                                    if (innerinnerFragment is BaseFragment && innerinnerFragment.isVisible) {
                                        innerinnerFragment.smoothScrollToTop(null, null)
                                    } else if (innerinnerFragment is BaseTabFragment && innerinnerFragment.isVisible) {
                                        innerinnerFragment.scrollToTop(null, null)

                                    }
                                }

                            }
                        } else {
                            if (innerFragment != null) {
                                val innerfragmentList = innerFragment.childFragmentManager.fragments
                                if (EmptyUtils.isNotEmpty(innerfragmentList)) {
                                    for (innerinnerFragment in innerFragment.childFragmentManager.fragments) {
                                        if (innerinnerFragment is BaseTabFragment && innerinnerFragment.isVisible) {
                                            innerinnerFragment.scrollToTop(null, null)
                                        }
                                    }

                                }
                            }
                        }
                    }

                } else {
                    if (fragment is BaseTabFragment && fragment.isVisible) {
                        fragment.scrollToTop(null, null)
                    }

                }
            }


        }
    }

    /**
     * The badge's text colour follows currentTabId, so this must run after each change of the id.
     */
    fun updateCouponTextColor() {
        if (couponCountLayout != null) {
            couponCountLayout!!.setSelectedTextColor(currentTabId)
        }
    }

    /**
     * The feed id is placed in this activity's intent under the Kupondas fragment's feedIdKey, and
     * then tab 3 is selected.
     */
    private fun openKupondasWithFeed(feedId: String) {
        intent.putExtra(KupondasMainFragment.feedIdKey, feedId)
        switchToTab(3)
    }

    // Handles a notification payload once; the unique check id guards against reprocessing it
    private fun handleIntentEvent() {
        // openSharingRequested is set by the "Sharing" section when openInApp is true. It is consumed
        // once here.
        if (openSharingRequested) {
            openSharingRequested = false
            navigateTo(KupondasMainFragment(), true)
        } else {
            // A payload needs a non-empty eventgroup and eventtype. With no stored id, the
            // payload's id is saved and the payload is handled. A stored "A" against a payload "a"
            // matches ignoring case and is skipped, while "B" is saved and handled. When an id is
            // stored, a payload without uniq_check_id throws at the `!!`.
            val lastCheckId = ShareTool.getString(preferences, "uniq_check_id", "")
            val extras = intent.extras
            if (extras != null) {
                val eventGroup = extras.getString("eventgroup")
                val eventType = extras.getString("eventtype")
                if (!TextUtils.isEmpty(eventGroup) && !TextUtils.isEmpty(eventType)) {
                    if (TextUtils.isEmpty(lastCheckId)) {
                        ShareTool.saveString(preferences, "uniq_check_id", extras.getString("uniq_check_id"))
                        handleNotification(extras)
                    } else {
                        val checkId = extras.getString("uniq_check_id")!!
                        if (!lastCheckId.equals(checkId, ignoreCase = true)) {
                            ShareTool.saveString(preferences, "uniq_check_id", extras.getString("uniq_check_id"))
                            handleNotification(extras)
                        }
                    }
                }
            }
        }
    }

    /**
     * Group names are compared ignoring case. CouponSharing opens the feed, Match opens the live
     * score, and Other with Announcement only records analytics. The intent extras are cleared
     * after every branch, so later calls find no payload.
     */
    private fun handleNotification(bundle: Bundle) {
        val eventGroup = bundle.getString("eventgroup")
        val eventType = bundle.getString("eventtype")
        if ("Sharing".equals(eventGroup!!, ignoreCase = true)) {
            if ("CouponSharing".equals(eventType!!, ignoreCase = true)) {
                val feedId = bundle.getString("feedid")
                if (!TextUtils.isEmpty(feedId)) {
                    AnalyticsUtil.trackEvent("KupondasTakip", feedId)
                    openKupondasWithFeed(feedId!!)
                }
            }
        } else if ("Match".equals(eventGroup, ignoreCase = true)) {
            AnalyticsUtil.trackEvent("MacTakip", null)
            openLiveScoreFromService(bundle)
        } else if ("Other".equals(eventGroup, ignoreCase = true)) {
            if ("Announcement".equals(eventType!!, ignoreCase = true)) {
                AnalyticsUtil.trackEvent("MacDuyuru", null)
            }
        }
        clearIntentExtras(intent)
    }

    /**
     * This only acts when "from_service" is true. A missing "bid" is passed as 0, the Bundle
     * default.
     */
    private fun openLiveScoreFromService(bundle: Bundle?) {
        if (bundle != null && bundle.getBoolean("from_service")) {
            navigateTo(LiveScoreFragment.newInstance(bundle.getString("sporttype"), bundle.getInt("bid")), true)
        }
    }

    /**
     * An unknown event code does nothing. Exceptions raised while building or opening the live bet
     * fragment are logged at debug level and dropped.
     */
    private fun openLiveBet(eventCode: String) {
        val event = bultenService.getEvent(eventCode)
        if (event != null) {
            try {
                val bundle = Bundle()
                bundle.putParcelable("eventId", event)
                bundle.putBoolean("hasEditorComment", event.hasEditorComment)
                val fragment: Fragment = LiveBetFragment()
                fragment.arguments = bundle
                navigateTo(fragment, true)
            } catch (exception: Exception) {
                Timber.d(exception)
            }
        }
    }

    /**
     * The id is stored before selecting, so the resulting onTabSelected returns early and the
     * caller places the fragment. The id changes even when there is no tab layout.
     */
    protected fun setCurrentTab(tabIndex: Int) {
        currentTabId = tabIndex
        if (tabLayout == null) {
            return
        }
        val tab = tabLayout.getTabAt(tabIndex) ?: return
        tab.select()
    }

    private fun initNoop() {

    }

    /**
     * Each sport target runs the same steps: it sets the top flag, the navigation type, the
     * pending id and sportId, sets the bulletin type, switches to tab 1 and opens the live bet for
     * the same string. E-sport titles keep their own navigation type but set E_SPORT on the
     * bulletin service, while Mma sets MMA on both. A null or unknown target does nothing.
     */
    fun navigateToSection(targetType: String?, bannerClickUrl: String, openInApp: Boolean) {
        if (targetType != null) {
            when (targetType) {
                "Football" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.FOOTBALL
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 1
                    bultenService.setEventType(EventType.FOOTBALL)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Basketball" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.BASKETBALL
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 2
                    bultenService.setEventType(EventType.BASKETBALL)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Tennis" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.TENNIS
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 10
                    bultenService.setEventType(EventType.TENNIS)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Volleyball" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.VOLLEYBALL
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 3
                    bultenService.setEventType(EventType.VOLLEYBALL)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "TableTennis" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.TABLE_TENNIS
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 14
                    bultenService.setEventType(EventType.TABLE_TENNIS)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "IceHockey" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.ICE_HOCKEY
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 15
                    bultenService.setEventType(EventType.ICE_HOCKEY)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Snooker" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.SNOOKER
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 9
                    bultenService.setEventType(EventType.SNOOKER)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Handball" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.HANDBALL
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 4
                    bultenService.setEventType(EventType.HANDBALL)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                //E-SPORT
                "CallOfDuty" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.CALL_OF_DUTY
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 23
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Starcraft2" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.STARCRAFT_2
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 20
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Lol" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.LOL
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 18
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Mma" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.MMA
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 16
                    bultenService.setEventType(EventType.MMA)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Csgo" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.CS_GO
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 17
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Dota2" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.DOTA_2
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 19
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Overwatch" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.OVERWATCH
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 21
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "Hearthstone" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    NavigationManager.getInstance().eventType = EventType.HEARTHSTONE
                    NavigationManager.getInstance().setPendingId(bannerClickUrl)
                    SystemManager.getInstance().sportId = 22
                    bultenService.setEventType(EventType.E_SPORT)
                    switchToTab(1)
                    openLiveBet(bannerClickUrl)
                }
                "LiveMedia" -> {
                    NavigationManager.getInstance().eventType = EventType.FOOTBALL
                    bultenService.setEventType(EventType.FOOTBALL)
                    navigateForward(BroadcastFragment())
                }
                "LiveBet" -> {
                    NavigationManager.getInstance().isTopVisible = true
                    bultenService.setEventType(EventType.LIVE)
                    switchToTab(1)
                }
                "MpiSuperPiyango" -> {
                    // This only acts when the first fragment in the manager is the home fragment.
                    if (supportFragmentManager.fragments.size > 0) {
                        val fragment = supportFragmentManager.fragments[0]
                        if (fragment is HomePageFragmentV2) {
                            fragment.openSuperPiyango()
                        }
                    }
                }
                "MilliPiyango" -> {
                    startActivity(Intent(this, MilliPiyangoActivity::class.java))
                }
                "PopularBets" -> {
                    NavigationManager.getInstance().eventType = EventType.FOOTBALL
                    SystemManager.getInstance().sportId = 1
                    bultenService.setEventType(EventType.FOOTBALL)
                    // The popular bets flag is set before the switch to tab 1.
                    SystemManager.isPopularBets = true
                    switchToTab(1)
                }
                "AddMultipleEvent" -> {
                    SystemManager.getInstance().sportId = 1
                    NavigationManager.getInstance().eventType = EventType.FOOTBALL
                    bultenService.setEventType(EventType.FOOTBALL)
                    switchToTab(2)
                }
                "Sharing" -> {
                    // With openInApp true, opening is deferred to handleIntentEvent. Otherwise, no
                    // member or a member id of 0 starts the login activity for a result, and a
                    // member opens tab 3.
                    if (openInApp) {
                        openSharingRequested = true
                    } else {
                        openSharingRequested = false
                        val member = MemberManager.getInstance().member
                        if (member == null || member!!.getId() == 0) {
                            val intent = Intent(this, LoginActivity::class.java)
                            intent.putExtra("redirect_request", Config.primaryRequestCode)
                            intent.putExtra("request_code", 151)
                            startActivityForResult(intent, Config.primaryRequestCode)
                        } else {
                            switchToTab(3)
                        }
                    }

                }
                "Campaign" -> if (!TextUtils.isEmpty(bannerClickUrl)) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bannerClickUrl)))
                    } catch (ignore: Exception) {

                    }

                }
                "GarnofenTV" -> {
                    startActivity(Intent(this, GarnofenTVActivity::class.java))
                }
                else -> {
                }
            }

        }

    }

    /**
     * A new message is dropped while the previous tracked dialog is still showing.
     */
    fun showAlertMessage(message: String) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            return
        }

        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)

        builder.setPositiveButton(R.string.ok) { dialog, id -> dialog.dismiss() }

        this.alertDialog = builder.show()
        this.alertDialog?.show()
    }

    /**
     * Dialogs built here are not kept in alertDialog, so they do not block showAlertMessage.
     */
    private fun showAlertMessageWithTitle(title: String, message: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)

        alertDialogBuilder.setPositiveButton(R.string.ok) { dialog, id -> dialog.dismiss() }

        alertDialogBuilder.show()
    }

    /**
     * The keys and currentFragmentName are shared by every instance. The init block runs when the
     * class is first loaded, before any instance inflates its layout.
     */
    companion object {
        private val screenName = AllTabActivity::class.java.simpleName

        private var currentFragmentName = HomePageFragmentV2::class.java.simpleName
        private var currentTabIdKey = "current_tab_id"
        private var startTimeKey = "starttime"

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance in the task.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AllTabActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    // Reloads the current tab when the screen was left for an hour or more
    private fun refreshIfStale(restoreTime: Calendar) {
        // The elapsed minutes are counted from the save time to now by UtilTime.elapsedIn. A save
        // at 10:00 and a return at 10:59 gives 59, so nothing changes. A return at 11:00 gives 60,
        // and selectTab then builds a new root fragment for the current tab.
        val start = restoreTime.time

        val end = Date()

        val diffValue = UtilTime.elapsedIn(start, end.time, TimeUnit.MINUTES)

        if (diffValue >= 60) {
            selectTab(currentTabId)
        }
    }

}
