/*
 * Panel for two odds-change preferences, rate_up_confirm and rate_down_confirm, stored as booleans
 * in the default shared preferences. On creation it inflates its layout, loads both flags into
 * check boxes (false when unset) and fills the explanation and info texts from HTML string
 * resources. Confirm writes both boxes back and then calls onDismiss; dismiss calls onDismiss
 * without saving; tapping the info text calls onInfoClick. Clicks reach no one while no listener
 * is set.
 */
package com.garnofen.view.coupon

import android.content.Context
import android.preference.PreferenceManager
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnofen.tools.ShareTool
import com.garnofen.ui.tabstack.basketcoupon.fragments.OddChangeSettingsDialog
import com.garnofen.utils.BuildParameters
import com.ixdevel.garnofen.android.R
import com.ixdevel.garnofen.android.store.R as StoreR

class OddSettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Computed once, when the companion object is first initialised.
         */
        private val helpUrl = BuildParameters.siteUrl + "/yardim/Oyunlar/255/Iddaa#-Oran-Degisimi-Tercihleri--nedir"

        fun getHelpUrl() = helpUrl
    }

    private var listener: DialogDismissListener? = null

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        LayoutInflater.from(context).inflate(StoreR.layout.view_odd_settings, this, true)
        findViewById<CheckBox>(R.id.rate_up_confirm)?.isChecked = sharedPreferences.getBoolean("rate_up_confirm", false)
        findViewById<CheckBox>(R.id.rate_down_confirm)?.isChecked = sharedPreferences.getBoolean("rate_down_confirm", false)
        findViewById<android.widget.TextView>(R.id.explanationView).text = Html.fromHtml(context.getString(StoreR.string.oran_degisimi_kabul_etme))
        findViewById<Button>(R.id.confirm).setOnClickListener { view: View?
            ->
            // The check boxes are read through the odd_settings_view container
            ShareTool.saveBoolean(sharedPreferences,"rate_up_confirm", findViewById<OddSettingsView>(R.id.odd_settings_view).findViewById<CheckBox>(R.id.rate_up_confirm)?.isChecked!!)
            ShareTool.saveBoolean(sharedPreferences,"rate_down_confirm", findViewById<OddSettingsView>(R.id.odd_settings_view).findViewById<CheckBox>(R.id.rate_down_confirm)?.isChecked!!)
            listener?.onDismiss()
        }

        findViewById<Button>(R.id.dismiss).setOnClickListener { view: View?
            ->
            listener?.onDismiss()
        }

        findViewById<TextView>(R.id.info_view).text = Html.fromHtml(context.getString(StoreR.string.change_odds_detailed_info))
        findViewById<TextView>(R.id.info_view).setOnClickListener { view: View?
            ->
            listener?.onInfoClick()
        }

    }
    fun setListener( listener: DialogDismissListener) {
        this.listener = listener
    }

    /**
     * The info text becomes visible only when key equals OddChangeSettingsDialog's class name; any
     * other key leaves its visibility as the layout set it.
     */
    fun showInfoForKey(key: String) {
        if (TextUtils.equals(key, OddChangeSettingsDialog.getClassName())) {
            findViewById<TextView>(R.id.info_view).visibility = View.VISIBLE
        }
    }

    /**
     * Receives the panel's clicks: onDismiss follows both confirm and dismiss, while onInfoClick
     * follows a tap on the info text.
     */
    interface DialogDismissListener {
        fun onDismiss()
        fun onInfoClick()
    }
}
