/*
 * Shows one page of a betting programme list in a RecyclerView and picks one of three adapter
 * kinds from the selected event type and whether a page group is bound. On view creation it takes
 * the view model from the parent fragment, installs the adapter and starts a timer that redraws
 * the visible rows. On resume, if an adapter exists, it subscribes to odds, event-code, market and
 * live-score streams and to filter LiveData, and each filter result refills the list through
 * updateListItem. Rx subscriptions are cleared and LiveData observers removed on pause, while the
 * timer lasts until the view is destroyed.
 */
package com.garnofen.ui.tabstack.program.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.mvvm.RxBus
import com.garnofen.services.socket.SocketService
import com.garnofen.ui.tabstack.program.adapters.football.ProgramAdapter
import com.garnofen.ui.tabstack.program.adapters.football.ProgramLiveAdapter
import com.garnofen.ui.tabstack.program.adapters.other.OtherProgramAdapter
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.ui.tabstack.program.model.ProgramPageGroup
import com.garnofen.ui.tabstack.program.views.RateHolderCallbackV2
import com.garnofen.view.ItemToolTipView
import com.garnofen.webapi.iddaa.model.bulten.BroadCast
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Every adapter built here gets this fragment as its RateHolderCallbackV2, so taps on text,
 * events, outcomes, variations and broadcasts come back to the overrides below.
 */
class ProgramListFragment : BaseProgramListFragmentV2<AbsProgramAdapter>(), RateHolderCallbackV2, Injectable {

    @Inject
    lateinit var filterServiceModel: FilterServiceModel
    @Inject
    lateinit var defaultMaskModel: HashMap<EventType, ProgramModel>

    @Inject
    lateinit var bultenService: BultenService

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var socketService: SocketService

    @Inject
    @JvmSuppressWildcards
    lateinit var liveMaskModel: HashMap<EventType, ProgramModel>

    @Inject
    @JvmSuppressWildcards
    lateinit var detailMaskModel: HashMap<EventType, ProgramModel>

    /**
     * Assigned in onViewCreated only when a parent fragment exists; reading it before then throws,
     * and onResume and the football branch of getOrCreateAdapter both read it.
     */
    private lateinit var viewModel: ProgramV2ViewModel


    /**
     * Holds the subscriptions made in onResume; onPause clears it so each resume starts with an
     * empty set and streams do not pile up.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the refresh timer, which is tied to the view and cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Removal actions for LiveData observers added since the last resume; onPause runs them and
     * then empties the list.
     */
    private val resumeObservers = ArrayList<() -> Unit>()

    /**
     * The fragment is the lifecycle owner, but the recorded removal drops the observer on pause;
     * without it each resume would add another observer to the same LiveData.
     */
    private fun <T> observeUntilPause(data: LiveData<T>, observer: Observer<T>) {
        data.observe(this, observer)
        resumeObservers.add { data.removeObserver(observer) }
    }

    private fun createOtherProgramAdapter(): OtherProgramAdapter {
        return OtherProgramAdapter(context!!, this)
    }

