/*
 * Lets the user pick leagues and event dates to filter a listing, then hands the picks back to the
 * caller as the activity result. onCreate reads the candidate and preselected lists from intent
 * extras, and initViews sorts the leagues and binds both lists to adapters. initListeners then
 * toggles entries in the selection lists on each tap. The radio group switches which list is
 * visible and logs a screen name. Leaving through back or the top button sets the result first,
 * while the left header button only clears the selections.
 */
package com.garnofen.ui.tabstack.program.activities.filter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnofen.di.Injectable
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.listeners.RecyclerItemClickListener
import com.garnofen.ui.taboutside.base.BaseFragmentActivity
import com.garnofen.ui.tabstack.program.adapters.filter.DateAdapterV2
import com.garnofen.ui.tabstack.program.adapters.filter.LeagueAdapterV2
import com.garnofen.utils.Config
import com.garnofen.view.DividerItemDecoration
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2
import com.newrelic.agent.android.NewRelic
import com.ixdevel.garnofen.android.store.R

class FilterActivityV2 : BaseFragmentActivity(), RadioGroup.OnCheckedChangeListener,
    Injectable {

    private lateinit var recyclerViewLeague: RecyclerView
    private lateinit var recyclerViewDate: RecyclerView

    private lateinit var mLeagues: ArrayList<LeagueV2>
    private lateinit var mEventDates: ArrayList<String>
    /**
     * Holds league codes, not LeagueV2 objects; taps add or remove the tapped league's code.
     */
    private lateinit var mSelectedLeagues: ArrayList<String>
    private lateinit var mSelectedEventDates: ArrayList<String>

    private lateinit var dateAdapter: DateAdapterV2

    private lateinit var leagueAdapter: LeagueAdapterV2

    /**
     * Derived in onCreate and used only to pick analytics screen names.
     */
    private var eventType: EventType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        NewRelic.setInteractionName(TAG)

        setHeaderTexts(R.string.temizle, R.string.filtrele_uc, R.string.ok)

        // Each missing extra falls back to an empty list, so later code never sees null lists.
        mEventDates = intent?.getStringArrayListExtra("event_date") ?: ArrayList()
        mLeagues = intent?.getParcelableArrayListExtra("leagues") ?: ArrayList()
        mSelectedEventDates = intent?.getStringArrayListExtra("selected_event_date") ?: ArrayList()
        mSelectedLeagues = intent?.getStringArrayListExtra("selected_leagues") ?: ArrayList()

        // Only the first league's type is read; with no leagues it stays null.
        eventType = mLeagues.firstOrNull()?.eventType

        initViews()
        initListeners()
    }

    private fun initListeners() {

        // Position indexes mLeagues as sorted in initViews. The listener reads the field at tap
        // time, so it sees the sorted order the adapter shows.
        recyclerViewLeague.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                object :
                    RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val code = mLeagues[position].code
                        // remove drops only the first match. If the incoming selection held a code
                        // twice, one tap would leave a copy behind and the row would still count
                        // as selected.
                        if (mSelectedLeagues.contains(code)) {
                            mSelectedLeagues.remove(code)
                        } else {
                            mSelectedLeagues.add(code)
                        }
                        // Rebinds just the tapped row so its selected state is redrawn.
                        leagueAdapter.notifyItemChanged(position)
                    }

                    override fun onItemLongClick(childView: View, position: Int) {

                    }
                }
            )
        )
        recyclerViewDate.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                object :
                    RecyclerItemClickListener.OnItemClickListener {
                    // Same toggle as for leagues, but dates keep the order they arrived in.
                    override fun onItemClick(view: View, position: Int) {
                        val date = mEventDates[position]
                        if (mSelectedEventDates.contains(date)) {
                            mSelectedEventDates.remove(date)
                        } else {
                            mSelectedEventDates.add(date)
                        }
                        dateAdapter.notifyItemChanged(position)
                    }

                    override fun onItemLongClick(childView: View, position: Int) {

                    }

                }
            )
        )

    }


    override fun onStart() {
        super.onStart()
        AnalyticsUtil.trackScreen(
            when (eventType) {
                EventType.BASKETBALL -> "BasketbolBulten-Filtrele-Lig-Secimi"
                EventType.TENNIS -> "TenisBulten-Filtrele-Lig-Secimi"
                EventType.HANDBALL -> "HentbolBulten-Filtrele-Lig-Secimi"
                else -> "FutbolBulten-Filtrele-Lig-Secimi"
            }
        )
    }

    private fun initViews() {

        val radioGroup = findViewById<RadioGroup>(R.id.radio_group)
        radioGroup.setOnCheckedChangeListener(this)

        // One decoration instance is added to both lists.
        val dividerItemDecoration = DividerItemDecoration(this, R.drawable.divider)

        recyclerViewLeague = findViewById(R.id.recyclerview_league)
        recyclerViewDate = findViewById(R.id.recyclerview_date)

        // sortBy reorders in place, so the adapter built below and the tap listener share one
        // order. For example, leagues with sgSortOrder 3, 1, 2 end up in the order 1, 2, 3.
        if (mLeagues.size > 1) {
            mLeagues.sortBy { it.sgSortOrder }
        }

        // The adapters receive the same list objects that the tap listeners later change.
        leagueAdapter = LeagueAdapterV2(this, mLeagues, mSelectedLeagues)
        dateAdapter = DateAdapterV2(this, mEventDates, mSelectedEventDates)


        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        recyclerViewLeague.itemAnimator = null
        recyclerViewLeague.layoutManager = LinearLayoutManager(this)
        recyclerViewLeague.addItemDecoration(dividerItemDecoration)
        recyclerViewLeague.adapter = leagueAdapter


        recyclerViewDate.itemAnimator = null
        recyclerViewDate.layoutManager = LinearLayoutManager(this)
        recyclerViewDate.addItemDecoration(dividerItemDecoration)
        recyclerViewDate.adapter = dateAdapter

    }


    companion object {
        private val TAG = FilterActivityV2::class.java.simpleName
    }

    /**
     * Returns the selections under the same keys they arrived on, so the caller can pass them back
     * as preselection next time.
     */
    private fun sendResult() {
        val intent = Intent()
        intent.putStringArrayListExtra("selected_leagues", mSelectedLeagues)
        intent.putStringArrayListExtra("selected_event_date", mSelectedEventDates)
        setResult(Config.secondAltResultCode, intent)
    }


    override fun onPause() {
        super.onPause()
        // Sets the exit animation to slide the screen out toward the bottom.
        overridePendingTransition(R.anim.none_anim, R.anim.slide_out_bottom)
    }

    // The left header button clears all selections instead of leaving the screen
    override fun goBack(view: View) {
        resetFilters(view)
    }

    override fun onTopButtonPressed(view: View) {
        // Routed through onBackPressed so the result is set before leaving.
        onBackPressed()
    }

    override fun onBackPressed() {
        // Must run before super.onBackPressed, which finishes the activity, or the caller would
        // not receive the selections.
        sendResult()
        super.onBackPressed()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        // Any other checked id is ignored.
        when (checkedId) {
            R.id.date_rb -> {

                updateFilterMode(false)
            }
            R.id.league_rb -> {
                updateFilterMode(true)
            }
        }

    }

    private fun resetFilters(view: View) {
        // Fresh lists replace the old ones rather than clearing them. The adapters must therefore
        // be handed the new lists, while the tap listeners pick them up because they read the
        // fields on each tap.
        mSelectedEventDates = ArrayList()
        mSelectedLeagues = ArrayList()
        dateAdapter.setSelectedItems(mSelectedEventDates)
        leagueAdapter.setSelectedItems(mSelectedLeagues)
    }

    private fun updateFilterMode(showLigList: Boolean) {
        // Exactly one of the two lists is visible at a time.
        recyclerViewLeague.visibility = if (showLigList) View.VISIBLE else View.GONE
        recyclerViewDate.visibility = if (showLigList) View.GONE else View.VISIBLE

        // A null type maps to no tag, so nothing is logged, unlike onStart, which falls back to
        // the football name.
        val analyticsTag = when (eventType) {
            EventType.FOOTBALL -> {
                if (showLigList) {
                    "FutbolBulten-Filtrele-Lig-Secimi"
                } else {
                    "FutbolBulten-Filtrele-Tarih-Secimi"
                }
            }
            EventType.BASKETBALL -> {
                if (showLigList) {
                    "BasketbolBulten-Filtrele-Lig-Secimi"
                } else {
                    "BasketbolBulten-Filtrele-Tarih-Secimi"
                }
            }
            EventType.TENNIS -> {
                if (showLigList) {
                    "TenisBulten-Filtrele-Lig-Secimi"
                } else {
                    "TenisBulten-Filtrele-Tarih-Secimi"
                }
            }
            EventType.HANDBALL -> {
                if (showLigList) {
                    "HentbolBulten-Filtrele-Lig-Secimi"
                } else {
                    "HentbolBulten-Filtrele-Tarih-Secimi"
                }
            }
            else -> null
        }

        if (analyticsTag != null) {
            AnalyticsUtil.trackScreen(analyticsTag)
        }
    }


}
