/*
 * Shows the events of a basket coupon in a RecyclerView, one row per event, plus a single warning
 * row at the end when warning text is set. Item rows pass the event and its first outcome into an
 * OutcomesView, and they style the market code, the start time and a closed-market overlay. Both
 * delete buttons remove the event through the shared IddaaCouponManagerV2 instance and then call
 * the listener. updateEvents swaps the data without notifying the adapter, while clearEvents and
 * setHasWarning trigger a full refresh.
 */
package com.garnofen.ui.tabstack.basketcoupon.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2
import com.garnofen.utils.DateUtils
import com.garnofen.utils.EmptyUtils
import com.garnofen.view.coupon.OutcomesView
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.coupon.IddaaEventV2
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.store.R
import com.ixdevel.garnofen.android.R as AppR

class BasketCouponEventAdapter(private val listener: CouponListener?, private val context: Context?, private var events: List<IddaaEventV2>?, private var hasWarning: Boolean) : RecyclerView.Adapter<BasketCouponEventAdapter.ViewHolder>() {


    /**
     * When non-null, adds one extra warning row after the events. It is set only through
     * updateEvents.
     */
    private var warningText: SpannableStringBuilder? = null

    init {
        // Ids are the positions themselves (see getItemId), so an id follows the row slot, not the
        // event.
        setHasStableIds(true)
    }

    fun clearEvents() {
        (events as ArrayList<IddaaEventV2>).clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the last event map to the warning row. For example, with 3 events and
        // warning text, position 3 is the warning.
        return if (position < events!!.size) VIEW_TYPE_ITEM else VIEW_TYPE_WARNING
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (viewHolder is ItemViewHolder) {
            bindItem(viewHolder, position)
        } else {
            (viewHolder as WarningViewHolder).alertText.text = warningText
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == VIEW_TYPE_WARNING) {
            val mView = LayoutInflater.from(context).inflate(R.layout.sepet_kupon_error_row, viewGroup, false)
            holder = WarningViewHolder(mView)
        } else {
            val mView = LayoutInflater.from(context).inflate(R.layout.item_basket_coupon_event_store_app, viewGroup, false)
            holder = ItemViewHolder(mView)
        }

        return holder
    }

