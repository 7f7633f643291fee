package com.garnofen.webapi.iddaa.model.bulten.viewmodel

import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2

/**
 * Builds the HTML text of the odd-change popup: one line per changed outcome, "name: old → new".
 */
object ProgramUtils {

    /**
     * The changes of one market, keyed by outcome. Null or empty gives "".
     */
    @JvmStatic
    fun getOddChangeString(changes: Map<String, ChangedOddV2>?): String {
        if (changes.isNullOrEmpty()) return ""
        return changes.values.joinToString("<br>") { line(it) }
    }

    /**
     * The changes of the listed markets of one event, in list order; markets without changes are
     * skipped.
     */
    @JvmStatic
    fun getOddChangeString(changesByMarket: Map<String, out Map<String, ChangedOddV2>>?, marketIds: List<String>): String {
        if (changesByMarket.isNullOrEmpty()) return ""
        return marketIds.mapNotNull { changesByMarket[it] }
            .filter { it.isNotEmpty() }
            .joinToString("<br>") { getOddChangeString(it) }
    }

    private fun line(change: ChangedOddV2): String {
        val name = change.outcomeName ?: change.outcomeId ?: ""
        return "<b>" + name + "</b>: " + ProgramEventV2.ODD_FORMATTER.format(change.previousOdd) +
                " &#8594; " + ProgramEventV2.ODD_FORMATTER.format(change.newOdd)
    }
}
