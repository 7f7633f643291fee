/*
 * Provider functions for the program screens. An AppFilterManager built from the application, Gson
 * and the SettingsProgram client exposes three filter maps. A bundled raw JSON file is parsed into
 * a placeholder live event model, and BultenService is assembled from the API clients, the socket
 * service and that model. The three mask providers return the manager's own maps, so a change made
 * through one provider's result is seen by every holder of the same manager.
 */
package com.garnofen.di

import android.content.Context
import com.google.gson.Gson
import com.garnofen.base.GarnofenApplication
import com.garnofen.di.services.BultenService
import com.garnofen.managers.AppFilterManager
import com.garnofen.mvvm.RxBus
import com.garnofen.services.socket.SocketService
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel
import com.garnofen.ui.tabstack.program.model.ProgramModel
import com.garnofen.webapi.iddaa.ApiServiceApi
import com.garnofen.webapi.iddaa.GamaApiServiceApi
import com.garnofen.webapi.iddaa.SettingsProgram
import com.garnofen.webapi.iddaa.model.bulten.EventType
import com.newrelic.agent.android.instrumentation.Instrumented
import com.ixdevel.garnofen.android.store.R
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap

@Instrumented
class ProgramModule {

    fun provideAppFilterManager(context: GarnofenApplication, gson: Gson, settings: SettingsProgram) = AppFilterManager(context, gson, settings)

    /**
     * filterData is returned directly as the filter mask.
     */
    fun provideFilterMask(filterManager: AppFilterManager): HashMap<EventType, ProgramModel> {
        return filterManager.filterData
    }

    /**
     * The football mask comes from filterDetailData.
     */
    fun provideFootballMask(filterManager: AppFilterManager): HashMap<EventType, ProgramModel> {
        return filterManager.filterDetailData
    }

    /**
     * The live filter comes from filterLiveData.
     */
    fun provideFilterLive(filterManager: AppFilterManager): HashMap<EventType, ProgramModel> {
        return filterManager.filterLiveData
    }

    /**
     * Parses the raw dummy_live_event JSON into a GarnofenBultenModel for BultenService.
     */
    fun provideDummyLiveEvent(context: GarnofenApplication, gson: Gson): GarnofenBultenModel {
        // Any failure opening or parsing the raw resource is logged at debug level and rethrown,
        // so a missing or malformed file stops the provision instead of yielding a value.
        return try {
            val inputStream = context.applicationContext.resources.openRawResource(R.raw.dummy_live_event)
            // use closes the reader, and with it the resource stream, whether parsing succeeds or
            // throws.
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                gson.fromJson(reader, GarnofenBultenModel::class.java)
            }
        } catch (e: Exception) {
            Timber.d(e)
            throw e
        }
    }

    fun provideBultenService(gamaApiServiceApi: GamaApiServiceApi, apiServiceApi: ApiServiceApi, context: Context, socketService: SocketService, dummyBultenModel: GarnofenBultenModel): BultenService {
        // Context here is the plain Context binding, not GarnofenApplication, unlike the other
        // providers in this module.
        return BultenService(gamaApiServiceApi, apiServiceApi, context, socketService, dummyBultenModel)
    }

    fun provideFilterServiceModel(rxBus: RxBus): FilterServiceModel {
        return FilterServiceModel(rxBus)
    }
}
