package com.garnofen.ui.tabstack.program.fragments

import androidx.fragment.app.Fragment

/**
 * Relays a page's item changes and scroll position to the other pages of the program pager, so all
 * pages stay in step. The source fragment is not notified of its own change.
 */
interface ListViewSyncSourceListener {
    fun notifyItemChanged(position: Int, eventSource: Fragment)
    fun dispatchScroll(position: Int, offset: Int, fragment: Fragment?)
}
