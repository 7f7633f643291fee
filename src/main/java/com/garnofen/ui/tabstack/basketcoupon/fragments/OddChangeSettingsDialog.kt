/*
 * Shows a full-screen dialog that hosts an OddSettingsView and acts as that view's
 * DialogDismissListener. The view's dismiss request closes the dialog, and its info request opens
 * the help URL with an ACTION_VIEW intent. newInstance takes no arguments, since the dialog has no
 * state of its own to pass.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garnofen.view.coupon.OddSettingsView
import com.ixdevel.garnofen.android.store.R

class OddChangeSettingsDialog : DialogFragment(), OddSettingsView.DialogDismissListener {

    private lateinit var preferences: SharedPreferences
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_odd_change_settings, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onDismiss() {
        // The settings view asks to close through this callback, and the close text reuses it, so
        // both paths end the same way.
        dismiss()
    }

    override fun onInfoClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OddSettingsView.getHelpUrl())))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        view.findViewById<OddSettingsView>(R.id.odd_settings_view).setListener(this)
        // This class's own name is the key handed to showInfoForKey; what the view shows for it is
        // up to OddSettingsView.
        view.findViewById<OddSettingsView>(R.id.odd_settings_view).showInfoForKey(className)
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { onDismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val className = OddChangeSettingsDialog::class.java.name

        fun getClassName() = className

        fun newInstance(): OddChangeSettingsDialog {
            return OddChangeSettingsDialog()
        }
    }
}
