/*
 * Shows one coupon outcome row: an MBS badge, the odd value and the market and outcome names,
 * inflated from a layout into this ConstraintLayout. The init block inflates the children first,
 * then the two property initializers record the MBS view's default text color and size so later
 * binds can restore them. Each bindOutcome call resets every child it touches before applying the
 * current case, so a reused row keeps nothing from an earlier bind. When a listener is set,
 * tapping the outcome adds it to or removes it from the shared IddaaCouponManagerV2 coupon, then
 * reports the row's index to the listener.
 */
package com.garnofen.view.coupon

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.OutcomeView
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LiveEventStatus
import com.garnofen.webapi.iddaa.model.bulten.MarketStatus
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.R as AppR
import com.ixdevel.garnofen.android.store.R
import java.util.HashMap

class OutcomesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When null, bindOutcome draws a read-only row with no click handler; when set, the row is
     * clickable and notified after each coupon change.
     */
    var listener: OutcomeViewClickListener? = null
    /**
     * Created on first lookup; maps a view id to the child found for it. Starts null before init
     * runs, so lookups during construction still work.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Must stay above mbsTextColors and mbsTextSize: Kotlin runs init blocks and property
     * initializers in declaration order, so moving it below them would make findCachedView return
     * null and the casts fail.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_outcome_view, this, true)
        // These values are raw pixels, not dp.
        setPadding(0, 0, 0, 4)
    }

    // The MBS text's own color and size, which a live binding replaces.
    private val mbsTextColors = (findCachedView(AppR.id.mbsView) as OutcomeView).textColors
    private val mbsTextSize = (findCachedView(AppR.id.mbsView) as OutcomeView).paint.textSize

    /**
     * A null id leaves the current image unchanged.
     */
    fun setStatus(resId: Int?) {
        if (resId != null) {
            (findCachedView(AppR.id.iv_status) as ImageView).setImageResource(resId)
        }
    }


    /**
     * Order matters: MBS defaults are restored, then live styling may override them; the odd view
     * is reset, then a changed odd may replace its background. In the clickable branch isActive
     * must be non-null, or the !! throws.
     */
    fun bindOutcome(
        outcomeEnabled: Int,
        code: String,
        marketStatus: MarketStatus,
        isLiveEvent: Boolean,
        containsMultipleMarkets: Boolean,
        marketName: String,
        marketId: String,
        marketNo: String,
        outcomeId: String,
        oddValueForView: String,
        outcomeName: String?,
        outcomeMbs: String,
        marketVersion: Long,
        eventVersion: Long,
        changedOdd: ChangedOddV2?,
        leagueCode: String?,
        eventType: EventType,
        isActive: Boolean?,
        outcomeIndex: Int,
        isLive: Boolean = false,
        isFinished: Boolean = false,
        liveEventStatus: LiveEventStatus = LiveEventStatus.WILL_NOT_BE_LIVE_MATCH
    ) {
        val circleColor = R.color.white

        (findCachedView(AppR.id.mbsView) as OutcomeView).setBottomLabel(null)
        (findCachedView(AppR.id.mbsView) as OutcomeView).setShowBottomBadgeBg(false)
        (findCachedView(AppR.id.mbsView) as OutcomeView).setTextColor(mbsTextColors)
        (findCachedView(AppR.id.mbsView) as OutcomeView).setTextSize(TypedValue.COMPLEX_UNIT_PX, mbsTextSize)
        (findCachedView(AppR.id.mbsView) as OutcomeView).setDrawable(
            ContextCompat.getDrawable(
                context,
                GarnofenTool.getLevelDrawable(outcomeMbs)
            )
        )
        // A live event shows a fixed white 8dp "CANLI" text in place of outcomeMbs, while the
        // level drawable still comes from outcomeMbs.
        if (isLiveEvent) {
            (findCachedView(AppR.id.mbsView) as OutcomeView).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            (findCachedView(AppR.id.mbsView) as OutcomeView).setText("CANLI")
            (findCachedView(AppR.id.mbsView) as OutcomeView).setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                8f
            )
        } else {
            // An event that will go live keeps outcomeMbs as its text but gains a bottom label and
            // badge background; the reset above removes both when the row is rebound for another
            // event.
            if (liveEventStatus == LiveEventStatus.WILL_BE_LIVE_MATCH) {
                (findCachedView(AppR.id.mbsView) as OutcomeView).setBottomLabel("CANLI")
                (findCachedView(AppR.id.mbsView) as OutcomeView).setShowBottomBadgeBg(true)
                (findCachedView(AppR.id.mbsView) as OutcomeView).setStyle(
                    circleColor,
                    0,
                    DeviceHelper.dpToPx(8f).toFloat()
                )
            }
            (findCachedView(AppR.id.mbsView) as OutcomeView).setText(outcomeMbs)
        }
        (findCachedView(AppR.id.oddView) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        (findCachedView(AppR.id.oddView) as TextView).setTextColor(ContextCompat.getColor(context, R.color.black))
        (findCachedView(AppR.id.oddView) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        (findCachedView(AppR.id.oddView) as TextView).setText(oddValueForView)
        (findCachedView(AppR.id.oddView) as TextView).setBackgroundResource(R.drawable.bg_white_radius_4)
        // With no change the plain white background set just above stays.
        if (changedOdd != null) {
            // A negative difference uses the down background; zero or any positive difference uses
            // the up one. For example -0.15 gives rate_down and 0.0 gives rate_up.
            if (changedOdd.oddDifference < 0) {
                (findCachedView(AppR.id.oddView) as TextView).setBackgroundResource(R.drawable.basket_coupon_rate_down)
            } else {
                (findCachedView(AppR.id.oddView) as TextView).setBackgroundResource(R.drawable.basket_coupon_rate_up)
            }
            // The flag lives on the ChangedOddV2 object, so the fade plays once per change even if
            // this row is bound again with the same object.
            if (!changedOdd.isAnimated) {
                (findCachedView(AppR.id.oddView) as TextView).startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.fade_in_500
                    )
                )
                // Set right after starting the animation, so later binds skip the fade.
                changedOdd.isAnimated = true
            }
        }
        // With several markets the market name is folded into the outcome view as a first line and
        // the wider min width applies. For example marketName "Total" with a null outcomeName
        // gives "Total\n".
        if (containsMultipleMarkets) {
            (findCachedView(AppR.id.marketNameView) as TextView).visibility = View.GONE
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).minWidth = context.resources.getDimensionPixelOffset(
                R.dimen.basket_coupon_item_max_width
            )
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).text = marketName + "\n" + (outcomeName ?: "")
        } else {
            (findCachedView(AppR.id.marketNameView) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).minWidth = context.resources.getDimensionPixelOffset(
                R.dimen.basket_coupon_item_min_width
            )
            (findCachedView(AppR.id.marketNameView) as TextView).setText(marketName)
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setText(outcomeName)
        }
        (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setEnabled(true)
        (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setTextColor(ContextCompat.getColorStateList(
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).context,
            R.color.white
        ))
        // Zero disables and deselects the outcome view; any other value shows it as available.
        if (outcomeEnabled != 0) {
            // Without a listener no click handler is set here and the outcome is always shown
            // unselected.
            if (listener == null) {
                (findCachedView(AppR.id.oddView) as TextView).setPadding(0, 0, 0, 0)
                (findCachedView(AppR.id.oddView) as TextView).setTextColor(ContextCompat.getColor(context, R.color.black))
                (findCachedView(AppR.id.oddView) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // A live row or a paused market gets 2dp top padding, the closed drawable above
                // the odd and muted colors for both texts.
                if (isLive || marketStatus.isPause()) {
                    (findCachedView(AppR.id.oddView) as TextView).setPadding(
                        0,
                        DeviceHelper.dpToPx(2f),
                        0,
                        0
                    )
                    (findCachedView(AppR.id.oddView) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.b_oran_kapandi, 0, 0
                    )
                    (findCachedView(AppR.id.oddView) as TextView).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.star_dust
                        )
                    )
                    (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setTextColor(
                        ContextCompat.getColorStateList(
                            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).context,
                            R.color.blue_a2
                        )
                    )
                }
                (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setSelected(false)
            } else {
                (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setEnabled(isActive!!)
                (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setOnClickListener(object : View.OnClickListener {
                    // The view's selected state chooses the action; a null view throws.
                    override fun onClick(v: View?) {
                        // Selected means the coupon already holds this outcome, so the tap removes
                        // it.
                        if (v?.isSelected ?: throw NullPointerException()) {
                            // Removal is keyed only by the event code, not by outcome or market.
                            IddaaCouponManagerV2.getInstance().removeEvent(code)
                        } else {
                            // outcomeId must parse as an Int here, or toInt throws
                            // NumberFormatException.
                            IddaaCouponManagerV2.getInstance()
                                .addEventWithOutcome(
                                    code,
                                    outcomeId.toInt(),
                                    oddValueForView,
                                    marketId,
                                    marketNo,
                                    marketVersion,
                                    eventVersion,
                                    leagueCode,
                                    eventType
                                )
                        }
                        // The listener is read at click time and gets the index captured at bind
                        // time. The selected state isn't changed here, so the row shows the change
                        // only after it is bound again.
                        listener?.onOutcomeClick(outcomeIndex)
                    }
                })
                // The outcome shows as selected only when the coupon already holds it and isActive
                // is true. In this branch isActive must not be null.
                val outcomeExists =
                    IddaaCouponManagerV2.getInstance().hasOutcome(code, outcomeId, marketId)
                (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setSelected(outcomeExists && isActive)
                (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setTextColor(ContextCompat.getColorStateList(
                    (findCachedView(AppR.id.outcomeNameView) as OutcomeView).context,
                    R.color.outcome_coupon_detail_market_name_text_color_state
                ))
            }
        } else {
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setEnabled(false)
            (findCachedView(AppR.id.outcomeNameView) as OutcomeView).setSelected(false)
        }
    }

    // Looks up child views once and keeps them by id.
    fun findCachedView(id: Int): View? {
        // Allocated lazily on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A miss, or a cached null, falls through to findViewById.
        var view: View? = viewCache!![id]
        if (view == null) {
            // Ids not found under this layout store null, so each later call searches again.
            view = findViewById(id)
            // Entries are never removed, so a child replaced after lookup is still returned from
            // the cache.
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Implemented by the owner of the row to react after an outcome tap.
     */
    interface OutcomeViewClickListener {
        /**
         * index is the outcomeIndex passed to bindOutcome for this row.
         */
        fun onOutcomeClick(index:Int)
    }

}
