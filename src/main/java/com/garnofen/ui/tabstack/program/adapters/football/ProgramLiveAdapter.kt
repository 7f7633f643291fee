/*
 * Feeds a RecyclerView with one flat list of league headers, live events, an other-data title row
 * and upcoming pre-match events, and keeps league headers pinned through the sticky-header
 * interface. A live event's view type is the number of outcome columns its mask model defines, so
 * a holder built for one column count is only reused for rows with that same count. Binding a live
 * row matches the mask against the event's outcome groups, the coupon manager's selections and the
 * changed-odds map to fill, lock, highlight or animate each odds cell. The data, changed-odds and
 * live-score setters replace state and refresh the list, and outcome clicks change the coupon and
 * refresh it too.
 */
package com.garnofen.ui.tabstack.program.adapters.football

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.ui.tabstack.program.adapters.StickHeaderItemDecoration
import com.garnofen.ui.tabstack.program.fragments.AbsProgramAdapter
import com.garnofen.ui.tabstack.program.model.HandicapType
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.ui.tabstack.program.model.ProgramOutcomeMask
import com.garnofen.ui.tabstack.program.views.RateHolderCallbackV2
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.LiveScoreUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.OutcomeView
import com.garnofen.webapi.iddaa.model.bulten.BroadCastInfoType
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.store.R
import com.ixdevel.garnofen.android.databinding.ItemProgramLiveBetViewBinding
import com.ixdevel.garnofen.android.databinding.ItemProgramWillBeLiveBetViewBinding
import timber.log.Timber

/**
 * The two mask maps are keyed by event group type, and only the live one is read by the binding
 * code. A null rateCallback is allowed: every callback call goes through a safe call, so rows
 * still bind but clicks report nothing.
 */
