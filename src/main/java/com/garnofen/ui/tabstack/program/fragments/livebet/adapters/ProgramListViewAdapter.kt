/*
 * Shows one program event's markets as expandable groups, with a header row per group and an
 * outcome row per child. Each outcome row is bound with the event, that event's entry in the
 * changed-odds map, the compact flag and the effected-odds flags. Outcome holders report clicks
 * and market-info taps back to this adapter, which passes them on to a weakly held listener.
 * Setters and updateItemGroups change shared state and then redraw, so the next bind reads the new
 * values.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.adapters

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garnofen.view.ClickState
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.ixdevel.garnofen.android.databinding.LiveBetProgramGroupListViewItemBinding
import com.ixdevel.garnofen.android.databinding.LiveBetProgramOutcomeListViewItemBinding
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Expandable list of market groups for one program event; children are bound with the changed odds
 * for that event, the compact flag and the per-outcome flags that mark an odds change as animated.
 */
class ProgramListViewAdapter(
    context: Context?,
    list: List<AbstractItemGroup>?,
    programEvent: ProgramEventV2,
    eventChangedOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>?>,
    listener: ProgramListViewAdapterListener?
) : ExpandableRecyclerViewAdapter<LiveBetGroupViewHolder, OutcomeViewHolder>(list),
    OutcomeViewHolder.OutcomeViewHolderListener {

    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, callbacks
     * are silently dropped.
     */
    private val listenerRef: WeakReference<ProgramListViewAdapterListener>
    private val inflater: LayoutInflater
    private var programEvent: ProgramEventV2
    /**
     * Stored as the caller's own map, not a copy, so changes the caller makes show up at the next
     * bind.
     */
    private val changedOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>?>
    private var compactMode = false
    /**
     * Stays null until setEffectedOdds is given a non-null map; holders receive that null until
     * then.
     */
    private var effectedOdds: HashMap<String, HashMap<String, Boolean>>?

    init {
        inflater = LayoutInflater.from(context)
        this.programEvent = programEvent
        changedOdds = eventChangedOdds
        listenerRef = WeakReference(listener)
        effectedOdds = null
    }

    /**
     * Every outcome bind reads this flag, so the whole list is redrawn.
     */
    fun setCompactMode(compactMode: Boolean) {
        this.compactMode = compactMode
        notifyDataSetChanged()
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): OutcomeViewHolder {
        val binding = LiveBetProgramOutcomeListViewItemBinding.inflate(
            inflater,
            parent,
            false
        )
        val holder = OutcomeViewHolder(binding)
        // Registering the adapter routes click-state and market-info events through
        // onClickStateChanged and onMarketInfoClick.
        holder.setListener(this)
        return holder
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): LiveBetGroupViewHolder {
        val binding = LiveBetProgramGroupListViewItemBinding.inflate(inflater, parent, false)
        return LiveBetGroupViewHolder(binding)
    }

    override fun onBindChildViewHolder(
        holder: OutcomeViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ) {
        // Looked up by the current event's code; an event with no entry yields null, which is
        // passed on to the holder.
        val programCodeOddsMap = changedOdds[programEvent.code]
        // A group of neither type gets no bind call, so its row keeps whatever the recycled holder
        // last showed.
        if (group is SpecialItemGroup) {
            holder.bindSpecial(
                group,
                childIndex,
                programEvent,
                programCodeOddsMap, compactMode, effectedOdds
            )
        } else if (group is ItemGroup) {
            holder.bind(
                group,
                childIndex,
                programEvent,
                programCodeOddsMap, compactMode, effectedOdds
            )
        }
    }





    /**
     * Makes two passes. The first goes over the clicked group only: each SpecialMarket child
     * redraws the whole list, and each EventData child whose market id matches the clicked one is
     * refreshed by its flat position. For example, group 2 child 3 maps to
     * getFlattenedChildIndex(2, 3). The second pass runs only when the click names an event, and
     * it scans every group for that event's market.
     */
    fun highlightClickedItem(clickState: ClickState) {
        val parentGroup = clickState.itemGroup
        val groups = expandableList.groups
        val groupIndex = groups.indexOf(parentGroup)
        val items = parentGroup.items
        for (i in items.indices) {
            val item = items[i] as? Parcelable
            if (item is SpecialMarket) {
                notifyDataSetChanged()
            } else if (item is EventData) {
                val eventData = item
                val clickedEventData = clickState.eventData
                // When the group holds EventData, the click state must carry event data, or the !!
                // throws.
                if (eventData.outcomeGroup.marketId == clickedEventData!!.outcomeGroup.marketId) {
                    notifyItemChanged(expandableList.getFlattenedChildIndex(groupIndex, i))
                }
            }
        }
        val speciallyClickedItem = clickState.iddaaEvent
        if (speciallyClickedItem != null) {
            val groupList = expandableList.groups
            for (i in groupList.indices) {
                val group = groupList[i]
                val eventList = group.items
                for (j in eventList.indices) {
                    val item = eventList[j] as? Parcelable
                    if (group is ItemGroup) {
                        // Children of an ItemGroup are expected to be EventData; this cast throws
                        // otherwise.
                        val eventData = item as EventData
                        if (eventData.outcomeGroup.marketId == speciallyClickedItem.marketId.toString()) {
                            val expanded = expandableList.expandedGroupIndexes[i]
                            // Only expanded groups are acted on, since a collapsed group shows no
                            // child rows.
                            if (expanded) {
                                val childPosition = expandableList.getFlattenedChildIndex(i, j)
                                notifyItemChanged(childPosition)
                            }
                            // Only the first matching child of a group is handled, then the scan
                            // moves on to the next group.
                            break
                        }
                    } else if (group is SpecialItemGroup) {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onBindGroupViewHolder(holder: LiveBetGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The expansion flag is looked up by flat position and passed to the header bind.
        holder.bindGroup(group, flatPosition, isGroupExpanded(flatPosition))
    }

    override fun onClickStateChanged(clickState: ClickState) {
        val listener = listenerRef.get()
        listener?.onClickStateChanged(clickState)
    }

    /**
     * Any non-null map replaces the current flags wholesale and redraws every row.
     */
    fun setEffectedOdds(effectedOdds: HashMap<String, HashMap<String, Boolean>>?) {
        // A null map keeps the current flags, so this method cannot clear them.
        if (effectedOdds == null) {
            return
        }
        this.effectedOdds = effectedOdds
        notifyDataSetChanged()
    }

    /**
     * Keeps expansion by index, not by group identity. Old flags [true, false, true] with five new
     * groups give [true, false, true, true, true]. With fewer groups, the extra old flags are
     * dropped.
     */
    fun updateItemGroups(itemGroups: List<AbstractItemGroup>, programEvent: ProgramEventV2) {
        expandableList.groups = itemGroups
        val defaultGroupsExpanded = BooleanArray(itemGroups.size)
        val expandableGroupIndexes = expandableList.expandedGroupIndexes
        for (i in itemGroups.indices) {

            // Expanded indexes default value for each group is set to TRUE
            // Not all groups init indexes already exists
            if (expandableGroupIndexes.size > i) {
                defaultGroupsExpanded[i] = expandableGroupIndexes[i]
            } else {
                defaultGroupsExpanded[i] = true
            }
        }
        expandableList.expandedGroupIndexes = defaultGroupsExpanded
        // Later binds use the new event's code to look up changed odds.
        this.programEvent = programEvent
        notifyDataSetChanged()
    }

    /**
     * A market-info tap from a row reaches the listener as onMarketSelected.
     */
    override fun onMarketInfoClick(marketInfo: String) {
        val listener = listenerRef.get()
        listener?.onMarketSelected(marketInfo)
    }

    /**
     * Callbacks are made only while the listener is still reachable through the weak reference.
     */
    interface ProgramListViewAdapterListener {
        fun onClickStateChanged(clickState: ClickState?)

        fun onMarketSelected(marketInfo: String?)
    }
}
