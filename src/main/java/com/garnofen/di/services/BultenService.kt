/*
 * Keeps one in-memory betting program built from a pre-match bulletin and a live bulletin, and
 * keeps it current from socket messages. loadBultenEvents zips the two fetches, merges them into
 * any existing model, filters and annotates the events, counts categories and live events, and
 * stores the result in eventModel, which republishes it on eventModelSubject. After the first
 * load, later loads ask only for changes since the versions saved from the previous response.
 * Socket streams subscribed in init then change events, odds and market states in place and
 * announce each change through the public subjects, while favorites persist as event-code keys in
 * SharedPreferences.
 */
package com.garnofen.di.services

import android.content.Context
import android.content.SharedPreferences
import com.garnofen.mvvm.RequestState
import com.garnofen.services.socket.SocketService
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.ui.tabstack.program.model.BultenModel
import com.garnofen.ui.tabstack.program.model.EventModel
import com.garnofen.ui.tabstack.program.model.EventPercentage
import com.garnofen.ui.tabstack.program.model.GarnofenBroadcast
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel
import com.garnofen.ui.tabstack.program.model.GarnofenNameCategory
import com.garnofen.ui.tabstack.program.model.OutcomePercentage
import com.garnofen.utils.DateUtils
import com.garnofen.utils.putInArray
import com.garnofen.utils.singleSubscribe
import com.garnofen.utils.subscribeDisposable
import com.garnofen.webapi.basemodel.BaseModel
import com.garnofen.webapi.iddaa.ApiServiceApi
import com.garnofen.webapi.iddaa.GamaApiServiceApi
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase
import com.garnofen.webapi.iddaa.model.bulten.BroadCast
import com.garnofen.webapi.iddaa.model.bulten.BroadCastInfoType
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.EnumMap
import timber.log.Timber

