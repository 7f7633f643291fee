/*
 * Turns the streams of the bulletin and socket services into LiveData for a program screen, and
 * routes every new event model through a shared filter service before anything is published. Event
 * models come from the service subject, from a betting-status change or from the cached model.
 * Each goes through updateFromEventModel into the filter service, then reloadFilteredPrograms and
 * applyFilterResult, which sets the result and visibility LiveData. Several LiveData are backed by
 * the SavedStateHandle, so they survive recreation. The optional callbacks only see emissions that
 * arrive after they are set.
 */
package com.garnofen.ui.tabstack.program.fragments

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garnofen.di.ViewModelAssistedFactory
import com.garnofen.di.services.BultenService
import com.garnofen.helper.Utility
import com.garnofen.mvvm.RequestState
import com.garnofen.mvvm.RxViewModel
import com.garnofen.services.socket.SocketService
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.ui.tabstack.program.model.EventModel
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.utils.subscribeDisposable
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.EnumMap
import java.util.concurrent.TimeUnit

/**
 * The SavedStateHandle is supplied per instance through the assisted Factory, while the other
 * dependencies are injected.
 */
class ProgramV2ViewModel @AssistedInject constructor(
        @Assisted val savedStateHandle: SavedStateHandle,
        val programModels: HashMap<EventType, ProgramModel>,
        private val bultenService: BultenService,
        private val socketService: SocketService,
        val filterService: FilterServiceModel,
        val context: Context
) : RxViewModel() {

    @AssistedInject.Factory
    interface Factory : ViewModelAssistedFactory<ProgramV2ViewModel>

    /**
     * This and filterResultLiveData always receive the same result together in applyFilterResult.
     */
    val filterLiveData = MutableLiveData<FilterResult>()
    val filterResultLiveData = MutableLiveData<FilterResult>()
    /**
     * Being a BehaviorSubject, it hands a new subscriber the last odds map at once; it is fed from
     * the service stream and from the cached odds on a preloaded load.
     */
    val changeOddsSubject: BehaviorSubject<HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>> = BehaviorSubject.create()
    /**
     * Starts IDLE; written by the service's request-state stream, by load errors and by onCleared.
     */
    val requestState = savedStateHandle.getLiveData("requestState", RequestState.IDLE)
    val errorLiveData = MutableLiveData<Throwable>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Stays null until the first filter result has been applied.
     */
    val hasFoundResult = savedStateHandle.getLiveData<Boolean?>("hasFoundResult",null)
    /**
     * Seeded with a network check at construction and refreshed after a load error or an empty
     * result.
     */
    val onlineLiveData = savedStateHandle.getLiveData("isOnline", Utility.isNetworkAvailable(context))
    val filterViewVisibility = savedStateHandle.getLiveData("filterViewVisibility",true)
    val tabVisibility = savedStateHandle.getLiveData("tabViewVisibility",false)
    val pageGroupVisibility = savedStateHandle.getLiveData("pageGroupVisibility",true)
    private val searchSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val searchVisibility = savedStateHandle.getLiveData("searchVisibility",true)
    /**
     * Delegates each read to the filter service's list.
     */
    val categories: ArrayList<BultenCategory> get() = filterService.categories

    private var percentagesCallback : ((EnumMap<EventType,Int>) -> Any?)? = null
    /**
     * Used for a single filter pass only, because applyFilterResult clears it afterwards.
     */
    private var searchText: String? = null
    private var eventTypeCallback : ((EventType) -> Unit)?=null
    private var categoriesCallback : ((ArrayList<BultenCategory>, Map<EventType, Int>) -> Unit)?=null
    init {
        // This stream is not switched to the main thread, hence postValue; the saved last type
        // makes a repeated emission of the same type a no-op, so filters are not reset twice.
        bultenService.eventTypeSubject.subscribe({
            if (it == savedStateHandle.get<EventType>("lastSelectedEventType")) return@subscribe
            savedStateHandle["lastSelectedEventType"] = it
            eventTypeCallback?.invoke(it)
            filterService.resetFilters()
            searchVisibility.postValue(true)
            // VOLLEYBALL always counts as having programs via hasPrograms; LIVE shows the filter
            // view even without page groups.
            val showFilterView = hasPrograms(it) || it == EventType.LIVE
            filterViewVisibility.postValue(showFilterView)
            tabVisibility.postValue(it == EventType.E_SPORT)
            val model = programModels[it]
            // A non-live type whose model has 2 page groups shows the selector; with 1 group, or
            // no model, it is hidden.
            val multi = it != EventType.LIVE && model != null && (model.pageGroups.size > 1)
            pageGroupVisibility.postValue(multi)

        }, {
            Timber.e(it)
        }).addTo(compositeDisposable)

        bultenService.liveCountSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    percentagesCallback?.invoke(it)
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        bultenService.eventModelSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleProgramResponse(it)
                }, {
                    requestState.postValue(RequestState.ERROR)
                    if (hasFoundResult.value!!) errorLiveData.postValue(it)
                })
                .addTo(compositeDisposable)

        bultenService.oddChangesSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    changeOddsSubject.onNext(it)
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        // Scores are republished through the socket service's LiveData, not held here.
        bultenService.liveScoreSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    sendLiveScores(it.data)
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)
        bultenService.requestStateSubject
                .subscribe({
                    Timber.d(it.name)
                    requestState.postValue(it)
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        // Any status change re-runs the full update from the cached event model; if none is loaded
        // yet, nothing happens.
        socketService.bettingStatusChange
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("bettingStatusChange $it")
                    val eventModel = bultenService.eventModel
                    if (eventModel != null) {
                        updateFromEventModel(eventModel)
                    }
                }, { Timber.e(it) }).addTo(compositeDisposable)

        // search sub
        searchSubject.debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reloadFilteredPrograms()
                }, {
                    Timber.e(it)
                }).addTo(compositeDisposable)
    }

    fun setPercentagesCallback(function: (EnumMap<EventType, Int>) -> Any?) {
        percentagesCallback = function
    }

    /**
     * Affects only the next applied filter result.
     */
    fun setSearchText(text: String?) {
        searchText = text
    }

    fun setEventTypeCallback(function: (EventType) -> Unit) {
        eventTypeCallback = function
    }

    fun setCategoriesCallback(callback: (ArrayList<BultenCategory>, Map<EventType, Int>) -> Unit) {
        categoriesCallback = callback
    }

    private fun applyCurrentFilter() {
        filterPrograms(searchText).let {
            applyFilterResult(it)
        }
    }

    /**
     * Every update path ends here, so the group type always matches the selected event type before
     * filtering.
     */
    fun reloadFilteredPrograms() {
        // The group type is written only when currentGroupType differs from the selected type.
        if (filterService.currentGroupType != bultenService.selectedEventType) {
            filterService.setGroupType(bultenService.selectedEventType)
        }

        applyCurrentFilter()
    }

    /**
     * The live flag is true only when the selected type is LIVE.
     */
    private fun filterPrograms(search: String?): FilterResult =
            filterService.applyFilter(bultenService.selectedEventType == EventType.LIVE,
                    search)

    /**
     * Loading is shown on subscribe and cleared by doFinally on success or error; the success
     * value is ignored and the list is rebuilt from filter service state.
     */
    fun popularEvents(limit: Int) {
        bultenService.getEventPercentages(limit)
                .doOnSubscribe { loadingLiveData.postValue(true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingLiveData.postValue(false) }
                .subscribe({
                    reloadFilteredPrograms()
                }, {
                    Timber.e(it)
                }).addTo(compositeDisposable)
    }

    fun outcomePercentages(count: Int) {
        bultenService.getOutcomePercentages(count)
                .doOnSubscribe { loadingLiveData.postValue(true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingLiveData.postValue(false) }
                .subscribe({
                    reloadFilteredPrograms()
                }, {
                    Timber.e(it)
                }).addTo(compositeDisposable)
    }

    private fun handleProgramResponse(programEvents: EventModel) {
        updateFromEventModel(programEvents)
    }

    /**
     * An equal query is dropped, so no duplicate reload is queued; the service gets the text at
     * once while the reload waits for the debounce.
     */
    fun setSearchQuery(query: String) {
        if (filterService.searchQuery != query) {
            filterService.setSearchText(query)
            searchSubject.onNext(query)
        }
    }

    /**
     * A type other than VOLLEYBALL needs a model with at least one page group; a missing model
     * gives false.
     */
    private fun hasPrograms(eventType: EventType): Boolean = when (eventType) {
        EventType.VOLLEYBALL -> true
        else -> programModels[eventType]?.run {
            pageGroups.size > 0
        } ?: false

    }

    private fun sendLiveScores(liveScores: ArrayList<LiveScoreMatch>) {
        socketService.liveScoreMatches.postValue(liveScores)
    }

    /**
     * Posts COMPLETE to the saved request state before the base class runs its cleanup.
     */
    override fun onCleared() {
        requestState.postValue(RequestState.COMPLETE)
        super.onCleared()
    }

    /**
     * Events, categories and leagues must be set first, because the categories callback reads the
     * service's categories and the reload filters the new events.
     */
    private fun updateFromEventModel(eventModel: EventModel) {
        filterService.setEvents(eventModel.eventList())
        filterService.setCategories(eventModel.categories)
        filterService.setLeagueMap(eventModel.leaguesByCode())
        categoriesCallback?.invoke(filterService.categories,eventModel.liveCounts())
        reloadFilteredPrograms()
    }

    /**
     * With usePreLoadedResult, the cached model and cached odds are shown at once, and then a
     * fresh load still runs.
     */
    fun getProgramsByType(usePreLoadedResult :Boolean = false) {
        if (usePreLoadedResult) {
            val eventModel = bultenService.eventModel
            if (eventModel != null) {
                handleProgramResponse(eventModel)
            }
        }

        // The success handler does nothing, so any screen update has to come from the
        // subscriptions made in init.
        bultenService.loadBultenEvents().subscribeDisposable({

        }, {
            requestState.postValue(RequestState.ERROR)
            onlineLiveData.postValue(Utility.isNetworkAvailable(context))
            // The error is forwarded only when a result was already found; null or false skips it.
            if (hasFoundResult.value == true) errorLiveData.postValue(it)
        })

        if (usePreLoadedResult) {
            changeOddsSubject.onNext(bultenService.oddChanges)
        }
        bultenService.requestChangeOdds().subscribe()
        // The live scores come with every load, as on a reconnect; the socket only updates them.
        bultenService.fetchLiveScores().subscribe({}, { Timber.e(it) })
    }

    /**
     * Uses .value rather than postValue, so it must run on the main thread, as every caller here
     * does. Example: the result is empty, favoriteOnly is on and there are no favorites, so
     * favorites are switched off and the filter reruns; if that gives results, hasFoundResult is
     * true and tabs show only for E_SPORT.
     */
    private fun applyFilterResult(filterResult: FilterResult) {
        val isEsport = bultenService.selectedEventType == EventType.E_SPORT
        var newResult = filterResult
        if (!filterResult.hasResult) {
            if (!filterService.hasFavorite && filterService.favoriteOnly) {
                filterService.setFavoriteOnly(false)
                newResult = filterPrograms(searchText)
                if (!newResult.hasResult) {
                    hasFoundResult.value = false
                    tabVisibility.value = false
                } else {
                    hasFoundResult.value = true
                    tabVisibility.value =  isEsport
                }
            } else if (filterService.eventType == EventType.E_SPORT) {
                hasFoundResult.value = true
                tabVisibility.value = false
            } else if (bultenService.selectedEventType == EventType.LIVE && filterResult.liveEvents.isNotEmpty()) {
                hasFoundResult.value = true
                tabVisibility.value =  isEsport
            } else {
                hasFoundResult.value = false
                tabVisibility.value = false
            }
            // The network state is refreshed only when the first pass found nothing.
            onlineLiveData.value = Utility.isNetworkAvailable(context)
        } else {
            hasFoundResult.value = true
            tabVisibility.value = isEsport
        }

        // Publishes the retried result when the favorite retry ran, not the original empty one.
        filterResultLiveData.value = newResult
        filterLiveData.value = newResult
        this.searchText = null
    }

    /**
     * The favorite changes in the service before the reload, so a favorite-only filter reflects
     * it.
     */
    fun onProgramEvent(event: ProgramEventV2) {
        bultenService.updateFavorite(event)
        reloadFilteredPrograms()
    }

}
