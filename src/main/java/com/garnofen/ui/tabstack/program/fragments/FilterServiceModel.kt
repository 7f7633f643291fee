/*
 * Holds the program list's filter toggles and, on each applyFilter call, turns the events, leagues
 * and date/league filters given through the setters into a FilterResult. The toggle setters call
 * one another, so turning one mode on switches off the modes it excludes. Each setter marks
 * valueChanged or resetPending, which applyFilter reads to choose a scroll position and then
 * clears. applyFilter matches events, groups them under composite string keys whose sort order
 * fixes list order, puts each league before its events, and records every event's list index in
 * positionMap. It also rebuilds dates, filteredLeagues and the has* flags from all events of the
 * current group type.
 */
package com.garnofen.ui.tabstack.program.fragments

import androidx.lifecycle.MutableLiveData
import com.garnofen.mvvm.RxBus
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.utils.EmptyUtils
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SortedMap

class FilterServiceModel(private val rxBus: RxBus) {

    /**
     * applyFilter sets this to whether its last result had live list items or sport groups; while
     * it is true, the three is*Active getters report true whatever their toggles say.
     */
    private var hasResults: Boolean = false
    var allMatched: Boolean = false
        private set
    var hasFavorite: Boolean = false
        private set
    var hasNsnBroadcast: Boolean = false
        private set
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale("tr", "TR"))
    /**
     * When true, applyFilter keeps only favorite events, but only while the search text is empty.
     */
    var favoriteOnly: Boolean = false
        private set
    /**
     * Starts true; when false, non-live matching with an empty search also requires
     * isPreMatchEvent.
     */
    var showAll: Boolean = true
        private set
    var singleMatchOnly: Boolean = false
        private set
    var nsnOnly: Boolean = false
        private set
    var liveEnabled: Boolean = false
        private set
    var popularEnabled: Boolean = false
        private set
    var favoritesEnabled: Boolean = false
        private set
    var searchText: String = ""
        private set
    val searchQuery: String
        get() = searchText
    val isFavoritesActive: Boolean
        get() = favoritesEnabled || hasResults
    val isLiveActive: Boolean
        get() = liveEnabled || hasResults
    val isPopularActive: Boolean
        get() = popularEnabled || hasResults
    /**
     * Updated by setLiveEnabled and setPopularEnabled through postValue, which delivers to
     * observers asynchronously, so the plain field changes before observers see the new value.
     */
    val liveEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    val popularEnabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read by applyFilter when it picks selectPosition, then cleared by clearPendingFlags at the
     * end of that call.
     */
    private var resetPending: Boolean = false
    private var valueChanged: Boolean = false
    private var groupType: EventType? = null
    val currentGroupType: EventType?
        get() = groupType

    var hasLiveMatch: Boolean = false
        private set
    var eventType: EventType = EventType.LIVE
        private set
    /**
     * Maps an event code to its index in its type's list from the last applyFilter; live positions
     * go in first, so pre-match entries overwrite any shared code.
     */
    val positionMap: HashMap<String, Int> = HashMap()
    private val preMatchPositionMap = HashMap<String, Int>()
    /**
     * Kept as a LinkedHashMap so values stay in insertion order, which getSecondLastLivePosition
     * depends on.
     */
    private val liveEventPositionMap = LinkedHashMap<String, Int>()
    var leagueMap: HashMap<String, LeagueV2> = HashMap()
        private set
    var filteredLeagues: ArrayList<LeagueV2?> = ArrayList()
        private set
    var leagueCodes: ArrayList<String> = ArrayList()
        private set
    private var events: ArrayList<ProgramEventV2> = ArrayList()
    var dates: List<String> = ArrayList()
        private set
    var dateFilters = ArrayList<String>()
        private set
    var categories = ArrayList<BultenCategory>()
        private set

    /**
     * Running resetFilters here gives a new instance cleared date and league filters and
     * resetPending set to true.
     */
    init {
        resetFilters()

    }

    /**
     * Returns the second-to-last inserted live position only when there are at least three
     * entries, otherwise 0; for positions [1, 2, 4] it returns 2, for [1, 2] it returns 0.
     */
    private fun getSecondLastLivePosition(): Int {
        val values: List<Int> = liveEventPositionMap.values.toList()
        return if (values.size > 2) values[values.size - 2] else 0
    }

    private fun clearPendingFlags() {
        valueChanged = false
        // Copies the just-cleared valueChanged, so both flags end up false.
        resetPending = valueChanged
    }

    /**
     * The setter cascades make the end state: showAll true, every other toggle false, search
     * empty, dateFilters and leagueCodes emptied by setFavoritesEnabled(false), valueChanged false
     * and resetPending true.
     */
    fun resetFilters() {
        setShowAll(true)
        setSingleMatchOnly(false)
        setNsnOnly(false)
        setPopularEnabled(false)
        setLiveEnabled(false)
        setFavoritesEnabled(false)
        setSearchText("")
        setFavoriteOnly(false)
        filteredLeagues.clear()
        clearPendingFlags()
        resetPending = true
    }

    /**
     * Turning favoriteOnly on switches off single-match, NSN, popular and favorites-enabled; the
     * last of these also empties dateFilters and leagueCodes. Turning it off touches nothing else.
     */
    fun setFavoriteOnly(value: Boolean) {
        favoriteOnly = value
        valueChanged = true
        if (favoriteOnly) {
            setSingleMatchOnly(false)
            setNsnOnly(false)
            setPopularEnabled(false)
            setFavoritesEnabled(false)
        }
    }

    /**
     * Enabling saves liveEnabled before setShowAll(true), because that call turns live off, then
     * restores it; restoring true sets showAll back to false. Disabling empties the date and
     * league filter lists in place, including a list the caller passed in.
     */
    fun setFavoritesEnabled(value: Boolean) {
        valueChanged = true
        favoritesEnabled = value
        if (favoritesEnabled) {
            setFavoriteOnly(false)
            setSingleMatchOnly(false)
            setNsnOnly(false)
            setPopularEnabled(false)
            val liveEnabledValue = liveEnabled
            setShowAll(true)
            setLiveEnabled(liveEnabledValue)
        } else {
            dateFilters.clear()
            leagueCodes.clear()
        }
    }

    /**
     * Only showAll = true has side effects: it turns live and popular off.
     */
    fun setShowAll(value: Boolean) {
        valueChanged = true
        showAll = value
        if (showAll) {
            setLiveEnabled(false)
            setPopularEnabled(false)
        }
    }

    /**
     * Turning live on forces showAll off; turning it off leaves showAll as it is.
     */
    fun setLiveEnabled(value: Boolean) {
        liveEnabledState.postValue(value)
        liveEnabled = value
        if (liveEnabled) setShowAll(false)
        valueChanged = true
    }

    /**
     * Enabling popular clears every other exclusive mode, including showAll, and
     * setFavoritesEnabled(false) empties the date and league filters; liveEnabled is left
     * unchanged.
     */
    fun setPopularEnabled(value: Boolean) {
        popularEnabledState.postValue(value)
        valueChanged = true
        popularEnabled = value
        if (popularEnabled) {
            setFavoriteOnly(false)
            setShowAll(false)
            setSingleMatchOnly(false)
            setNsnOnly(false)
            setFavoritesEnabled(false)
        }
    }

    /**
     * NSN-only and single-match-only exclude each other, and each one clears favorite, popular and
     * favorites-enabled when turned on.
     */
    fun setNsnOnly(value: Boolean) {
        valueChanged = true
        nsnOnly = value
        if (nsnOnly) {
            setFavoriteOnly(false)
            setSingleMatchOnly(false)
            setPopularEnabled(false)
            setFavoritesEnabled(false)
        }
    }

    fun setSingleMatchOnly(value: Boolean) {
        valueChanged = true
        singleMatchOnly = value
        if (singleMatchOnly) {
            setFavoriteOnly(false)
            setNsnOnly(false)
            setPopularEnabled(false)
            setFavoritesEnabled(false)
        }
    }

    /**
     * Returning early on the same value keeps a repeated call from marking valueChanged, which
     * would make applyFilter select position 0.
     */
    fun setEventType(value: EventType) {
        if (eventType == value) return
        eventType = value
        valueChanged = true
    }

    /**
     * Clears valueChanged instead of setting it, so a search on its own never makes applyFilter
     * pick position 0.
     */
    fun setSearchText(value: String) {
        valueChanged = false
        searchText = value
    }

    /**
     * Switching to a different group clears valueChanged and sets resetPending, so the next
     * applyFilter can fall back to the second-last live position when nothing matches.
     */
    fun setGroupType(value: EventType?) {
        if (value != groupType) {
            valueChanged = false
            resetPending = true
        }
        groupType = value
    }

    fun setCategories(value: ArrayList<BultenCategory>) {
        categories = value
    }

    /**
     * The map is kept by reference, and applyFilter writes count and eventType into its LeagueV2
     * values.
     */
    fun setLeagueMap(value: HashMap<String, LeagueV2>) {
        leagueMap = value
    }

    /**
     * Kept by reference; disabling favorites later calls clear() on this same list.
     */
    fun setDateFilters(value: ArrayList<String>) {
        dateFilters = value
    }

    fun setLeagueCodes(value: ArrayList<String>) {
        leagueCodes = value
    }

    fun setEvents(value: ArrayList<ProgramEventV2>) {
        events = value
    }

    /**
     * Returns true for every event, so hasLiveMatch becomes true at the first live event of the
     * current group.
     */
    private fun isLiveEligible(event: ProgramEventV2): Boolean {
        return true
    }

    private fun isSingleMatchEvent(event: ProgramEventV2): Boolean {
        return event.isSingleMatch()
    }

    /**
     * Walks groups in key order, finds the league by the key part after the last underscore, and
     * drops groups whose league is missing. Each league header is added before its events, so an
     * event's position equals its index in its type's list: a first group of two events sits at 1
     * and 2, and the next group's header at 3 puts its first event at 4. It also sets eventType on
     * the shared LeagueV2.
     */
    private fun groupEventsByType(
        groupedEvents: SortedMap<String, ArrayList<ProgramEventV2>>,
        leagues: HashMap<String, LeagueV2>
    ): SortedMap<EventType, ArrayList<Any>> {
        val result: SortedMap<EventType, ArrayList<Any>> = sortedMapOf()
        groupedEvents.forEach { (key, value) ->
            val league = leagues[key.substringAfterLast("_")]
            if (league != null) {
                val type: EventType = value.first().type
                val leagueEvents: ArrayList<Any> = result[type] ?: ArrayList()
                league.eventType = type
                if (value.size > 1) {
                    // Codes are parsed with toInt, so a non-numeric code throws
                    // NumberFormatException here.
                    value.sortBy { it.code.toInt() }
                }
                leagueEvents.add(league)
                value.withIndex().forEach { (index, event) ->
                    if (event.isLiveEvent()) {
                        liveEventPositionMap[event.code] = index + leagueEvents.size
                    } else {
                        preMatchPositionMap[event.code] = index + leagueEvents.size
                    }
                }
                leagueEvents.addAll(value)
                result[type] = leagueEvents
            }
        }
        return result
    }

    /**
     * groupByTo with a LinkedHashMap keeps groups in first-seen order. The lowest code is then
     * inserted before the league part, so "1_0_2_-500_L1" with codes 12 and 7 becomes
     * "1_0_2_-500_7_L1". minBy cannot be null here because groupBy never makes empty groups.
     */
    private fun groupEventsByKey(
        list: ArrayList<ProgramEventV2>,
        function: (ProgramEventV2) -> String
    ): SortedMap<String, ArrayList<ProgramEventV2>> {
        val grouped = list.groupByTo(LinkedHashMap(), function)
        val finalMap: HashMap<String, ArrayList<ProgramEventV2>> = HashMap()
        for ((key, value) in grouped) {
            val keyParts: MutableList<String> = key.split("_").toMutableList()
            // The lowest event code of the group goes right before the trailing league code
            var groupingCodeIndex = keyParts.size - 1
            val min = value.minBy { it.code.toInt() }
            keyParts.add(groupingCodeIndex, min!!.code)
            val groupCode = keyParts.joinToString("_")
            Timber.d(groupCode)
            finalMap[groupCode] = value as ArrayList<ProgramEventV2>

        }
        // Without popular, whole keys compare as strings, character by character, so "10" sorts
        // before "9". Keys that compare as 0 count as one entry in the sorted map.
        return finalMap.toSortedMap(Comparator { o1, o2 ->
            if (!popularEnabled) {
                return@Comparator o1.compareTo(o2)
            }

            // Compare live status
            val liveStatusCompare = o1[0].compareTo(o2[0])
            if (liveStatusCompare != 0) return@Comparator liveStatusCompare

            val split1 = o1.split("_")
            val split2 = o2.split("_")

            // Higher popularity first
            val indexCompare = split2[1].toFloat().compareTo(split1[1].toFloat())
            if (indexCompare != 0) return@Comparator indexCompare

            // Compare the remaining key parts
            val code1 = split1[4] + split1[2] + "}"
            val code2 = split2[4] + split2[2] + "}"
            code1.compareTo(code2)
        })
    }

    /**
     * Builds one flat list of league headers, each followed by its events sorted by code, without
     * splitting by type and without recording positions.
     */
    private fun flattenLeagueEvents(groupedEvents: SortedMap<String, ArrayList<ProgramEventV2>>, leagues: HashMap<String, LeagueV2>): ArrayList<Any> {
        val result = ArrayList<Any>()
        groupedEvents.forEach { (key, value) ->
            val league = leagues[key.substringAfterLast("_")]
            if (league != null) {
                league.eventType = value.first().type
                if (value.size > 1) {
                    value.sortBy { it.code.toInt() }
                }
                result.add(league)
                result.addAll(value)
            }
        }
        return result
    }

    /**
     * Synchronized so overlapping calls cannot interleave their clearing and filling of the shared
     * maps and flags. live picks the live match path, and positionKey names an event code to
     * scroll to.
     */
    @Synchronized
    fun applyFilter(live: Boolean, positionKey: String?): FilterResult {
        val time = System.currentTimeMillis()
        Timber.d("Starting filter")
        hasLiveMatch = false
        hasNsnBroadcast = false
        allMatched = false
        hasFavorite = false

        hasNsnBroadcast = false
        filteredLeagues.clear()
        positionMap.clear()
        preMatchPositionMap.clear()
        liveEventPositionMap.clear()

        val willBeLiveEvents = ArrayList<ProgramEventV2>()
        val filtered = ArrayList<ProgramEventV2>()
        events.forEach {
            val searchEmpty = searchText.isEmpty()
            val searchNotEmpty = searchText.isNotEmpty()
            val matchingText = "${it.homeName} ${it.awayName}"
            // Without search, every toggle, the group type and the date and league filters must
            // pass. With search, only the group type and a case-insensitive match on "home away"
            // apply.
            var matchedEvent = !live && ((searchEmpty &&
                    (showAll || it.isPreMatchEvent()) &&
                    (groupType == null || it.groupType == groupType) &&
                    (!singleMatchOnly || isSingleMatchEvent(it)) &&
                    (!nsnOnly || it.hasNSNBroadcast()) &&
                    (EmptyUtils.isEmptyCollection(dateFilters) || dateFilters.contains(it.dateStr)) &&
                    (EmptyUtils.isEmptyCollection(leagueCodes) || leagueCodes.contains(it.leagueCode))) ||
                    (searchNotEmpty &&
                            groupType == it.groupType &&
                            matchingText.contains(searchText, ignoreCase = true)))

            // The live path skips redundant-phase events, needs a live or soon-live event, and
            // treats eventType LIVE as any type. The favorites-only test applies to both paths
            // unless there is search text.
            matchedEvent = (matchedEvent || (live &&
                    it.bettingPhase != BettingPhase.REDUNDANT_EVENT &&
                    (it.isLiveEvent() || it.willBeLiveEvent()) &&
                    (eventType == EventType.LIVE || it.groupType == eventType) &&
                    (searchEmpty || "${it.homeName} ${it.awayName}".contains(searchText, ignoreCase = true)))) &&
                    (searchNotEmpty || !favoriteOnly || it.isFavorite)

            // In non-live mode the flags come from every event of the current group, matched or
            // not, and the live terms there are always false. In live mode only hasFavorite is
            // updated, from the live candidates.
            if (!live && groupType == it.groupType) {
                if (it.isLiveEvent() && !hasLiveMatch) {
                    hasLiveMatch = live || isLiveEligible(it)
                }
                hasNsnBroadcast = hasNsnBroadcast || it.hasNSNBroadcast()
                hasFavorite = live || hasFavorite || it.isFavorite
                allMatched = (live || allMatched || isSingleMatchEvent(it))
            } else if (live && (it.isLiveEvent() || it.willBeLiveEvent()) && (eventType == EventType.LIVE || it.groupType == eventType)) {
                hasFavorite = hasFavorite || it.isFavorite
            }

            // Matched events that will go live but are still pre-match leave the main list and go
            // to the will-be-live section.
            if (live && matchedEvent && (it.willBeLiveEvent() && it.isPreMatchEvent())) {
                willBeLiveEvents.add(it)
                matchedEvent = false
            }
            if (matchedEvent) {
                filtered.add(it)
            }
        }

        // Events of the current group without other filters, so the date and league pickers list
        // every option.
        val typeFilterEvents = ArrayList<ProgramEventV2>()

        events.forEach {
            if (it.groupType == groupType) {
                typeFilterEvents.add(it)
            }
        }

        val datesGrouped = typeFilterEvents.groupBy {
            dateFormat.format(it.epochDate)
        }

        // Sorted by parsed time, because day-first strings in text order would not be
        // chronological.
        dates =  datesGrouped.keys.sortedBy { dateFormat.parse(it).time }

        val filteredLeaguesMap = typeFilterEvents.groupBy {
            it.leagueCode
        }

        // Writes each league's event count into leagueMap; a league code missing from the map adds
        // a null entry.
        val countedLeagues = filteredLeaguesMap.map {
            leagueMap[it.key]?.count = it.value.size
            leagueMap[it.key]
        }.toList()
        filteredLeagues = ArrayList(countedLeagues)

        // Key parts: live status, then either percentage and code or "0", type order, negated
        // epoch, league code. With popular on, the event code makes each event its own group.
        val preMatchEvents = groupEventsByKey(filtered) {
            val liveStatus: Int = if (!it.isLiveEvent()) 1 else 0
            "${liveStatus}_${if (popularEnabled) "${it.percentage}_${it.code}" else "0"}_${it.type.order}_${-it.epochDate}_${it.leagueCode.trim()}"
        }

        // This fills the live and pre-match position maps as a side effect, so it must run before
        // they are copied into positionMap below.
        val sortedByLeagueAndOrder = groupEventsByType(preMatchEvents, leagueMap)

        positionMap.putAll(liveEventPositionMap)
        positionMap.putAll(preMatchPositionMap)

        val sortedMap = sortedByLeagueAndOrder.toSortedMap(compareBy { key -> key.order })
        // This key puts the epoch before type order and uses popularityIndex, so the comparator's
        // tie-break parts differ from the pre-match key.
        val willBeLiveItems = flattenLeagueEvents(groupEventsByKey(willBeLiveEvents) {
            val liveStatus: Int = if (!it.isLiveEvent()) 1 else 0
            "${liveStatus}_${if (popularEnabled) "${it.popularityIndex}" else "0"}_${-it.epochDate}_${it.type.order}_${it.leagueCode.trim()}"
        }, leagueMap)

        val liveEventsList = ArrayList<Any>()
        val sportEventsMap = HashMap<EventType, ArrayList<Any>>()

        // In the LIVE group, eSport event type gives a per-type map without NONE, and any other
        // type flattens every type's list into one in order. In the eSport group the per-type map
        // is used. In any other group only that group's own list is kept.
        when (groupType) {
            EventType.LIVE -> when (eventType) {
                EventType.E_SPORT -> {
                    sportEventsMap.putAll(sortedMap)
                    sportEventsMap.remove(EventType.NONE)
                }
                else -> for ((_, value) in sortedMap) liveEventsList.addAll(value)
            }
            EventType.E_SPORT -> {
                sportEventsMap.putAll(sortedMap)
                sportEventsMap.remove(EventType.NONE)
            }
            else -> {
                val gameTypeEvents = sortedMap[groupType]
                if (gameTypeEvents != null)
                    liveEventsList.addAll(gameTypeEvents)
            }
        }


        // willBeLiveItems does not count toward hasResults.
        hasResults = !(liveEventsList.isEmpty() && sportEventsMap.isEmpty())
        // An explicit key wins and falls back to the second-last live position when the code is
        // absent. Next comes an empty non-live result after a reset, then 0 after a toggle change,
        // else null.
        val selectPosition = when {
            positionKey != null -> positionMap[positionKey] ?: getSecondLastLivePosition()
            sortedByLeagueAndOrder.isEmpty() && resetPending && !live -> getSecondLastLivePosition()
            valueChanged -> 0
            else -> null
        }

        val result = FilterResult(
            hasResults,
            liveEventsList,
            willBeLiveItems,
            selectPosition,
            sportEventsMap.toSortedMap(compareBy { key -> key.order })
        )
        // Clearing here means a later call with no toggle change returns a null position.
        clearPendingFlags()
        Timber.d("Filter execution time " + (System.currentTimeMillis() - time))
        return result
    }
}
