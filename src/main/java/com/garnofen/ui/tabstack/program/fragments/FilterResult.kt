package com.garnofen.ui.tabstack.program.fragments

import com.garnofen.webapi.iddaa.model.bulten.EventType
import java.util.SortedMap

/**
 * One run of FilterServiceModel.applyFilter: the rows of the selected group (league headers, each
 * followed by its events), the upcoming live rows, the rows per event type for the grouped types,
 * and the position to scroll to, or null to keep the current one.
 */
class FilterResult(
    val hasResult: Boolean,
    val items: ArrayList<Any>,
    val liveEvents: ArrayList<Any>,
    var scrollPosition: Int?,
    val itemsByType: SortedMap<EventType, ArrayList<Any>>
)