class ProgramLiveAdapter(
    private val context: Context,
    private val spanCount: Int,
    private var liveMaskModel: HashMap<EventType, ProgramModel>,
    private var detailMaskModel: HashMap<EventType, ProgramModel>,
    val rateCallback: RateHolderCallbackV2?
) : AbsProgramAdapter(), StickHeaderItemDecoration.StickyHeaderInterface {

    init {
        // Ids are simply positions (see getItemId), so an item's id changes whenever rows are
        // inserted or removed before it.
        setHasStableIds(true)
    }

    /**
     * Mixed rows in display order. LeagueV2 is a header, ProgramEventV2 is a live or pre-match
     * event, and any other object becomes the other-data title row.
     */
    private var betList: MutableList<Any> = ArrayList()
    /**
     * Looked up by event code on every live-row bind. It stays null until setLiveScoreMatches is
     * called, and then no match is found.
     */
    private var liveScoreMatches: ArrayList<LiveScoreMatch>? = null
    /**
     * Read only by pre-match rows to find the league for their title.
     */
    private var leagues: HashMap<String, LeagueV2>? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Nested by event code, then market id, then outcome id, as organizeRateButtons reads it.
     */
    private var changedOdds = HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>()
    /**
     * Outcome column counts returned by getItemViewType so far. onCreateViewHolder uses it to tell
     * a live-event type from the fixed negative types.
     */
    private val viewTypes = HashSet<Int>()

    private var willBeLiveEvents: List<Any> = ArrayList()


    /**
     * The given list is kept by reference and the pre-match events are appended to it, so the
     * caller's list grows as well. Pre-match rows always come after the existing rows, and the
     * whole list is redrawn.
     */
    fun setData(betList: MutableList<Any>, willBeLiveEvent: List<Any>, leagues: HashMap<String, LeagueV2>) {
        this.betList = betList
        this.betList.addAll(willBeLiveEvent)
        this.leagues = leagues
        this.willBeLiveEvents = willBeLiveEvent
        notifyDataSetChanged()
    }


    /**
     * A live event's type is its outcome column count. For example, three masks give type 3, which
     * is recorded in viewTypes before RecyclerView asks onCreateViewHolder for that type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is LeagueV2 -> VIEW_HEADER
            is ProgramEventV2 -> {
                // Pre-match events share one fixed type whatever their mask, because they use a
                // different layout with no odds grid.
                if (item.isPreMatchEvent())
                    VIEW_LIVE_WILL_BET // -4
                else
                    countOutcomes(item).also { viewTypes.add(it) }
            }
            else -> VIEW_OTHER_DATA
        }
    }

    override fun getItem(position: Int): Any {
        return betList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The checks run in order. Any type that is not the header, a recorded column count or the
     * other-data type falls through to the pre-match holder, and that is how VIEW_LIVE_WILL_BET is
     * served.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == VIEW_HEADER -> {
                val view = inflater.inflate(R.layout.item_program_row, parent, false)
                HeaderHolder(view)
            }
            // A mask model with no matching page gives count 0. Zero is still recorded, so such
            // events get a grid with only the label column.
            viewTypes.contains(viewType) -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    R.layout.item_program_live_bet_view, parent, false
                ) as ItemProgramLiveBetViewBinding
                // The column count is fixed when the holder is built, so a holder of one type can
                // never be bound to an event needing a different count.
                ProgramHolder(binding, viewType)
            }
            viewType == VIEW_OTHER_DATA -> OtherDataHeaderHolder(context)
            else -> PreMatchItemViewHolder(ItemProgramWillBeLiveBetViewBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = betList[position]
        // The type is worked out again here, not read from the holder, so the branch and the cast
        // always follow the item now at this position.
        val type = getItemViewType(position)

        if (type == VIEW_HEADER) {
            val headerHolder = holder as HeaderHolder
            // adapterPosition is passed so the header can read the event that follows it.
            headerHolder.bind(item as LeagueV2, headerHolder.adapterPosition)
        } else if (viewTypes.contains(type)) {
            val programEvent = item as ProgramEventV2
            val programHolder = holder as ProgramHolder
            // The event code is parsed as an Int to match the live-score id. A code that is not
            // numeric throws NumberFormatException here.
            val model = LiveScoreUtils.findMatch(programEvent.code.toInt(), liveScoreMatches)
            programHolder.bindProgramEvent(programEvent, model)

        } else if (type == VIEW_OTHER_DATA) {
            val otherDataHeaderHolder = holder as OtherDataHeaderHolder
            // The other-data row always shows this fixed title, whatever the item holds.
            otherDataHeaderHolder.setTitle("CANLI MAÇ PROGRAMI")
        } else if (type == VIEW_LIVE_WILL_BET) {
            val itemViewHolder = holder as PreMatchItemViewHolder
            itemViewHolder.bind(item as ProgramEventV2)
        }
    }

    /**
     * Returns 0 when no mask model exists for the event's group type. E-sport events pick the
     * first page that has no type or the event's own type, and give 0 when none matches. Every
     * other group always takes the first page's first outcome group.
     */
    private fun countOutcomes(event: ProgramEventV2): Int {
        val model = liveMaskModel[event.groupType] ?: return 0
        return if (event.groupType == EventType.E_SPORT) {
            model.pageGroups[0].pages
                .firstOrNull { null == it.type || it.type == event.type }
                ?.let { page -> page.outcomeGroups[0].outcomeMasks.size }
                ?: 0

        } else
            model.pageGroups[0].pages[0].outcomeGroups[0].outcomeMasks.size
    }

    override fun getItemCount(): Int {
        return betList.size
    }

    override fun getHeaderLayoutId(position: Int) = R.layout.item_program_row

    /**
     * A headerPosition of -1 comes from findHeaderPosition when nothing above position 0 is a
     * header. Items that are not leagues leave the sticky view untouched.
     */
    override fun bindHeader(header: View, headerPosition: Int) {
        if (headerPosition == -1) return
        val item = betList[headerPosition]
        if (item is LeagueV2) {
            HeaderHolder(header).bind(item, headerPosition)
        }
    }

    override fun isHeaderPosition(position: Int) = getItemViewType(position) == VIEW_HEADER

    /**
     * Walks back to the nearest header at or above the position. With headers at 0 and 4,
     * positions 5 to 7 give 4. If no header is found, position 0 gives -1 and any later position
     * gives 0, because the loop leaves itemPosition at -1 and headerPosition at 0.
     */
    override fun findHeaderPosition(position: Int): Int {
        var itemPosition = position
        var headerPosition: Int

        while (true) {
            if (isHeaderPosition(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            if (--itemPosition < 0) {
                headerPosition = 0
                break
            }
        }
        return when {
            position == 0 && itemPosition == -1 -> -1
            else -> headerPosition
        }
    }

    /**
     * A single text view built in code rather than inflated, so it needs no layout resource.
     */
    inner class OtherDataHeaderHolder(
        ctx: Context,
        private val view: AppCompatTextView = AppCompatTextView(ctx)
    ) : RecyclerView.ViewHolder(view) {

        init {
            view.includeFontPadding = false
            view.gravity = Gravity.CENTER_VERTICAL
            view.setPadding(DeviceHelper.dpToPx(8f).toInt(), 0, DeviceHelper.dpToPx(8f).toInt(), 0)
            view.setTextColor(ctx.resources.getColor(R.color.white))
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

            view.typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
            view.background = ctx.resources.getDrawable(R.color.ocean)

        }

        /**
         * Layout params are made again on every bind, so the margin always follows the current
         * list.
         */
        fun setTitle(title: String) {
            view.text = title
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                DeviceHelper.dpToPx(40f).toInt()
            )
            view.layoutParams = lp

            // The top margin depends on whether the list's first item is an other-data row, not on
            // where this holder sits: 0 dp if it is, 10 dp otherwise.
            if (this@ProgramLiveAdapter.getItemViewType(0) == VIEW_OTHER_DATA) {
                lp.topMargin = DeviceHelper.dpToPx(0f).toInt()
            } else {
                lp.topMargin = DeviceHelper.dpToPx(10f).toInt()
            }
        }
    }

    /**
     * outcomeCount comes from the view type and decides the grid's columns once for the life of
     * the holder.
     */
    inner class ProgramHolder(binding: ItemProgramLiveBetViewBinding, outcomeCount: Int) :
        BaseLiveScoresProgramHolder(binding) {
        private val outcomesCountIcon: ImageView =
            binding.root.findViewById(com.ixdevel.garnofen.android.R.id.iv_outcomes_count)
        private val broadcastButton: ImageButton =
            binding.root.findViewById(com.ixdevel.garnofen.android.R.id.broadcast_view)
        private val playLiveView: View = binding.root.findViewById(com.ixdevel.garnofen.android.R.id.tv_play_live)
        private val outcomesCountLayout: ConstraintLayout =
            binding.root.findViewById(com.ixdevel.garnofen.android.R.id.outcomes_count_layout)
        private val outcomesCountText: TextView =
            binding.root.findViewById(com.ixdevel.garnofen.android.R.id.tv_outcomes_count)

        private val favoriteCheckBox: CheckBox = binding.root.findViewById(com.ixdevel.garnofen.android.R.id.tv_favorite)
        private val favoriteLayout: View = binding.root.findViewById(com.ixdevel.garnofen.android.R.id.fl_favorite)
        private val matchLayout: GridLayout = binding.root.findViewById(com.ixdevel.garnofen.android.R.id.matchLayout)
        /**
         * Per-bind state. It starts at "-" and takes the mbs of the first outcome group found in
         * the row, which then picks the drawable for the label cell.
         */
        private var mbsValue = "-"

        init {
            val baseMargin = DeviceHelper.dpToPx(5f).toInt()

            // One extra column holds the label cell, so three outcome masks give four columns.
            matchLayout.columnCount = outcomeCount + 1

            (0 until matchLayout.columnCount).forEach {

                // Child 0 is the label cell: a fixed 30 dp column with zero weight. Every other
                // cell has width 0 and weight 1, so they share the remaining width equally.
                // organizeRateButtons relies on child i showing mask i - 1.
                val outcome = OutcomeView(binding.root.context).apply {
                    layoutParams = GridLayout.LayoutParams().apply {
                        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                        width = 0
                        rightMargin = baseMargin
                        setGravity(Gravity.FILL)
                        if (it == 0) {
                            leftMargin = baseMargin
                            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 0f)
                            width = DeviceHelper.dpToPx(30f).toInt()
                            setLabelPadding(DeviceHelper.dpToPx(3f))
                            labelSize = DeviceHelper.dpToPx(11f).toFloat()
                            text = "CANLI"
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                        }
                    }
                    gravity = Gravity.BOTTOM
                }

                matchLayout.addView(outcome)
            }

            // The favourite area is hidden, but its click still flips the checkbox and so goes
            // through the checkbox listener set in bindProgramEvent.
            favoriteLayout.visibility = View.GONE
            favoriteLayout.setOnClickListener { _ ->
                favoriteCheckBox.isChecked = !favoriteCheckBox.isChecked
            }

            favoriteCheckBox.setButtonDrawable(R.drawable.favorite_checkbox_selector)
        }

        /**
         * Selection is read from the view's state, not from the coupon. Deselecting removes the
         * whole event from the coupon, while selecting adds the event with this outcome's odd,
         * market data and event version.
         */
        private fun toggleCoupon(
            winningCode: Int, outcomeV2: ProgramOutcomeV2, eventV2: ProgramEventV2,
            marketId: String?, marketNo: String?, marketVersion: Long, view: View
        ) {
            val outcomeView = view as OutcomeView
            if (outcomeView.isSelected) {
                IddaaCouponManagerV2.getInstance().removeEvent(eventV2.code)
                outcomeView.isSelected = false
            } else {
                IddaaCouponManagerV2.getInstance().addEventWithOutcome(
                    eventV2.code, winningCode, outcomeV2.getOdd(),
                    marketId, marketNo, marketVersion, eventV2.eventVersion, eventV2.leagueCode, eventV2.type
                )
                outcomeView.isSelected = true
            }
        }

        fun bindProgramEvent(
            programEvent: ProgramEventV2, matchModel: LiveScoreMatch?
        ) {

            super.bind(programEvent, matchModel)
            // Reset before any cell is filled, so a recycled holder never shows the previous
            // event's level drawable.
            mbsValue = "-"
            programEvent.hasNSNBroadcast()
            broadcastButton.visibility = View.GONE

            // Team areas, the broadcast button, the outcome-count area, the info text and the time
            // text all report a variation selection for this row with index 0.
            val onClick = View.OnClickListener { rateCallback?.onVariationSelected(adapterPosition, 0) }
            awayTeamLayout.setOnClickListener(onClick)
            homeTeamLayout.setOnClickListener(onClick)
            broadcastButton.setOnClickListener(onClick)
            // If no app can handle the view intent, the error is logged and the click does
            // nothing.
            playLiveView.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.download.example/indir?utm_source=android_app_iddaa_bulteni&utm_medium=banner&utm_campaign=android_app_iddaa_bulteni_banner "))
                    this@ProgramLiveAdapter.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }
            outcomesCountLayout.setOnClickListener(onClick)
            infoText.setOnClickListener(onClick)
            timeText.setOnClickListener(onClick)
            // The new listener must be set before isChecked is assigned on the next line.
            // Otherwise a recycled holder's old listener would fire for the previous event. The
            // equality guard then stops that assignment from calling back when nothing changed.
            favoriteCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (programEvent.isFavorite != isChecked) {
                    programEvent.isFavorite = isChecked
                    rateCallback?.onEventClicked(programEvent)
                }
            }
            favoriteCheckBox.isChecked = programEvent.isFavorite

            organizeRateButtons(matchLayout, programEvent)
            // Content descriptions combine the event code with a fixed suffix, so each row's
            // controls can be found by code.
            outcomesCountLayout.contentDescription = programEvent.code + "_detailBtn"
            matchLayout.contentDescription = programEvent.code + "_outcome"

        }


        @SuppressLint("SetTextI18n")
        private fun organizeRateButtons(layout: GridLayout, event: ProgramEventV2) {

            val model = liveMaskModel[event.groupType]

            (1 until layout.childCount).forEach { i ->
                val view = layout.getChildAt(i) as OutcomeView
                // Clearing status, lock, click, selection and colour first is what stops a
                // recycled cell keeping the previous event's state. Later branches only set what
                // they need.
                view.setRateStatus(-1)
                view.gravity = Gravity.CENTER
                view.setLocked(false)
                view.setOnClickListener(null)
                view.isSelected = false
                view.setTextColor(
                    ContextCompat.getColorStateList(
                        view.context, R.color.outcome_text_color_state
                    )
                )
                val affectedMarketIds = mutableListOf<String>()

                view.setRateStatus(-1)
                view.gravity = Gravity.CENTER
                // The count area shows "+" and the event's total outcome count, so 42 outcomes
                // read "+42". Its colours follow whether the coupon holds any outcome of this
                // event.
                outcomesCountText.text = "+${event.allOutcomesCount}"

                when {
                    IddaaCouponManagerV2.getInstance().hasEvent(event.code) -> {
                        outcomesCountLayout.setBackgroundColor(0xFFffcc00.toInt())
                        outcomesCountText.setTextColor(0xFF000000.toInt())
                        outcomesCountIcon.setImageResource(R.drawable.ic_bulletin_right_arrow_selected)
                    }
                    else -> {
                        val gray = outcomesCountLayout.resources.getColor(R.color.blue_66)
                        outcomesCountLayout.setBackgroundColor(gray)
                        outcomesCountText.setTextColor(0xFFffffff.toInt())
                        outcomesCountIcon.setImageResource(R.drawable.ic_bulletin_right_arrow)
                    }
                }

                var outcomeGroup: OutcomeGroupV2? = null
                var outcomeMask: ProgramOutcomeMask? = null
                // Starts as the link-map id for the mask's market key. It is then replaced by the
                // matched group's own market id whenever a group is found.
                var marketId: String? = ""

                if (model == null)
                    applyOutcomeText(view, MISSING, false)
                else {
                    val currentPage = model.pageGroups[0].pages
                        .firstOrNull { null == it.type || it.type == event.type }

                    if (currentPage == null) {
                        applyOutcomeText(view, MISSING, false)
                        return@forEach
                    }

                    val outcomes = currentPage.outcomeGroups[0]
                    marketId = event.garnofenIdMarketIdLink[outcomes.marketKey]

                    outcomeMask = outcomes.outcomeMasks[i - 1]
                    // For a market code of "TM", the group is the event's first group flagged as a
                    // total market, not a lookup by id.
                    outcomeGroup = if (outcomes.code == "TM")
                        event.outcomeGroups.toList().firstOrNull { it.second.totalMarket == true }?.second
                    else
                        event.outcomeGroups[marketId.toString()]

                    outcomeGroup?.run {
                        marketId = this.marketId
                    }

                    // Checked against the group's market id, so selection matches the exact market
                    // and outcome key on the coupon.
                    val hasOutcome =
                        IddaaCouponManagerV2.getInstance().hasOutcome(event.code, outcomeMask.key, marketId.toString())

                    view.label = outcomeMask.label
                    view.label = outcomeMask.label

                    when {
                        // Handicap masks show the group's special value instead of an odd. These
                        // cells get no click listener, because it was cleared at the top of the
                        // loop, so they are display-only.
                        outcomeMask.handicapType != null -> {
                            view.setHandicap(true)
                            when {
                                outcomeGroup != null -> {
                                    // Only the first group met in the row sets mbsValue. Later
                                    // cells keep it.
                                    if (mbsValue == "-") {
                                        Timber.d("mbs $mbsValue")
                                        mbsValue = outcomeGroup.mbs
                                    }

                                    if (outcomeMask.handicapType != null) {
                                        when (outcomeMask.handicapType) {
                                            HandicapType.HMS ->

                                                when {
                                                    // The sign decides which side gets the value. A
                                                    // value of -1 gives "0:" followed by the formatted
                                                    // value, a positive value gives the formatted value
                                                    // followed by ":0", and 0 gives "-".
                                                    outcomeGroup.specialOddValue < 0 -> view.text =
                                                        "0:" + outcomeGroup.formattedSpecialOddValue()
                                                    outcomeGroup.specialOddValue > 0 -> view.text =
                                                        outcomeGroup.formattedSpecialOddValue() + ":0"

                                                    else -> view.text = MISSING
                                                }

                                            HandicapType.SIDE ->
                                                when {
                                                    // Same sign rule with "_" separators. A value of 0
                                                    // gives "-_-" and is not locked, unlike the HMS zero
                                                    // case.
                                                    outcomeGroup.specialOddValue < 0 -> view.text =
                                                        "-_" + outcomeGroup.formattedSpecialOddValue()
                                                    outcomeGroup.specialOddValue > 0 -> view.text =
                                                        outcomeGroup.formattedSpecialOddValue() + "_-"
                                                    else -> view.text = "-_-"
                                                }

                                            HandicapType.LIMIT -> view.text =
                                                outcomeGroup.formattedSpecialOddValue()

                                            else -> {
                                                view.text = MISSING
                                                view.setLocked(true)
                                            }
                                        }
                                    } else {
                                        view.text = MISSING
                                        view.setLocked(true)
                                    }
                                }
                                else -> {
                                    view.text = MISSING
                                    view.setLocked(true)
                                }
                            }
                        }
                        // A mask with no matching group shows a locked placeholder.
                        // applyOutcomeText already invalidates, so the early path needs no
                        // postInvalidate.
                        outcomeGroup == null -> applyOutcomeText(view, MISSING, false)
                        else -> {


                            if (mbsValue == "-") {
                                Timber.d("mbs $mbsValue")
                                mbsValue = outcomeGroup.mbs
                            }
                            // The cell's outcome is looked up by the mask key inside the group.
                            // Missing outcomes lock the cell.
                            val processedOutcome = outcomeGroup.outcomes?.get(outcomeMask.key)

                            if (processedOutcome == null) {
                                applyOutcomeText(view, MISSING, false)
                                return@forEach
                            } else {
                                val marketStatus = outcomeGroup.marketStatus

                                // The click changes the coupon, reports the outcome, and then
                                // redraws every row so the count-area colours and selections match
                                // the coupon again.
                                view.setOnClickListener {
                                    toggleCoupon(Integer.parseInt(processedOutcome.id), processedOutcome, event, marketId.toString(), outcomeGroup.formattedMarketNo, outcomeGroup.marketVersion, it)
                                    rateCallback?.onOutcomeSelected(adapterPosition, processedOutcome)
                                    notifyDataSetChanged()
                                }

                                view.isSelected = hasOutcome

                                when {
                                    // A disabled outcome or a closed market shows a locked "-" and
                                    // clears any selection.
                                    !processedOutcome.isEnabled() || marketStatus.isClose() -> {
                                        applyOutcomeText(view, MISSING, false)
                                        return@forEach
                                    }
                                    // A paused market or paused live event shows a locked empty
                                    // cell. hasOutcome keeps it highlighted when it is already on
                                    // the coupon.
                                    marketStatus.isPause() || event.checkLiveEventIsPause() -> {
                                        applyOutcomeText(view, "", hasOutcome)
                                        return@forEach
                                    }
                                    else -> {

                                        view.setTextColor(
                                            ContextCompat.getColorStateList(
                                                view.context,
                                                R.color.outcome_text_color_state
                                            )
                                        )
                                        view.text = processedOutcome.getOdd()
                                        // Change marking happens only when this event, market and
                                        // outcome id all have an entry in changedOdds. Otherwise
                                        // the cell just shows the odd.
                                        if (!EmptyUtils.isEmptyMap(changedOdds)) {

                                            if (marketId != null) {
                                                val eventChanges = changedOdds[event.code]
                                                if (!EmptyUtils.isEmptyMap(eventChanges)) {
                                                    val marketChanges =
                                                        eventChanges!![marketId]
                                                    if (!EmptyUtils.isEmptyMap(marketChanges)) {
                                                        val changedOddV2 =
                                                            marketChanges!![processedOutcome.id]
                                                        if (changedOddV2 != null) {
                                                            val status =
                                                                oddDirection(changedOddV2)
                                                            // The static up/down status is applied only to
                                                            // events that are not live. Live events get only the
                                                            // animation below.
                                                            if (!event.isLiveEvent()) {
                                                                view.setRateStatus(status)
                                                            }
                                                            val effectedMarket =
                                                                getEffectedOdds()[event.code]
                                                                    ?.get(marketId)

                                                            if (effectedMarket != null) {
                                                                val effected =
                                                                    effectedMarket[outcomeMask.key]
                                                                // The flag is set to true once the animation
                                                                // completes, so later rebinds of the same outcome do
                                                                // not replay it. Outcomes with no flag, or already
                                                                // true, are not animated.
                                                                if (effected == false) {
                                                                    view.animateRateStatus(event.isLiveEvent(), status) { ->
                                                                        effectedMarket[outcomeMask.key] = true
                                                                    }
                                                                }
                                                            }
                                                            changedOddV2.setOutcomeName(outcomeMask.label)
                                                            if (!affectedMarketIds.contains(marketId)) {
                                                                affectedMarketIds.add(
                                                                    marketId
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only cells that fall through to here need this call. Every early return has
                    // already invalidated in applyOutcomeText.
                    view.postInvalidate()
                }
            }

            // Runs after all cells, so mbsValue holds the first group's mbs, or "-" when no group
            // was found. "-" picks the muted text colour and white is used otherwise. The drawable
            // comes from the level for that value.
            with(layout.getChildAt(0) as OutcomeView) {
                label = ""
                if (mbsValue == "-") {
                    setTextColor(ContextCompat.getColor(this@ProgramLiveAdapter.context, R.color.blue_4e))
                } else {
                    setTextColor(Color.WHITE)
                }

                drawable = ContextCompat.getDrawable(
                        context,
                        GarnofenTool.getLevelDrawable(mbsValue))

                Timber.d("mbs draw : $mbsValue")
            }
        }
    }

    inner class HeaderHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val titleText: TextView = view.findViewById(com.ixdevel.garnofen.android.R.id.title)
        private val flagImage: AppCompatImageView = view.findViewById(com.ixdevel.garnofen.android.R.id.flag_image_view)
        private val timeText: TextView = view.findViewById(com.ixdevel.garnofen.android.R.id.time)

        /**
         * The time shown is the remaining time of the item just below the header when that is an
         * event, and blank otherwise. The same bind serves both list rows and the pinned sticky
         * header.
         */
        fun bind(league: LeagueV2, headerPosition: Int) {
            titleText.text = league.name

            val nextItem = getItem(headerPosition + 1)
            if (nextItem is ProgramEventV2) {
                timeText.text = nextItem.getRemainedTime()
            } else {
                timeText.text = ""
            }

            flagImage.setImageResource(league.eventType.drawable)
        }
    }

    /**
     * The map is replaced, not merged. Every row is redrawn so changed cells pick up the new
     * status.
     */
    override fun setChangedOdds(changeOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>) {
        this.changedOdds = changeOdds
        notifyDataSetChanged()
    }

    /**
     * Mobile, web and both share one icon, and TV-only gets another. A null broadcast info or any
     * other type leaves the image as it is.
     */
    private fun setBroadcastIcon(event: ProgramEventV2, view: ImageView) {
        event.broadcastInfo?.let {
            when (it.type) {
                BroadCastInfoType.ONLY_MOBILE,
                BroadCastInfoType.ONLY_WEB,
                BroadCastInfoType.BOTH -> view.setImageResource(R.drawable.b_canliizle)
                BroadCastInfoType.ONLY_TV -> view.setImageResource(R.drawable.b_tv_icon)
                else -> {
                }
            }

        }
    }

    /**
     * Kept for lookups in onBindViewHolder. The whole list is redrawn so every live row can find
     * its match.
     */
    override fun setLiveScoreMatches(liveScoreMatches: ArrayList<LiveScoreMatch>) {
        this.liveScoreMatches = liveScoreMatches
        notifyDataSetChanged()
    }

    /**
     * The given match is not stored. Each event whose numeric code equals the match id is just
     * redrawn and finds its data in liveScoreMatches. indexOf gives the first equal item's
     * position.
     */
    override fun setLiveScoreMatch(liveScoreMatch: LiveScoreMatch) {
        betList.forEach {
            if (it is ProgramEventV2 && liveScoreMatch.nid == it.code.toInt()) {
                notifyItemChanged(betList.indexOf(it))
            }
        }
    }

    /**
     * Gives 1 when the odd difference is negative and 0 when it is zero or positive. -1 is only
     * used to reset a cell.
     */
    private fun oddDirection(changedOdd: ChangedOddV2): Int {
        return if (changedOdd.oddDifference < 0) 1
        else
            0
    }

    /**
     * Always locks and sets the text. Click and selection are cleared unless the text is empty and
     * keepSelection is true, which is how a paused outcome already on the coupon stays highlighted.
     */
    private fun applyOutcomeText(view: OutcomeView, text: String, keepSelection: Boolean) {
        if (text.isNotEmpty() || !keepSelection) {
            view.setOnClickListener(null)
            view.isSelected = false
        }
        view.setLocked(true)
        view.text = text
        view.postInvalidate()
    }

    inner class PreMatchItemViewHolder(private val binding: ItemProgramWillBeLiveBetViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The event is read at click time from the holder's current position, so a recycled holder
         * always reports the event it now shows.
         */
        init {
            binding.icon.setOnClickListener {
                (betList[adapterPosition] as ProgramEventV2).apply {
                    rateCallback?.onBroadcastClicked(it, adapterPosition, broadcastInfo)
                }
            }
        }

        /**
         * The title is the league's flagCode when the league is known. Otherwise it stays unset
         * for this bind. Pending bindings run right away so the row is filled before it is
         * measured and drawn.
         */
        fun bind(programEventV2: ProgramEventV2) {
            binding.setEvent(programEventV2)
            setBroadcastIcon(programEventV2, binding.icon)
            leagues?.let {
                it[programEventV2.leagueCode]?.let { league ->
                    binding.setTitle(league.flagCode)
                }
            }
            binding.executePendingBindings()
        }
    }

    companion object {

        //Adapter View Type
        private const val VIEW_HEADER = -1
        /**
         * All fixed types are negative, so they can never clash with outcome column counts, which
         * are 0 or more.
         */
        private const val VIEW_OTHER_DATA = -3
        private const val VIEW_LIVE_WILL_BET = -4

        /**
         * Placeholder text for cells with no usable outcome. It is also mbsValue's "not found"
         * marker.
         */
        private const val MISSING = "-"
    }
}
