/*
 * Reuses the browser-based broadcast player unchanged under a separate activity class.
 */
package com.garnofen.ui.tabstack.livebroadcast;

public class WatchLiveBroadcastBrowserActivityPortrait extends WatchLiveBroadcastBrowserActivity {
}