    /**
     * Every 10 seconds refreshes the rows that are currently visible.
     */
    private fun initMatchDataUpdater() {
        // The first tick comes only after 10 seconds, and ticks arrive off the main thread, so
        // only the adapter notification is posted back through rcView.
        Observable.interval(10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // After the context is gone getOrCreateAdapter returns null, so ticks for a
                    // detached fragment do nothing.
                    if (getOrCreateAdapter() != null) {
                        val layoutManager = rcView.layoutManager as LinearLayoutManager
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        rcView.post {
                            // The second argument is a count, not an end index: visible rows 3
                            // through 7 give start 3 and count 5.
                            getOrCreateAdapter()?.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1)
                        }
                    }
                }, {
                    // An error ends the interval, so after it is logged no more refreshes happen
                    // until a new view starts a new timer.
                    Timber.e(it)
                })
                .addTo(viewDisposables)
    }


    private fun createLiveAdapter(itemPosition: Int): ProgramLiveAdapter {
        return ProgramLiveAdapter(context!!, itemPosition, liveMaskModel, detailMaskModel, this)
    }


    /**
     * Returns the adapter for this page, reusing the current one when it already has the right type.
     * The adapter can have 3 types
     * 1-Live
     * 2-ProgramAdapter( For Football)
     * 3-OtherProgramAdapter(For other sports)
     */
    fun getOrCreateAdapter(): AbsProgramAdapter? {
        // With no context the stored adapter is cleared and null is returned, so every caller must
        // handle null.
        if (context != null) {
            when {
                bultenService.selectedEventType == EventType.LIVE -> {
                    // A matching adapter is reused so it keeps its data; a new one is returned but
                    // not stored by this method, so callers pass it to setupAdapter.
                    if (adapter is ProgramLiveAdapter) {
                        return adapter
                    } else {
                        // New adapters start with dataRefreshing true until the liveEnabledState
                        // observer set up in onResume overwrites it.
                        return createLiveAdapter(itemPosition)
                                .apply { dataRefreshing = true }
                    }
                }
                // Any page that is not LIVE and has no page group gets OtherProgramAdapter; a
                // bound page group selects ProgramAdapter.
                programPageGroup == null -> {
                    return if (adapter is OtherProgramAdapter) {
                        adapter as OtherProgramAdapter
                    } else {
                        createOtherProgramAdapter().apply {
                            dataRefreshing = true
                        }
                    }
                }
                else -> {
                    return if (adapter is ProgramAdapter) {
                        adapter
                    } else {
                        ProgramAdapter(context!!, this).apply {
                            // The `!!` requires popularEnabledState to already hold a value whenever
                            // a football adapter is built, or this throws.
                            highlightEnabled = viewModel.filterService.popularEnabledState.value!!
                            dataRefreshing = true
                        }
                    }
                }
            }
        } else {
            adapter = null
            return adapter
        }
    }

    /**
     * This fragment saves state only for the other-sports adapter; live and football adapters save
     * nothing here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (adapter is OtherProgramAdapter) {
            (adapter as? OtherProgramAdapter)?.onSaveInstanceState(outState)
        }
    }

    /**
     * Restores the state that onSaveInstanceState wrote, under the same adapter-type check.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (adapter is OtherProgramAdapter) {
            (adapter as? OtherProgramAdapter)?.onRestoreInstanceState(savedInstanceState)
        }
    }


    override fun onTextClicked(text: String) {

        // The popup opens only while this page is visible to the user and no navigation is under
        // way.
        if (userVisibleHint && !isNavigating()) {
            showOddChangePopUp(text)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The container holds the subscriptions added in onResume; onPause clears them as well.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the refresh timer so it no longer reaches the rcView of a destroyed view.
        viewDisposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // clear(), unlike dispose(), leaves the container usable, so the next onResume can add to
        // it again.
        disposables.clear()
        resumeObservers.forEach { it() }
        resumeObservers.clear()
    }

    override fun onResume() {
        // Nothing is subscribed while there is no adapter yet; each callback below updates the
        // adapter captured here as it.
        adapter?.let {

            // subscribeOn io and observeOn main make adapter updates run on the UI thread; changed
            // odds are passed with the filter service's positionMap.
            bultenService.oddsChangeSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ effectedOdds ->
                        it.updateEffectedOdds(effectedOdds, viewModel.filterService.positionMap)
                    }, { Timber.e(it) })
                    .addTo(disposables)

            bultenService.updatedEventCodesSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ eventCodes ->

                        it.updateEffectedOddKeys(eventCodes, viewModel.filterService.positionMap)
                    }, { Timber.e(it) })
                    .addTo(disposables)

            // Only the keys of the market changes are used, so they take the same adapter path as
            // updated event codes.
            bultenService.marketChangeSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ marketChanges ->
                        it.updateEffectedOddKeys(marketChanges.keys, viewModel.filterService.positionMap)
                    }, { Timber.e(it) })
                    .addTo(disposables)

            // Gives the adapter the service's current oddChanges as well as the streamed updates
            // above.
            it.setChangedOdds(bultenService.oddChanges)

            // The full live-score list comes through LiveData, while single-match updates come
            // through the Rx stream below.
            observeUntilPause(socketService.liveScoreMatches, Observer { matches ->
                it.setLiveScoreMatches(matches)
            })

            socketService.liveScoreMatch
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ match ->
                        it.setLiveScoreMatch(match)
                    }, { Timber.e(it) })
                    .addTo(disposables)



            viewModel.also { model ->
                observeUntilPause(model.filterService.liveEnabledState, Observer { res ->
                    it.dataRefreshing = res
                    // notifyDataSetChanged rebinds every row so the new flag reaches all of them.
                    it.notifyDataSetChanged()
                })

                observeUntilPause(model.filterService.popularEnabledState, Observer { res ->
                    it.highlightEnabled = res
                })
                // For each filter result the adapter is first matched to the current type and
                // installed, then filled, then scrolled.
                observeUntilPause(model.filterResultLiveData, Observer { filterResult ->
                    val adapter = getOrCreateAdapter()
                    setupAdapter(adapter)

                    updateListItem(filterResult)

                    val scrollPosition = filterResult.scrollPosition
                    if (scrollPosition != null) {
                        // A positive position gets a 26dp offset and position 0 gets none; for
                        // example position 5 scrolls with 26dp converted to pixels.
                        val yOffset = DeviceHelper.dpToPx(if (scrollPosition > 0) 26f else 0f)
                        onScrollPositionChanged(scrollPosition, yOffset)
                    }

                    // LiveData hands its last value to a new observer after resume; clearing the
                    // position makes the scroll happen once, or the list would jump back each
                    // time.
                    filterResult.scrollPosition = null
                })
            }


            Timber.d("Subscribe %s", toString())
        }

        super.onResume()
    }

    override fun onEventClicked(event: ProgramEventV2) {
        viewModel.onProgramEvent(event)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.ixdevel.garnofen.android.store.R.layout.fragment_program_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.let {
            // The view model is scoped to the parent fragment, so each child of that parent gets
            // the same instance and shares its filter state.
            viewModel = ViewModelProviders.of(it).get(ProgramV2ViewModel::class.java)
            initRecyclerView(view.findViewById(R.id.recycler_view))
            setupAdapter(getOrCreateAdapter())
            initMatchDataUpdater()
        }
        (parentFragment as? ProgramMainFragmentV2)?.setRefreshEnabled(adapter !is OtherProgramAdapter)
    }

    override fun bindPageGroup(pageGroup: ProgramPageGroup?, eventType: EventType?) {
        super.bindPageGroup(pageGroup, eventType)
        this.eventType = eventType
        val adapter = getOrCreateAdapter()
        // The size check applies in both cases: itemPosition 2 needs at least 3 pages. With an
        // eventType the page is found by type, and nothing is set if no page matches.
        if (adapter is ProgramAdapter && pageGroup != null && pageGroup.pages.size > itemPosition) {
            if (eventType != null) {
                pageGroup.pages.firstOrNull { it.type == eventType }?.let {
                    adapter.setPage(it)
                }
            } else {
                adapter.setPage(pageGroup.pages[itemPosition])
            }
        }
    }

    /**
     * Branches on the stored adapter, so it relies on setupAdapter having just installed the
     * adapter returned by getOrCreateAdapter.
     */
    private fun updateListItem(result: FilterResult) {
        when (adapter) {
            is ProgramLiveAdapter -> {
                val programEvents = result.liveEvents.toMutableList()
                val items = ArrayList<Any>()
                // Type-specific items are used only when a grouping exists and this page has an
                // eventType; a missing key gives null, which leaves the list empty.
                val programEventV2s = if (result.itemsByType.isNotEmpty() && eventType != null) {
                    result.itemsByType[eventType!!]
                } else {
                    result.items

                }
                if (programEventV2s != null) {
                    items.addAll(programEventV2s)
                } else {
                    items.addAll(ArrayList())
                }

                // The header text goes after the regular items and only when there are live
                // events, which setData receives as a separate list.
                if (programEvents.size > 0) items.add("CANLI \u0130DDAA PROGRAMI")
                (adapter as ProgramLiveAdapter).setData(items, programEvents, viewModel.filterService.leagueMap)
            }
            is ProgramAdapter -> {
                programPageGroup?.let { pageGroup ->
                    Timber.d("$itemPosition ${eventType?.name}")
                    var items: ArrayList<Any>
                    // With a grouping and an eventType, items come from that type (empty if
                    // missing) and go with the page of that type; otherwise all items go with the
                    // page at itemPosition, which throws if the group has too few pages.
                    if (result.itemsByType.isNotEmpty() && eventType != null) {
                        items = result.items
                        if (!result.itemsByType.isEmpty() && eventType != null) {
                            items = result.itemsByType[eventType!!] ?: ArrayList()
                        }
                        pageGroup.pages.firstOrNull { it.type == eventType }?.let {
                            (adapter as ProgramAdapter).setItemsAndPage(items, it)
                        }
                    } else {
                        items = result.items
                        (adapter as ProgramAdapter).setItemsAndPage(items, pageGroup.pages[itemPosition])
                    }
                }
            }
            else -> {
                val itemList = ArrayList<OtherProgramAdapter.ProgramItem>()
                // Only ProgramEventV2 entries are kept, ordered by start time; an event with no
                // special outcome groups adds no rows.
                result.items.filterIsInstance<ProgramEventV2>()
                        .sortedBy { it.epochStartDate }
                        .forEach { programEventV2 ->
                            val league = bultenService.getLeague(programEventV2.leagueCode)
                            if (programEventV2.specialOutcomeGroups.isNotEmpty()) {

                                // Without eventName the header falls back to the home and away
                                // names joined by a spaced dash.
                                val eventName = programEventV2.eventName?.toString() ?: "${programEventV2.homeName}  -  ${programEventV2.awayName}"
                                itemList.add(OtherProgramAdapter.ProgramItem(eventName, programEventV2.eventNameWithoutLeague, programEventV2.code, isHeader = true, leagueCode = programEventV2.leagueCode, leagueName = league?.name, flagCode = league?.flagCode))
                                val marketItems = programEventV2.specialOutcomeGroups.map {
                                    it.value.outcomes

                                    OtherProgramAdapter.ProgramItem(
                                            specialMarket = it.value,
                                            eventNameWithoutLeague = programEventV2.eventNameWithoutLeague,
                                            eventCode = programEventV2.code,
                                            marketId = it.key,
                                            marketNo = it.value.formattedMarketNo,
                                            eventVersion = programEventV2.eventVersion,
                                            marketVersion = it.value.marketVersion,
                                            leagueCode = programEventV2.leagueCode,
                                            leagueName = league?.name,
                                            epochDate = programEventV2.epochDate,
                                            type = programEventV2.type
                                    )

                                }
                                // Each event's market rows come after its header, latest
                                // marketEndDate first; null end dates sort last.
                                itemList.addAll(marketItems.sortedByDescending { it.specialMarket?.marketEndDate })
                            }
                        }

                (adapter as OtherProgramAdapter).groupItems(itemList)

            }
        }

    }

    override fun onOutcomeSelected(itemPosition: Int, outcome: ProgramOutcomeV2) {
        // Choosing an outcome only syncs the list position; it does not navigate.
        syncListViewPosition(itemPosition)
    }

    override fun onVariationSelected(itemPosition: Int, page: Int) {
        openLiveBetFragment(itemPosition, page)
    }


    private fun openLiveBetFragment(itemPosition: Int, selectedTab: Int? = null) {
        // -1 means no row, so nothing opens.
        if (userVisibleHint && !isNavigating() && itemPosition != -1) {
            try {
                setSelectedPosition(itemPosition)
                // A row that is not a ProgramEventV2, such as a header string, or a null adapter,
                // makes the cast throw, and the catch below only logs it.
                val programEvent: ProgramEventV2 = adapter?.getItem(itemPosition) as ProgramEventV2
                val args = Bundle()
                // The whole event goes in as a Parcelable under "eventId"; the tab index is added
                // only when one is given, as onVariationSelected does.
                args.putParcelable("eventId", programEvent)
                if (selectedTab != null) {
                    args.putInt("current_bottom_tab_index", selectedTab)
                }
                args.putBoolean("hasEditorComment", programEvent.hasEditorComment)

                navigateToFragment(LiveBetFragment().apply { arguments = args }, true)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }


    override fun onBroadcastClicked(v: View, position: Int, broadcastInfo: BroadCast) {
        // The tooltip is anchored to the tapped view and the activity window; without an activity
        // nothing is shown.
        activity?.let { activity -> setBroadcastTooltip(ItemToolTipView(context!!, activity.window, v), broadcastInfo) }
    }


}
