package com.garnofen.webapi.core

import com.garnofen.base.GarnofenApplication
import com.garnofen.managers.SystemManager
import com.garnofen.ui.taboutside.maintance.AppUpdateActivity
import com.garnofen.ui.taboutside.maintance.OptionalUpdateActivity
import com.garnofen.ui.taboutside.splash.SplashActivity
import com.garnofen.utils.PlatformManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Reads the "us" response header and may open an update screen, and notes a maintenance answer.
 * The response is always returned unchanged.
 */
class UpdateInterceptor : Interceptor {

    private val maintenanceStatus = Regex("\"statusCode\"\\s*:\\s*901\\b")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val garnofenApplication = GarnofenApplication.getInstance().applicationContext as GarnofenApplication
        // A maintenance answer (status 901, which MaintanceActivity polls for) puts the app into
        // maintenance mode; the tab screen then hands over to the maintenance screen.
        if (maintenanceStatus.containsMatchIn(originalResponse.peekBody(1024).string())) {
            SystemManager.maintenanceMode = true
        }
        // Nothing is launched while the splash screen is current.
        if (garnofenApplication.currentActivityName == SplashActivity.TAG) {
            return originalResponse
        }
        val us = originalResponse.headers()["us"]
        // Only "1" (optional) and "2" (mandatory) act, and only when notificationsEnabled is set.
        // Any other value is ignored.
        if (us != null) {
            if (PlatformManager.getInstance().notificationsEnabled) synchronized(UpdateInterceptor::class.java) {
                if (us == "1") {
                    if (!PlatformManager.getInstance().webViewEnabled) {
                        // The flag is set before launching, so later responses do not open the
                        // screen again while it stays true.
                        PlatformManager.getInstance().webViewEnabled = true
                        garnofenApplication.startActivity(OptionalUpdateActivity.newIntent(garnofenApplication))
                    }
                } else if (us == "2") {
                    if (!PlatformManager.getInstance().debugEnabled) {
                        PlatformManager.getInstance().debugEnabled = true
                        garnofenApplication.startActivity(AppUpdateActivity.newIntent(garnofenApplication))
                    }
                }
            }
        }
        return originalResponse
    }
}
