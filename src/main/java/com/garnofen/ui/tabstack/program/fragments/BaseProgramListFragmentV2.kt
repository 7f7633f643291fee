/*
 * Base fragment for one page of a program list whose scroll position is kept in step with other
 * pages through a ListViewSyncSourceListener. onCreate reads the page arguments, and
 * initRecyclerView installs the shared layout manager and a scroll listener. setupAdapter binds
 * the adapter and any sticky-header decoration. When a page without an event type stops scrolling,
 * it dispatches its position to the listener, which can push positions back through
 * onScrollPositionChanged. The fragment also shows odd-change dialogs and broadcast tooltips, and
 * navigates through a StackNavigator found on attach.
 */
package com.garnofen.ui.tabstack.program.fragments

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.ui.tabstack.StackNavigator
import com.garnofen.ui.tabstack.program.adapters.StickHeaderItemDecoration
import com.garnofen.ui.tabstack.program.model.ProgramPageGroup
import com.garnofen.ui.tabstack.program.views.RateHolderCallbackV2
import com.garnofen.view.ItemToolTipView
import com.garnofen.webapi.iddaa.model.bulten.BroadCast
import com.garnofen.webapi.iddaa.model.bulten.BroadCastInfoType
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.store.R
import timber.log.Timber

/**
 * The page index, page group and event type come from the fragment arguments in onCreate().
 */
