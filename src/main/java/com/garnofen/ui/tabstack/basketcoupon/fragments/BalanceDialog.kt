/*
 * Shows the current member's formatted balance in a full-screen, untitled dialog with save,
 * update-balance and close buttons. Save and update balance each dismiss the dialog first and then
 * notify the optional BalanceDialogListener, while close only dismisses. The listener is held only
 * in a field set by setListener, so without that call every button just closes the dialog.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garnofen.managers.MemberManager
import com.garnofen.utils.GarnofenTool
import com.garnofen.view.HelveticaTextView
import com.ixdevel.garnofen.android.store.R

class BalanceDialog : DialogFragment() {
    /**
     * Null until setListener is called, and not kept in the saved state, so a recreated dialog has
     * no listener.
     */
    private var listener: BalanceDialogListener? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_balance, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val balanceText = requireView().findViewById<TextView>(com.ixdevel.garnofen.android.R.id.tv_balance)
        val memberManager = MemberManager.getInstance()
        val member = memberManager.member
        // The balance is read once, when the view is created, and is not refreshed while the
        // dialog stays open.
        balanceText.text = GarnofenTool.formatAmount(member.balance)

        requireView().findViewById<Button>(com.ixdevel.garnofen.android.R.id.tv_save).setOnClickListener(
            View.OnClickListener {
                dismiss()
                listener?.onSave()
            })

        requireView().findViewById<Button>(com.ixdevel.garnofen.android.R.id.tv_update_balance).setOnClickListener(
            View.OnClickListener {
                dismiss()
                listener?.onUpdateBalance()
            })

        requireView().findViewById<HelveticaTextView>(com.ixdevel.garnofen.android.R.id.tv_close).setOnClickListener(
            View.OnClickListener {
                dismiss()
            })
    }

    interface BalanceDialogListener {
        fun onUpdateBalance()
        fun onSave()
    }

    fun setListener(listener: BalanceDialogListener) {
        this.listener = listener
    }

    companion object {
        private val TAG = BalanceDialog::class.java.name

        val tag: String
            get() = TAG

        /**
         * Creates a dialog with no arguments and no listener.
         */
        fun newInstance(): BalanceDialog {
            return BalanceDialog()
        }
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }
}
