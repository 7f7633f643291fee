/*
 * Builds a grid of tappable odd cells for one betting market and keeps each cell in step with the
 * shared coupon held by IddaaCouponManagerV2. setOutcomeGroup serves regular markets, creating one
 * cell per outcome mask, and setSpecialEventGroups serves special markets, creating one per entry
 * of the market's outcome map. Both clear and rebuild every child on each call while holding a
 * lock on the layout. Each cell's text, lock state and click handler depend on event pause, market
 * status and whether the outcome is enabled, and its selection mirrors whether the coupon already
 * holds that outcome. A tap adds or removes the event in the coupon, then reports a ClickState to
 * the listener. The caller's effectedOddMarketGroup map records which odd-change animations have
 * already played.
 */
package com.garnofen.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.EventData
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.ItemGroup
import com.garnofen.ui.tabstack.program.fragments.livebet.adapters.SpecialItemGroup
import com.garnofen.utils.EmptyUtils
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramOutcomeV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.iddaa.model.coupon.IddaaEventV2
import com.ixdevel.garnofen.android.store.R

class OutcomeLayout : GridLayout {

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Scales dp by the screen density and truncates the result, so 2dp at density 1.5 gives 3px
     * and 5dp at density 2.75 gives 13px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun setOutcomeGroup(programEvent: ProgramEventV2, itemGroup: ItemGroup, eventData: EventData, listener: OutcomeSelectionListener,
                        lastOddChanges: HashMap<String, ChangedOddV2>?,
                        shouldShowPercentage: Boolean, effectedOddMarketGroup: HashMap<String, Boolean>) {
        // The lock on this stops two rebuilds of the same layout from interleaving their
        // removeAllViews and addView calls.
        synchronized(this) {
            removeAllViews()

            // defaultColumnCount stays at -1 in this class, so any column count other than -1 is
            // applied.
            if (itemGroup.columnCount != defaultColumnCount) {
                setColumnCount(itemGroup.columnCount)
            }

            // Cells follow the order of the outcome masks. Each mask's key is used to look up the
            // outcome and its odd change, and its label is shown even when no outcome matches.
            for (outcome in eventData.programGroup.outcomeMasks) {
                val view = OutcomeView(context)
                val outcomeGroup = eventData.outcomeGroup
                val lp = LayoutParams()
                // A weight of 1 with zero width makes every cell in a row share the row width
                // equally.
                lp.columnSpec = spec(GridLayout.UNDEFINED, 1, 1f)
                lp.width = 0
                lp.setGravity(Gravity.FILL)
                lp.height = LayoutParams.WRAP_CONTENT
                view.layoutParams = lp
                view.setLabel(outcome.label)
                view.gravity = Gravity.FILL
                val horizontalPadding = dpToPx(2)
                val verticalPadding = dpToPx(5)
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

                // This throws if eventData.outcomeGroup is null. A null result, from a missing
                // outcome map or key, leads to a locked "-" cell.
                val programOutcome = getOutcome(outcome.key, outcomeGroup!!)
                var inCoupon = false
                programOutcome?.let {
                    // The handler is attached first. Later branches clear it wherever the cell
                    // must not react, but a paused cell that is already in the coupon keeps it so
                    // the pick can still be removed.
                    view.setOnClickListener {
                        var itemSet: IddaaEventV2? = null

                        // A selected cell means the coupon holds this outcome, so a tap removes
                        // the entry by event code alone.
                        if (view.isSelected) {
                            itemSet = IddaaCouponManagerV2.getInstance().removeEvent(programEvent.code)
                        } else {
                            // parseInt throws NumberFormatException for a non-numeric outcome id.
                            // Only the second value of the returned pair is passed on.
                            val pair = IddaaCouponManagerV2.getInstance().addEventWithOutcome(
                                    programEvent.code,
                                    Integer.parseInt(programOutcome.id),
                                    programOutcome.getOdd(),
                                    outcomeGroup.marketId,
                                    outcomeGroup.formattedMarketNo,
                                    outcomeGroup.marketVersion,
                                    programEvent.eventVersion,
                                    programEvent.leagueCode,
                                    programEvent.type)
                            itemSet = pair.second
                        }

                        // The view's own selection is not changed here. The listener receives the
                        // group, the data and the coupon item that resulted from the tap.
                        listener.onOutcomeSelected(ClickState(itemGroup, eventData, itemSet))
                    }
                }
                val marketStatus = outcomeGroup.marketStatus

                if (programOutcome != null) {
                    // Real odds are shown only when the event is not paused and the market is
                    // open. Every other case is handled in the locked branches below.
                    if (!programEvent.checkLiveEventIsPause() && marketStatus.isOpen()) {
                        inCoupon = IddaaCouponManagerV2.getInstance().hasOutcome(programEvent.code, programOutcome.id, outcomeGroup.marketId)
                        if (programOutcome.isEnabled()) {
                            view.text = programOutcome.getOdd()
                            if (shouldShowPercentage && programOutcome.percentage > 0) {
                                view.setBottomLabel(programOutcome.getFormattedPercentage())
                            }
                            view.setLocked(false)
                        } else {
                            // The final selection assignment after these branches overrides this
                            // false with inCoupon.
                            view.setOnClickListener(null)
                            view.text = "-"
                            view.setLocked(true)
                            view.setBottomLabel(null)
                            view.isSelected = false
                        }
                        // Odd changes are looked up by the mask key, while the animation flags are
                        // keyed by the outcome id.
                        if (!EmptyUtils.isEmpty(lastOddChanges)) {
                            val changedOddDetail = lastOddChanges!![outcome.key]
                            if (changedOddDetail != null) {
                                // This writes the label into the caller's ChangedOddV2 object, so
                                // the entry in the map is changed in place.
                                changedOddDetail.outcomeName = outcome.label
                                val oddStatus = getOddChangeStatus(changedOddDetail)
                                // Only non-live events get the static up/down status. Live events
                                // rely on the animation alone.
                                if (!programEvent.isLiveEvent()) {
                                    view.setRateStatus(oddStatus)
                                }
                                // Only an explicit false starts the animation; a missing key gives
                                // null and is skipped. The callback sets the flag to true so the
                                // same outcome is not animated again while the entry stays true.
                                if (effectedOddMarketGroup[programOutcome.id] == false) {
                                    view.animateRateStatus(programEvent.isLiveEvent(), oddStatus) {
                                        effectedOddMarketGroup[programOutcome.id] = true
                                    }
                                }
                            } else {
                                // -1 is the status this class uses whenever no odd change applies
                                // to the cell.
                                view.setRateStatus(-1)
                            }
                        } else {
                            view.setRateStatus(-1)
                        }
                    } else {
                        // A closed market wins over a paused event or market.
                        if (outcomeGroup.marketStatus.isClose()) {
                            view.setOnClickListener(null)
                            view.setLocked(true)
                            view.text = "-"
                        } else if (programEvent.checkLiveEventIsPause() || marketStatus.isPause()) {
                            inCoupon = IddaaCouponManagerV2.getInstance().hasOutcome(programEvent.code, programOutcome.id, outcomeGroup.marketId)
                            if (!inCoupon) {
                                view.setOnClickListener(null)
                            }
                            view.setLocked(true)
                            view.text = ""
                        } else {
                            view.setOnClickListener(null)
                            view.setLocked(true)
                            view.text = "-"
                        }
                    }
                } else {
                    view.setOnClickListener(null)
                    view.setLocked(true)
                    view.text = "-"
                }
                // inCoupon stays false unless the open or paused branch asked the coupon manager.
                view.isSelected = inCoupon
                view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.outcome_text_color_state))
                view.postInvalidate()
                addView(view, lp)
            }
            // This still runs when there are no outcome masks, leaving an empty grid labelled with
            // the market id.
            contentDescription = eventData.outcomeGroup.marketId
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Keys of specialMarket.outcomes serve as outcome ids for the coupon, the odd-change map and
     * the animation flags.
     */
    fun setSpecialEventGroups(programEvent: ProgramEventV2, marketId: String, specialMarket: SpecialMarket, itemGroup: SpecialItemGroup, shouldShowPercentage: Boolean, listener: OutcomeSelectionListener,
                              lastOddChanges: HashMap<String, ChangedOddV2>?,
                              effectedOddMarketGroup: HashMap<String, Boolean>) {
        synchronized(this) {
            removeAllViews()
            if (itemGroup.columnCount != defaultColumnCount) {
                setColumnCount(itemGroup.columnCount)
            }

            for ((key, value) in specialMarket.outcomes.entries) {
                val view = OutcomeView(context)
                view.setRateStatus(-1)
                view.gravity = Gravity.CENTER
                view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.outcome_text_color_state))
                // The coupon is checked before the status is known so that the paused branch can
                // keep the handler for picks already taken.
                var inCoupon: Boolean = IddaaCouponManagerV2.getInstance().hasOutcome(programEvent.code, key, marketId) // whether the coupon already holds this outcome
                view.setLabel(value.outcomeName)
                // Any one of a paused event, a market that is not open or a disabled outcome locks
                // the cell. A disabled outcome in an open market ends in the last "-" branch.
                if (programEvent.checkLiveEventIsPause() || !specialMarket.marketStatus.isOpen() || !value.isEnabled()) {
                    if (specialMarket.marketStatus.isClose()) {
                        view.setOnClickListener(null)
                        view.setLocked(true)
                        view.setText("-")
                    } else if (programEvent.checkLiveEventIsPause() || specialMarket.marketStatus.isPause()) {
                        if (!inCoupon) {
                            view.setOnClickListener(null)
                        }
                        view.setLocked(true)
                        view.setText("")
                    } else {
                        view.setOnClickListener(null)
                        view.setLocked(true)
                        view.setText("-")
                    }
                } else {
                    view.setText(value.getOdd())
                    view.setLocked(false)
                    // Selection is set only in this unlocked branch. Locked cells keep the default
                    // state of a new view.
                    view.setSelected(inCoupon)
                    view.setOnClickListener {

                        val event =
                                if (view.isSelected) {
                                    IddaaCouponManagerV2.getInstance().removeEvent(programEvent.code)
                                } else {
                                    // The market version passed here is the fixed value 1L, not a
                                    // value taken from the market.
                                    IddaaCouponManagerV2.getInstance()
                                            .addEventWithOutcome(
                                                    programEvent.code,
                                                    Integer.parseInt(key),
                                                    value.getOdd(),
                                                    marketId,
                                                    specialMarket.formattedMarketNo,
                                                    1L,
                                                    programEvent.eventVersion,
                                                    programEvent.leagueCode,
                                                    programEvent.type).second
                                }
                        // Special markets have no EventData, so the ClickState carries null in its
                        // place.
                        listener.onOutcomeSelected(ClickState(itemGroup, null, event))
                    }

                    if (shouldShowPercentage && value.percentage > 0) {
                        view.setBottomLabel(value.getFormattedPercentage())
                    }

                    if (!EmptyUtils.isEmpty(lastOddChanges)) {
                        val changedOddDetail = lastOddChanges!![key]
                        if (changedOddDetail != null) {
                            changedOddDetail.outcomeName = value.outcomeName
                            val oddStatus = getOddChangeStatus(changedOddDetail)
                            if (!programEvent.isLiveEvent()) {
                                view.setRateStatus(oddStatus)
                            }
                            if (effectedOddMarketGroup[key] == false) {
                                view.animateRateStatus(programEvent.isLiveEvent(), oddStatus) {
                                    effectedOddMarketGroup[key] = true
                                }
                            }
                        } else {
                            view.setRateStatus(-1)
                        }
                    } else {
                        view.setRateStatus(-1)
                    }
                }

                // Unlike regular cells, special cells fill the row height instead of wrapping
                // their content.
                val lp = LayoutParams()
                lp.columnSpec = spec(GridLayout.UNDEFINED, 1, 1f)
                lp.setGravity(Gravity.FILL)
                lp.width = 0
                lp.height = LayoutParams.MATCH_PARENT
                view.layoutParams = lp
                view.gravity = Gravity.FILL
                val horizontalPadding = dpToPx(2)
                val verticalPadding = dpToPx(5)
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                view.postInvalidate()
                addView(view, lp)
            }
            contentDescription = marketId
        }
    }

    // 1 when the odd went down, 0 otherwise
    private fun getOddChangeStatus(event: ChangedOddV2): Int {
        return if (event.oddDifference < 0.0) 1 else 0
    }

    /**
     * Returns null when the group has no outcome map or no entry for the id.
     */
    private fun getOutcome(id: String, group: OutcomeGroupV2): ProgramOutcomeV2? {
        val outcomes = group.outcomes
        return outcomes?.get(id)
    }

    /**
     * Called from the cell click handlers once the coupon has been updated.
     */
    interface OutcomeSelectionListener {
        fun onOutcomeSelected(state: ClickState)
    }

    companion object {
        /**
         * This belongs to the companion object, so all instances share it. It is never reassigned
         * here.
         */
        private var defaultColumnCount = -1
    }
}
