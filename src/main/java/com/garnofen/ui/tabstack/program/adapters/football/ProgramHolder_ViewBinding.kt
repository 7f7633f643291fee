/*
 * Wires the plain program row's views to ProgramAdapter.ProgramHolder. The constructor looks up
 * four views by id and throws if one is missing. It forwards the favorite toggle and three
 * debounced clicks to the holder, and unbind removes those listeners. ButterKnife.bind in the
 * holder's init loads this class by the holder's binary name plus "_ViewBinding".
 */
package com.garnofen.ui.tabstack.program.adapters.football

import android.view.View
import android.widget.CompoundButton

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.ixdevel.garnofen.android.store.R

class `ProgramAdapter$ProgramHolder_ViewBinding`(
    private val target: ProgramAdapter.ProgramHolder, view: View
) : Unbinder {

    private val favoriteView: View
    private val outcomesCountView: View
    private val broadcastView: View
    private val matchNameView: View

    init {
        // The cast requires tv_favorite to be a CompoundButton, and the holder's CheckBox field is
        // that view. Checked-change events fire only when the state actually changes.
        favoriteView = Utils.findRequiredView(view, R.id.tv_favorite, "method 'onCheckedChanged'")
        (favoriteView as CompoundButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                target.onCheckedChanged(button, isChecked)
            }
        })
        outcomesCountView = Utils.findRequiredView(
            view,
            R.id.outcomes_count_layout,
            "method 'onOutcomeCountLayoutClicked'"
        )
        outcomesCountView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onOutcomeCountLayoutClicked()
            }
        })
        broadcastView = Utils.findRequiredView(
            view,
            R.id.broadcast_img_id,
            "method 'onBroadcastIconClicked'"
        )
        // This row's broadcast image is R.id.broadcast_img_id. The handler receives the clicked
        // view, which ProgramHolder passes on to onBroadcastClicked.
        broadcastView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onBroadcastIconClicked(view)
            }
        })
        matchNameView = Utils.findRequiredView(
            view,
            R.id.match_name,
            "method 'onMatchNameClicked'"
        )
        // The match name here is R.id.match_name, not match_name_view as in the live row. Its
        // click selects variation 1, while the outcomes count selects 0.
        matchNameView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onMatchNameClicked()
            }
        })
    }

    override fun unbind() {
        (favoriteView as CompoundButton).setOnCheckedChangeListener(null)
        outcomesCountView.setOnClickListener(null)
        broadcastView.setOnClickListener(null)
        matchNameView.setOnClickListener(null)
    }

}
