/*
 * Shows a betting program as an expandable RecyclerView list: each league is a group row (name,
 * flag, expand arrow) whose children are rows of outcome buttons laid out in a GridLayout.
 * groupItems turns a flat list into ProgramHeaderGroup objects keyed by league code, resets which
 * groups are expanded when the group count changes, and redraws everything. At bind time each
 * child row reads its selected state from IddaaCouponManagerV2 and reads odd changes from the map
 * given to setChangedOdds. Tapping an outcome updates the coupon and redraws the whole list. As
 * the sticky-header source, it walks back to the nearest group row and rebinds that header onto
 * the floating view.
 */
package com.garnofen.ui.tabstack.program.adapters.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.ui.tabstack.program.adapters.StickHeaderItemDecoration
import com.garnofen.ui.tabstack.program.views.RateHolderCallbackV2
import com.garnofen.utils.DateUtils
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.OutcomeView
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.iddaa.model.bulten.SpecialProgramOutcomeV2
import com.garnofen.webapi.iddaa.model.bulten.viewmodel.ProgramUtils
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.databinding.ItemOtherChildBinding
import com.ixdevel.garnofen.android.databinding.ItemOtherGroupBinding
import com.ixdevel.garnofen.android.store.R
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

/**
 * Groups given to the constructor are only the starting data; groupItems later replaces the groups
 * held in expandableList.
 */
