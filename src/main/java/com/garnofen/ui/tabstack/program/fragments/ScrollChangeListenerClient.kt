/*
 * Contract for a program list page driven by a ListViewSyncSourceListener, which hands it page
 * binding, scroll positions and row changes to apply.
 */
package com.garnofen.ui.tabstack.program.fragments

import com.garnofen.ui.tabstack.program.model.ProgramPageGroup
import com.garnofen.webapi.iddaa.model.bulten.EventType

interface ScrollChangeListenerClient {
    val initialPosition: Int
    fun bindPageGroup(programPageGroup: ProgramPageGroup?, eventType: EventType?)
    fun onScrollPositionChanged(position: Int, offset: Int)
    fun notifyItemChanged(position: Int)
    fun setScrollSourceListener(scrollingSource: ListViewSyncSourceListener)
}
