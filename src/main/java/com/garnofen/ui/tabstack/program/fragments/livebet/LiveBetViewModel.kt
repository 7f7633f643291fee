/*
 * Holds one program event for a live-bet detail screen and turns it into screen state: tabs,
 * grouped market rows, tracker links, broadcast text and live-score status. setProgramEvent is the
 * entry point. It fixes the display style and tracker link, saves the event and its program model
 * in the SavedStateHandle, and builds the tab list once. After that, getTabItems builds the rows
 * for one tab from that list. Streams from the bulletin and socket services, subscribed in init,
 * reload the event or emit on refreshSubject. Every subscription is added to compositeDisposable.
 * Most members read the lateinit programEvent, so it must be restored or set first.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet

import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations

import com.garnofen.base.GarnofenApplication
import com.garnofen.di.ViewModelAssistedFactory
import com.garnofen.di.services.BultenService
import com.garnofen.mvvm.RequestState
import com.garnofen.mvvm.RxViewModel
import com.garnofen.services.socket.SocketService
import com.garnofen.tools.ShareTool
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.AbstractItemGroup
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.EventData
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.ItemGroup
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.SpecialItemGroup
import com.garnofen.ui.tabstack.program.fragments.livebet.tracker.LiveBetTrackerFragment
import com.garnofen.ui.tabstack.program.model.HandicapType
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.ui.tabstack.program.model.ProgramPageGroup
import com.garnofen.utils.DateUtils
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.LiveScoreUtils
import com.garnofen.view.ClickState
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.livescore.model.MatchEvent
import com.ixdevel.garnofen.android.store.R
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.SortedSet
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import timber.log.Timber

/**
 * SavedStateHandle is supplied per instance through the assisted factory, and the other arguments
 * come from injection. maskModel maps each event type to the program model whose page groups
 * become tabs.
 */
