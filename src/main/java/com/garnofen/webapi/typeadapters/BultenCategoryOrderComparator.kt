/*
 * Sorts items in ascending order of their event type's order. Any item that is not a
 * BultenCategory fails the cast.
 */
package com.garnofen.webapi.typeadapters

import com.garnofen.ui.tabstack.program.model.BultenCategory

class BultenCategoryOrderComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as BultenCategory).getEventType().order, (p1 as BultenCategory).getEventType().order)
    }
}
