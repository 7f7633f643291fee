/*
 * Provider functions that build the network layer. One CoreApi, created with the device's Android
 * ID, supplies the Gson instance and three Retrofit clients from which the API interfaces are
 * created. The socket service is then built from that Gson and the application.
 */
package com.garnofen.di

import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import com.garnofen.base.GarnofenApplication
import com.garnofen.mvvm.RxBus
import com.garnofen.services.socket.SocketService
import com.garnofen.webapi.core.CoreApi
import com.garnofen.webapi.iddaa.ApiServiceApi
import com.garnofen.webapi.iddaa.GamaApiServiceApi
import com.garnofen.webapi.iddaa.SettingsProgram
import com.garnofen.webapi.site.SiteApi

class NetworkModule {

    /**
     * Each call creates a new RxBus, so whether it is shared depends on the caller.
     */
    fun provideRxBus(): RxBus {
        return RxBus()
    }

    fun provideCoreApi(context: Context): CoreApi {
        val uuid = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return CoreApi(uuid)
    }

    fun provideApiService(coreApi: CoreApi): ApiServiceApi {
        return coreApi.getRetrofitDI().create(ApiServiceApi::class.java)
    }

    fun provideGson(coreApi: CoreApi): Gson {
        return coreApi.gson
    }

    fun provideSiteApi(coreApi: CoreApi): SiteApi {
        return coreApi.getRetrofit().create(SiteApi::class.java)
    }

    /**
     * SettingsProgram and GamaApiServiceApi share the Gama Retrofit client, while SiteApi uses
     * getRetrofit and ApiServiceApi uses getRetrofitDI.
     */
    fun provideSettingsProgram(coreApi: CoreApi): SettingsProgram {
        return coreApi.getGamaRetrofit().create(SettingsProgram::class.java)
    }

    fun provideGamaApiService(coreApi: CoreApi): GamaApiServiceApi {
        return coreApi.getGamaRetrofit().create(GamaApiServiceApi::class.java)
    }

    fun provideSocketService(gson: Gson, application: GarnofenApplication): SocketService {
        return SocketService(gson, application)
    }

}
