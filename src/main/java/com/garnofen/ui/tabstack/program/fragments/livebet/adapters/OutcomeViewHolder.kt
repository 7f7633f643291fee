/*
 * Binds one child row of an expandable list that shows a betting market: a bold market code, an
 * mbs badge, a title with an optional info icon, the outcome buttons drawn by OutcomeLayout, and
 * an odd-change indicator that opens a dialog. bind renders EventData rows from an ItemGroup, and
 * bindSpecial renders SpecialMarket rows from a SpecialItemGroup. Both methods look up this
 * market's entries in the changed-odds and affected-odds maps by market id and pass them to the
 * outcome layout. Outcome selections come back through onOutcomeSelected and are forwarded to the
 * lateinit listener, so setListener must be called before the user can select an outcome or tap
 * market info.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.adapters

import android.app.AlertDialog
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.garnofen.ui.tabstack.program.model.HandicapType
import com.garnofen.utils.EmptyUtils
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.ClickState
import com.garnofen.view.OutcomeLayout
import com.garnofen.view.OutcomeView
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket
import com.garnofen.webapi.iddaa.model.bulten.viewmodel.ProgramUtils
import com.garnofen.webapi.utils.DeviceHelper
import com.ixdevel.garnofen.android.databinding.LiveBetProgramOutcomeListViewItemBinding
import com.ixdevel.garnofen.android.store.R
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import java.util.HashMap
import java.util.LinkedHashMap

class OutcomeViewHolder(
    private val binding: LiveBetProgramOutcomeListViewItemBinding
) : ChildViewHolder(binding.root), DataBindingComponent,
    OutcomeLayout.OutcomeSelectionListener {

    /**
     * setDefaultComponent is process-wide, so the most recently created holder becomes the default
     * component for every later binding.
     */
    init {
        DataBindingUtil.setDefaultComponent(this)
    }

    fun bind(
        outcomeItemGroup: ItemGroup,
        position: Int,
        programEvent: ProgramEventV2,
        changedOdds: HashMap<String, LinkedHashMap<String, ChangedOddV2>>?,
        isHighlightedMbs: Boolean,
        effectedChangeOdds: HashMap<String, HashMap<String, Boolean>>?
    ) {

        // The item at position must be EventData; any other type throws ClassCastException.
        val data = outcomeItemGroup.items[position] as EventData

        // Rows are striped on a 1-based count: positions 1, 3 and 5 are light blue, and positions
        // 0, 2 and 4 are white.
        if ((position + 1) % 2 == 0) {
            binding.container.setBackgroundResource(R.color.soft_light_blue)
        } else {
            binding.container.setBackgroundResource(R.color.white)
        }

        // The value starts as an empty map. When changedOdds has entries, it is replaced by this
        // market's entry, which is null if the market has none.
        var marketOddChanges: HashMap<String, ChangedOddV2>? = HashMap()
        if (!EmptyUtils.isEmptyMap(changedOdds)) {
            marketOddChanges = changedOdds!!.get(data.outcomeGroup?.marketId)
        }
        // A missing outer map or a missing market both give an empty map, so the layout never
        // receives null here.
        val marketEffectedChanges = effectedChangeOdds?.get(data.outcomeGroup?.marketId) ?: HashMap()

        binding.outcomeGroup.setOutcomeGroup(
            programEvent,
            outcomeItemGroup,
            data,
            this,
            marketOddChanges,
            isHighlightedMbs,
            marketEffectedChanges
        )

        // Odd change
        val marketStatus = data.outcomeGroup?.marketStatus
        val isOddChangeEmpty = EmptyUtils.isEmptyMap(marketOddChanges)
        // The indicator shows only when this market has changes and a known status that is not
        // paused. INVISIBLE keeps its space in the layout.
        if (!isOddChangeEmpty && marketStatus != null && !marketStatus.isPause()) {
            binding.oddChange.setVisibility(View.VISIBLE)
        } else {
            binding.oddChange.setVisibility(View.INVISIBLE)
        }

        // MarketId
        bindMarketId(binding.txtMarketId, binding.mbsIcon,
            data.outcomeGroup?.formattedMarketNo!!
        )

        // Live events hide the badge and the indicator, overriding the earlier choice. The mbs
        // check below can still make the badge visible again.
        if (programEvent.isLiveEvent()) {
            binding.mbsIcon.setVisibility(View.GONE)
            binding.oddChange.setVisibility(View.INVISIBLE)
        }

        // MarketName
        val outcomeText: String?
        if (data.programGroup.handicapType == null) {
            // With no handicap type, the market's own name is used if present, otherwise the
            // program group name.
            outcomeText = (data.outcomeGroup.marketName) ?: data.programGroup.name

        } else {
            val specialOddValue: Double? = data.outcomeGroup?.specialOddValue
            if (specialOddValue != null) {
                // The special odd value becomes the text that fills the placeholder. For HMS and
                // SIDE, a negative value such as -1 gives "0:" followed by the formatted value, a
                // positive value gives the formatted value followed by ":0", and zero gives "0:0".
                // LIMIT uses the formatted value alone, and any other type gives "-".
                val outcomeGroupHandicap: String = when (data.programGroup.handicapType) {
                    HandicapType.HMS -> when {
                        specialOddValue < 0 ->
                            "0:${data.outcomeGroup.formattedSpecialOddValue()}"
                        specialOddValue > 0 ->
                            "${data.outcomeGroup.formattedSpecialOddValue()}:0"
                        else -> "0:0"
                    }
                    HandicapType.LIMIT -> data.outcomeGroup.formattedSpecialOddValue()
                    HandicapType.SIDE -> when {
                        specialOddValue < 0 ->
                            "0:${data.outcomeGroup.formattedSpecialOddValue()}"
                        specialOddValue > 0 ->
                            "${data.outcomeGroup.formattedSpecialOddValue()}:0"
                        else -> "0:0"
                    }
                    else -> "-"
                }

                // replace swaps every "{}" in the group name for the handicap text, but only when
                // the market has no name of its own.
                outcomeText =
                    data.outcomeGroup.marketName
                        ?: data.programGroup.name.replace("{}", outcomeGroupHandicap, false)
            } else outcomeText = null
        }
        // Two spaces are appended and the ImageSpan covers only the last one, so the info icon
        // replaces that space and the first space stays as a gap.
        if (data.programGroup.marketInfo != null) {
            binding.txt.text = buildSpannedString {
                append(outcomeText)
                append("  ")
                setSpan(
                    ImageSpan(binding.txt.context, R.drawable.info_bahis, ImageSpan.ALIGN_BASELINE),
                    this.length - 1, this.length, 0
                )
            }

            // The click reaches the lateinit listener, which must already be set.
            binding.txt.setOnClickListener { listener.onMarketInfoClick(data.programGroup.marketInfo) }
        } else {
            binding.txt.text = outcomeText
            binding.txt.setOnClickListener(null)
        }
        val mbs = data.outcomeGroup?.mbs!!
        // mbs is parsed as an int, and a non-numeric value throws NumberFormatException. A value
        // of 1 or less leaves the visibility as set earlier.
        if (Integer.parseInt(mbs) > 1) {
            binding.mbsIcon.setVisibility(View.VISIBLE)
        }
        binding.mbsIcon.text = mbs
        binding.mbsIcon.setBackgroundResource(GarnofenTool.getLevelColor(mbs))

        // The lambda captures this bind's marketOddChanges, so the dialog lists the changes known
        // when the row was bound.
        binding.oddChange.setOnClickListener {
            val dialog = binding.container.context?.let { context ->
                AlertDialog.Builder(context)
            }
            dialog?.setPositiveButton(
                R.string.ok
            ) { dialog, _ -> dialog.dismiss() }
            dialog?.setMessage(
                Html.fromHtml(
                    ProgramUtils.getOddChangeString(
                        marketOddChanges
                    )
                )
            )
            val alertDialog = dialog?.create()
            alertDialog?.show()
            // The message view is looked up after show(), once the dialog's content view exists,
            // and is then centered.
            val messageText: TextView? = alertDialog?.findViewById(android.R.id.message)
            messageText?.gravity = Gravity.CENTER
        }

        // Runs any pending data binding updates now instead of waiting for the next frame.
        binding.executePendingBindings()

        // accessibility
        binding.container.contentDescription = programEvent.code
        // Each child gets code_marketId_index|mainText with a 1-based index over all children, so
        // non-OutcomeView children still use up an index. For example, code 123, market 45 and a
        // third child reading 1.50 give "123_45_3|1.50".
        for (i in 0 until binding.outcomeGroup.childCount) {
            val child = binding.outcomeGroup.getChildAt(i)
            if (child is OutcomeView) {
                child.contentDescription =
                        programEvent.code + "_" + data.outcomeGroup?.marketId + "_" + (i + 1) + "|" + child.mainText
            }
        }
    }

    fun bindMarketId(txtMarketId: TextView, mbsIcon: TextView, marketId: String) {
        // The game_code string is prefixed to the id, and bold runs from the first match of
        // marketId in the full text to the end.
        val text = binding.container.context.getString(R.string.game_code) + marketId
        val codeText = SpannableString(text)

        codeText.setSpan(
            StyleSpan(Typeface.BOLD),
            codeText.indexOf(marketId, 0, false), codeText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The height is changed on the existing params object and then assigned back so the view
        // requests a new layout.
        val mbsParams = mbsIcon.layoutParams
        mbsParams.height =
            DeviceHelper.dpToPx(16f)
        mbsIcon.layoutParams = mbsParams
        mbsIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        txtMarketId.text = codeText
        txtMarketId.background =
            ContextCompat.getDrawable(binding.container.context, R.drawable.rounded_square_yellow_bg)
        txtMarketId.setTextColor(ContextCompat.getColor(binding.container.context, R.color.black))

        // One dp converted to pixels is used as the padding on all four sides.
        val paddingInDp = DeviceHelper.dpToPx(1f)

        txtMarketId.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp)
    }

    fun bindSpecial(
        outcomeItemGroup: SpecialItemGroup,
        position: Int,
        programEvent: ProgramEventV2,
        changedOdds: HashMap<String, LinkedHashMap<String, ChangedOddV2>>?,
        isHighlightedMbs: Boolean,
        effectedChangeOdds: HashMap<String, HashMap<String, Boolean>>?
    ) {

        // The market id is the position-th key of specialMarkets, so the code relies on those keys
        // iterating in the same order as items.
        val market = (outcomeItemGroup.items[position] as SpecialMarket)
        val marketId = outcomeItemGroup.specialMarkets.keys.elementAt(position)

        // Uses the same 1-based striping as bind.
        if ((position + 1) % 2 == 0)
            binding.container.setBackgroundResource(R.color.soft_light_blue)
        else
            binding.container.setBackgroundResource(R.color.white)

        // Title
        binding.txt.text = market.marketName
        binding.mbsIcon.text = market.mbs
        binding.mbsIcon.setBackgroundResource(GarnofenTool.getLevelDrawable(market.mbs))

        // Odd change
        binding.oddChange.visibility = View.INVISIBLE

        // Looks up this market's changes the same way as bind, but keyed by the specialMarkets
        // key. Unlike bind, the market status is not checked before showing the indicator.
        var marketOddChanges: HashMap<String, ChangedOddV2>? = HashMap()
        if (!EmptyUtils.isEmptyMap(changedOdds)) {
            marketOddChanges = changedOdds!!.get(marketId)
        }
        if (EmptyUtils.isEmptyMap(marketOddChanges)) {
            binding.oddChange.visibility = View.INVISIBLE
        } else {
            binding.oddChange.visibility = View.VISIBLE
        }

        val marketEffectedChanges = effectedChangeOdds?.get(marketId) ?: HashMap()

        // MarketId
        bindMarketId(binding.txtMarketId,
            binding.mbsIcon, market.formattedMarketNo)

        // Event Group
        binding.outcomeGroup.setSpecialEventGroups(
            programEvent,
            marketId,
            market,
            outcomeItemGroup,
            isHighlightedMbs,
            this,
            marketOddChanges,
            marketEffectedChanges
        )

        // As in bind, live events hide the badge and the indicator, but the mbs check below can
        // show the badge again.
        if (programEvent.isLiveEvent()) {
            binding.mbsIcon.setVisibility(View.GONE)
            binding.oddChange.setVisibility(View.INVISIBLE)
        }

        // MBS
        binding.mbsIcon.text = market.mbs
        // This background replaces the getLevelDrawable one set earlier in this method.
        binding.mbsIcon.setBackgroundResource(GarnofenTool.getLevelColor(market.mbs))
        // Uses the same numeric parse as bind and can also throw on a non-numeric mbs.
        if (Integer.parseInt(market.mbs) > 1) {
            binding.mbsIcon.setVisibility(View.VISIBLE)
        }

        // Odd change
        binding.oddChange.setOnClickListener {
            val defaultDialog = binding.container.context?.let { context ->
                AlertDialog.Builder(context)
            }
            defaultDialog?.setPositiveButton(
                R.string.ok
            ) { dialog, _ -> dialog.dismiss() }
            // The dialog shows the changes captured for this market at bind time, rendered from
            // HTML.
            defaultDialog?.setMessage(Html.fromHtml(ProgramUtils.getOddChangeString(marketOddChanges)))
            val alertDialog = defaultDialog?.create()
            alertDialog?.show()
            val messageText: TextView? =
                alertDialog?.findViewById(android.R.id.message)
            messageText?.gravity = Gravity.CENTER
        }

        binding.executePendingBindings()

        // accessibility
        binding.container.contentDescription = programEvent.code
        // Uses the same accessibility id format as bind, but with the specialMarkets key as the
        // market part.
        for (i in 0 until binding.outcomeGroup.childCount) {
            val child = binding.outcomeGroup.getChildAt(i)
            if (child is OutcomeView) {
                child.contentDescription =
                        programEvent.code + "_" + marketId + "_" + (i + 1) + "|" + child.mainText
            }
        }
    }

    /**
     * Implemented by the owner of this holder to receive outcome click states and market info
     * taps.
     */
    interface OutcomeViewHolderListener {
        fun onClickStateChanged(clickState: ClickState)
        fun onMarketInfoClick(marketInfo: String)
    }

    /**
     * Reading this before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: OutcomeViewHolderListener

    /**
     * OutcomeLayout calls this when an outcome is selected, and the holder passes the state on
     * unchanged.
     */
    override fun onOutcomeSelected(clickState: ClickState) {
        listener.onClickStateChanged(clickState)
    }

    fun setListener(listener: OutcomeViewHolderListener) {
        this.listener = listener
    }

    /**
     * Runs the block against a fresh builder and returns an immutable SpannedString copy of the
     * result.
     */
    private fun buildSpannedString(
        function: SpannableStringBuilder.() -> Unit
    ): SpannedString {
        val builder = SpannableStringBuilder()
        builder.function()
        return SpannedString(builder)
    }

}
