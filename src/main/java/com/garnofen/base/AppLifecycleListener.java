/*
 * Links app-wide moves between foreground and background, reported once for the whole process, to
 * shared state. Going to the background stops the socket service and clears the popup flag on the
 * platform manager singleton, and coming back sets that flag again.
 */
package com.garnofen.base;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.garnofen.services.socket.GarnofenService;
import com.garnofen.utils.PlatformManager;

public class AppLifecycleListener implements LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  void onMoveToBackground() {
    // App moved to background
      GarnofenApplication app = GarnofenApplication.getInstance();
      // getInstance returns null until the application's onCreate has assigned it.
      if (app != null) {
        app.stopService(new Intent(app, GarnofenService.class));
      }
    PlatformManager platformManager = PlatformManager.getInstance();
    platformManager.blockPopupView = false;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  void onMoveToForeground() {
    PlatformManager platformManager = PlatformManager.getInstance();
    platformManager.blockPopupView = true;
  }
}
