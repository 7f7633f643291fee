/*
 * Wires the live program row's views to ProgramAdapter.LiveProgramHolder. The constructor looks up
 * seven views by id and throws if any is missing. It forwards the favorite checkbox's checked
 * changes and six debounced clicks to the holder's methods, and unbind removes those listeners.
 * ButterKnife.bind in the holder's init finds this class by the holder's binary class name plus
 * "_ViewBinding", so the name must match that exactly.
 */
package com.garnofen.ui.tabstack.program.adapters.football

import android.view.View
import android.widget.CompoundButton

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.ixdevel.garnofen.android.store.R

class `ProgramAdapter$LiveProgramHolder_ViewBinding`(
    private val target: ProgramAdapter.LiveProgramHolder,
    view: View
) : Unbinder {

    private val favoriteView: View
    private val broadcastView: View
    private val outcomesCountView: View
    private val timeView: View
    private val infoView: View
    private val playLiveView: View
    private val matchNameView: View

    init {
        // findRequiredView throws IllegalStateException when the id is absent, and the message
        // includes this description, so a layout without tv_favorite fails as soon as the holder
        // is built. The cast requires tv_favorite to be a CompoundButton, and the holder's
        // CheckBox field is that view. The listener fires only on a real state change, so the
        // holder's own isChecked writes reach onCheckedChanged only when they flip the box.
        favoriteView = Utils.findRequiredView(view, R.id.tv_favorite, "method 'onCheckedChanged'")
        (favoriteView as CompoundButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                target.onCheckedChanged(button, isChecked)
            }
        })
        broadcastView = Utils.findRequiredView(view, R.id.broadcast_view, "method 'onBroadcastIconClicked'")
        // ButterKnife's debouncing listener drops a click that arrives before the previously
        // handled debounced click has been re-enabled on the main thread, so a fast double tap
        // calls the handler once.
        broadcastView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onBroadcastIconClicked()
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
        // The time and info views both go to onOutcomeCountLayoutClicked, like the outcomes count
        // layout, so three views share one handler.
        timeView =
            Utils.findRequiredView(view, R.id.time, "method 'onOutcomeCountLayoutClicked'")
        timeView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onOutcomeCountLayoutClicked()
            }
        })
        infoView =
            Utils.findRequiredView(view, R.id.info, "method 'onOutcomeCountLayoutClicked'")
        infoView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onOutcomeCountLayoutClicked()
            }
        })
        playLiveView = Utils.findRequiredView(view, R.id.tv_play_live, "method 'onPlayLiveClicked'")
        playLiveView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onPlayLiveClicked()
            }
        })
        matchNameView = Utils.findRequiredView(view, R.id.match_name_view, "method 'onMatchNameClicked'")
        matchNameView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onMatchNameClicked()
            }
        })
    }

    /**
     * Clears each of the seven listeners installed in init. The listener on favoriteView is
     * removed through the same CompoundButton cast.
     */
    override fun unbind() {
        (favoriteView as CompoundButton).setOnCheckedChangeListener(null)
        broadcastView.setOnClickListener(null)
        outcomesCountView.setOnClickListener(null)
        timeView.setOnClickListener(null)
        infoView.setOnClickListener(null)
        playLiveView.setOnClickListener(null)
        matchNameView.setOnClickListener(null)
    }
}
