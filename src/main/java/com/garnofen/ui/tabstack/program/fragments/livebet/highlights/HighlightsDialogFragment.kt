/*
 * Shows a live match's events in a full-screen dialog without a title. onCreate sets the style and
 * creates the adapter. onCreateView binds the layout, looks up the shared LiveBetViewModel and
 * attaches the adapter. It then observes the view model's live score match, so each new match
 * value goes through showEvents into the adapter. The close button dismisses the dialog.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.highlights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garnofen.di.Injectable
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel
import com.garnofen.ui.tabstack.program.fragments.livebet.highlights.adapter.LiveBetHighlightsAdapter
import com.garnofen.webapi.livescore.model.LiveScoreMatch
import com.garnofen.webapi.livescore.model.MatchEvent
import com.ixdevel.garnofen.android.databinding.FragmentHighlightsDialogBinding
import com.ixdevel.garnofen.android.store.R

class HighlightsDialogFragment : DialogFragment(), Injectable {

    // Properties
    private lateinit var adapter: LiveBetHighlightsAdapter
    private lateinit var mBinding: FragmentHighlightsDialogBinding
    private lateinit var viewModel: LiveBetViewModel

    // Override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        // The adapter is created once per fragment instance, before any view exists, so
        // onCreateView attaches the same adapter each time the view is rebuilt.
        adapter = LiveBetHighlightsAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_highlights_dialog, container, false)

        // Lets the binding follow this fragment's lifecycle, so LiveData read by the layout's
        // expressions updates the views.
        mBinding.lifecycleOwner = this

        if (activity != null) {
            // The view model is shared with the live bet screen three fragments up
            viewModel = ViewModelProviders.of(parentFragment?.parentFragment!!.parentFragment!!).get(LiveBetViewModel::class.java)
        }

        mBinding.setViewModel(viewModel)

        mBinding.highlightsListView.adapter = adapter

        viewModel.getLiveScoreMatchLiveData().observe(this, Observer {
            // Re-evaluates every binding expression, because the layout reads the view model whose
            // match has just changed.
            mBinding.invalidateAll()
            showEvents(it)
        })

        // Fills the list at once from a match the view model already holds; if it holds none yet,
        // the list stays empty until the observer fires.
        viewModel.getLiveScoreMatchLiveData().value?.let {
            showEvents(it)
        }

        mBinding.buttonClose.setOnClickListener { dismiss() }

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Private functions
    private fun showEvents(match: LiveScoreMatch) {
        // An empty event list leaves the adapter untouched, so it keeps showing whatever events it
        // had before.
        when (match.events.size > 0) {
            true -> {
                var events = ArrayList<MatchEvent>()
                events.addAll(match.events.toList())

                adapter.setEvents(events)
            }
            false -> {}
        }
    }
}
