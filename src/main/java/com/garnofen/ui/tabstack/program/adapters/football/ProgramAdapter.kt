/*
 * Binds betting events to RecyclerView rows. Plain rows use ProgramHolder over item_program_view,
 * and rows from createEventViewHolder use LiveProgramHolder over a data-binding layout. Both
 * holders call BindOutcomes, which walks a copy of page.outcomeGroups and fills the row's
 * GridLayout cell by cell. It reads the event's outcome groups, the coupon manager and the
 * changed-odds map given to setChangedOdds. A tapped odd reaches onOutcomeClicked, which adds or
 * removes the event in IddaaCouponManagerV2 and rebinds all rows, so selections and highlight
 * colors follow the coupon. Child 0 of each grid is a badge cell styled by applyOutcomeBadge.
 */
package com.garnofen.ui.tabstack.program.adapters.football

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.ui.tabstack.program.adapters.BaseProgramAdapterV2
import com.garnofen.ui.tabstack.program.model.HandicapType
import com.garnofen.ui.tabstack.program.model.ProgramOutcomeGroup
import com.garnofen.ui.tabstack.program.views.RateHolderCallbackV2
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.OutcomeView
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase
import com.garnofen.webapi.iddaa.model.bulten.BroadCastInfoType
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LiveEventStatus
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2
import com.garnofen.webapi.iddaa.model.bulten.viewmodel.ProgramUtils
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.store.R
import com.ixdevel.garnofen.android.databinding.ItemProgramLiveBetViewBinding

import timber.log.Timber

