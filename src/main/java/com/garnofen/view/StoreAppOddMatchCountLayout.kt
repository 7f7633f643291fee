/*
 * Compound view that inflates a bottom bar layout into itself and shows a match count and a
 * formatted odds value in two text views. Every constructor calls initViews, so the lateinit views
 * are assigned before any setter can run.
 */
package com.garnofen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixdevel.garnofen.android.store.R
import java.text.DecimalFormat

class StoreAppOddMatchCountLayout : FrameLayout {

    private lateinit var tvOdds: TextView
    private lateinit var tvMatchCount: TextView
    lateinit var btnShowOdds: View


    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_store_app_bottom_odds_view, this, true)
        tvOdds = root.findViewById(R.id.tv_store_app_odds)
        tvMatchCount = root.findViewById(R.id.tv_store_app_match_count)
        btnShowOdds = root.findViewById(R.id.iv_home_page_redirect_web_min_arrow)
    }


    fun setMatchCount(value: Int) {
        tvMatchCount.text = value.toString()
    }

    fun setOdds(value: Double) {
        // The pattern forces two decimals and lets the integer part be empty, so 1.5 becomes
        // "1.50" and 0.5 becomes ".50".
        tvOdds.text = DecimalFormat("##.00").format(value)
    }

    /**
     * Only btnShowOdds receives the listener, so taps elsewhere on this layout do not trigger it.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        btnShowOdds.setOnClickListener(l)
    }

}
