/*
 * Drives the program screen: a navigation bar of event types, a page-group spinner, a tab strip
 * tied to a ViewPager, a filter bar with search, and pull-to-refresh, all fed by
 * ProgramV2ViewModel. The view model pushes request state, errors, loading flags, categories,
 * percentages and filter results back through LiveData and callbacks, and the fragment turns these
 * into progress indicators, navigation bar categories, branch tabs and page data for
 * ViewPagerAdapterV2. User actions go the other way: filter buttons toggle flags on the view
 * model's filterService and then reload filtered programs, while an event type change resets the
 * spinner, tabs and search before programs are requested again. Saved state is restored only when
 * the saved event type still equals bultenService.selectedEventType; otherwise defaults from
 * maskModel are used.
 */
package com.garnofen.ui.tabstack.program.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.garnofen.di.Injectable
import com.garnofen.di.services.BultenService
import com.garnofen.helper.AnalyticsUtil
import com.garnofen.helper.Utility
import com.garnofen.mvvm.RequestState
import com.garnofen.mvvm.RxBus
import com.garnofen.tools.ShareTool
import com.garnofen.ui.tabstack.AllTabActivity
import com.garnofen.ui.tabstack.base.BaseTabFragment
import com.garnofen.ui.tabstack.listeners.ProgramRefreshListener
import com.garnofen.ui.tabstack.program.activities.filter.FilterActivityV2
import com.garnofen.ui.tabstack.program.adapters.program.PageGroupAdapter
import com.garnofen.ui.tabstack.program.adapters.program.ViewPagerAdapterV2
import com.garnofen.ui.tabstack.program.managers.NavigationManager
import com.garnofen.ui.tabstack.program.model.BultenCategory
import com.garnofen.ui.tabstack.program.model.BultenModel
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.utils.Config
import com.garnofen.utils.KeyboardManager
import com.garnofen.utils.KeyboardStatus
import com.garnofen.utils.GarnofenTool
import com.garnofen.utils.SimpleTextWatcher
import com.garnofen.view.ProgramNavigationBarV2
import com.garnofen.viewmodel.StatefulViewModelFactory
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.newrelic.agent.android.NewRelic
import com.ixdevel.garnofen.android.store.R
import com.ixdevel.garnofen.android.databinding.ActivityProgramv2Binding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProgramMainFragmentV2 : BaseTabFragment(), ProgramRefreshListener,
    ProgramNavigationBarV2.ProgramNavigationBarListener, Injectable {

    private lateinit var binding: ActivityProgramv2Binding

    /**
     * Nullable because it only exists once setupViewPager has run; the reselect handler,
     * loadEvents and onSaveInstanceState use safe calls and do nothing before that.
     */
    private var viewPagerAdapter: ViewPagerAdapterV2? = null
    /**
     * Created in setupPageGroupSpinner; onSaveInstanceState and onEventTypeSelected use it
     * directly, so they rely on the spinner having been set up.
     */
    private lateinit var pageGroupAdapter: PageGroupAdapter

    /**
     * Read from the arguments in onCreate, and only when the "tab" argument is 0 or absent.
     */
    private var showTutorial = false
    @Inject
    lateinit var vmFactory: StatefulViewModelFactory

    @Inject
    lateinit var bultenService: BultenService

    /**
     * Program layout per event type; its pageGroups list feeds the spinner adapter and, indexed by
     * the spinner position, the page data given to the pager.
     */
    @Inject
    lateinit var maskModel: HashMap<EventType, ProgramModel>

    @Inject
    lateinit var rxBus: RxBus

    /**
     * Lazy so the activity is looked up on first use only; if there is no activity at that moment
     * the value stays null for this instance and the keyboard subscription is skipped.
     */
    private val keyboardManager = lazy { activity?.let { KeyboardManager(it) } }

    /**
     * Kept so the page scroll listener can respect the caller's choice when it re-enables
     * pull-to-refresh after the pager becomes idle.
     */
    private var refreshEnabled: Boolean = true

    /**
     * Created on first access, which is in onCreateView on the main thread, hence no locking.
     * Building it also consumes a pending navigation request: a set top flag is cleared and the
     * pending id becomes the search text, otherwise a set bottom flag is just cleared. Since the
     * lazy runs once per fragment instance, this happens only once.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this, vmFactory).get(ProgramV2ViewModel::class.java).apply {
            if (NavigationManager.getInstance().isTopVisible) {
                NavigationManager.getInstance().setTopVisible(false)
                this
                    .setSearchText(NavigationManager.getInstance().takePendingId())
            } else if (NavigationManager.getInstance().isBottomVisible) {
                NavigationManager.getInstance().setBottomVisible(false)
            }
        }
    }

    /**
     * View-scoped subscriptions; onDestroyView calls clear, which disposes them but keeps the
     * container usable when a new view is created.
     */
    private val viewDisposables = CompositeDisposable()

    companion object {

        private val TAG: String = ProgramMainFragmentV2::class.java.simpleName

        // Runs once when the class is initialised, so AppCompat can load vector drawables from
        // resources before this fragment inflates any layout.
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NewRelic.setInteractionName(TAG)

        // A missing "tab" argument counts as tab 0.
        arguments?.let {
            if (it.getInt("tab", 0) == 0) {
                showTutorial = it.getBoolean("show_tutorial", false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the framework attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_programv2, container, false)

        (activity as AllTabActivity).setBottomBarsVisible(true)

        viewModel.setEventTypeCallback {
            binding.navigationBar.refresh()
        }
        // Chooses between two indicators: the swipe spinner when the user pulled to refresh,
        // otherwise the full progress view. Finishing states stop the swipe spinner and re-enable
        // the pager that the refresh listener disabled; for example a swipe leads to REFRESH with
        // no progress view, and then COMPLETE only stops the swipe.
        viewModel.requestState.observe(this, Observer<RequestState> {
            it?.let { state ->
                Timber.d(state.name)
                when (state) {
                    RequestState.IDLE, RequestState.ERROR, RequestState.COMPLETE -> {
                        if (binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.isRefreshing = false
                            binding.viewpager.isEnabled = true
                        } else {
                            hideProgress()
                        }
                    }
                    RequestState.LOADING, RequestState.REFRESH -> {
                        if (!binding.refreshLayout.isRefreshing) {
                            showProgress()
                        }
                    }
                }
            }
        })
        // The throwable itself is not shown; a snackbar appears only when the device has no
        // network.
        viewModel.errorLiveData.observe(this, Observer<Throwable> {
            if (!Utility.isNetworkAvailable(context)) {
                view?.let { Snackbar.make(it, R.string.internet_yok, Snackbar.LENGTH_LONG).show() }
            }
        })
        // Captured by the observer below so each new loading flag can replace the timer started
        // for the previous one.
        var percentagesDisposable: Disposable? = null
        viewModel.loadingLiveData.observe(this, Observer<Boolean> {
            // An active earlier subscription is disposed first, so a delayed show is cancelled
            // when loading ends in time: true followed by false within 200 ms shows no loading at
            // all.
            if (percentagesDisposable == null || !percentagesDisposable!!.isDisposed) percentagesDisposable?.dispose()
            percentagesDisposable = setPercentageSubscription(it)
        })
        // The lifecycle owner lets LiveData used in the layout update the views, and
        // executePendingBindings applies the first values before the root is returned.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsUtil.trackEventTypeScreen(bultenService.selectedEventType)

        // Categories refresh both the navigation bar and the branch tabs, while percentages alone
        // rebuild only the branch tabs.
        viewModel.setCategoriesCallback { categories, eventPercentages ->
            updateCategories(categories, eventPercentages)
        }

        viewModel.setPercentagesCallback { eventPercentages ->
            updateTabs(eventPercentages)
        }

        // On each filter result the pager learns whether esport is active, the filter bar rebinds,
        // and pages are reloaded; when the result groups items by type, those types are passed as
        // the tab list, otherwise the default empty list is used.
        viewModel.filterLiveData.observe(this, Observer<FilterResult> {
            binding.viewpager.setIsEsportSelected(bultenService.selectedEventType == EventType.E_SPORT)
            binding.filterContainer.invalidateAll()
            if (it.itemsByType.isNotEmpty()) loadEvents(bultenService.selectedEventType, it.itemsByType.keys.toList())
            else loadEvents(bultenService.selectedEventType)
        })

        setupEmptyView()
        initSearchAndKeyboard()
        setupPageGroupSpinner(savedInstanceState)
        initFilterButtons()
        setupNavigationBar(savedInstanceState)
        viewModel.getProgramsByType(true)
        setupViewPager(savedInstanceState)
        // Reselecting the current bottom tab scrolls to the top and, on API 24 and later, expands
        // the app bar without animation; only when the list was already at position 0 with offset
        // 0 are programs fetched again, so a first reselect scrolls up and a second one reloads.
        rxBus.ofType(AllTabActivity.AllTabOnTabReSelect::class.java)
            .subscribe({
                if (viewPagerAdapter?.scrollPosition == 0 && viewPagerAdapter?.scrollOffset == 0) {
                    viewModel.getProgramsByType(false)
                }
                viewPagerAdapter?.dispatchScroll(0, 0, this)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.appBarLayout?.setExpanded(true, false)
            }, { Timber.e(it) })
            .addTo(viewDisposables)

        // With esport selected the tutorial flag is stored so it never shows later. A pending
        // event type from NavigationManager is then looked up 500 ms later, cleared, and its tab
        // shown without animation; an index of -1 means there is no such tab and the pager stays
        // where it is.
        if (bultenService.selectedEventType == EventType.E_SPORT) {
            ShareTool.saveBoolean(sharedPreferences, "esport_tutorial_displayed", true)
            NavigationManager.getInstance().eventType?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    viewPagerAdapter?.getTabIndex(
                        NavigationManager.getInstance().eventType!!
                    )?.let {
                        NavigationManager.getInstance().eventType = null
                        if (it != -1) {
                            binding.viewpager.setCurrentItem(it, false)
                        }
                    }
                }, 500)
            }
        } else {
            // Otherwise the tutorial is offered once the categories contain an esport entry while
            // esport is not selected in the bar; break stops after the first match, and
            // showEsportTutorial itself checks the stored flag.
            for (category in this.viewModel.categories) {
                if (category.eventType == EventType.E_SPORT && !binding.navigationBar.isEventTypeSelected(
                        EventType.E_SPORT
                    )
                ) {
                    showEsportTutorial()
                    break
                }
            }
        }
    }

    /**
     * Saves what setupNavigationBar, setupPageGroupSpinner and setupViewPager restore; the
     * selected event type is saved too because every restore path checks it first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.navigationBar.saveState(outState)
        viewPagerAdapter?.saveState(outState)
        outState.putInt("tab_layout_selection_position_state_key", binding.tabs.selectedTabPosition)
        outState.putParcelable("page_group_spinner_state", binding.pageGroupSpinner.onSaveInstanceState())
        outState.putParcelable("page_group_adapter_state", pageGroupAdapter.saveState())
        outState.putParcelable("view_page_state_key", binding.viewpager.onSaveInstanceState())
        outState.putParcelable("selected_category", this.bultenService.selectedEventType)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Timber.d("clear tab select event")

        (activity as AllTabActivity).setBottomBarsVisible(false)
        // Removes the tab listener from setupViewPager, which holds the old binding, and disposes
        // the rxBus and keyboard subscriptions.
        binding.tabs.clearOnTabSelectedListeners()
        viewDisposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the progress view even when the fragment leaves while a load is still shown.
        hideProgress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Result of the filter screen started by openLeagueDateFilter; both lists must be present,
        // as the !! calls throw otherwise. Favorites become enabled when at least one league or
        // date is chosen, so one league and no dates gives true, and filtered programs are then
        // reloaded.
        if (Config.secondAltRequestCode == requestCode && Config.secondAltResultCode == resultCode) {
            viewModel.filterService.setDateFilters(intent!!.getStringArrayListExtra("selected_event_date")!!)
            viewModel.filterService.setLeagueCodes(intent.getStringArrayListExtra("selected_leagues")!!)
            viewModel.filterService.setFavoritesEnabled(
                (!viewModel.filterService.leagueCodes.isEmpty() ||
                        !viewModel.filterService.dateFilters.isEmpty())
            )
            viewModel.reloadFilteredPrograms()
        } else if (Config.secondaryRequestCode == requestCode) {
            if (Config.secondaryResultCode == resultCode) {
            }
        }
    }

    /**
     * Switching event type stores it, swaps the spinner model and puts spinner and pager back at
     * position 0. Search is cleared by clicking the clear button, whose work is posted and runs
     * later. Programs are then requested and the filter type is reset to LIVE. The when maps five
     * event types to analytics screen names; every other type yields null and tracks nothing.
     */
    override fun onEventTypeSelected(eventType: EventType) {
        bultenService.setEventType(eventType)
        val model = maskModel[eventType]
        binding.filterContainer.clearSearchButton.performClick()
        pageGroupAdapter.setModel(model)
        pageGroupAdapter.setSelectedPosition(0)
        binding.pageGroupSpinner.setSelection(0)
        resetTabPosition()
        viewModel.getProgramsByType(true)
        viewModel.filterService.setEventType(EventType.LIVE)

        when (eventType) {
            EventType.LIVE -> "CanliBulten"
            EventType.FOOTBALL -> "FutbolBulten"
            EventType.BASKETBALL -> "BasketBulten"
            EventType.TENNIS -> "TenisBulten"
            EventType.HANDBALL -> "HentbolBulten"
            else -> null
        }?.let {
            AnalyticsUtil.trackScreen(it)
        }
    }

    /**
     * The listener is stored in any case, but data is only reloaded while the fragment is added.
     */
    override fun onRefreshRequested(listener: BaseTabFragment.RefreshListener) {
        refreshListener = listener
        if (isAdded) refreshProgramData()
    }

    override fun onRefreshCompleted() {}

    override fun clear() {}

    private fun refreshProgramData() {
        viewModel.getProgramsByType()
    }

    /**
     * Stored for the page scroll listener and also applied to the refresh layout at once.
     */
    fun setRefreshEnabled(enable: Boolean) {
        refreshEnabled = enable
        binding.refreshLayout.isEnabled = enable
    }

    private fun initSearchAndKeyboard() {
        // The search cursor follows the keyboard: shown while it is open, hidden when it closes.
        keyboardManager.value?.status()?.subscribe({
            setSearchFocus(it == KeyboardStatus.OPEN)
        }, { Timber.e(it) })?.addTo(viewDisposables)

        binding.filterContainer.searchView.setOnClickListener {
            setSearchFocus(true)
        }
    }

    private fun setSearchFocus(status: Boolean) = binding.filterContainer.searchView.setCursorVisible(status)

    /**
     * Emits the flag once; showing is delayed by 500 ms, hiding happens at once, and the result is
     * handled on the main thread. The safe cast makes it do nothing when the fragment has no
     * AllTabActivity by then.
     */
    private fun setPercentageSubscription(status: Boolean): Disposable {
        return Observable.just(status)
            .delay(if (status) 500 else 0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val tabActivity = activity as? AllTabActivity
                if (it) tabActivity?.showLoading() else tabActivity?.hideLoading()
            }
    }

    /**
     * Returns Unit when a context exists and throws NullPointerException otherwise.
     */
    private fun setupPageGroupSpinner(bundle: Bundle?) = context?.let {
        val model = maskModel[bultenService.selectedEventType]
        pageGroupAdapter = PageGroupAdapter(it, model)
        binding.pageGroupSpinner.adapter = pageGroupAdapter
        var itemSelect = false

        // Restores the adapter's selection only when the saved category matches; itemSelect marks
        // the callback that this restored selection will trigger.
        if (null != bundle && isSelectedCategoryRestored(bundle)) {
            pageGroupAdapter.restoreState(bundle.getParcelable<Parcelable>("page_group_adapter_state"))
            binding.pageGroupSpinner.setSelected(false)
            binding.pageGroupSpinner.setSelection(pageGroupAdapter.getSelectedPosition(), false)

            Timber.d("restore position " + pageGroupAdapter.getSelectedPosition())
            itemSelect = true
        } else {
            binding.pageGroupSpinner.setSelection(0, false)
        }
        binding.pageGroupSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The first callback after restoring the selection is skipped
                if (itemSelect) {
                    itemSelect = false
                    return
                }
                // A real user choice sends the pager back to its first page and loads the chosen
                // page group.
                resetTabPosition()
                loadEvents(bultenService.selectedEventType)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    } ?: throw NullPointerException()

    /**
     * Links the tab strip to the pager, then builds the adapter either from saved state or from
     * the first page group of the current event type.
     */
    private fun setupViewPager(bundle: Bundle?) {
        binding.tabs.setupWithViewPager(binding.viewpager)

        if (null != bundle && isSelectedCategoryRestored(bundle)) {
            // The model is null here because restoreState fills the adapter from the bundle; the
            // saved tab position is then applied without animation.
            viewPagerAdapter = ViewPagerAdapterV2(childFragmentManager, null, bultenService.selectedEventType)
            viewPagerAdapter?.restoreState(bundle)
            binding.viewpager.onRestoreInstanceState(bundle.getParcelable("view_page_state_key"))
            binding.viewpager.setCurrentItem(bundle.getInt("tab_layout_selection_position_state_key", 0), false)
            binding.tabs.setSelected(false)
        } else {
            // A null model passes null to the adapter when the event type has no entry in
            // maskModel.
            val currentPagerModel = maskModel[bultenService.selectedEventType]?.pageGroups?.get(0)
            viewPagerAdapter =
                ViewPagerAdapterV2(childFragmentManager, currentPagerModel, bultenService.selectedEventType)
        }

        binding.viewpager.adapter = viewPagerAdapter
        // Clearing first keeps exactly one listener of this kind even when setup runs again.
        binding.tabs.clearOnTabSelectedListeners()

        Timber.d("Create tab select event")

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Posted so the tab strip finishes its own update first; selection is checked
                // again because another tab may be selected before the post runs.
                Handler().post {
                    if (tab.view != null && tab.isSelected) {
                        Timber.d("addOnTabSelectedListener " + tab.isSelected)

                        binding.viewpager.setCurrentItem(tab.position, false)
                    }
                }
            }
        })
    }

    /**
     * Gate for every restore path: saved state is used only when it was saved for the event type
     * that is selected now.
     */
    private fun isSelectedCategoryRestored(bundle: Bundle?): Boolean {
        return bundle?.getParcelable<EventType>("selected_category") == bultenService.selectedEventType
    }

    fun setupEmptyView() {
        // Besides the empty view, this registers the fragment as the navigation bar's listener.
        binding.navigationBar.setProgramNavigationBarEventListener(this)
        context?.let {
            binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(it, R.color.ocean))
        }

        binding.emptyView.findViewById<TextView>(com.ixdevel.garnofen.android.R.id.alert_txt).text = getString(R.string.sonuc_bulunamadi)
        binding.emptyView.findViewById<ImageView>(com.ixdevel.garnofen.android.R.id.icon_img).setBackgroundResource(R.drawable.icon_ortaalan_buyuk_arama)
    }

    fun initFilterButtons() {
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh only while the pager is idle
                binding.refreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE && refreshEnabled
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}
        })

        binding.filterContainer.leagueDateFilter.setOnClickListener { openLeagueDateFilter(it) }

        // The pager is disabled during a pull refresh; the request state observer enables it again
        // when the request ends.
        binding.refreshLayout.setOnRefreshListener {
            refreshProgramData()
            binding.viewpager.isEnabled = false
        }

        binding.filterContainer.favoriteFilter.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.liveFilter.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.singleMatch.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.broadcastFilter.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.percentageFilter.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.popularFilter.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.leagueDateFilter.setOnClickListener { handleFilterButton(it) }
        binding.filterContainer.searchButton.setOnClickListener { handleFilterButton(it) }

        with(binding.filterContainer) {
            cancelButton.setOnClickListener {
                clearSearch()
                setSearchFocus(false)
            }
            // Posted to the main looper, so when onEventTypeSelected clicks this button the
            // keyboard is hidden and search cleared after that method returns.
            clearSearchButton.setOnClickListener {
                Handler(Looper.getMainLooper()).post {
                    GarnofenTool.hideKeyboard(searchView)
                    clearSearch()
                    setSearchFocus(false)
                }
            }
            searchView.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke updates the view model's query.
                    this@ProgramMainFragmentV2.viewModel.setSearchQuery(s.toString())
                }
            })
            branchTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // Ignored while the branch tabs are hidden. A new type also resets the other
                // filters, and filtered programs are reloaded even when the same type is chosen
                // again.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (branchTab.visibility == View.GONE) return
                    val selectedEventType = tab.tag as EventType
                    val programViewModel = this@ProgramMainFragmentV2.viewModel
                    if (programViewModel.filterService.eventType != selectedEventType) {
                        programViewModel.filterService.setEventType(selectedEventType)
                        programViewModel.filterService.resetFilters()
                    }
                    programViewModel.reloadFilteredPrograms()
                }
            })
        }
    }

    /**
     * Toggles the flag matching the clicked view. The percentage and popular toggles fetch data
     * for the event type when switched on, or reload when switched off, and return early to skip
     * the final reload; every other branch falls through to it. For example a tap on favorite with
     * favoriteOnly false sets it true and then reloads.
     */
    private fun handleFilterButton(view: View) {
        val filterService = viewModel.filterService
        when (view.id) {
            binding.filterContainer.favoriteFilter.id -> filterService.setFavoriteOnly(!filterService.favoriteOnly)
            binding.filterContainer.liveFilter.id -> filterService.setShowAll(!filterService.showAll)
            binding.filterContainer.singleMatch.id -> filterService.setSingleMatchOnly(!filterService.singleMatchOnly)
            binding.filterContainer.broadcastFilter.id -> filterService.setNsnOnly(!filterService.nsnOnly)
            binding.filterContainer.percentageFilter.id -> {
                filterService.setLiveEnabled(!filterService.liveEnabled)
                binding.filterContainer.invalidateAll()
                if (filterService.liveEnabled) viewModel.outcomePercentages(bultenService.selectedEventType.value)
                else viewModel.reloadFilteredPrograms()
                return
            }
            binding.filterContainer.popularFilter.id -> {
                filterService.setPopularEnabled(!filterService.popularEnabled)
                binding.filterContainer.invalidateAll()
                if (filterService.popularEnabled) viewModel.popularEvents(bultenService.selectedEventType.value)
                else viewModel.reloadFilteredPrograms()
                return
            }
            binding.filterContainer.leagueDateFilter.id -> openLeagueDateFilter(view)
            binding.filterContainer.searchButton.id -> {
                viewModel.searchVisibility.value = true
                GarnofenTool.showKeyboard(binding.filterContainer.searchView)
                // A one-shot layout listener: once the search view has been laid out it takes
                // focus, removes itself, and asks for focus again 300 ms later.
                val viewTreeObserver = binding.filterContainer.searchView.viewTreeObserver
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.filterContainer.searchView.requestFocus()
                        setSearchFocus(true)
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.filterContainer.searchView.postDelayed({ binding.filterContainer.searchView.requestFocus() }, 300)
                    }
                })
            }
        }
        viewModel.reloadFilteredPrograms()
    }

    /**
     * Passes the available dates and leagues together with the current selections; the answer
     * arrives in onActivityResult under the same request code.
     */
    private fun openLeagueDateFilter(view: View) {
        val intent = Intent(context, FilterActivityV2::class.java)
        val bundle = Bundle()
        bundle.putStringArrayList("event_date", ArrayList(viewModel.filterService.dates))
        bundle.putParcelableArrayList("leagues", ArrayList(viewModel.filterService.filteredLeagues))
        bundle.putStringArrayList("selected_event_date", ArrayList(viewModel.filterService.dateFilters))
        bundle.putStringArrayList("selected_leagues", ArrayList(viewModel.filterService.leagueCodes))
        intent.putExtras(bundle)
        startActivityForResult(intent, Config.secondAltRequestCode)
        activity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.none_anim)
    }

    private fun updateCategories(
        categories: ArrayList<BultenCategory>,
        eventPercentages: Map<EventType, Int>
    ) {
        binding.navigationBar.setCategories(categories)
        updateTabs(eventPercentages)
    }

    /**
     * Rebuilds the branch tabs from scratch, each tagged with its event type and selected when it
     * equals the filter's type. A count of 3 gives "name (3)"; a count of 0 gives the name
     * followed by a space.
     */
    private fun updateTabs(eventPercentages: Map<EventType, Int>) {
        binding.filterContainer.branchTab.removeAllTabs()
        eventPercentages.forEach { (eventType, count) ->
            val tab = binding.filterContainer.branchTab.newTab()
            tab.tag = eventType
            tab.text = "${EventType.getEventNameAlternative(eventType)} ${if (count > 0) "($count)" else ""}"
            binding.filterContainer.branchTab.addTab(tab, eventType == viewModel.filterService.eventType)
        }
    }

    private fun loadEvents(eventType: EventType, tabs: List<EventType> = ArrayList()) {
        val model = maskModel[eventType]
        // A spinner with no selection reports -1, which is treated as the first page group.
        val position = if (binding.pageGroupSpinner.selectedItemPosition == -1)
            0 else binding.pageGroupSpinner.selectedItemPosition
        viewPagerAdapter?.setPageData(model?.pageGroups?.get(position), bultenService.selectedEventType, tabs)
    }

    private fun clearSearch() {
        // Reloads only when there was text, so clearing an already empty field does nothing.
        if (binding.filterContainer.searchView.text.isNotEmpty()) {
            binding.filterContainer.searchView.setText("")
            viewModel.reloadFilteredPrograms()
        }
    }

    private fun resetTabPosition() {
        // Left alone during a pull refresh; otherwise the pager goes to its first page and the tab
        // strip scrolls back to its start.
        if (!binding.refreshLayout.isRefreshing) {
            if (binding.viewpager.currentItem != 0) {
                binding.viewpager.setCurrentItem(0, false)
                binding.tabs.scrollTo(0, 0)
            }
        }
    }

    /**
     * Shown at most once per stored preference; the flag is saved before the dialog is built.
     * Tapping the animation closes the dialog and selects esport in the navigation bar 300 ms
     * later, while close only dismisses. The dialog is shown only while the fragment is added and
     * not detached.
     */
    private fun showEsportTutorial() {
        if (context == null) return
        if (ShareTool.getBoolean(sharedPreferences, "esport_tutorial_displayed", false)) return

        ShareTool.saveBoolean(sharedPreferences, "esport_tutorial_displayed", true)
        val dialog = Dialog(context!!, R.style.FullScreenDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.layout_tutorial_lottie)

        dialog.findViewById<View>(R.id.animation_view).setOnClickListener { _ ->
            dialog.dismiss()
            Handler(Looper.getMainLooper()).postDelayed({
                binding.navigationBar.selectEventType(EventType.E_SPORT)
            }, 300)
        }

        dialog.findViewById<View>(R.id.close).setOnClickListener { _ -> dialog.dismiss() }
        if (isAdded && !isDetached) dialog.show()
    }

    private fun setupNavigationBar(bundle: Bundle?) {
        // A matching saved bundle restores the bar; otherwise it starts with the current event
        // type and the default categories until the view model sends real ones.
        if (null != bundle && isSelectedCategoryRestored(bundle)) {
            binding.navigationBar.restoreState(bundle)
        } else {
            binding.navigationBar.setSelectedEventType(bultenService.selectedEventType)
            binding.navigationBar.setCategories(BultenModel.defaultCategories())
        }
    }
}