class BultenService(
    private val gamaApiServiceApi: GamaApiServiceApi,
    private val apiServiceApiDI: ApiServiceApi,
    private val context: Context,
    private val socketService: SocketService,
    private val dummyLiveEvent: GarnofenBultenModel
)
{
    companion object

    private var liveEventVersion: Long = 0
    private var liveScoreVersion: Long = 0
    private var liveCategoryVersion: Long = 0
    /**
     * Sent back by fetchBulten in delta requests; 0 means no version has been received yet, and
     * buildEventModel only overwrites these with positive values.
     */
    private var preBultenEventVersion: Long = 0
    private var preBultenScoreVersion: Long = 0
    private var preBultenCategoryVersion: Long = 0

    /**
     * Subscription of the load currently running in loadBultenEvents; isRequestActive and the
     * reconnect handler read it to avoid overlapping loads.
     */
    private var requestDisposable: Disposable? = null

    lateinit var eventModelEmitter: SingleEmitter<EventModel>
    private var liveScoreModel: BaseModel<ArrayList<LiveScoreMatch>>? = null
    /**
     * The subject emits before the field is assigned, so a subscriber that reads eventModel
     * synchronously inside onNext still sees the previous model. Null is stored without emitting.
     */
    var eventModel: EventModel? = null
        set(value) {
            value?.let { eventModelSubject.onNext(it) }
            field = value
        }

    /**
     * Last lists fetched by getEventPercentages and getOutcomePercentages, kept so every model
     * built later by loadBultenEvents gets them again; null until the first fetch.
     */
    private var eventPercentages: List<EventPercentage>? = null
    private var outcomePercentages: List<OutcomePercentage>? = null

    val eventTypeSubject: BehaviorSubject<EventType> = BehaviorSubject.createDefault(EventType.FOOTBALL)

    val requestStateSubject: BehaviorSubject<RequestState> = BehaviorSubject.createDefault(RequestState.IDLE)

    /**
     * Per socket odds batch: event id → market id → outcome id → flag for the outcomes whose odd
     * was applied. onSocketOddChange writes only false flags and emits only when at least one
     * outcome changed.
     */
    val oddsChangeSubject: BehaviorSubject<HashMap<String, HashMap<String, HashMap<String, Boolean>>>> =
        BehaviorSubject.createDefault(HashMap())

    /**
     * Codes of events whose existing open markets took a newer status from the socket.
     */
    val updatedEventCodesSubject: PublishSubject<HashSet<String>> = PublishSubject.create()
    /**
     * Event code → ids of markets that were missing or closed and were replaced by the socket's
     * market object.
     */
    val marketChangeSubject: PublishSubject<HashMap<String, ArrayList<String>>> = PublishSubject.create()
    /**
     * Emits the model's liveCounts() map each time a socket update turns an event live.
     */
    val liveCountSubject: PublishSubject<EnumMap<EventType,Int>> = PublishSubject.create()


    /**
     * Returns the cache map itself, so callers see later socket merges and also see setOddChanges
     * clearing it.
     */
    val oddChanges: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>
        get() = cachedOddChange

    val favoriteEventCodes: Set<String>
        get() = favoritePrefs.getAll().keys

    /**
     * Keys are event codes and every stored value is true; only the key set is read back.
     */
    private val favoritePrefs: SharedPreferences = context.getSharedPreferences(
        "user_favorite_event_list",
        Context.MODE_PRIVATE
    )

    /**
     * The subject is created with FOOTBALL, so a value exists from construction on.
     */
    val selectedEventType: EventType
        get() = eventTypeSubject.value!!

    private val disposables = CompositeDisposable()

    private val cachedOddChange = HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>()
    val oddChangesSubject = BehaviorSubject.create<HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>>()

    private fun fetchLiveProgram(): Single<GarnofenBultenModel> {
        return gamaApiServiceApi.getLiveBulletinFull()
            .subscribeOn(Schedulers.newThread())
    }

    private fun fetchBulten(): Single<GarnofenBultenModel> {
        return when {
            // Before the first load, or when the current model has no events, the whole pre-match
            // bulletin is fetched; otherwise only changes since the stored versions are requested,
            // and applyBroadcasts merges them into the existing events.
            !hasPreBultenData() -> gamaApiServiceApi.getPreBulletinFull()
            else -> gamaApiServiceApi.getPreBulletinDelta(
                preBultenEventVersion,
                preBultenScoreVersion,
                preBultenCategoryVersion
            )
        }.subscribeOn(Schedulers.newThread())
    }

    // A delta request needs a loaded model and at least one known version.
    private fun hasPreBultenData(): Boolean {
        return eventModel?.let {
            it.events().isNotEmpty() &&
                (preBultenEventVersion != 0L
                    || preBultenScoreVersion != 0L
                    || preBultenCategoryVersion != 0L)
        } ?: false
    }

    /**
     * Initializers and init blocks run top to bottom, so disposables, cachedOddChange and
     * favoritePrefs, which the subscriptions below use, are declared above this block, while
     * liveScoreSubject and eventModelSubject are only assigned after it has run.
     */
    init {
        observeBultenDataWithSocket()

        subscribeSocketChangeOdds()

        subscribeMarketStatusUpdate()

        socketService.reconnectingMessage
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On a socket reconnect, odds, bulletin and live scores are fetched again
                    // unless a bulletin load is still running; the results matter only through
                    // what each call stores (odds cache, eventModel, liveScoreModel).
                    if (!isRequestActive) {
                        requestChangeOdds().subscribe({}, { Timber.e(it) })
                        loadBultenEvents().subscribeDisposable({})
                        fetchLiveScores().subscribe({}, { Timber.e(it) })
                    }
                }, { Timber.e(it) })
            .addTo(disposables)
    }

    val liveScoreSubject = BehaviorSubject.create<BaseModel<ArrayList<LiveScoreMatch>>>()
    val eventModelSubject = BehaviorSubject.create<EventModel>()

    private fun observeBultenDataWithSocket()
    {
        socketService.eventUpdate.subscribe({
            // The local copy pins one model for the whole batch; before the first load every
            // message is dropped, as are ids not in the model.
            val eventModel = eventModel ?: return@subscribe
            val changedEvents = HashMap<String, ProgramEventV2>()
            it.forEach { (eventId, socketModel) ->
                val event = eventModel.event(eventId) ?: return@forEach
                // Already-live events only take the new betting status. An event not yet live is
                // merged with the socket data once the socket reports it live, and its type count
                // and the LIVE total each grow by one, e.g. FOOTBALL 3→4 and LIVE 10→11; other
                // phase changes are ignored.
                if (event.bettingPhase.value == BettingPhase.LIVE_MATCH.value) {
                    if (event.bettingStatus.value != socketModel.bettingStatus.value) {
                        event.bettingStatus = socketModel.bettingStatus
                        changedEvents[eventId] = event
                    }
                } else if (socketModel.bettingPhase.value == BettingPhase.LIVE_MATCH.value) {
                    eventModel.mergeEvent(socketModel, event)
                    changedEvents[eventId] = event
                    eventModel.liveCounts()[event.type] =
                        (eventModel.liveCounts()[event.type] ?: 0) + 1
                    eventModel.liveCounts()[EventType.LIVE] =
                        (eventModel.liveCounts()[EventType.LIVE] ?: 0) + 1
                    // Sent inside the loop, so one batch emits once per event that turns live.
                    liveCountSubject.onNext(eventModel.liveCounts())
                }
            }
            // All events changed in this batch are forwarded in one map keyed by event id.
            if (changedEvents.isNotEmpty()) {
                socketService.bettingStatusChange
                    .onNext(changedEvents)
            }
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }


    /**
     * Cancelling the previous load and emitting LOADING happen as soon as this is called, but the
     * fetch starts only when the returned Single is subscribed. The two fetches run in parallel
     * and the zip fails if either fails, leaving eventModel unchanged.
     */
    fun loadBultenEvents(): Single<EventModel>
    {
        if (isRequestActive && requestDisposable?.isDisposed!=true) {
            requestDisposable?.dispose()
        }

        requestStateSubject.onNext(RequestState.LOADING)

        return Single.create(
            { emitter ->
                requestDisposable = Single.zip(
                    fetchBulten(),
                    fetchLiveProgram(),
                    BiFunction { garnofenBultenModel: GarnofenBultenModel, liveProgram: GarnofenBultenModel ->
                        eventModelEmitter = emitter
                        // Each event's market links and outcome count are rebuilt from its current
                        // outcome groups before the model is published.
                        var eventModelInner =  buildEventModel(garnofenBultenModel, liveProgram)
                        eventModelInner.eventCodes().clear()
                        for (v in eventModelInner.eventList()) {
                            refreshEvent(v)
                        }
                        eventModelInner
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { requestStateSubject.onNext(RequestState.LOADING) }
                    .doOnSuccess {requestStateSubject.onNext(RequestState.COMPLETE) }
                    .doOnError { requestStateSubject.onNext(RequestState.ERROR) }
                    .map { em ->
                        eventPercentages?.let { applyEventPercentages(em, it, null) }
                        // Both steps are skipped until the matching percentages have been fetched
                        // once.
                        outcomePercentages?.let { applyOutcomePercentages(em, it) }
                        em
                    }
                    .subscribe({ model ->
                           if (!emitter.isDisposed) {
                               // The caller's onSuccess runs before eventModel is assigned, so
                               // reading eventModel there still gives the previous model; the
                               // assignment then republishes through eventModelSubject.
                               emitter.onSuccess(model)
                           }
                        eventModel = model
                       if (model.pendingCodes().isEmpty()) {
                       }
                    }, { e ->
                        Timber.d(e, e.localizedMessage)
                                requestStateSubject.onNext(RequestState.ERROR)
                                if (!emitter.isDisposed) emitter.onError(e)
                            })
            }
        )
    }

    /**
     * The inner observer disposes itself, stores the result through setLiveScoreModel so
     * liveScoreSubject emits, then completes the caller's Single; an error reaches only the caller
     * and leaves the stored scores untouched.
     */
    fun fetchLiveScores(): Single<BaseModel<ArrayList<LiveScoreMatch>>> {
        return Single.create { emitter ->
            apiServiceApiDI.liveBetResults
                .subscribeOn(Schedulers.newThread())
                .subscribe(object : DisposableSingleObserver<BaseModel<ArrayList<LiveScoreMatch>>>() {
                    override fun onSuccess(res: BaseModel<ArrayList<LiveScoreMatch>>) {
                        dispose()
                        setLiveScoreModel(res)
                        if (!emitter.isDisposed) emitter.onSuccess(res)
                    }

                    override fun onError(e: Throwable) {
                        dispose()
                        if (!emitter.isDisposed) emitter.onError(e)
                    }
                })
        }
    }

    /**
     * The response replaces the whole odds cache before the caller gets it, dropping changes
     * merged from the socket up to then.
     */
    fun requestChangeOdds(): Single<HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>>
    {
        return Single.create { emitter: SingleEmitter<HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>> ->
            gamaApiServiceApi.getChangedOdds()
                .subscribeOn(Schedulers.newThread())
                .subscribeDisposable({
                setOddChanges(it!!)
                if (!emitter.isDisposed) emitter.onSuccess(it)
            }, { e ->
                if (!emitter.isDisposed) emitter.onError(e)
            })
        }
    }

    /**
     * True only while the load subscription exists and has neither finished nor been disposed; an
     * RxJava subscribe() observer marks itself disposed once it receives success or error.
     */
    val isRequestActive: Boolean
        get() = requestDisposable?.isDisposed == false


    /**
     * Called from init; each further call adds another subscription, so every message would be
     * handled once more.
     */
    fun subscribeMarketStatusUpdate()
    {

        socketService.marketStatusUpdate.subscribe({
            onMarketStatusChange(it)
        }, Timber::e).addTo(disposables)
    }

    /**
     * Called from init; a second call would apply each odds batch twice.
     */
    fun subscribeSocketChangeOdds() {
        socketService.changedOdds.subscribe({
            onSocketOddChange(it)
        }, Timber::e).addTo(disposables)
    }

    /**
     * Holds the same lock as onSocketOddChange, so a full replace and a socket merge never
     * interleave. The copy is shallow: inner maps stay shared with value, and subscribers get
     * value rather than the cache.
     */
    @Synchronized
    fun setOddChanges(value: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>) {
        cachedOddChange.clear()
        cachedOddChange.putAll(value)

        oddChangesSubject.onNext(value)
    }

    /**
     * Links come before the count; loadBultenEvents and onMarketStatusChange call this after
     * outcome groups change.
     */
    private fun refreshEvent(v: ProgramEventV2) {
        clearMarketLinks(v)
        calculateOutcomeCount(v)
    }

    /**
     * The list is kept so loadBultenEvents applies it again to every newly built model; here it is
     * applied to the current model, if any.
     */
    fun getOutcomePercentages(sportId:Int):Single<Boolean>
    {
        return gamaApiServiceApi.getOutcomePlayPercentages(sportId).singleSubscribe({
            outcomePercentages = it
            applyOutcomePercentages(eventModel,it)
            return@singleSubscribe true
        })
    }

    private fun removeFavorite(s: String) {
        favoritePrefs.edit().remove(s).apply()
    }

    /**
     * isFavorite must already hold the new state; the preference key is the event code.
     */
    fun updateFavorite(event: ProgramEventV2) {
        if (event.isFavorite) addFavorite(event.code) else removeFavorite(event.code)
    }

    /**
     * Rebuilds both links from outcomeGroups only, special markets are not linked. The single link
     * keeps the first key met per marketTypeId, e.g. groups "101" and "102" both of type 1 give
     * link[1] = "101", while putInArray collects each key in the list link; each group also gets
     * its own key as marketId.
     */
    private fun clearMarketLinks(v: ProgramEventV2) {
        v.garnofenIdMarketIdListLink.clear()
        v.garnofenIdMarketIdLink.clear()
        for ((key, value) in v.outcomeGroups) {
            if (v.garnofenIdMarketIdLink[value.marketTypeId] == null) {
                v.garnofenIdMarketIdLink[value.marketTypeId] = key
            }
            putInArray(v.garnofenIdMarketIdListLink, value.marketTypeId, key)
            value.marketId = key
        }
    }

    /**
     * Stored for later loads as well as applied to the current model.
     */
    fun getEventPercentages(sportId:Int):Single<Boolean>
    {
        return gamaApiServiceApi.getEventPlayPercentages(sportId).singleSubscribe({
            eventPercentages =it
            applyEventPercentages(eventModel,it,sportId)
            return@singleSubscribe true
        })
    }

    /**
     * The merge into the current model runs before filterEvents, so events kept from the earlier
     * model are filtered again together with the delta.
     */
    private fun buildEventModel(
        garnofenBultenModel: GarnofenBultenModel,
        liveProgram: GarnofenBultenModel
    ): EventModel {
        applyBroadcasts(garnofenBultenModel, liveProgram)

        filterEvents(garnofenBultenModel)
        consumeModel(liveProgram)

        val bultenModel = garnofenBultenModel.bultenModel()

        val categories = updateCategories(bultenModel, liveProgram)

        // For an id present in both maps, the live entry wins, as the right-hand map of +
        // overrides.
        val allEvents =
            bultenModel.events() + liveProgram.bultenModel().events()

        val liveEventCounts = filterEventTypes(allEvents)

        syncFavorites(allEvents)

        if (liveProgram.bultenModel().eventVersion() > 0) liveEventVersion = 0
        if (liveProgram.bultenModel().scoreVersion() > 0) liveScoreVersion = 0
        if (liveProgram.bultenModel().categoryVersion() > 0) liveCategoryVersion = 0
        // Only positive versions are stored, e.g. a delta answering eventVersion 0 keeps the
        // earlier 1520, so the next delta still starts from 1520.
        if (bultenModel.eventVersion() > 0) preBultenEventVersion = bultenModel.eventVersion()
        if (bultenModel.scoreVersion() > 0) preBultenScoreVersion = bultenModel.scoreVersion()
        if (bultenModel.categoryVersion() > 0) preBultenCategoryVersion = bultenModel.categoryVersion()
        val eventModel = EventModel(
            categories,
            bultenModel.events(),
            liveProgram.bultenModel().events(),
            HashMap(),
            liveProgram.bultenModel().leagues(),
            bultenModel.leagues(),
            liveEventCounts
        )
        return eventModel
    }

    private fun applyBroadcasts(
        garnofenBultenModel: GarnofenBultenModel,
        liveProgramModel: GarnofenBultenModel
    ) {
        // Broadcasts, editor comments and names are applied on every load. When a model already
        // exists, the incoming model is given the existing events and leagues maps, with the newly
        // received entries overwriting those of the same key.
        eventModel?.let { model ->
            model.events().putAll(garnofenBultenModel.bultenModel().events())
            // From here both models hold the same map object, so the broadcast, editor-comment and
            // name steps below also change the current model's events.
            garnofenBultenModel.bultenModel().setEvents(model.events())
            model.leagues().putAll(garnofenBultenModel.bultenModel().leagues())
            garnofenBultenModel.bultenModel().setLeagues(model.leagues())
        }

        // Broadcasts are matched by their numeric event id as the map key; broadcasts for events
        // not in the map are skipped.
        for (broadcast in garnofenBultenModel.extras().broadcasts()) {
            garnofenBultenModel.bultenModel().events()[broadcast.eventId().toString()]?.let {
                it.broadcastInfo = toBroadCast(broadcast)
            }
        }

        for (broadcast in liveProgramModel.extras().broadcasts()) {
            liveProgramModel.bultenModel().events()[broadcast.eventId().toString()]?.let {
                it.broadcastInfo = toBroadCast(broadcast)
            }
        }
        applyEditorComments(garnofenBultenModel, liveProgramModel)
        applyEventNames(garnofenBultenModel)
        applyEventNames(liveProgramModel)
    }

    /**
     * For each known event and market, regular and special outcomes take the socket odd when its
     * version is not older than the stored one. The cache is merged even when no outcome matched,
     * but only for events present in the model, and nothing happens before the first load.
     */
    @Synchronized
    private fun onSocketOddChange(value: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>) {
        val changedOddFlags = HashMap<String, HashMap<String, HashMap<String, Boolean>>>()
        eventModel?.let { model ->
            for ((eventId, changedOdds) in value) {
                model.event(eventId)?.let { event ->
                    val eventOddFlags = HashMap<String, HashMap<String, Boolean>>()
                    for ((marketId, changedMarketOdds) in changedOdds) {
                        val outcomeFlags = HashMap<String, Boolean>()
                        event.outcomeGroups[marketId]?.let { outcomeGroup ->
                            for ((outcomeId, changedOdd) in changedMarketOdds) {
                                outcomeGroup.outcomes?.get(outcomeId)?.let { outcome ->
                                    if (changedOdd.getOddVersion() >= outcome.oddVersion) {
                                        outcome.oddVersion = changedOdd.getOddVersion()
                                        outcome.setOdd(changedOdd.getNewOdd().toString())
                                        outcomeFlags[outcomeId] = false
                                    }
                                }
                            }
                        }
                        event.specialOutcomeGroups[marketId]?.let { specialOutcomeGroup ->
                            for ((outcomeId, changedOdd) in changedMarketOdds) {
                                specialOutcomeGroup
                                    .outcomes.get(outcomeId)?.let { specialOutcome ->
                                    if (changedOdd.getOddVersion() >= specialOutcome.oddVersion) {
                                        specialOutcome.oddVersion = changedOdd.getOddVersion()
                                        specialOutcome.setOdd(changedOdd.getNewOdd().toString())
                                        outcomeFlags[outcomeId] = false
                                    }
                                }
                            }
                        }
                        if (outcomeFlags.isNotEmpty()) eventOddFlags[marketId] = outcomeFlags
                        // getOrElse does not insert the new map, so it is stored back below; a
                        // market with no cached entry takes the socket's own map object.
                        val cachedOdds = cachedOddChange.getOrElse(
                            eventId
                        ) { HashMap() }
                        val cachedMarketOdds = cachedOdds[marketId]
                        if (cachedMarketOdds == null) cachedOdds[marketId] =
                            changedMarketOdds else cachedMarketOdds.putAll(changedMarketOdds)
                        cachedOddChange[eventId] = cachedOdds
                    }
                    if (eventOddFlags.isNotEmpty()) changedOddFlags[eventId] = eventOddFlags
                }
            }
            // One emission per batch, only if some outcome changed.
            if (changedOddFlags.isNotEmpty()) oddsChangeSubject.onNext(changedOddFlags)
        }
    }

    // Keeps events that are not past, not closed and still have at least one market.
    private fun filterEvents(garnofenBultenModel: GarnofenBultenModel) {
        Timber.d("Filter before size %d", garnofenBultenModel.bultenModel().events().size)
        val bultenModel = garnofenBultenModel.bultenModel()
        val filteredEvents = garnofenBultenModel.bultenModel().events()
            .filterTo(LinkedHashMap<String, ProgramEventV2>()) {
                !DateUtils.isPast(it.value.epochDate)
                    && !it.value.eventIsClose
                    && (it.value.outcomeGroups.isNotEmpty()
                    || it.value.specialOutcomeGroups.isNotEmpty())
            }
        bultenModel.setEvents(filteredEvents)
    }

    // Counts the running live events per group type; LIVE holds the sum of all other types.
    private fun filterEventTypes(events: Map<String, ProgramEventV2>): EnumMap<EventType, Int> {

        // Upcoming-live events only add their type with a count of 0, e.g. football with 2 live
        // and 1 upcoming plus basketball with 1 upcoming gives FOOTBALL 2, BASKETBALL 0, LIVE 2.
        // The LIVE entry is always added, so the map given to EnumMap is never empty, as that
        // constructor requires for a non-EnumMap source.
        return events.values.filter { it.isLiveEvent() || it.willBeLiveEvent() }
            .groupBy { it.groupType }
            .map { it.key to it.value.count { event -> event.isLiveEvent() } }
            .toMap()
            .toSortedMap(compareBy { it.order })
            .filterKeys { it != EventType.LIVE }
            .let { filtered -> EnumMap(filtered + (EventType.LIVE to filtered.values.sum())) }
    }

    private fun onMarketStatusChange(value: HashMap<String, HashMap<String, BaseOutcomeGroupAndSpecialMarket>>) {
        val updatedEventCodes = HashSet<String>()
        val changedMarketIds = HashMap<String, ArrayList<String>>()
        eventModel?.let { model ->
            for ((eventId, changedMarkets) in value) {
                model.event(eventId)?.let { event ->
                    for ((marketId, changedMarket) in changedMarkets) {
                        if (changedMarket is OutcomeGroupV2) {
                            // An open market takes the socket status and version only if its own
                            // version is not higher, e.g. stored 7 accepts 7 or 8 and ignores 6. A
                            // missing or closed market is replaced by the socket's market object
                            // whatever its version, and the event code is recorded with that
                            // market id.
                            event.outcomeGroups[marketId]
                                ?.let { if (it.marketStatus.isClose()) null else it }
                                ?.let { market ->
                                    if (market.marketVersion <= changedMarket.marketVersion) {
                                        market.marketStatus = changedMarket.marketStatus
                                        market.marketVersion = changedMarket.marketVersion
                                        updatedEventCodes.add(event.code)
                                    }
                                }
                                ?: let {
                                    (event.outcomeGroups as MutableMap<String, OutcomeGroupV2>)[marketId] = changedMarket
                                    putInArray(changedMarketIds, event.code, marketId)
                                }
                        } else {
                            event.specialOutcomeGroups[marketId]
                                ?.let { if (it.marketStatus.isClose()) null else it }
                                ?.let { market ->
                                    if (market.marketVersion <= changedMarket.marketVersion) {
                                        market.marketStatus = changedMarket.marketStatus
                                        market.marketVersion = changedMarket.marketVersion
                                        updatedEventCodes.add(event.code)
                                    }
                                }
                                ?: let {
                                    (event.specialOutcomeGroups as MutableMap<String, SpecialMarket>)[marketId] = changedMarket as SpecialMarket
                                    putInArray(changedMarketIds, event.code, marketId)
                                }
                        }
                    }
                }
            }
        }
        // Both result maps are keyed by event code, so events are found through eventsByCode; they
        // are refreshed before the subjects emit, so listeners see current links and counts.
        if (changedMarketIds.isNotEmpty()) {
            for (eventId in changedMarketIds.keys) {
                eventModel?.eventsByCode()?.let { model ->
                    model[eventId]?.let { event ->
                        refreshEvent(event)
                    }
                }
            }
            marketChangeSubject.onNext(changedMarketIds)
        }
        if (updatedEventCodes.isNotEmpty()) {
            for (eventCode in updatedEventCodes) {
                eventModel?.eventsByCode()?.let { model ->
                    model[eventCode]?.let { event ->
                        refreshEvent(event)
                    }
                }
            }
            updatedEventCodesSubject.onNext(updatedEventCodes)
        }
    }

    private fun calculateOutcomeCount(v: ProgramEventV2) {
        v.allOutcomesCount = 0
        val oldAllOutcomesCount = v.allOutcomesCount
        // Counts outcomes only in open or paused markets of both kinds, e.g. an open group of 3, a
        // closed group of 2 and a paused special market of 4 give 7; a group with null outcomes
        // adds 0.
        v.allOutcomesCount = (
            v.outcomeGroups.values.fold(0) {
                    sum, outcomeGroup ->
                sum + outcomeGroup.marketStatus.run {
                    if ((isOpen() || isPause())
                        && outcomeGroup.outcomes != null
                    ) outcomeGroup.outcomes!!.values.size else 0
                }
            } + v.specialOutcomeGroups.values.fold(0) { sum, specialMarket ->
                sum + specialMarket.marketStatus.run {
                    if ((isOpen() || isPause()))
                        specialMarket.outcomes.values.size else 0
                }
            } + oldAllOutcomesCount
        )
    }

    private fun updateCategories(
        preBultenModel: BultenModel,
        liveEvents: GarnofenBultenModel
    ): ArrayList<BultenCategory> {
        // Required group types that already have events.
        val presentRequiredTypes = ArrayList<EventType>()
        // One category per group type with its event count, plus a LIVE category counting
        // live-program events, plus a zero-count placeholder for each required type.
        return (((preBultenModel.events().values + liveEvents.bultenModel().events().values)
            .groupBy { it.groupType }
            .map {
                if (it.key.required) presentRequiredTypes += it.key
                BultenCategory(it.key, it.value.size)
            }
            + BultenCategory(EventType.LIVE, liveEvents.bultenModel().events().size))
            + EventType.getRequiredList()
            .filter { !(presentRequiredTypes.contains(it) && it == EventType.LIVE) }
            .map { BultenCategory(it, 0) })
            .filter { it.count > 0 || it.eventType.required }
            .distinctBy { it.eventType.ordinal }
            .sortedBy { it.eventType.order }
            .asReversed()
            .let { ArrayList(it) }
    }

    private fun syncFavorites(allEvents: Map<String, ProgramEventV2>) {
        // Every stored favorite whose code matches no event in allEvents is removed from the
        // preferences; matching events are marked favorite.
        val eventsByCode = allEvents.values.associateBy { it.code }
        for (eventCode in favoriteEventCodes) {
            eventsByCode[eventCode]?.also { it.isFavorite = true } ?: removeFavorite(eventCode)
        }
    }

    private fun applyEditorComments(
        garnofenBultenModel: GarnofenBultenModel,
        liveProgramModel: GarnofenBultenModel
    ) {
        // Ids from either source mark matching events in both models.
        val hasEditorCommentEventIds = ArrayList<Int>()
        hasEditorCommentEventIds.addAll(garnofenBultenModel.extras().editorCommentIds())
        hasEditorCommentEventIds.addAll(liveProgramModel.extras().editorCommentIds())
        for (eventId in hasEditorCommentEventIds) {
            liveProgramModel.bultenModel().events()[eventId.toString()]?.hasEditorComment = true
            garnofenBultenModel.bultenModel().events()[eventId.toString()]?.hasEditorComment = true
        }
    }

    fun setEventType(eventType: EventType) {
        eventTypeSubject.onNext(eventType)
    }

    /**
     * Null is ignored, keeping the previous scores and emitting nothing.
     */
    fun setLiveScoreModel(r: BaseModel<ArrayList<LiveScoreMatch>>?) {
        if (r != null) {
            liveScoreModel = r
            liveScoreSubject.onNext(r)
        }
    }

    private fun addFavorite(s: String) {
        favoritePrefs.edit().putBoolean(s, true).apply()
    }

    /**
     * Null before the first load or for an unknown id.
     */
    fun getEvent(eventId: String): ProgramEventV2? {
        return eventModel?.event(eventId)
    }

    fun getLeague(code: String): LeagueV2? {
        return eventModel?.leaguesByCode()?.get(code)
    }

    private fun toBroadCast(broadcast: GarnofenBroadcast): BroadCast {
        val b = BroadCast(broadcast.mobileInfo(), BroadCastInfoType.NONE, broadcast.tvInfo())
        // Priority is mobile and web → BOTH, then mobile → ONLY_MOBILE, then web → ONLY_WEB, then
        // non-empty tv → ONLY_TV; with none of these, e.g. only tv "", the type stays NONE.
        when {
            broadcast.mobileInfo() != null && broadcast.webInfo() != null -> {
                b.type = BroadCastInfoType.BOTH
            }
            broadcast.mobileInfo() != null -> b.type = BroadCastInfoType.ONLY_MOBILE
            broadcast.webInfo() != null -> b.type = BroadCastInfoType.ONLY_WEB
            broadcast.tvInfo() != null && broadcast.tvInfo() != "" -> {
                b.type = BroadCastInfoType.ONLY_TV
            }
        }
        broadcast.tvInfo()?.let { b.tvInfo = it }
        return b
    }

    /**
     * Null when any level of the cache has no entry.
     */
    fun getChangedOdd(eventId: String, marketId: String, outcome: String): ChangedOddV2? {
        return cachedOddChange[eventId]?.get(marketId)?.get(outcome)
    }

    private fun applyEventPercentages(model: EventModel?, list: List<EventPercentage>,sportId: Int?)
    {
        list.forEach { percentage ->
            model?.let{
                // The percentage is stored as text; entries for events not in the model, or with
                // no model at all, change nothing.
                it.events()[percentage.eventId().toString()]?.percentage = percentage.percentage().toString()
            }
        }
    }

    private fun applyOutcomePercentages(model: EventModel?, list: List<OutcomePercentage>)
    {
        list.forEach {
            val event = model?.events()?.get(it.eventId().toString())
            val outcomeGroups = event?.outcomeGroups
            it.markets()?.forEach { market ->
                val outcomes = outcomeGroups?.get(market.marketId().toString())?.outcomes
                market.outcomes()?.forEach { outcome ->
                    outcomes?.get(outcome.outcomeId().toString())?.percentage = outcome.percentage()?.toDouble()?:0.0
                }
            }
        }

    }

    private fun consumeModel(liveProgramModel: GarnofenBultenModel) {
    }

    private fun applyEventNames(model: GarnofenBultenModel) {
        model.extras().names().forEach { name ->
            val event = model.bultenModel().events()[name.eventId()] ?: return@forEach
            val namesCategory = name.category() ?: return@forEach
           when(namesCategory) {
                GarnofenNameCategory.EVENT_NAME -> {
                    event.eventName = name.name() ?: event.eventName
                }
                GarnofenNameCategory.PARTICIPANT -> {
                    event.homeName = name.homeName() ?: event.homeName
                    event.awayName = name.awayName() ?: event.awayName
                }
                GarnofenNameCategory.MARKET -> {
                    event.specialOutcomeGroups[name.marketId()]?.let { market ->
                        market.marketName = name.name() ?: market.marketName
                    }
                }
                GarnofenNameCategory.OUTCOME_NAME -> {
                    event.specialOutcomeGroups[name.marketId()]?.let { market ->
                        market.outcomes[name.outcomeId()]?.let { outcome ->
                            outcome.outcomeName = name.name() ?: outcome.outcomeName
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
