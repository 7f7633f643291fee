/*
 * Shows a full-screen dialog without a title bar, with a title and an explanation passed to
 * newInstance. onViewCreated renders both strings as HTML into the layout's text views. The close
 * text and the confirm button both just dismiss it.
 */
package com.garnofen.ui.tabstack.basketcoupon.fragments

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garnofen.view.HelveticaTextView
import com.ixdevel.garnofen.android.store.R

class InformationDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_information, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<HelveticaTextView>(R.id.tv_close).setOnClickListener { dismiss() }

        // Each text is set only when its argument exists; otherwise the layout's own text stays.
        // Html.fromHtml turns tags in the string into styled text.
        if (arguments?.getString("title") != null) {
            val tvOddChangeTitle = view.findViewById<TextView>(R.id.oddChangeTitle)
            tvOddChangeTitle.text = Html.fromHtml(arguments?.getString("title"))
        }
        if (arguments?.getString("explanation") != null) {
            val tvOddChange = view.findViewById<TextView>(R.id.oddChanges)
            tvOddChange.text = Html.fromHtml(arguments?.getString("explanation"))
        }

        view.findViewById<Button>(R.id.confirm).setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val className = InformationDialog::class.java.name

        fun getClassName() = className

        /**
         * Both strings are non-null here, so the null checks above only matter when arguments are
         * missing.
         */
        fun newInstance(title: String, explanation: String): InformationDialog {
            val fragment = InformationDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("explanation", explanation)
            fragment.arguments = args

            return fragment
        }
    }
}