class ProgramAdapter(
    context: Context,
    callback: RateHolderCallbackV2,
    items: ArrayList<Any> = arrayListOf()
) : BaseProgramAdapterV2(context, items, callback) {

    /**
     * Changed odds are keyed first by event code, then by linked market id, then by outcome mask
     * key. The map is replaced only through setChangedOdds. BindOutcomes reads it to show the
     * odd-change icon, set rate statuses and build the odd-change text.
     */
    private var changeOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>> = HashMap()

    init {
        // With this on, applyOutcomeBadge labels the badge cell with the event's percentage string
        // in 12dp cornell_red instead of an empty 10dp black label.
        highlightEnabled = true
    }

    /**
     * The id is the position, so it names the slot, not the event, and changes when an event moves
     * to another index.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Casts to ProgramHolder, so any other holder type passed here throws ClassCastException.
     */
    override fun bindEventHolder(viewHolder: RecyclerView.ViewHolder, programEvent: ProgramEventV2, match: LiveScoreMatch?) {
        (viewHolder as ProgramHolder).bindProgramEvent(programEvent, match)
    }

    /**
     * eventType is not consulted: every holder built here inflates the live-bet layout. The layout
     * is not attached to parent, because RecyclerView attaches rows itself.
     */
    override fun createEventViewHolder(parent: ViewGroup, eventType: EventType): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemProgramLiveBetViewBinding>(
            inflater,
            R.layout.item_program_live_bet_view,
            parent,
            false
        )
        return LiveProgramHolder(binding)
    }

    override fun bindLiveEventHolder(viewHolder: RecyclerView.ViewHolder, programEvent: ProgramEventV2, match: LiveScoreMatch?) {
        (viewHolder as LiveProgramHolder).bind(programEvent, match)
    }

    /**
     * Inflating with a null parent drops the root's XML layout params. Full-width, wrap-content
     * RecyclerView params are therefore set by hand; otherwise the row would get the layout
     * manager's defaults.
     */
    override fun createDefaultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.item_program_view, null, false)
        rootView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        Timber.d("getViewHolder")
        return ProgramHolder(rootView, rateCallback)
    }

    /**
     * Keeps the caller's map itself, not a copy, and rebinds every row so each cell rereads it.
     * Later changes to that map show on the next bind.
     */
    override fun setChangedOdds(changeOdds: HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>) {
        this.changeOdds = changeOdds
        notifyDataSetChanged()
    }

    /**
     * Toggles on the selection state the view shows now. A selected view removes the whole event
     * by code, not just this outcome, while an unselected one adds this outcome. notifyDataSetChanged then
     * rebinds every row so the highlight follows the coupon manager. The callback fires even when
     * the view is not an OutcomeView.
     */
    internal fun onOutcomeClicked(view: View, programOutcome: ProgramOutcomeV2, marketId: String, marketNo: String, position: Int) {
        if (view is OutcomeView) {
            // position is the adapterPosition captured by BindOutcomes when the row was bound.
            // getItem must return a ProgramEventV2 there, or the cast throws.
            val item = getItem(position) as ProgramEventV2
            val market = item.outcomeGroups[marketId]
            val code = item.code

            if (view.isSelected) {
                IddaaCouponManagerV2.getInstance().removeEvent(code)
            } else {
                // market!! throws NullPointerException when the event has no outcome group under
                // marketId. The cell click passes outcomeGroup.marketId from the group the cell
                // was built with.
                IddaaCouponManagerV2.getInstance()
                    .addEventWithOutcome(
                        code, Integer.valueOf(programOutcome.id), programOutcome.getOdd(), marketId, marketNo,
                        market!!.marketVersion, item.eventVersion, item.leagueCode, item.type
                    )
            }
            notifyDataSetChanged()
        }

        // Runs after the coupon update, so the callback observes the coupon's new state.
        rateCallback?.onOutcomeSelected(position, programOutcome)
    }

    /**
     * Holds a plain event row. Its views are found directly. Click and checked-change handlers are
     * attached by ProgramAdapter$ProgramHolder_ViewBinding through ButterKnife.bind in init.
     */
    inner class ProgramHolder(itemView: View, private val callback: RateHolderCallbackV2) : RecyclerView.ViewHolder(itemView) {

        private val matchNameView: TextView = itemView.findViewById(R.id.match_name)
        private val clickInterceptorView: LinearLayout = itemView.findViewById(R.id.click_interceptor_view)
        private val broadcastImage: ImageButton = itemView.findViewById(R.id.broadcast_img_id)
        private val outcomesCountText: TextView = itemView.findViewById(R.id.tv_outcomes_count)
        private val outcomesCountIcon: ImageView = itemView.findViewById(R.id.iv_outcomes_count)
        private val matchLayout: GridLayout = itemView.findViewById(R.id.matchLayout)
        private val favoriteCheckBox: CheckBox = itemView.findViewById(R.id.tv_favorite)
        private val favoriteLayout: FrameLayout = itemView.findViewById(R.id.fl_favorite_v2)
        private val outcomesCountLayout: ConstraintLayout = itemView.findViewById(R.id.outcomes_count_layout)
        private val oddChangeButton: ImageButton = itemView.findViewById(R.id.odd_change_image)

        init {
            // Installs the binding's listeners. populate then runs once per holder, before any
            // bind reads matchLayout's children by index.
            ButterKnife.bind(this, itemView)
            rateButtonOrganizer.populate(matchLayout, outcomeMasks.size)
        }

        fun onBroadcastIconClicked(view: View) {
            // Rows whose item is not a ProgramEventV2 ignore the click.
            val event = getItem(adapterPosition)
            if (event is ProgramEventV2) callback.onBroadcastClicked(view, adapterPosition, event.broadcastInfo)
        }

        /**
         * Reached from the checkbox listener, including when a bind sets isChecked. The isFavorite
         * comparison keeps that bind-time write from counting as a user toggle: bind sets the box
         * to event.isFavorite, the values match, and nothing is notified.
         */
        fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            val item = getItem(adapterPosition)

            if (item is ProgramEventV2) {
                if (item.isFavorite != isChecked) {
                    item.isFavorite = isChecked
                    compoundButton.isChecked = isChecked
                    // notifyItemChanged rebinds this row, which sets the box again from the
                    // updated isFavorite.
                    notifyItemChanged(adapterPosition)
                    callback.onEventClicked(item)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindProgramEvent(event: ProgramEventV2, match: LiveScoreMatch?) {

            // toMap copies only the outer map. The per-market HashMaps inside are still the ones
            // getEffectedOdds returned, so flags that BindOutcomes sets after an animation land
            // there. An event with no entry gets an empty map and never animates.
            val changedOdds = (getEffectedOdds()[event.code] ?: hashMapOf()).toMap()

            favoriteCheckBox.isChecked = event.isFavorite

            // Builds BindOutcomes and invokes it at once, passing this row's odd-change button.
            // Outcome cells capture the adapterPosition read at this point.
            val bindOutcomes = BindOutcomes(event, page.outcomeGroups.toList(), adapterPosition)(this@ProgramAdapter::onOutcomeClicked, matchLayout, oddChangeButton, changedOdds)
            bindOutcomes.firstMbsGroup
            bindOutcomes.count

            favoriteLayout.visibility = View.GONE
            // favoriteLayout is hidden, but a click on it flips the checkbox and so reaches
            // onCheckedChanged through the binding's listener.
            favoriteLayout.setOnClickListener { favoriteCheckBox.isChecked = !favoriteCheckBox.isChecked }
            favoriteCheckBox.setButtonDrawable(R.drawable.favorite_checkbox_selector)

            // Example: homeName "A" with a null awayName gives "A - ", and two null names give an
            // empty text.
            if (event.homeName != null || event.awayName != null) {
                matchNameView.text = (event.homeName ?: "") + " - " + (event.awayName ?: "")
            } else {
                matchNameView.text = ""
            }
            broadcastImage.visibility = if (event.hasBroadcast()) View.VISIBLE else View.GONE

            // An allOutcomesCount of 42 shows as "+42".
            outcomesCountText.text = "+" + event.allOutcomesCount

            event.broadcastInfo?.let {
                setBroadcastIcon(it.type)
            }

            // Both branches set the background, text color and arrow, so a recycled row never
            // keeps the other state's look. The highlighted branch uses literal ARGB values; the
            // plain branch uses R.color.blue_66 and literal white.
            if (IddaaCouponManagerV2.getInstance().hasEvent(event.code)) {
                outcomesCountLayout.setBackgroundColor(0xFFFFCC00.toInt())
                outcomesCountText.setTextColor(0xFF000000.toInt())
                outcomesCountIcon.setImageResource(R.drawable.ic_bulletin_right_arrow_selected)
            } else {
                outcomesCountLayout.setBackgroundColor(outcomesCountLayout.resources.getColor(R.color.blue_66))
                outcomesCountText.setTextColor(0xFFFFFFFF.toInt())
                outcomesCountIcon.setImageResource(R.drawable.ic_bulletin_right_arrow)
            }

            // Redundant events are dimmed to 40% opacity and shown with clickInterceptorView.
            // Every other phase restores full opacity and hides the interceptor, which recycled
            // rows need.
            if (event.bettingPhase == BettingPhase.REDUNDANT_EVENT) {
                clickInterceptorView.visibility = View.VISIBLE
                itemView.alpha = 0.4f
            } else {
                clickInterceptorView.visibility = View.GONE
                itemView.alpha = 1f
            }

            // Example: event code "123" gives "123_detailBtn" and "123_outcome".
            outcomesCountLayout.contentDescription = event.code + "_detailBtn"
            matchLayout.contentDescription = event.code + "_outcome"
        }


        /**
         * ONLY_TV gets its own icon, and BOTH, ONLY_WEB and ONLY_MOBILE share another. Any other
         * type keeps the current image.
         */
        private fun setBroadcastIcon(type: BroadCastInfoType) {
            when (type) {
                BroadCastInfoType.BOTH, BroadCastInfoType.ONLY_WEB, BroadCastInfoType.ONLY_MOBILE -> broadcastImage.setImageResource(R.drawable.b_canliizle)
                BroadCastInfoType.ONLY_TV -> broadcastImage.setImageResource(R.drawable.b_tv_icon)
                else -> {
                }
            }
        }

        /**
         * Passes variation 1, while the outcomes count layout passes 0. Both read adapterPosition
         * at click time.
         */
        fun onMatchNameClicked() {
            callback.onVariationSelected(adapterPosition, 1)
        }

        fun onOutcomeCountLayoutClicked() {
            callback.onVariationSelected(adapterPosition, 0)
        }
    }

    /**
     * Holds a live-bet row built on a data binding. Its handlers are attached by
     * ProgramAdapter$LiveProgramHolder_ViewBinding through ButterKnife.bind, and the team layouts
     * get listeners in bind.
     */
    inner class LiveProgramHolder(binding: ItemProgramLiveBetViewBinding) : BaseLiveScoresProgramHolder(binding) {

        private val broadcastButton: ImageView = itemView.findViewById<ImageButton>(R.id.broadcast_view)
        private val outcomesCountLayout: ConstraintLayout = itemView.findViewById(R.id.outcomes_count_layout)
        private val outcomesCountIcon: ImageView = itemView.findViewById(R.id.iv_outcomes_count)
        private val outcomesCountText: TextView = itemView.findViewById(R.id.tv_outcomes_count)
        private val favoriteCheckBox: CheckBox = itemView.findViewById(R.id.tv_favorite)
        private val favoriteLayout: View = itemView.findViewById<FrameLayout>(R.id.fl_favorite)

        private val matchLayout: GridLayout = itemView.findViewById(R.id.matchLayout)

        init {
            ButterKnife.bind(this, itemView)
            rateButtonOrganizer.populate(matchLayout, outcomeMasks.size)
        }

        @SuppressLint("SetTextI18n")
        override fun bind(programEvent: ProgramEventV2, match: LiveScoreMatch?) {
            // The base bind runs first, so anything set below on the same views overrides it.
            super.bind(programEvent, match)

            // This listener reads adapterPosition when clicked, while outcome cells use the
            // position captured at bind time. Both team layouts open variation 0, as the outcomes
            // count layout does.
            val onClick = View.OnClickListener {
                rateCallback?.onVariationSelected(adapterPosition, 0)
            }
            awayTeamLayout.setOnClickListener(onClick)
            homeTeamLayout.setOnClickListener(onClick)

            favoriteLayout.visibility = View.GONE
            favoriteLayout.setOnClickListener { favoriteCheckBox().isChecked = !favoriteCheckBox().isChecked }
            favoriteCheckBox.setButtonDrawable(R.drawable.favorite_checkbox_selector)

            val changedOdds = (getEffectedOdds()[programEvent.code] ?: hashMapOf()).toMap()

            // Passing null for the odd-change image makes BindOutcomes skip every icon step
            // through its ?. calls. Rate statuses and animations still run.
            BindOutcomes(programEvent, page.outcomeGroups.toList(), adapterPosition)(this@ProgramAdapter::onOutcomeClicked, matchLayout, null, changedOdds)

            // Runs after BindOutcomes. If it flips the box, the listener reaches onCheckedChanged,
            // which finds isFavorite already equal and does nothing.
            favoriteCheckBox.isChecked = programEvent.isFavorite

            programEvent.hasNSNBroadcast()
            // The broadcast button is hidden on every live row, whatever the event's broadcast
            // data.
            broadcastButton.visibility = View.GONE

            outcomesCountText.text = "+" + programEvent.allOutcomesCount

            if (IddaaCouponManagerV2.getInstance().hasEvent(programEvent.code)) {
                outcomesCountLayout.setBackgroundColor(0xFFFFCC00.toInt())
                outcomesCountText.setTextColor(0xFF000000.toInt())
                outcomesCountIcon.setImageResource(R.drawable.ic_bulletin_right_arrow_selected)
            } else {
                outcomesCountLayout.setBackgroundColor(outcomesCountLayout.resources.getColor(R.color.blue_66))
                outcomesCountText.setTextColor(0xFFFFFFFF.toInt())
                outcomesCountIcon.setImageResource(R.drawable.ic_bulletin_right_arrow)
            }

            outcomesCountLayout.contentDescription = programEvent.code + "_detailBtn"
            matchLayout.contentDescription = programEvent.code + "_outcome"
        }

        fun favoriteCheckBox(): CheckBox {
            return favoriteCheckBox
        }

        /**
         * Unlike ProgramHolder's version, this one does not set the checkbox. It relies on
         * notifyItemChanged to rebind the box from isFavorite.
         */
        fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            val item = getItem(adapterPosition)
            if (item is ProgramEventV2) {
                if (item.isFavorite != isChecked) {
                    item.isFavorite = isChecked
                    notifyItemChanged(adapterPosition)
                    rateCallback.onEventClicked(item)
                }
            }
        }

        fun onBroadcastIconClicked() {
            rateCallback
        }


        /**
         * Reached from the outcomes count layout, the time view and the info view, all with
         * variation 0.
         */
        fun onOutcomeCountLayoutClicked() {
            if (rateCallback != null)
                rateCallback.onVariationSelected(adapterPosition, 0)
        }

        fun onMatchNameClicked() {
            rateCallback.onVariationSelected(adapterPosition, 1)
        }

        /**
         * Opens a fixed web address with ACTION_VIEW through the adapter's context. If no app can
         * handle it, startActivity throws ActivityNotFoundException, which is logged and otherwise
         * ignored.
         */
        fun onPlayLiveClicked() {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.betapp.example/indir?utm_source=android_betapp_iddaa_bulteni&utm_medium=banner&utm_campaign=android_betapp_iddaa_bulteni_banner ")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Timber.d(e)
            }

        }
    }

    /**
     * Fills one row's GridLayout from one event. Both holders construct a new instance per bind
     * and invoke it once. count and firstMbsGroup then describe that run, and position is handed
     * to every cell click.
     */
    private inner class BindOutcomes(
        private val event: ProgramEventV2,
        private val outcomeGroups: List<ProgramOutcomeGroup>,
        val position: Int

    ) {
        /**
         * Counts the cells that had an outcome group and were not handicap cells, whether the cell
         * ended open or locked.
         */
        var count: Int = 0
            private set

        /**
         * Holds the first outcome group, in grid order, with a non-empty mbs that reached the open
         * or paused branch. Closed, missing and locked groups never set it. It feeds the badge in
         * child 0.
         */
        var firstMbsGroup: OutcomeGroupV2? = null
            private set

        @Synchronized
        operator fun invoke(
            listener: (view: View, programOutcome: ProgramOutcomeV2, marketId: String, marketNo: String, position: Int) -> Unit,
            gridLayout: GridLayout, oddChangeImage: ImageButton?, changedOdds: Map<String, HashMap<String, Boolean>>
        ): BindOutcomes {
            // count is reset here. The odd-change icon starts hidden and is shown only when an
            // open cell's linked market has changed odds.
            count = 0
            oddChangeImage?.visibility = View.GONE

            // Collects the linked market ids that had a changed odd in this row, shared across all
            // groups. The icon's click lambda captures this same list, so its text also includes
            // ids added by later groups.
            val codeList = ArrayList<String>()

            // Child 0 is the badge cell, so outcome cells start at 1. The index carries on across
            // groups. Example: a group of 3 masks and then a group of 2 fill children 1 to 3 and 4
            // to 5 when every child is an OutcomeView.
            var outcomeIndex = 1

            for (outcomeMaskGroup in outcomeGroups) {
                val outcomeMasks = outcomeMaskGroup.outcomeMasks

                // Live events look up markets by the group's live key, and others by its pre-match
                // key.
                val maskKey = if (event.isLiveEvent()) outcomeMaskGroup.liveMarketKey else outcomeMaskGroup.marketKey

                val marketIdSet = event.garnofenIdMarketIdListLink[maskKey]

                // The first market id in the set that is a balance or handicap market wins. When
                // none is, the lookup falls through to the branches below.
                var marketId: String? = null
                if (marketIdSet != null) {
                    for (item in marketIdSet) {
                        if (event.isBalanceMarket(item) || event.isHandicapMarket(item)) {
                            marketId = item
                            break
                        }
                    }
                }
                // A football group coded "HM" with no balance or handicap market gets no outcome
                // group, so each of its cells locks with "-".
                val outcomeGroup = if (marketId != null) {
                    event.outcomeGroups[marketId]
                } else if (event.type == EventType.FOOTBALL && outcomeMaskGroup.code == "HM") {
                    null
                } else {
                    event.getOutcomeGroupByMaskKey(maskKey)
                }

                // children that are not outcome views are skipped without consuming a mask
                var maskItemPosition = 0
                // Precondition: the grid must hold an OutcomeView for every remaining mask past
                // the current index. getChildAt returns null beyond the last child, null is not an
                // OutcomeView, and maskItemPosition would then never advance.
                while (maskItemPosition < outcomeMasks.size) {
                    val view = gridLayout.getChildAt(outcomeIndex)

                    if (view is OutcomeView) {
                        val mask = outcomeMasks[maskItemPosition]

                        // Resets every piece of cell state a recycled view may carry from a
                        // previous row before the branches below set it.
                        view.setRateStatus(-1)
                        view.setOnClickListener(null)
                        view.isSelected = false
                        view.setHandicap(false)
                        view.setLocked(false)
                        view.text = ""
                        view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.outcome_text_color_state))

                        val handicap = mask.isHandicap
                        // A null isHandicap leaves the handicap flag at the false just set.
                        if (handicap != null) {
                            view.setHandicap(handicap)
                        }
                        if (outcomeGroup != null) {
                            val handicapType = mask.handicapType

                            // Handicap cells show the market's line instead of an odd, get no
                            // click listener and are not counted.
                            if (handicap == java.lang.Boolean.TRUE) {
                                view.setOnClickListener(null)
                                view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.outcome_text_color_state))
                                view.isSelected = false

                                if (handicapType != null) {
                                    when (handicapType) {
                                        // For HMS, a negative specialOddValue shows "0:" before
                                        // the formatted value, a positive one shows the formatted
                                        // value then ":0", and zero shows "-". SIDE follows the
                                        // same signs with "-_", "_-" and "-_-". A null
                                        // handicapType leaves the text empty.
                                        HandicapType.HMS -> when {
                                            outcomeGroup.specialOddValue < 0 ->
                                                view.text = "0:" + outcomeGroup.formattedSpecialOddValue()
                                            outcomeGroup.specialOddValue > 0 ->
                                                view.text = outcomeGroup.formattedSpecialOddValue() + ":0"
                                            else -> view.text = "-"
                                        }
                                        HandicapType.SIDE -> when {
                                            outcomeGroup.specialOddValue < 0 ->
                                                view.text = "-_" + outcomeGroup.formattedSpecialOddValue()
                                            outcomeGroup.specialOddValue > 0 ->
                                                view.text = outcomeGroup.formattedSpecialOddValue() + "_-"
                                            else -> view.text = "-_-"
                                        }
                                        HandicapType.LIMIT -> view.text = outcomeGroup.formattedSpecialOddValue()
                                        else -> view.text = "-"
                                    }
                                }
                            } else {
                                ++count

                                // Null when the group has no outcomes map or has nothing under
                                // this mask key.
                                val programOutcome = findOutcome(mask.key, outcomeGroup)

                                val marketStatus = outcomeGroup.marketStatus
                                // An open market on an event that is not paused can show an odd.
                                // Changed-odd lookups use garnofenIdMarketIdLink, which gives one
                                // id per key, not the id set used to pick the group.
                                if (marketStatus.isOpen() && !event.checkLiveEventIsPause()) {
                                    view.setLocked(false)
                                    val linkedMarketId = event.garnofenIdMarketIdLink[maskKey]
                                    // Markers need a non-empty changeOdds map and a linked market
                                    // id. Otherwise the icon keeps whatever earlier cells set.
                                    if (!EmptyUtils.isEmptyMap(changeOdds) && linkedMarketId != null) {
                                        val oddMap = changeOdds[event.code]
                                        if (!EmptyUtils.isEmptyMap(oddMap)) {
                                            val changedOddMap = oddMap!![linkedMarketId]
                                            if (!EmptyUtils.isEmptyMap(changedOddMap)) {
                                                // Any non-empty entry for the linked market shows
                                                // the icon, even when this mask's key has no change.
                                                oddChangeImage?.visibility = View.VISIBLE
                                                val changedOdd = changedOddMap!![mask.key]
                                                if (changedOdd != null) {
                                                    // Example: an oddDifference of -0.05 gives status 1,
                                                    // and 0 or +0.10 gives 0. Live events skip the
                                                    // static rate status but still animate.
                                                    val status = getRateStatus(changedOdd)
                                                    if (!event.isLiveEvent()) view.setRateStatus(status)
                                                    val effectedOdd = changedOdds[linkedMarketId]
                                                    if (effectedOdd != null) {
                                                        // Animates only while the flag is false. The end
                                                        // callback sets it to true, so a later bind reading
                                                        // the same map does not animate again. A missing key
                                                        // compares as null and also skips.
                                                        if (effectedOdd[mask.key] == false) {
                                                            view.animateRateStatus(event.isLiveEvent(), status) {
                                                                effectedOdd[mask.key] = true
                                                            }
                                                        }
                                                    }
                                                    // Stores the mask's outcome name on the changed odd,
                                                    // then records its market id once for the odd-change
                                                    // text.
                                                    changedOdd.setOutcomeName(mask.outcomeName)
                                                    if (!codeList.contains(linkedMarketId)) {
                                                        codeList.add(linkedMarketId)
                                                    }
                                                }
                                            }
                                            // Each open cell with changed odds for its market
                                            // replaces this listener. oddMap is the event's map
                                            // and codeList is shared, so the last listener set
                                            // reads the full list at click time.
                                            oddChangeImage?.setOnClickListener {
                                                rateCallback.onTextClicked(
                                                    ProgramUtils.getOddChangeString(oddMap, codeList)
                                                )
                                            }
                                        } else {
                                            oddChangeImage?.visibility = View.GONE
                                        }
                                    }
                                    // Disabled or missing outcomes lock with "-".
                                    if (programOutcome != null && programOutcome.isEnabled()) {
                                        val iddaaCouponManagerV2 =
                                            IddaaCouponManagerV2.getInstance()
                                        val selected = iddaaCouponManagerV2.hasOutcome(
                                            event.code,
                                            programOutcome.id,
                                            outcomeGroup.marketId
                                        )
                                        // The percentage label appears only for non-live events
                                        // while dataRefreshing is set and the percentage is
                                        // above zero. Otherwise it is cleared, so a recycled cell
                                        // never keeps a stale label.
                                        if (!event.isLiveEvent() && dataRefreshing && programOutcome.percentage > 0) {
                                            view.setBottomLabel(programOutcome.getFormattedPercentage())
                                        } else {
                                            view.setBottomLabel("")
                                        }
                                        // Selection mirrors the coupon manager, so the rebind in
                                        // onOutcomeClicked after a coupon change updates it.
                                        view.isSelected = selected
                                        view.text = programOutcome.getOdd()
                                        view.setLocked(false)
                                        // The listener is onOutcomeClicked. It receives the
                                        // group's market id, its formatted market number and the
                                        // captured position.
                                        view.setOnClickListener { view1 ->
                                            listener(
                                                view1,
                                                programOutcome,
                                                outcomeGroup.marketId,
                                                outcomeGroup.formattedMarketNo,
                                                position
                                            )
                                        }
                                    } else {
                                        lockOutcome(view, "-")
                                    }
                                    view.setTextColor(
                                        ContextCompat.getColorStateList(
                                            view.context,
                                            R.color.outcome_text_color_state
                                        )
                                    )
                                    val mbs = outcomeGroup.mbs
                                    if (firstMbsGroup == null && mbs != null && mbs.length > 0) {
                                        firstMbsGroup = outcomeGroup
                                    }
                                } else if (marketStatus.isClose()) {
                                    lockOutcome(view, "-")
                                } else if (programOutcome == null || !event.checkLiveEventIsPause() && !marketStatus.isPause()) {

                                    lockOutcome(view, "-")
                                } else {

                                    // Reached with an outcome present and either the event or the
                                    // market paused. Example: an open market on a paused event
                                    // fails the first branch, is not closed, and lands here. The
                                    // cell is locked and blank, and only an outcome already in the
                                    // coupon stays clickable. That view is selected, so its click
                                    // takes onOutcomeClicked's remove path.
                                    view.setLocked(true)
                                    view.text = ""

                                    val selected = IddaaCouponManagerV2.getInstance()
                                        .hasOutcome(
                                            event.code,
                                            programOutcome.id,
                                            outcomeGroup.marketId
                                        )

                                    if (selected) {
                                        view.setOnClickListener { view1 ->
                                            listener(
                                                view1,
                                                programOutcome,
                                                outcomeGroup.marketId,
                                                outcomeGroup.formattedMarketNo,
                                                position
                                            )
                                        }
                                    } else {
                                        view.setOnClickListener(null)
                                    }
                                    view.isSelected = selected
                                    val mbs = outcomeGroup.mbs
                                    if (firstMbsGroup == null && mbs != null && mbs.length > 0) {
                                        firstMbsGroup = outcomeGroup
                                    }
                                }
                            }
                        } else {
                            lockOutcome(view, "-")
                        }

                        view.postInvalidate()
                        maskItemPosition++
                    }
                    outcomeIndex++
                }

                // Assumes child 0 is an OutcomeView and throws ClassCastException otherwise.
                val outcomeView = gridLayout.getChildAt(0) as OutcomeView
                outcomeView.setTextColor(Color.WHITE)
                // Runs after every group, so the badge reflects firstMbsGroup as found so far, and
                // the last group's call decides what stays.
                applyOutcomeBadge(outcomeView, firstMbsGroup, event)
            }

            return this
        }

        /**
         * Returns 1 when oddDifference is below zero and 0 otherwise, for setRateStatus and
         * animateRateStatus.
         */
        private fun getRateStatus(changedOdd: ChangedOddV2): Int {
            return if (changedOdd.oddDifference < 0) 1 else 0
        }

        private fun findOutcome(maskKey: String, outcomeGroupV2: OutcomeGroupV2): ProgramOutcomeV2? {

            return outcomeGroupV2.outcomes?.get(maskKey)
        }
    }


    /**
     * Styles child 0 of a row's grid: a fixed 29dp width, a percentage or empty label, then text
     * and a level drawable chosen from the event's state and the group's mbs. Live events always
     * show "CANLI", and a non-live event without mbs locks with "-". A pre-match event marked
     * WILL_BE_LIVE_MATCH shows its mbs with a "CANLI" bottom label, and other events show just the
     * mbs. The bottom label and lock are reset first because the same view is styled again for
     * each group and each bind.
     */
    private fun applyOutcomeBadge(view: OutcomeView, outcomeGroup: OutcomeGroupV2?, event: ProgramEventV2) {
        (view.layoutParams as GridLayout.LayoutParams).width = DeviceHelper.dpToPx(29f)

        if (highlightEnabled) {
            view.setLabelStyle(event.getPercentageStr(), DeviceHelper.dpToPx(12f).toFloat(), R.color.cornell_red)
        } else {
            view.setLabelStyle("", DeviceHelper.dpToPx(10f).toFloat(), R.color.black)
        }

        view.setShowBottomBadgeBg(false)

        val groupMbs = outcomeGroup?.mbs
        view.setBottomLabel(null)
        view.setLocked(false)

        if (event.isLiveEvent()) {
            view.text = "CANLI"
            // A live event with no mbs group gets blue_4e text, and one with a group gets literal
            // white. A null mbs picks the drawable for "-".
            view.setTextColor(if (groupMbs == null) ContextCompat.getColor(
                context,
                R.color.blue_4e
            ) else 0xFFFFFFFF.toInt())
            view.setDrawable(ContextCompat.getDrawable(view.context, GarnofenTool.getLevelDrawable(groupMbs
                ?: "-")))
            view.setTextSize(1, 8f)
        } else if (groupMbs == null) {
            view.setLocked(true)
            view.text = "-"
            view.setDrawable(ContextCompat.getDrawable(view.context, GarnofenTool.getLevelDrawable("-")))
        } else if (event.isPreMatchEvent() && event.liveEvent == LiveEventStatus.WILL_BE_LIVE_MATCH) {
            view.text = groupMbs
            view.setShowBottomBadgeBg(true)
            view.setDrawable(ContextCompat.getDrawable(view.context, GarnofenTool.getLevelDrawable(groupMbs)))
            view.setBottomLabel("CANLI")
            view.setStyle(R.color.white, 0, DeviceHelper.dpToPx(8f).toFloat())
        } else {
            view.text = groupMbs
            view.setDrawable(ContextCompat.getDrawable(view.context, GarnofenTool.getLevelDrawable(groupMbs)))
        }

        // The width change needs a new layout pass.
        view.requestLayout()
    }

    /**
     * Leaves a cell unclickable, locked and unselected with the given text. It also clears the
     * bottom label, so a percentage from a previous bind does not stay.
     */
    private fun lockOutcome(view: OutcomeView, text: String) {
        view.setOnClickListener(null)
        view.setLocked(true)
        view.text = text
        view.isSelected = false
        view.setBottomLabel("")
    }
}