abstract class BaseProgramListFragmentV2<ADAPTER : AbsProgramAdapter> : Fragment(), RateHolderCallbackV2,
        ScrollChangeListenerClient {

    /**
     * Stays null until setScrollSourceListener is called; until then, dispatches and row syncs do
     * nothing.
     */
    private var scrollSourceListener: ListViewSyncSourceListener? = null
    /**
     * Together with scrollOffset, this is the last position received from onScrollPositionChanged,
     * and it is reapplied whenever the layout manager is created.
     */
    private var scrollPosition: Int = 0
    private var scrollOffset: Int = 0
    private var stickyHeaderDecoration: StickHeaderItemDecoration? = null
    var itemPosition: Int = 0
        private set
    var programPageGroup: ProgramPageGroup? = null
        private set
    var eventType: EventType? = null
    lateinit var rcView: RecyclerView
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private val isEventTypeNull: Boolean
        get() = eventType == null

    private var stackNavigator: StackNavigator? = null
    var adapter: AbsProgramAdapter? = null
    /**
     * Stays -1 until setSelectedPosition is called.
     */
    private var selectedPosition = -1

    val scrollPositionAndOffset: Pair<Int, Int>
        get() {
            // The offset is the pixel top of the first visible child, or 0 if it is not laid out;
            // for example, item 12 scrolled 40px above the top gives (12, -40).
            val position = layoutManager.findFirstVisibleItemPosition()
            val view = layoutManager.findViewByPosition(position)
            val scrollOffset = view?.top ?: 0
            return position to scrollOffset
        }

    /**
     * Created once on first use, and the saved position is applied at creation, so a position
     * received before the list existed is not lost.
     */
    val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LinearLayoutManager(context, LinearLayout.VERTICAL, false).apply {
            scrollToSavedPosition(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: position 0, with a null group and event type.
        arguments?.let {
            this.itemPosition = it.getInt("viewpager.item_position")
            this.programPageGroup = it.getParcelable("viewpager.program_page_group")
            this.eventType = it.getParcelable("viewpager.program_page_group_event_type")
        }
    }

    override fun notifyItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    fun showOddChangePopUp(oddChange: String) {
        // Skips the dialog when the fragment is not attached or the activity is closing, where
        // showing a dialog can fail.
        if (!isAdded || isDetached) return
        val activity = activity ?: return
        if (activity.isFinishing) return

        val builder = AlertDialog.Builder(activity)
        // The text is parsed as HTML, so any markup in it is rendered.
        builder.setMessage(Html.fromHtml(oddChange))
        builder.setPositiveButton(R.string.ok) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.show()

        // The message view exists only after show(); any exception is swallowed so the dialog
        // still appears uncentered.
        try {
            val tv = alertDialog.findViewById<View>(android.R.id.message) as TextView?
            if (tv != null) {
                tv.gravity = Gravity.CENTER
            }
        } catch (t: Exception) {
        }
    }

    fun syncListViewPosition(position: Int) {
        // Passes this fragment so the listener knows which page the change came from.
        scrollSourceListener?.notifyItemChanged(position, this@BaseProgramListFragmentV2)
    }

    override fun onBroadcastClicked(view: View, position: Int, broadcastInfo: BroadCast) {

    }

    override val initialPosition: Int
        get() = itemPosition

    /**
     * True while this page is left for another screen, that is from its pause until it resumes.
     */
    fun isNavigating(): Boolean = !isResumed

    protected fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    override fun onDetach() {
        super.onDetach()
        stackNavigator = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StackNavigator) {
            stackNavigator = context
        }
        val fragment = parentFragment
        // This is checked after the context, so a parent fragment wins over the activity when both
        // are navigators.
        if (fragment is StackNavigator) {
            stackNavigator = fragment
        }
    }

    override fun onScrollPositionChanged(position: Int, offset: Int) {
        scrollPosition = position
        scrollOffset = offset
        // Applied at once; this may create the layout manager lazily if it does not exist yet.
        scrollToSavedPosition(layoutManager)
        Timber.d("setScrollPosition $position, $offset")
    }

    open fun setupAdapter(adapter: AbsProgramAdapter?) {
        if (adapter == null) return

        // Keep the current adapter when it is already of the same kind
        if (this.adapter != null && this.adapter!!.javaClass.isAssignableFrom(adapter.javaClass)) {
            return
        }

        this.adapter = adapter

        rcView.adapter = this.adapter

        // Any previous decoration is removed first so that sticky headers are not drawn twice.
        if (adapter is StickHeaderItemDecoration.StickyHeaderInterface) {
            stickyHeaderDecoration?.let { rcView.removeItemDecoration(it) }
            stickyHeaderDecoration = StickHeaderItemDecoration(adapter)
            rcView.addItemDecoration(stickyHeaderDecoration!!)
        }
    }

    protected fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        stackNavigator?.navigateTo(fragment, addToBackStack)
    }

    override fun bindPageGroup(programPageGroup: ProgramPageGroup?, eventType: EventType?) {
        this.programPageGroup = programPageGroup
        this.eventType = eventType
    }

    /**
     * Builds HTML tooltip text per broadcast type; NONE throws NotImplementedError, so callers
     * must not pass it.
     */
    protected fun setBroadcastTooltip(viewGroup: ItemToolTipView, broadcast: BroadCast) {
        var result: String? = null
        when (broadcast.type) {
            BroadCastInfoType.NONE -> throw NotImplementedError()
            BroadCastInfoType.BOTH -> {
                result = getString(R.string.program_broadcast_info_web_and_app)
                if (broadcast.tvInfo != null)
                    // BOTH puts two line breaks before the TV line, while ONLY_WEB and ONLY_MOBILE
                    // use one.
                    result += "<br><br>" + String.format(getString(R.string.program_broadcast_tv, broadcast.tvInfo))
                viewGroup.setContent(Html.fromHtml(result))
            }
            BroadCastInfoType.ONLY_TV -> {
                result = getString(R.string.program_broadcast_only_tv)
                // ONLY_TV formats tvInfo straight into its template, using an empty string when it
                // is null.
                result = String.format(result, broadcast.tvInfo ?: "")
                viewGroup.setContent(Html.fromHtml(result))
            }
            BroadCastInfoType.ONLY_WEB -> {
                result = getString(R.string.program_broadcast_info_web)
                if (broadcast.tvInfo != null)
                    result += "<br>" + String.format(getString(R.string.program_broadcast_tv, broadcast.tvInfo))
                viewGroup.setContent(Html.fromHtml(result))
            }
            BroadCastInfoType.ONLY_MOBILE -> {
                result = getString(R.string.program_broadcast_info_app)
                if (broadcast.tvInfo != null)
                    result += "<br>" + String.format(getString(R.string.program_broadcast_tv, broadcast.tvInfo))
                viewGroup.setContent(Html.fromHtml(result))
            }
            else -> {

            }
        }

        // The width is capped only when there is no TV line.
        if (broadcast.tvInfo == null) {
            viewGroup.setMaxWidth(resources.getDimensionPixelOffset(R.dimen.tool_tip_width))
        }
    }

    fun initRecyclerView(view: RecyclerView) {
        // A LayoutManager can belong to only one RecyclerView, so the shared one is detached from
        // the old view before being reused.
        if (this::rcView.isInitialized && rcView !== view) rcView.layoutManager = null
        this.rcView = view
        val bottomPadding = DeviceHelper.dpToPx(55f)

        rcView.setPadding(0, 0, 0, bottomPadding)
        // Drawing into the 55dp bottom padding lets the last rows scroll up past it instead of
        // being clipped.
        rcView.clipToPadding = false
        // Without an animator, notifyItemChanged rebinds rows with no change animation.
        rcView.itemAnimator = null
        rcView.setHasFixedSize(true)
        rcView.layoutManager = layoutManager
        recycledViewPool?.let { rcView.setRecycledViewPool(it) }
        rcView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only pages without an event type broadcast, and only once scrolling settles,
                // giving one dispatch per gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isEventTypeNull) {
                    val (position, offset) = scrollPositionAndOffset
                    Timber.d("Scroll position $position, $offset")
                    navigateScrollToPosition(position, offset, this@BaseProgramListFragmentV2)
                }
            }
        })
    }

    private fun scrollToSavedPosition(layoutManager: LinearLayoutManager) {
        layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
    }

    fun navigateScrollToPosition(position: Int, offset: Int = 0, fragment: Fragment? = null) {
        scrollSourceListener?.dispatchScroll(position, offset, fragment)
    }

    override fun setScrollSourceListener(scrollingSource: ListViewSyncSourceListener) {
        scrollSourceListener = scrollingSource
    }
}
