/*
 * Keeps a BultenService, the application and a BehaviorSubject created at construction, which
 * replays its latest value to each new subscriber. A companion holds one dd.MM.yyyy formatter in
 * Turkish locale, shared by all instances.
 */
package com.garnofen.di

import androidx.lifecycle.LifecycleObserver
import com.garnofen.base.GarnofenApplication
import com.garnofen.di.services.BultenService
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Locale

class ProgramCacheService(bultenService: BultenService, application: GarnofenApplication) : LifecycleObserver {

    private var bultenService: BultenService
    private var application: GarnofenApplication
    private val subject: BehaviorSubject<Any>

    companion object {
        private val turkishLocale = Locale("tr", "TR")
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy", turkishLocale)
    }

    init {
        this.bultenService = bultenService
        this.application = application
        subject = BehaviorSubject.create()
    }
}
