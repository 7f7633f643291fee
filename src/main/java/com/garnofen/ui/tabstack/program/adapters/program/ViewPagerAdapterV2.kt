/*
 * Supplies the pages of the program view pager: one ProgramListFragment per tab, per page of the
 * page group, or a single fixed live page. It also keeps the list scroll position shared across
 * those pages. A fragment lifecycle callback registers each page that implements
 * ScrollChangeListenerClient. A page reports scrolling through dispatchScroll and item changes
 * through notifyItemChanged, and the adapter forwards both to every other registered page.
 * setPageData swaps the data and raises needsRefresh, which makes getItemPosition return
 * POSITION_NONE so the pager rebuilds its pages until finishUpdate clears the flag.
 */
package com.garnofen.ui.tabstack.program.adapters.program

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.ui.tabstack.program.fragments.ListViewSyncSourceListener
import com.garnofen.ui.tabstack.program.fragments.ProgramListFragment
import com.garnofen.ui.tabstack.program.fragments.ScrollChangeListenerClient
import com.garnofen.ui.tabstack.program.model.ProgramPageGroup
import com.garnofen.webapi.iddaa.model.bulten.EventType
import timber.log.Timber
import java.lang.ref.WeakReference

class ViewPagerAdapterV2(private val fragmentManager: FragmentManager, private var programPageGroup: ProgramPageGroup?, private var eventType: EventType)
    : FragmentStatePagerAdapter(fragmentManager), ListViewSyncSourceListener {

    private val pageRecycledPool = createRecycledViewPool()

    private val alternateRecycledPool = createRecycledViewPool()

    /**
     * A set, so a fragment registered on both view creation and start is held only once.
     */
    private val scrollClients = HashSet<ScrollChangeListenerClient>()

    private var tabs = listOf<EventType>()

    /**
     * Starts true so the first update pass treats all pages as new.
     */
    private var needsRefresh: Boolean = true

    /**
     * The last position reported by any page. It is stored even when the reporting fragment is no
     * longer added, so pages that register later start from it.
     */
    var scrollPosition = 0
        private set

    var scrollOffset = 0
        private set

    private val titles = ArrayList<String>()

    private fun createRecycledViewPool(): RecyclerView.RecycledViewPool = object : RecyclerView.RecycledViewPool() {}

    init {
        // Passing false limits the callbacks to fragments of this manager, not their child
        // fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                registerScrollClient(f)
            }

            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                // Registering again on start re-sends the stored scroll position, so the page
                // catches up with scrolling done since its view was created.
                registerScrollClient(f)
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is ScrollChangeListenerClient) {
                    val client = scrollClients.find { report -> report == f }
                    if (client != null) {
                        scrollClients.remove(client)
                    }
                }
            }
        }, false)

        // The one fixed title used for the live page when there are no tabs.
        titles.add("Maç Sonucu")
    }

    fun saveState(outState: Bundle) = outState.putParcelable(VIEWPAGER_LIST_VIEW_STATE, SaveState(programPageGroup, eventType, scrollPosition, scrollOffset))

    override fun getItem(position: Int): Fragment {
        return createPageFragment(position)
    }

    private fun createPageFragment(position: Int): ProgramListFragment {
        val bundle = Bundle()
        val fragment = ProgramListFragment()
        bundle.putInt(VIEWPAGER_ITEM_POSITION, position)
        bundle.putParcelable(VIEWPAGER_PROGRAM_PAGE_GROUP, programPageGroup)

        // The tab event type is added only when tabs exist; without tabs the page works from the
        // group alone.
        if (tabs.isNotEmpty()) {
            bundle.putParcelable(VIEWPAGER_PROGRAM_PAGE_GROUP_EVENT_TYPE, tabs[position])
        }

        fragment.arguments = bundle
        return fragment
    }

    override fun notifyItemChanged(position: Int, eventSource: Fragment) {
        // Events from a page that is no longer added are dropped.
        if (!eventSource.isAdded) return

        scrollClients.forEach {
            val client = WeakReference(it).get()
            if (client != null && eventSource != client) {
                client.notifyItemChanged(position)
            }
        }
    }

    override fun dispatchScroll(position: Int, offset: Int, fragment: Fragment?) {
        scrollPosition = position
        scrollOffset = offset

        // With a null fragment the event goes to every client, since no client equals null.
        if (fragment != null && !fragment.isAdded) return

        Timber.d("Scroll to position $position, $offset $fragment")
        scrollClients.forEach {
            val client = WeakReference(it).get()
            if (fragment != client && client != null) {
                client.onScrollPositionChanged(position, offset)
            }
        }
    }

    private fun registerScrollClient(fragment: Fragment?) {
        if (fragment is ScrollChangeListenerClient) {
            scrollClients.add(fragment)
            fragment.setScrollSourceListener(this)
            fragment.onScrollPositionChanged(scrollPosition, scrollOffset)
        }
    }

    override fun getCount(): Int {
        // Tabs take precedence. For example, with no tabs and a non-LIVE group of 3 pages the
        // count is 3, and with no group it is 1. A LIVE type with no tabs gives the size of the
        // fixed title list, which is 1.
        return when (eventType) {
            EventType.LIVE -> if (tabs.isNotEmpty()) tabs.size else titles.size
            else -> if (tabs.isNotEmpty()) tabs.size else programPageGroup?.pages?.size ?: 1
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (tabs.isNotEmpty()) {
            return tabs[position].eventName
        }

        // Lookup order mirrors getCount: the tab name, then the page title for non-LIVE groups,
        // then the fixed live title. A non-LIVE type with no group has no title.
        val group = programPageGroup
        if (group != null && eventType != EventType.LIVE) {
            return group.pages[position].title
        }

        return when (eventType) {
            EventType.LIVE -> titles[position]
            else -> null
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // Clears the flag once the pager has finished an update pass, so later passes keep the
        // existing pages.
        needsRefresh = false
    }

    /**
     * Returns -1 both when there are no tabs and when the type is not among them.
     */
    fun getTabIndex(event: EventType) = if (tabs.isEmpty()) -1 else tabs.indexOf(event)

    override fun getItemPosition(obj: Any): Int {
        if (obj is ScrollChangeListenerClient) {
            val position = obj.initialPosition

            // Existing pages are rebound to the current data first. The tab is null when there are
            // no tabs or when the page's stored position is past their end.
            obj.bindPageGroup(programPageGroup, tabs.getOrNull(position))
        }

        return if (needsRefresh) POSITION_NONE else POSITION_UNCHANGED
    }

    fun setPageData(programPageGroup: ProgramPageGroup?, eventType: EventType, tabs: List<EventType>) {
        // Only a real change to the group, type or tabs forces the pages to be rebuilt. The
        // notification below still runs, so unchanged pages are rebound through getItemPosition.
        if (this.programPageGroup != programPageGroup || this.eventType != eventType || this.tabs != tabs) {
            this.programPageGroup = programPageGroup
            this.tabs = tabs
            this.eventType = eventType
            needsRefresh = true
        }

        notifyDataSetChanged()
    }

    /**
     * Tabs are not part of the saved state, so after a restore they keep their current value until
     * setPageData is called.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.getParcelable<SaveState>(VIEWPAGER_LIST_VIEW_STATE)?.let { state ->
            programPageGroup = state.programPageGroup
            eventType = state.eventType
            scrollPosition = state.position
            scrollOffset = state.offset
        }
    }

    companion object {
        const val VIEWPAGER_PROGRAM_PAGE_GROUP = "viewpager.program_page_group"
        const val VIEWPAGER_LIST_VIEW_STATE = "viewpager.list_view_state"
        const val VIEWPAGER_ITEM_POSITION = "viewpager.item_position"

        private const val VIEWPAGER_PROGRAM_PAGE_GROUP_EVENT_TYPE = "viewpager.program_page_group_event_type"
    }

    class SaveState(val programPageGroup: ProgramPageGroup?, val eventType: EventType, val position: Int, val offset: Int) : Parcelable {

        /**
         * Fields are read in the order writeToParcel writes them: a presence flag, the group when
         * the flag is non-zero, the event type by enum name, then position and offset. Changing
         * one side requires the same change on the other.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else ProgramPageGroup.CREATOR.createFromParcel(parcel),
                EventType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (programPageGroup != null) {
                dest.writeInt(1)
                programPageGroup.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }

            dest.writeString(eventType.name)
            dest.writeInt(position)
            dest.writeInt(offset)
        }

        override fun describeContents() = 0

        companion object {
            /**
             * JvmField exposes CREATOR as the static field the Parcelable framework looks up.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<SaveState> {
                override fun createFromParcel(parcel: Parcel) = SaveState(parcel)

                override fun newArray(size: Int): Array<SaveState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