class OtherProgramAdapter(
        private val context: Context,
        private var rateHolderCallback: RateHolderCallbackV2? = null,
        groups: MutableList<ProgramHeaderGroup> = ArrayList()
) : ExpandableProgramAdapter<OtherProgramAdapter.HeaderHolder, OtherProgramAdapter.OtherProgramHolder>(groups),
        StickHeaderItemDecoration.StickyHeaderInterface {
    private val inflater = LayoutInflater.from(context)
    /**
     * Nested lookup of eventCode, then marketId, then outcome key, as read in setupOddChange; it
     * stays empty until setChangedOdds is called.
     */
    private var changeOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>> = HashMap()

    /**
     * groupBy keeps league codes in the order they first appear, and items with a null leagueCode
     * share one group. The first header in a league becomes the group header; a league with no
     * header gets a null header and an empty title. Example: [H(A), x(A), y(B), H(B)] gives group
     * A = header H(A) with [x], then group B = header H(B) with [y].
     */
    fun groupItems(betList: ArrayList<ProgramItem>) {
        val grouped = betList.groupBy { it.leagueCode }
        val list = grouped.entries.map { entry ->
            val header = entry.value.find { it.isHeader }

            val items = entry.value.filter { it.isHeader.not() }
            ProgramHeaderGroup(
                    header?.leagueName, items, header)
        }
        expandableList.groups = list
        expandableList.let {
            // Expanded flags are rebuilt only when the group count changes, so a refresh with the
            // same number of groups keeps the old flags even if the leagues differ. A rebuilt
            // array opens only the first group, e.g. three groups give [true, false, false].
            if (it.expandedGroupIndexes == null || it.expandedGroupIndexes!!.size != list.size) {
                it.expandedGroupIndexes = BooleanArray(list.size) { index -> index == 0 }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Steps back one row at a time until a group row is found, and returns 0 if it passes the top.
     * Because the check comes before the decrement, isHeaderPosition is never called with -1.
     * Example: pos 5 with its group row at 2 checks 5, 4, 3, 2 and returns 2.
     */
    override fun findHeaderPosition(pos: Int): Int {
        var headerPos = pos
        while (!isHeaderPosition(headerPos)) {
            headerPos--
            if (headerPos < 0) {
                headerPos = 0
                break
            }
        }
        return headerPos
    }

    /**
     * Group rows resolve to their header item too, so the id is the numeric sum of eventCode and
     * marketNo, with null read as "0". Example: "12345" and "7" give 12352. A string that is not a
     * number makes toLong throw. The position is used only when no item exists, such as a group
     * without a header.
     */
    override fun getItemId(position: Int): Long {
        val programItem = getProgramItem(position)
        return if (programItem != null) {
            (programItem.eventCode ?: "0").toLong() + (programItem.marketNo ?: "0").toLong()
        } else {
            position.toLong()
        }
    }


    fun getRateHolderCallback(): RateHolderCallbackV2? {
        return rateHolderCallback
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Returns the Int 0 instead of null when the position has no item.
     */
    override fun getItem(position: Int): Any {
        return getProgramItem(position) ?: 0
    }

    /**
     * A negative childPos marks a group row, which maps to that group's header item. Any other
     * value indexes the group's children.
     */
    fun getProgramItem(position: Int): ProgramItem? {
        val expListPos = expandableList.getUnflattenedPosition(position)
        val group = expandableList.groups[expListPos.groupPos]
        return if (expListPos.childPos < 0) (group as? ProgramHeaderGroup)?.getProgramItem()
        else group.items[expListPos.childPos] as? ProgramItem
    }

    override fun onBindChildViewHolder(holder: OtherProgramHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int) {
        holder?.bind(group?.items?.get(childIndex) as ProgramItem)
    }

    /**
     * flatPosition is passed on because the header's top margin depends on whether it is the first
     * row.
     */
    override fun onBindGroupViewHolder(holder: HeaderHolder?, flatPosition: Int, group: ExpandableGroup<*>?) {
        val headerGroup = group as ProgramHeaderGroup
        holder?.bind(headerGroup, flatPosition, isGroupExpanded(group))
    }

    /**
     * Group rows are told apart from children only by the view type the expandable base adapter
     * reports.
     */
    override fun isHeaderPosition(pos: Int): Boolean {
        return super.getItemViewType(pos) == ExpandableListPosition.GROUP
    }

    /**
     * Called for the floating sticky header: a new HeaderHolder is built on the given view each
     * time, so its child views are looked up again on every call.
     */
    override fun bindHeader(header: View, pos: Int) {
        val expListPos = expandableList.getUnflattenedPosition(pos)

        val group = groups[expListPos.groupPos]
        HeaderHolder(header).bind(group as ProgramHeaderGroup, pos, isGroupExpanded(group))
    }

    /**
     * The caller's map is kept by reference, not copied. Every visible row is rebound so
     * setupOddChange reads the new data.
     */
    override fun setChangedOdds(changeOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>) {
        this.changeOdds = changeOdds
        notifyDataSetChanged()
    }

    override fun setLiveScoreMatch(liveScoreMatch: LiveScoreMatch) {
    }

    override fun setLiveScoreMatches(liveScoreMatches: ArrayList<LiveScoreMatch>) {
    }

    /**
     * The sticky header reuses the group row layout, so HeaderHolder can bind it.
     */
    override fun getHeaderLayoutId(headerPosition: Int): Int {
        return R.layout.item_other_group
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): OtherProgramHolder {
        val binding = ItemOtherChildBinding.inflate(inflater, parent, false)
        return OtherProgramHolder(binding)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): HeaderHolder {
        val binding = ItemOtherGroupBinding.inflate(inflater, parent, false)
        return HeaderHolder(binding.root)

    }

    /**
     * One child row per ProgramItem. Its grid is rebuilt from scratch on every bind because
     * recycled holders keep the previous row's views.
     */
    inner class OtherProgramHolder(private val binding: ItemOtherChildBinding) :
            ChildViewHolder(binding.root) {

        private val calendar = Calendar.getInstance(timeZone, locale)

        /**
         * Builds a label column plus three outcome columns. When a special market exists, child 0
         * is the label cell inserted by organizeRateButtons; it is filled with the market's mbs
         * value, the marketNo as label and a level drawable, then narrowed to 30dp. Without a
         * market the grid stays empty and child 0 is never touched.
         */
        fun bind(programItem: ProgramItem) {

            organizeRateButtons(binding.matchLayout, programItem, 3)

            programItem.specialMarket?.let { market ->
                (binding.matchLayout.getChildAt(0) as OutcomeView).apply {
                    text = market.mbs
                    label = programItem.marketNo
                    drawable = ContextCompat.getDrawable(context, GarnofenTool.getLevelDrawable(market.mbs))
                    setTextColor(context.resources.getColor(R.color.white))
                }

                binding.titleMatchName.apply {
                    text = programItem.eventNameWithoutLeague
                }
                binding.llRoot.setBackgroundColor(Color.WHITE)
                (binding.matchLayout.getChildAt(0).layoutParams as GridLayout.LayoutParams).width = DeviceHelper.dpToPx(30f)
            }
        }

        /**
         * Gives the label column a fixed 26dp width with weight 0, so it does not take any of the
         * spare width.
         */
        private fun createLeftMarginParams(margin: Int): GridLayout.LayoutParams {
            return GridLayout.LayoutParams()
                    .apply {
                        leftMargin = margin
                        rightMargin = margin
                        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 0f)
                        width = DeviceHelper.dpToPx(26f)
                    }
        }

        /**
         * Width 0 with weight 1 makes every outcome column an equal share of the width left after
         * the label column.
         */
        private fun createRightMarginParams(margin: Int): GridLayout.LayoutParams {
            return GridLayout.LayoutParams().apply {
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                width = 0
                rightMargin = margin
                bottomMargin = DeviceHelper.dpToPx(5f)
                setGravity(Gravity.FILL)
            }
        }

        /**
         * The button's current selected state decides the action. A selected button removes the
         * entry by event code alone. An unselected one adds this outcome key with its odd, market
         * and version data. The caller then redraws the list so other rows re-read the coupon.
         */
        private fun toggleCoupon(key: Int, outcome: SpecialProgramOutcomeV2, item: ProgramItem, view: View) {
            (view as OutcomeView).apply {
                if (isSelected) {
                    IddaaCouponManagerV2.getInstance().removeEvent(item.eventCode)
                    isSelected = false
                } else {
                    IddaaCouponManagerV2.getInstance().addEventWithOutcome(
                            item.eventCode,
                            key,
                            outcome.getOdd(),
                            item.marketId,
                            item.marketNo,
                            item.marketVersion,
                            item.eventVersion,
                            item.leagueCode,
                            item.type)
                    isSelected = true
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun organizeRateButtons(layout: GridLayout, item: ProgramItem, outcomeSize: Int) {
            val displayMetrics = layout.context.resources.displayMetrics
            val marginBetweenButtons = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics).toInt()
            layout.columnCount = outcomeSize + 1
            layout.removeAllViews()
            val oddsChangesMarketNames = ArrayList<String>()
            item.specialMarket?.let { market ->
                market.outcomes.toList().sortedBy { (_, value) -> value.outcomeName }.toMap().forEach { (key, value) ->
                    val lParams = createRightMarginParams(marginBetweenButtons)
                    val outcomeView = OutcomeView(layout.context).apply {

                        val selected = IddaaCouponManagerV2.getInstance().hasOutcome(item.eventCode, key, item.marketId)
                        setRateStatus(-1)
                        label = value.outcomeName
                        gravity = Gravity.CENTER
                        setTextColor(ContextCompat.getColorStateList(context, R.color.outcome_text_color_state))
                        if (!dataRefreshing) {
                            setBottomLabel("")
                        } else if (dataRefreshing && value.percentage > 0) {
                            setBottomLabel(value.getFormattedPercentage())
                        }

                        // oddsChangesMarketNames is shared by every outcome of this row, so market
                        // ids collected here build up across the loop.
                        setupOddChange(item.eventCode, item.marketId, binding.oddChangeImage, key, this, value.outcomeName, oddsChangesMarketNames, item.type)

                        if (value.isEnabled() == true) {
                            text = value.getOdd()
                            setLocked(false)
                            isSelected = selected
                            setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // The outcome key must parse as an Int; a non-numeric key
                                    // throws here.
                                    toggleCoupon(key.toInt(), value, item, view)
                                    notifyDataSetChanged()
                                }
                            })
                        } else {
                            // A disabled outcome shows "-", is locked and unselected, and has its
                            // click listener removed, so it cannot reach the coupon.
                            text = "-"
                            setLocked(true)
                            isSelected = false

                            setBottomLabel("")
                            setOnClickListener(null)
                        }
                    }
                    outcomeView.postInvalidate()
                    layout.addView(outcomeView, lParams)
                }

                //if not enough columns fill blank views
                if (market.outcomes.size < outcomeSize) {
                    // Pads with empty views so a market with fewer outcomes keeps the column
                    // widths. Example: 2 outcomes with outcomeSize 3 add one blank.
                    for (i in 0 until outcomeSize - market.outcomes.size) {
                        val blankView = View(context)
                        layout.addView(blankView, createRightMarginParams(marginBetweenButtons))
                    }
                }

                //add label view to the 1st column of the grid layout
                val labelParams = createLeftMarginParams(marginBetweenButtons)
                labelParams.setGravity(Gravity.FILL)
                labelParams.bottomMargin = DeviceHelper.dpToPx(5f)
                val labelOutcomeView = OutcomeView(layout.context).apply {
                    labelSize = DeviceHelper.dpToPx(9f).toFloat()
                    setLabelPadding(DeviceHelper.dpToPx(3f))
                }
                // Inserted at index 0 so it lands in the first column of the first row, ahead of
                // the outcomes.
                layout.addView(labelOutcomeView, 0, labelParams)
                //Draw blank views behind the first one
                if (layout.childCount > layout.columnCount) {
                    val lParams = createLeftMarginParams(marginBetweenButtons)

                    lParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED,
                            ceil(layout.childCount.toDouble().div(outcomeSize.toDouble())).toInt() - 1)

                    layout.addView(View(layout.context), layout.columnCount, lParams) //Blank View
                }

                // The date text is set only when epochDate is present.
                item.epochDate?.let { time ->
                    binding.matchDate.text = DateUtils.formatDotDateHour(time)
                }
            }

        }

        /**
         * Every outcome of a row calls this with the same eventCode and marketId, so the row-level
         * image gets the same visibility each time. The image is shown only when the market has
         * changes and the event type value is above zero. A matching change sets rate status 1 for
         * a negative odd difference and 0 otherwise, stores the outcome name on the shared
         * ChangedOddV2, and records the market id.
         */
        private fun setupOddChange(eventCode: String?, marketId: String?, oddChangeImage: ImageView, key: String, outcomeView: OutcomeView, outcomeName: String?, oddsChangesMarketNames: ArrayList<String>, type: EventType?) {
            val eventChanges = changeOdds[eventCode]
            if (EmptyUtils.isEmpty(eventChanges)) {
                oddChangeImage.visibility = View.GONE
            } else {
                val marketChanges = eventChanges!![marketId]
                if (EmptyUtils.isEmpty(marketChanges).not()) {
                    if ((type?.value) ?: 0 > 0) {
                        oddChangeImage.visibility = View.VISIBLE
                    } else {
                        oddChangeImage.visibility = View.GONE
                    }
                    val changedOdd = marketChanges!![key]
                    if (changedOdd != null && (type?.value ?: 0) > 0) {
                        if (changedOdd.getOddDifference() < 0) {
                            outcomeView.setRateStatus(1)
                        } else {
                            outcomeView.setRateStatus(0)
                        }
                        changedOdd.setOutcomeName(outcomeName.toString())
                        marketId?.let {
                            if (!oddsChangesMarketNames.contains(it)) {
                                oddsChangesMarketNames.add(it)
                            }
                        }
                    }
                } else {
                    oddChangeImage.visibility = View.GONE
                }
                // Reassigned for every outcome, so the last one set stays. Because it reads the
                // shared list when tapped, it still sees every market id collected for the row.
                oddChangeImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        rateHolderCallback?.onTextClicked(ProgramUtils.getOddChangeString(eventChanges, oddsChangesMarketNames))
                    }
                })
            }
        }//end setupOddChange


    }//end ViewHolder

    /**
     * Group row view holder. The arrow is rotated 180 degrees while the group is expanded and 0
     * while collapsed.
     */
    inner class HeaderHolder(view: View) : GroupViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.title)
        private val flag = view.findViewById<ImageView>(R.id.iv_flag)
        private val container = view.findViewById<View>(R.id.container)
        private val arrow = view.findViewById<View>(R.id.arrow)

        private fun setArrowExpanded(isExpanded: Boolean) {
            arrow.rotation = if (isExpanded) 180f else 0f
        }

        override fun expand() {
            setArrowExpanded(true)
        }

        override fun collapse() {
            setArrowExpanded(false)
        }

        /**
         * The league name is uppercased with the Turkish locale, so "i" becomes a dotted capital.
         * The flag drawable is looked up as the lowercased flagCode plus "_flag"; a null flagCode
         * gives "null_flag". A missing name yields id 0, whose getDrawable throws
         * NotFoundException, which shows default_flag. Group rows after the first get a 6dp top
         * margin, and the first gets none.
         */
        @SuppressLint("SetTextI18n")
        fun bind(headerGroup: ProgramHeaderGroup, position: Int?, isExpanded: Boolean) {
            title.text = headerGroup.getProgramItem()?.leagueName?.uppercase(locale)
            val resources = context.resources
            try {
                val drawable = resources.getDrawable(resources.getIdentifier(
                        headerGroup.getProgramItem()?.flagCode?.lowercase(Locale.ENGLISH) + "_flag", "drawable", context.packageName))
                flag.setImageDrawable(drawable)
            } catch (ex: Resources.NotFoundException) {
                flag.setImageDrawable(resources.getDrawable(R.drawable.default_flag))
            }

            if (position != null) {
                // This cast needs the container's layout params to be RecyclerView.LayoutParams.
                val containerParams = container.layoutParams as RecyclerView.LayoutParams
                if (position > 0) {
                    containerParams.setMargins(0, dpToPx(container.context, 6), 0, 0)
                } else {
                    containerParams.setMargins(0, dpToPx(container.context, 0), 0, 0)
                }
            }
            setArrowExpanded(isExpanded)
        }

        /**
         * Adding 0.5 rounds to the nearest pixel, e.g. 6dp at density 2.625 gives 15.75 + 0.5,
         * truncated to 16.
         */
        private fun dpToPx(context: Context, dp: Int): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }
    } //end HeaderHolder

    /**
     * Shared by header entries (isHeader true) and outcome rows. It is Parcelable, so it can cross
     * Android bundles.
     */
    class ProgramItem(
            val eventName: String? = null,
            val eventNameWithoutLeague: String? = null,
            val eventCode: String? = null,
            val isHeader: Boolean = false,
            val specialMarket: SpecialMarket? = null,
            val marketId: String? = null,
            val marketNo: String? = null,
            val eventVersion: Long? = null,
            val marketVersion: Long? = null,
            val flagCode: String? = null,
            val leagueCode: String? = null,
            val leagueName: String? = null,
            val epochDate: Long? = null,
            val type: EventType? = null
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Each nullable non-string
         * field is preceded by an int flag, 1 for present and 0 for null. EventType is restored
         * from its enum name with valueOf.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().let {
                    if (it != 0) {
                        SpecialMarket.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readLong()
                    } else null
                },
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readLong()
                    } else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        parcel.readLong()
                    } else null
                },
                parcel.readInt().let {
                    if (it != 0) {
                        EventType.valueOf(parcel.readString()!!)
                    } else null
                }
        )

        /**
         * Any new field must be added here and in the parcel constructor at the same position, or
         * every later field is read out of step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventName)
            parcel.writeString(eventNameWithoutLeague)
            parcel.writeString(eventCode)
            parcel.writeInt(if (isHeader) 1 else 0)
            specialMarket.let {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else parcel.writeInt(0)
            }

            parcel.writeString(marketId)
            parcel.writeString(marketNo)
            eventVersion.let {
                if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                } else parcel.writeInt(0)
            }
            marketVersion.let {
                if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                } else parcel.writeInt(0)
            }

            parcel.writeString(flagCode)
            parcel.writeString(leagueCode)
            parcel.writeString(leagueName)
            epochDate.let {
                if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                } else parcel.writeInt(0)
            }
            type.let {
                if (it != null) {
                    parcel.writeInt(1)
                    parcel.writeString(it.name)
                } else parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all fourteen fields, the same fields hashCode combines, so equal items always
         * hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProgramItem) return false

            if (eventName != other.eventName) return false
            if (eventNameWithoutLeague != other.eventNameWithoutLeague) return false
            if (eventCode != other.eventCode) return false
            if (isHeader != other.isHeader) return false
            if (specialMarket != other.specialMarket) return false
            if (marketId != other.marketId) return false
            if (marketNo != other.marketNo) return false
            if (eventVersion != other.eventVersion) return false
            if (marketVersion != other.marketVersion) return false
            if (flagCode != other.flagCode) return false
            if (leagueCode != other.leagueCode) return false
            if (leagueName != other.leagueName) return false
            if (epochDate != other.epochDate) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = eventName?.hashCode() ?: 0
            result = 31 * result + (eventNameWithoutLeague?.hashCode() ?: 0)
            result = 31 * result + (eventCode?.hashCode() ?: 0)
            result = 31 * result + (if (isHeader) 1 else 0)
            result = 31 * result + (specialMarket?.hashCode() ?: 0)
            result = 31 * result + (marketId?.hashCode() ?: 0)
            result = 31 * result + (marketNo?.hashCode() ?: 0)
            result = 31 * result + (eventVersion?.hashCode() ?: 0)
            result = 31 * result + (marketVersion?.hashCode() ?: 0)
            result = 31 * result + (flagCode?.hashCode() ?: 0)
            result = 31 * result + (leagueCode?.hashCode() ?: 0)
            result = 31 * result + (leagueName?.hashCode() ?: 0)
            result = 31 * result + (epochDate?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProgramItem(eventName=$eventName, eventNameWithoutLeague=$eventNameWithoutLeague, eventCode=$eventCode, " +
                    "isHeader=$isHeader, specialMarket=$specialMarket, marketId=$marketId, marketNo=$marketNo, eventVersion=$eventVersion, " +
                    "marketVersion=$marketVersion, flagCode=$flagCode, leagueCode=$leagueCode, leagueName=$leagueName, epochDate=$epochDate, type=$type)"
        }


        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ProgramItem> {
                override fun createFromParcel(parcel: Parcel): ProgramItem {
                    return ProgramItem(parcel)
                }

                override fun newArray(size: Int): Array<ProgramItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Group for the expandable list whose children are the league's non-header items. A null title
     * becomes an empty string, and the header item is kept apart from the children.
     */
    class ProgramHeaderGroup(
            title: String?,
            items: List<ProgramItem>,
            private val header: ProgramItem?
    ) : ExpandableGroup<ProgramItem>(title ?: "", items) {
        fun getProgramItem(): ProgramItem? {
            return header
        }
    }

    companion object {
        /**
         * A fixed Istanbul time zone and Turkish locale shared by all holders: the locale drives
         * header uppercasing and both build each child row's Calendar.
         */
        private val timeZone: TimeZone = TimeZone.getTimeZone("Europe/Istanbul")
        private val locale: Locale = Locale("tr", "TR")
    }
}//end OtherProgramAdapter
