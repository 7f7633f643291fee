/*
 * Detects whether a second display is attached, by counting DisplayManager displays, and can
 * notify a listener when one appears. registerListener must run before unregisterListener, as both
 * use the lateinit fields it sets. On API levels below 17 the register and unregister methods do
 * nothing and hasExternalDisplay reports false.
 */
package com.garnofen.utils

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import com.garnofen.base.GarnofenApplication

class ScreenMirrorManager() {
    interface OnScreenStatusListener {
        fun onExternalDisplayConnected()
    }

    lateinit var displayManager: DisplayManager
    lateinit var listener: DisplayManager.DisplayListener

    fun unregisterListener() {
        if (Build.VERSION.SDK_INT >= 17) {
            displayManager.unregisterDisplayListener(listener)
        }
    }

    fun registerListener(onScreenStatusListener: OnScreenStatusListener) {
        if (Build.VERSION.SDK_INT >= 17) {
            displayManager = GarnofenApplication.getInstance().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            listener = object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(displayId: Int) {
                    // More than one display means the built-in screen plus at least one more, e.g.
                    // adding an HDMI output makes the count 2.
                    if (displayManager.displays.size > 1) {
                        onScreenStatusListener.onExternalDisplayConnected()
                    }
                }

                override fun onDisplayChanged(displayId: Int) {}
                override fun onDisplayRemoved(displayId: Int) {}
            }
            // The no-argument Handler binds to the calling thread's Looper, so callbacks arrive on
            // that thread, which must have one.
            displayManager.registerDisplayListener(listener, Handler())
        }
    }

    companion object {

        @JvmStatic
        fun hasExternalDisplay(): Boolean {
            var hasExternalDisplay = false

            if (Build.VERSION.SDK_INT >= 17) {
                val dm = GarnofenApplication.getInstance().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

                if (dm.displays.size > 1) {
                    // External display found
                    hasExternalDisplay = true
                }
            }
            return hasExternalDisplay
        }
    }
}