class LiveBetViewModel @AssistedInject constructor(@Assisted private val handle: SavedStateHandle,
                                                   private val bultenService: BultenService,
                                                   private val socketService: SocketService,
                                                   private var maskModel: HashMap<EventType, ProgramModel>) : RxViewModel() {
    /**
     * Read once from the default shared preferences and false when the key is absent.
     * setProgramEvent forces it to true for DoubleTrackerStyle. When true, setProgramEvent writes
     * trackerUrl and onLiveScoreUpdate leaves it alone.
     */
    private var hybridView = ShareTool.getBoolean(PreferenceManager.getDefaultSharedPreferences(GarnofenApplication.getInstance()),
            "is_enable_use_bulten_bet_radar_id", false)

    /**
     * Assigned either from saved state by the block below or by setProgramEvent. Reading it before
     * either has run throws UninitializedPropertyAccessException; hasProgramEvent checks for this.
     */
    private lateinit var programEvent: ProgramEventV2
    /**
     * Assigned only in setProgramEvent, so getTrackerUrl and anything else reading it needs that
     * call first.
     */
    lateinit var liveMatchDetailStyle: LiveMatchDetailStyle
    private var detailVisible = false

    /**
     * Backed by the handle under "programEvent". When the handle already holds an event, the also
     * block restores the lateinit field at construction.
     */
    private val programEventLiveData = handle.getLiveData<ProgramEventV2>("programEvent").also {
        it.value?.let {
            programEvent = it
        }
    }
    private val favoriteLiveData = MutableLiveData<Boolean>()
    private val publisherIconLiveData = MutableLiveData<Boolean>()
    private val trackerVisibleLiveData = MutableLiveData<Boolean>()
    private val titleLiveData = MutableLiveData<String>()
    /**
     * Persisted tab index, 0 by default. setProgramEvent sets it to 1 for every style except
     * DoubleTrackerStyle, selectStatsTab posts 4, and onTabClicked toggles it.
     */
    private val selectedTabLiveData = handle.getLiveData<Int>("current_top_tab_index", 0)
    private val scrollLiveData = MutableLiveData<Int>()
    private var requestStateLiveData = MutableLiveData<RequestState>()
    /**
     * Restored from the handle and then replaced in setProgramEvent by the maskModel entry for the
     * event type.
     */
    private var programModel: ProgramModel? = handle["programModel"]
    /**
     * Persisted list of tabs. Because setProgramEvent returns early when it is non-empty, tabs are
     * computed once and survive recreation.
     */
    private val tabsLiveData = handle.getLiveData("tabs", ArrayList<ProgramPageGroup>())
    private var liveScoreMatchLiveData = MutableLiveData<LiveScoreMatch>()
    private var matchEventLiveData = MutableLiveData<MatchEvent>()
    /**
     * Emits true whenever views should redraw. Emitted by reloadProgramEvent and by betting-status
     * changes for this event.
     */
    private var refreshSubject = PublishSubject.create<Boolean>()
    private val clickStateLiveData = MutableLiveData<ClickState>()
    private val visibilityLiveData = MutableLiveData(true)

    /**
     * Path and fragment appended to the base URLs in getTrackerUrl, getSummaryUrl and
     * getLineupUrl. It stays empty until setProgramEvent (hybrid view) or onLiveScoreUpdate
     * (otherwise) fills it.
     */
    private var trackerUrl: String = ""

    init {
        // Market changes arrive as a map keyed by event code, and the event is reloaded only when
        // its own code is among the keys.
        bultenService.marketChangeSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.containsKey(programEvent.code)) {
                        reloadProgramEvent()
                    }
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        // A betting-status change for this event only triggers a redraw; it does not fetch the
        // event again.
        socketService.bettingStatusChange
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.containsKey(programEvent.code)) {
                        refreshSubject.onNext(true)
                    }
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        // Every emission reloads, whichever event changed. reloadProgramEvent then swaps in the
        // fetched event only if it differs.
        bultenService.eventModelSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reloadProgramEvent() }, { Timber.e(it) })
                .addTo(compositeDisposable)

        // After a socket reconnect, the last known score for this event is applied again through
        // onLiveUpdate.
        socketService.reconnectingMessage
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLiveUpdate() }, { Timber.e(it) })
                .addTo(compositeDisposable)

        // Every 10 seconds the current match is posted again so observers receive it even when
        // unchanged. postValue is used because this timer runs off the main thread.
        Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (liveScoreMatchLiveData.value != null) {
                        liveScoreMatchLiveData.postValue(liveScoreMatchLiveData.value)
                    }
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        // This is a setValue call, so the ViewModel has to be created on the main thread.
        getVisibilityLiveData().value = true
    }

    /**
     * Fetches the latest copy by code and swaps it in only when it is not equal to the current
     * one. The loading state is shown regardless, a redraw is requested, and one second later
     * COMPLETE is posted from the main looper whether or not anything changed.
     */
    private fun reloadProgramEvent() {
        bultenService.getEvent(programEvent.code)?.let {
            if (it != programEvent) {
                programEvent = it
                programEventLiveData.value = it
            }
        }
        requestStateLiveData.postValue(RequestState.LOADING)
        refreshSubject.onNext(true)

        Handler(Looper.getMainLooper()).postDelayed({ getRequestStateLiveData().postValue(RequestState.COMPLETE) }, 1000)
    }

    fun hasSpecialOutcomes(): Boolean {
        // Uses getProgramEvent, so it throws if the event has not been set yet.
        return !getProgramEvent().specialOutcomeGroups.isEmpty()
    }

    /**
     * Returns true only when broadcastInfo carries a non-empty tvInfo. The first check returns
     * false early for a mobile-token broadcast with hasNSNBroadcast and no tvInfo.
     */
    fun hasTvInfo(): Boolean {
        if (programEvent.broadcastInfo?.mobileToken != null && programEvent.hasNSNBroadcast()
                && programEvent.broadcastInfo?.tvInfo == null) {
            return false
        }
        return programEvent.broadcastInfo != null && (programEvent.broadcastInfo?.tvInfo?.length ?: 0) > 0
    }

    /**
     * The tracker style applies when LiveMatchDetailStyle classes the event type as an e-sport
     * game.
     */
    fun isTrackerStyle(): Boolean = LiveMatchDetailStyle.isESportGame(programEvent.type)
    fun getFavoriteLiveData() = favoriteLiveData
    fun isDetailVisible() = detailVisible
    fun getVisibilityLiveData() = visibilityLiveData
    fun isNotLive() = !programEvent.isLiveEvent()
    /**
     * Guards the board-visibility getters, which data binding can call before any event exists.
     */
    fun hasProgramEvent() = ::programEvent.isInitialized
    fun getPublisherIconLiveData() = publisherIconLiveData
    fun isSupported() = true
    fun isSnooker() = programEvent.type == EventType.SNOOKER
    fun isPreMatchLocked(): Boolean = false
    /**
     * True only for events that are not live and are either tracker style or one of the four
     * listed sports.
     */
    fun isTeamSport() = isNotLive() && (isTrackerStyle() || programEvent.type == EventType.FOOTBALL
            || programEvent.type == EventType.BASKETBALL
            || programEvent.type == EventType.HANDBALL
            || programEvent.type == EventType.VOLLEYBALL)

    /**
     * Flips the flag on the shared event object, persists it through the service, and then posts
     * the new value to the favorite observers.
     */
    fun toggleFavorite() {
        programEvent.isFavorite = !programEvent.isFavorite
        bultenService.updateFavorite(programEvent)
        getFavoriteLiveData().postValue(programEvent.isFavorite)
    }

    /**
     * Further clicks are ignored while the flag is true. The flag is posted true and then reset to
     * false by a 3-second timer, and the timer is disposed along with the ViewModel.
     */
    fun onPublisherIconClicked() {
        if (publisherIconLiveData.value != null && publisherIconLiveData.value!!) return
        publisherIconLiveData.postValue(true)
        compositeDisposable.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ publisherIconLiveData.postValue(false) }) { Timber.e(it) })
    }

    fun showTracker() {
        trackerVisibleLiveData.postValue(true)
    }

    fun selectStatsTab() {
        selectedTabLiveData.postValue(4)
    }

    fun getEmptyTitle() = ""
    /**
     * With a mobile token, only tvInfo is shown, or an empty string when it is missing. Otherwise
     * the combined text from buildBroadcastText is used.
     */
    fun broadcastText(): String {
        return if (programEvent.broadcastInfo?.mobileToken != null) programEvent.broadcastInfo?.tvInfo
                ?: "" else buildBroadcastText()
    }

    /**
     * Going back to tab 0 with visibility true makes getSummaryHidden report false.
     */
    fun resetSelectedTab() {
        getVisibilityLiveData().postValue(true)
        selectedTabLiveData.postValue(0)
    }

    fun getFormattedDate(): String {
        return DateUtils.formatDate(programEvent.epochDate)
    }

    fun getAwayTeamName(): String {
        return programEvent.awayName ?: ""
    }

    fun getBetRadarId(): Int {
        return programEvent.betRadarId
    }

    fun getClickStateLiveData(): MutableLiveData<ClickState> {
        return clickStateLiveData
    }

    fun getHomeTeamName(): String {
        return programEvent.homeName ?: ""
    }

    fun getMatchEventLiveData(): MutableLiveData<MatchEvent> {
        return matchEventLiveData
    }

    fun getLiveScoreMatchLiveData(): MutableLiveData<LiveScoreMatch> {
        return liveScoreMatchLiveData
    }

    /**
     * Joins the fixed label for an NSN broadcast and tvInfo with a comma. For example, both
     * present gives the label, ", " and tvInfo; only tvInfo gives tvInfo alone; neither gives "".
     */
    fun buildBroadcastText(): String {
        var result =  if (programEvent.hasNSNBroadcast()) "Acme" else ""
        if (programEvent.hasNSNBroadcast() && programEvent.broadcastInfo?.tvInfo != null) result += ", "
        if (programEvent.broadcastInfo?.tvInfo != null) result += programEvent.broadcastInfo?.tvInfo
        return result
    }

    /**
     * The base URL depends on the style chosen in setProgramEvent, and trackerUrl supplies the
     * rest.
     */
    fun getTrackerUrl(): String {
        return if (liveMatchDetailStyle == LiveMatchDetailStyle.DoubleTrackerStyle) {
            LiveBetTrackerFragment.trackingLmt3Url + trackerUrl
        } else {
            LiveBetTrackerFragment.trackingUrl + trackerUrl
        }
    }

    fun getTrackerVisibleLiveData(): MutableLiveData<Boolean> = trackerVisibleLiveData

    fun getProgramEvent(): ProgramEventV2 {
        return programEvent
    }

    fun getRefreshSubject(): PublishSubject<Boolean> {
        return refreshSubject
    }

    fun getRequestStateLiveData(): MutableLiveData<RequestState> = requestStateLiveData

    fun getSummaryUrl(): String {
        return LiveBetTrackerFragment.scoreBroadLmt3Url + trackerUrl
    }

    fun getScrollLiveData(): MutableLiveData<Int> {
        return scrollLiveData
    }

    fun getSelectedTabLiveData(): MutableLiveData<Int> {
        return selectedTabLiveData
    }

    /**
     * Keeps live markets for a live event and non-live markets for any other event; mixed pairs
     * are dropped. The kept markets are sorted by key into one SpecialItemGroup. The list always
     * holds exactly that one group, even when no market qualifies.
     */
    fun getSpecialPageGroup(): ArrayList<AbstractItemGroup> {
        val items: ArrayList<AbstractItemGroup> = ArrayList()
        val specialOutcomeGroup = programEvent.specialOutcomeGroups

        val outcomeGroupLinkedHashMap: MutableMap<String, SpecialMarket> = LinkedHashMap()
        specialOutcomeGroup.entries.forEach {
            if ((programEvent.isLiveEvent() || it.value.isLiveMarket())) {
                if (programEvent.isLiveEvent() && it.value.isLiveMarket()) {
                    outcomeGroupLinkedHashMap[it.key] = it.value
                }
            } else {
                outcomeGroupLinkedHashMap[it.key] = it.value
            }
        }
        val specialItemGroup = SpecialItemGroup("DİĞER",
                outcomeGroupLinkedHashMap.toList().sortedBy { (key, _) -> key }.toMap(),
                false, 2)
        items.add(specialItemGroup)

        return items
    }

    fun getLineupUrl(): String {
        return LiveBetTrackerFragment.statisticUrl + trackerUrl
    }

    /**
     * Uses the long status text from the latest live score when it is non-empty. Otherwise a
     * table-tennis event with no live score yet shows "-", and every other case shows the
     * not-started string.
     */
    fun getStatusText(): String? {
        val garnofenApplication = GarnofenApplication.getInstance()
        val statusTextLong =  liveScoreMatchLiveData.value?.getStatusTextLong()
        return if (TextUtils.isEmpty(statusTextLong)) {
            if (programEvent.type == EventType.TABLE_TENNIS && liveScoreMatchLiveData.value == null) {
                "-"
            } else {
                garnofenApplication.getString(R.string.not_started)
            }
        } else statusTextLong
    }

    fun getTabsLiveData(): MutableLiveData<ArrayList<ProgramPageGroup>> {
        return tabsLiveData
    }

    fun getTitleLiveData() = titleLiveData

    // Read by the live bet screen's data-bound layouts: a live event shows the top board, any
    // other the blue board with both team names.
    private val summaryHiddenLiveData: LiveData<Boolean> = Transformations.map(visibilityLiveData) { !it }
    /**
     * Derived from visibilityLiveData and is true whenever visibility is false.
     */
    fun getSummaryHidden() = summaryHiddenLiveData
    /**
     * Missing team names come through as empty strings, so the title can be " - ".
     */
    fun getTitle() = "${getHomeTeamName()} - ${getAwayTeamName()}"
    fun getTitleText(): String? = titleLiveData.value
    fun getLeftText() = getHomeTeamName()
    fun getRightText() = getAwayTeamName()
    /**
     * The top board and the blue board below are mutually exclusive once an event exists, and both
     * are false before one does.
     */
    fun isTopBoardVisible() = hasProgramEvent() && !isNotLive()
    fun isBlueBoardVisible() = hasProgramEvent() && isNotLive()
    /**
     * detailVisible is changed only through setDetailVisible.
     */
    fun isBlueBoardCollapsed() = !detailVisible
    fun isOddsVisible() = hasProgramEvent() && isTrackerStyle()

    fun setDetailVisible(visible: Boolean) {
        detailVisible = visible
    }

    fun setProgramModel(programModel: ProgramModel?) {
        this.programModel = programModel
    }

    /**
     * The LiveData and the field are both set first, because the steps below and the getters read
     * the field.
     */
    fun setProgramEvent(programEvent: ProgramEventV2) {
        programEventLiveData.value = programEvent
        this.programEvent = programEvent
        // A style of DoubleTrackerStyle forces hybrid view; every other style preselects tab 1
        // instead.
        liveMatchDetailStyle = LiveMatchDetailStyle.findStyle(programEvent.type)
        if (liveMatchDetailStyle == LiveMatchDetailStyle.DoubleTrackerStyle) {
            hybridView = true
        } else {
            selectedTabLiveData.value = 1
        }

        // Uses betRadarId as the match id. For example, 42 gives "?HibritView=true#matchId=42".
        // Without hybrid view, trackerUrl waits for onLiveScoreUpdate.
        if (hybridView) {
            trackerUrl = String.format("?HibritView=true#matchId=%d", programEvent.betRadarId)
        }

        handle["programEvent"] = programEvent
        // Becomes null when maskModel has no entry for the type. In that case no page group is
        // visited and the tab list stays empty.
        this.programModel = maskModel[programEvent.type]
        handle["programModel"] = this.programModel
        setFavoriteValue(programEvent.isFavorite)

        // A live event shows the socket's latest known score immediately.
        if (programEvent.isLiveEvent()) {
            onLiveUpdate()
        }

        // Tabs already restored from saved state are kept as they are; the steps after this run
        // only on the first call.
        if (tabsLiveData.value!!.isNotEmpty()) {
            return
        }

        val pageGroups = ArrayList<ProgramPageGroup>()

        // Counts page groups, not pages. Only the first page group (index 0) is treated loosely.
        var pageIndex = 0

        // a page group is added once, as soon as one of its outcome groups qualifies
        programModel?.pageGroups?.forEach { pageGroup ->
            pageLoop@ for (programPage in pageGroup.pages) {
                for (outcomeGroup in programPage.outcomeGroups) {
                    // Live events are keyed by liveMarketKey, other events by marketKey; getTabItems
                    // uses the same rule.
                    val key: String? = if (programEvent.isLiveEvent()) outcomeGroup.liveMarketKey else outcomeGroup.marketKey
                    val marketIds: SortedSet<String>? = programEvent.garnofenIdMarketIdListLink[key]
                    // For the first page group, an outcome group with no market list or any listed
                    // market is enough. For the others, a market must have a non-null status that
                    // is not closed. An empty market list adds nothing, and the search moves to
                    // the next outcome group.
                    if (marketIds == null && pageIndex == 0) {
                        pageGroups.add(pageGroup)
                        break@pageLoop
                    }

                    if (marketIds != null) {
                        for (id in marketIds) {
                            val market: OutcomeGroupV2? = programEvent.outcomeGroups[id]
                            if (pageIndex == 0 || market?.marketStatus != null && !market.marketStatus.isClose()) {

                                pageGroups.add(pageGroup)
                                break@pageLoop
                            }
                        }
                    }
                }
            }
            pageIndex++
        }
        // Assigned with setValue, so this call must run on the main thread.
        tabsLiveData.value = pageGroups
    }

    /**
     * position indexes the list built by setProgramEvent, and an index out of range throws. Each
     * page becomes an ItemGroup only if at least one row qualified. Rows are chosen by handicap
     * type: no handicap takes the single linked market when it is open or paused; a linked
     * handicap picks the first open or paused handicap or balance market; any other handicap lists
     * all non-closed markets in a sort order.
     */
    fun getTabItems(position: Int): ArrayList<AbstractItemGroup> {
        val pageGroup = tabsLiveData.value!![position]
        val items = ArrayList<AbstractItemGroup>()

        pageGroup.pages.forEach { programPage ->
            val eventDataList = ArrayList<EventData>()
            programPage.outcomeGroups.forEach { programOutcomeGroup ->
                val key: String? = if (programEvent.isLiveEvent()) programOutcomeGroup.liveMarketKey else programOutcomeGroup.marketKey
                // The single-market link is used here; garnofenIdMarketIdListLink holds every market
                // for the key.
                val marketId: String? = programEvent.garnofenIdMarketIdLink[key]
                val outcomeGroup: OutcomeGroupV2? = programEvent.outcomeGroups.get(marketId)

                // An outcome group whose single linked market is missing is skipped entirely, even
                // on the handicap branches that read other market ids.
                if (outcomeGroup != null) {
                    // no handicap type
                    if (programOutcomeGroup.handicapType == null) {
                        if (outcomeGroup.marketStatus.isOpen() || outcomeGroup.marketStatus.isPause()) {
                            val eventData = EventData(programOutcomeGroup, outcomeGroup)
                            eventDataList.add(eventData)
                        }
                    } else {
                        if (programOutcomeGroup.isLinkedHandicap) {
                            // Each id is checked against the list link first, so only ids that
                            // have markets for this event are used.
                            val handicapIds: ArrayList<String> = if (programEvent.isLiveEvent()) programOutcomeGroup.liveHandicapIds else programOutcomeGroup.handicapIds
                            if (handicapIds.isNotEmpty()) {
                                val handicapIdsView = ArrayList<String>()
                                handicapIds.forEach {
                                    if (programEvent.garnofenIdMarketIdListLink.containsKey(it)) {
                                        handicapIdsView.add(it)
                                    }
                                }
                                // Each handicap id adds at most one row: its first market that is
                                // a handicap or balance market and is open or paused.
                                handicapIdsView.forEach {
                                    val handicapMarketIds = programEvent.garnofenIdMarketIdListLink[it]
                                    handicapMarketIds?.let {
                                        var activeMarketId: String? = null
                                        for (id in handicapMarketIds) {
                                            if (programEvent.isHandicapMarket(id)
                                                    || programEvent.isBalanceMarket(id)) {
                                                if (programEvent.isMarketOpen(id) || programEvent.isMarketPause(id)) {
                                                    activeMarketId = id
                                                    break
                                                }
                                            }
                                        }
                                        activeMarketId?.let {
                                            val handicapGroup = programEvent.outcomeGroups[it]
                                            val eventData = EventData(programOutcomeGroup, handicapGroup)
                                            eventDataList.add(eventData)
                                        }
                                    }
                                }
                            } else {

                                var selectedMarketId: String? = null
                                var activeHandicapFound = false
                                val marketIds = programEvent.garnofenIdMarketIdListLink[key]
                                if (marketIds != null) {
                                    for (id in marketIds) {
                                        if (programEvent.isHandicapMarket(id) || programEvent.isBalanceMarket(id)) {
                                            if (programEvent.isMarketOpen(id) || programEvent.isMarketPause(id)) {
                                                selectedMarketId = id
                                                activeHandicapFound = true
                                                break
                                            }
                                        }
                                    }
                                }

                                // When no open or paused handicap or balance market exists, the
                                // single linked market is used whatever its status.
                                if (!activeHandicapFound) {
                                    selectedMarketId = programEvent.garnofenIdMarketIdLink[key]
                                }

                                val selectedGroup: OutcomeGroupV2? = programEvent.outcomeGroups[selectedMarketId]
                                selectedGroup?.let {
                                    val eventData = EventData(programOutcomeGroup, selectedGroup)
                                    eventDataList.add(eventData)
                                }
                            }
                        } else {
                            var marketIds: List<String>? = null
                            // LIMIT markets are sorted by specialOddValue in ascending order, with
                            // missing groups ordered first by compareValues.
                            if (programOutcomeGroup.handicapType == HandicapType.LIMIT) {
                                marketIds = programEvent.garnofenIdMarketIdListLink[key]?.sortedWith(Comparator { o1, o2 ->
                                    val firstGroup = programEvent.outcomeGroups[o1]
                                    val secondGroup = programEvent.outcomeGroups[o2]
                                    compareValues(firstGroup?.specialOddValue, secondGroup?.specialOddValue)
                                })
                            } else if (programEvent.type == EventType.FOOTBALL) {
                                // non-positive values are ordered after the positive ones
                                marketIds = programEvent.garnofenIdMarketIdListLink[key]?.sortedWith(Comparator { o1, o2 ->
                                    val firstOutcome = programEvent.outcomeGroups[o1]
                                    val firstValue: Double? = firstOutcome?.let {
                                        val specialOddValue = firstOutcome.specialOddValue
                                        // For example, values 2.5, 0 and -1 map to 2.5, 100 and
                                        // 101, so the order is 2.5, 0, -1.
                                        if (specialOddValue > 0) specialOddValue else abs(specialOddValue.toDouble()) + 100
                                    }
                                    val secondOutcome = programEvent.outcomeGroups[o2]
                                    val secondValue: Double? = secondOutcome?.let {
                                        val specialOddValue = secondOutcome.specialOddValue
                                        if (specialOddValue > 0) specialOddValue else abs(specialOddValue.toDouble()) + 100
                                    }
                                    compareValues(firstValue, secondValue)
                                })
                            } else {
                                // Group 2 is compared against group 1, so this order is descending
                                // by specialOddValue.
                                marketIds = programEvent.garnofenIdMarketIdListLink[key]?.sortedWith(Comparator { o1, o2 ->
                                    val group2 = programEvent.outcomeGroups[o2]
                                    val group1 = programEvent.outcomeGroups[o1]
                                    compareValues(group2?.specialOddValue, group1?.specialOddValue)
                                })
                            }
                            // After sorting, markets that are missing, have no status or are
                            // closed are removed. Each remaining market becomes one row, in sort
                            // order.
                            val nonClosedMarketIds = ArrayList<String>()
                            marketIds?.forEach {
                                val market = programEvent.outcomeGroups[it]
                                val status = market?.marketStatus
                                if (market != null && status != null && !status.isClose()) {
                                    nonClosedMarketIds.add(it)
                                }
                            }

                            nonClosedMarketIds.forEach {
                                val market = programEvent.outcomeGroups[it]
                                val eventData = EventData(programOutcomeGroup, market)
                                eventDataList.add(eventData)
                            }
                        }
                    }
                }
            }
            if (eventDataList.size > 0) {
                items.add(ItemGroup(programPage.title, ArrayList(eventDataList), programPage.isExpanded, programPage.columnCount))
            }
        }
        // Only the first tab gets special markets. Unlike getSpecialPageGroup, they are added
        // unfiltered and in map order.
        if (position == 0 && !EmptyUtils.isEmpty(programEvent.specialOutcomeGroups)) {
            val specialOutcomeGroup = programEvent.specialOutcomeGroups
            val specialItemGroup = SpecialItemGroup("DİĞER", specialOutcomeGroup, false, 2)
            items.add(specialItemGroup)
        }

        return items
    }

    private fun setFavoriteValue(favorite: Boolean) {
        favoriteLiveData.postValue(favorite)
    }

    /**
     * The button's String tag holds the tab index. A view that is not that button type, or a
     * non-numeric tag, throws. Clicking the selected tab resets to tab 0 and shows the summary;
     * any other tab hides the summary and selects that tab.
     */
    fun onTabClicked(view: View) {
        val appButton = view as AppCompatRadioButton
        val position = appButton.tag as String
        val index = Integer.parseInt(position)

        if (index == selectedTabLiveData.value) {
            resetSelectedTab()
        } else {
            getVisibilityLiveData().postValue(false)
            selectedTabLiveData.postValue(index)
        }
    }

    fun setClickState(clickState: ClickState) {
        clickStateLiveData.postValue(clickState)
    }

    /**
     * setValue makes the match readable at once, for example by getStatusText and the 10-second
     * re-post, and requires the main thread. postValue then queues another dispatch of the same
     * match.
     */
    fun onLiveScoreUpdate(match: LiveScoreMatch) {
        liveScoreMatchLiveData.value = match
        liveScoreMatchLiveData.postValue(match)
        matchEventLiveData.postValue(lastEvent(match.events))

        if (!hybridView) {
            // For example, drawNo 3, code 100, sport value 1, bid 7 and matchId "m" give
            // "/3/100/1/7?HibritView=true#matchId=m".
            trackerUrl = String.format("/%d/%d/%d/%d?HibritView=true#matchId=%s", match.drawNo, match.code, match.sportType?.value, match.bid, match.matchId)
        }

    }

    private fun lastEvent(events: ArrayList<MatchEvent>?): MatchEvent? {
        // Returns null for a null or empty list; otherwise returns the last element.
        return if (EmptyUtils.isEmpty(events) || events == null) null else events[events.size - 1]
    }

    /**
     * The event code is parsed as an Int, and a non-numeric code throws NumberFormatException.
     * Nothing happens when no current socket match has that code.
     */
    private fun onLiveUpdate() {
        // The score known so far is shown at once; the socket's updates follow.
        LiveScoreUtils.findMatch(programEvent.code.toInt(), socketService.liveScoreMatches.value)?.let { onLiveScoreUpdate(it) }
    }

    /**
     * Lets the injection graph build the ViewModel while the caller supplies only the
     * SavedStateHandle.
     */
    @AssistedInject.Factory
    interface Factory : ViewModelAssistedFactory<LiveBetViewModel>
}