    override fun getItemCount(): Int {
        // Null or empty events give no rows; a warning takes one row after the events.
        return if (EmptyUtils.isEmptyCollection(events)) 0 else (if (warningText != null) events!!.size + 1 else events!!.size)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateEvents(events: List<IddaaEventV2>?, warningText: SpannableStringBuilder?) {
        // Does not notify the adapter, so rows stay stale until a later notify call.
        this.events = events
        this.warningText = warningText
    }

    fun setHasWarning(hasWarning: Boolean) {
        this.hasWarning = hasWarning
        notifyDataSetChanged()
    }

    private fun bindItem(holder: ItemViewHolder, position: Int) {
        val event = events?.get(position)
        if (event != null) {

            // Only the first outcome is shown, so each event must have at least one outcome.
            val outcome = event.outcomes[0]

            styleMarketCode(holder.codeView, event.marketNo)
            holder.teamNameView.text = event.name
            holder.timeView.text = DateUtils.formatRelativeDateTime(event.startDateEpoch)
            // Clears any listener left on a recycled view. None is set again here.
            holder.outcomesView.listener = null
            holder.outcomesView.bindOutcome(
                1,
                event.code,
                event.marketStatus,
                event.isLive,
                event.isMarketSpecial,
                event.marketName,
                event.marketId.toString(),
                event.marketNo,
                outcome.id.toString(),
                outcome.getFormattedOdd(outcome.odd),
                outcome.name,
                outcome.mbc.toString(),
                event.marketVersion,
                event.eventVersion,
                outcome.changedOdd,
                event.leagueCode,
                event.eventType ?: EventType.NONE,
                null,
                position,
                event.checkLiveEventIsPause(),
                false,
                event.liveStatus
            )

            // Live rows replace the date set above with bold red "playing" text. Other rows get
            // green normal text. Both branches set the color and typeface because holders are
            // recycled between live and non-live events.
            if (event.isLive) {
                holder.timeView.text = context?.getString(R.string.playing)
                if (context != null) {
                    val color = ContextCompat.getColor(context, R.color.error_red)
                    holder.timeView.setTextColor(color)
                }
                holder.timeView.setTypeface(holder.timeView.typeface, Typeface.BOLD)
            } else {
                holder.timeView.text = DateUtils.formatRelativeDateTime(event.startDateEpoch)
                if (context != null) {
                    val color = ContextCompat.getColor(context, R.color.green_28)
                    holder.timeView.setTextColor(color)
                }
                // Creates a NORMAL variant of the current typeface to undo a BOLD left over from
                // an earlier live binding.
                holder.timeView.setTypeface(Typeface.create(holder.timeView.typeface, Typeface.NORMAL), Typeface.NORMAL)
            }

            // Resets the overlay first for recycled holders. It is then shown when the market is
            // closed or the outcome is disabled.
            holder.closedMarketLayout.visibility = View.GONE
            if (event.marketStatus.isClose() || !outcome.isEnabled) {
                holder.closedMarketLayout.visibility = View.VISIBLE
            }

            // Both the normal and the closed-market delete buttons remove the same event.
            holder.deleteButton.setOnClickListener { removeEvent(event) }
            holder.deleteClosedMarketButton.setOnClickListener { removeEvent(event) }
        }
    }

    /**
     * Builds the label string followed by marketNo and makes it bold from the first match of
     * marketNo to the end. For example, a label of length 6 and a marketNo of length 3 give bold
     * over 6 to 9. If the label itself contains marketNo, or marketNo is empty, indexOf finds an
     * earlier index and more text turns bold.
     */
    fun styleMarketCode(textView: TextView, marketNo: String) {
        // Create the SpannableString
        val fullText = textView.context.getString(R.string.game_code) + marketNo
        val spannable = SpannableString(fullText)

        // Bold from the market number up to the end of the text
        val startIndex = fullText.indexOf(marketNo)
        val endIndex = spannable.length

        // Apply a bold style span on "marketNo"
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Set the styled text to the TextView
        textView.text = spannable

        textView.background = ContextCompat.getDrawable(textView.context, R.drawable.rounded_square_yellow_bg)
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.black))

        // 2dp converted to pixels and then doubled, applied left and right only, with no vertical
        // padding.
        val padding = (DeviceHelper.dpToPx(2f)) * 2
        textView.setPadding(padding, 0, padding, 0)
    }

    private fun removeEvent(v: IddaaEventV2) {
        // Removes the event by its code from the shared coupon manager. This adapter's own list is
        // not changed here; only the listener is told.
        IddaaCouponManagerV2.getInstance().removeEvent(v.code)
        listener?.onCouponRemoved()
    }

    /**
     * Common base, so onCreateViewHolder can return either the warning or the item holder type.
     */
    open class ViewHolder internal constructor(row: View) : RecyclerView.ViewHolder(row)

    private inner class WarningViewHolder internal constructor(row: View) : ViewHolder(row) {
        val alertText: TextView = row.findViewById(AppR.id.mbs_alert_txt)
    }

    private inner class ItemViewHolder internal constructor(row: View) : ViewHolder(row) {


        private val rootLayout: ConstraintLayout = row.findViewById(AppR.id.rootLayout)
        private val matchTypeIcon: ImageView = row.findViewById(AppR.id.matchType)
        private val bankIcon: ImageView = row.findViewById(AppR.id.bank)
        val outcomesView: OutcomesView = row.findViewById(AppR.id.outcomesView)
        val teamNameView: TextView = row.findViewById(AppR.id.teamName)
        val codeView: TextView = row.findViewById(AppR.id.code)
        val timeView: TextView = row.findViewById(AppR.id.time)
        val closedMarketLayout: ConstraintLayout = row.findViewById(AppR.id.closedMarket)
        val deleteButton: ImageButton = row.findViewById(AppR.id.delete)
        val deleteClosedMarketButton: AppCompatImageView = row.findViewById(AppR.id.deleteClosedMarket)
    }

    /**
     * Called after an event has been removed from the coupon manager by a delete button.
     */
    interface CouponListener {
        fun onCouponRemoved()
    }

    companion object {
        /**
         * Values returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_WARNING = 1
    }
}
