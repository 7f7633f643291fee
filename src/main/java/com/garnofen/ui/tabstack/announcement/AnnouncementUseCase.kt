package com.garnofen.ui.tabstack.announcement

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnofen.tools.ShareTool
import com.garnofen.webapi.site.SiteApi
import com.garnofen.webapi.site.model.NoticeResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Loads general notices once and posts them to noticeLiveData one at a time. Shown ids are kept in
 * default shared preferences so each notice is shown only once.
 */
class AnnouncementUseCase(private val context: Context,
                          private val siteApi: SiteApi) : LifecycleObserver {

    val noticeLiveData = MutableLiveData<NoticeResponse>()
    private val disposables = CompositeDisposable()
    private val storedList = StoredList()

    private var noticesLoaded = false
    private var notices: ArrayList<NoticeResponse>? = null

    var isPopupShowing = false
    var skipNextShow = false
    private var pendingNotice: NoticeResponse? = null
    private var refreshPending = false

    var popupCount = 0

    /** True while a tab is reselected, false once another tab is selected. */
    var tabSwitching = false

    /** Login status of the member's last login, and the member's id, once signed in. */
    @JvmField
    var loginStatus: Int? = null
    @JvmField
    var memberId: Long? = null

    fun getAppContext(): Context {
        return context
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    fun fetchNotices() {
        // After a successful load, later calls do nothing. An error clears the flag, so the next
        // call tries again.
        if (noticesLoaded) return

        val noticesLoader = siteApi.getGeneralNotices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { noticesLoaded = true }
                .doOnError { noticesLoaded = false }
                .subscribe({ response ->
                    notices = ArrayList()
                    // The queue is ordered by ascending order, so the notice with the smallest order is
                    // offered first.
                    response.data?.let { notices?.addAll(it.sortedBy { it.order }) }

                    // Stored ids the server no longer returns are dropped, so the stored list only
                    // holds ids of current notices.
                    storedList.items().forEach { seenId ->
                        val stillExist = notices?.firstOrNull { it.id == seenId }
                        if (stillExist == null) {
                            storedList.remove(seenId)
                        }
                    }

                    if (refreshPending || pendingNotice != null) {
                        showNextNotice()
                    }
                }, {
                    Timber.e(it)
                })
        noticesLoader.addTo(disposables)
    }

    fun showNextNotice() {
        // Swallows exactly one call, then clears itself so the following call proceeds.
        if (skipNextShow) {
            skipNextShow = false
            return
        }
        // Only one popup at a time. Nothing here sets isPopupShowing back to false, so the caller
        // must reset it before another notice can show.
        if (isPopupShowing) {
            return
        }

        if (pendingNotice != null) {
            isPopupShowing = true
            noticeLiveData.postValue(pendingNotice)
            pendingNotice = null
            return
        }

        if (notices.isNullOrEmpty()) {
            return
        }

        // notices without an id are checked as id 0
        val filtered = notices?.filter {
            !storedList.items().contains(it.id ?: 0)
        }
        if (!filtered.isNullOrEmpty()) {
            val notice = filtered[0]
            isPopupShowing = true
            noticeLiveData.postValue(notice)

            // The notice leaves the queue and its id is stored as soon as it is posted. A notice
            // with a null id is removed but not stored, because add returns false, so it can come
            // back on a later load.
            notices?.remove(notice)
            storedList.add(notice.id)
        } else if (noticeLiveData.value != null) {
            noticeLiveData.value = null
        }
    }

    /**
     * Offers the next unseen notice, loading the notices first when they are not loaded yet.
     */
    fun refresh() {
        refreshPending = true
        if (noticesLoaded) {
            showNextNotice()
        } else {
            fetchNotices()
        }
    }

    fun clear() {
        disposables.clear()
    }

    inner class StoredList {
        private val key = "shownPopups"
        private val preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext())

        /**
         * Rewrites the whole JSON list on every call. Duplicates are not checked, so adding the
         * same id twice stores it twice.
         */
        fun add(popupId: Int?): Boolean {
            popupId?.let {
                val searchList = items()
                searchList.add(popupId)

                val json = Gson().toJson(searchList)
                ShareTool.saveString(preferences, key, json)
                return true
            } ?: run {
                return false
            }
        }

        fun remove(popupId: Int?): Boolean {
            popupId?.let {
                val searchList = items()
                // Removes only the first occurrence of the id.
                searchList.remove(popupId)

                val json = Gson().toJson(searchList)
                ShareTool.saveString(preferences, key, json)
                return true
            } ?: run {
                return false
            }
        }

        /**
         * A missing key gives an empty list. Each call builds a new list, so callers may change it
         * without touching the stored value.
         */
        fun items(): ArrayList<Int> {
            val jsonString: String? = ShareTool.getString(preferences, key, null)
            val type = object : TypeToken<ArrayList<Int>>(){}.type
            return jsonString?.let {
                Gson().fromJson(it, type)
            } ?: run {
                arrayListOf()
            }
        }
    }

}
