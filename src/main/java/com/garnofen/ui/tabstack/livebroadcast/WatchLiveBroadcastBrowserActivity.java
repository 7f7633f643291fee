/*
 * Plays a live broadcast in a WebView by loading an inline HTML5 video page that points at the
 * stream URL. The WebView is paused and resumed with the activity through reflected
 * onPause/onResume calls plus the global timer switches. onCreate loads the broadcast named by the
 * intent's broadcastId. While the activity is resumed, a screen-mirroring listener pauses the
 * page, clears the dialogs and shows an alert whose button closes the broadcast.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.utils.ScreenMirrorManager;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.lang.reflect.Method;

public class WatchLiveBroadcastBrowserActivity extends WatchLiveBroadcastMainActivity {
  private static final String interactionName = WatchLiveBroadcastBrowserActivity.class.getSimpleName();
  private WebView webView;
  private ScreenMirrorManager screenMirrorManager;
  /**
   * Only dialogs that exist and are showing are dismissed, so this works from any state.
   */
  private void dismissDialogs() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
    if (messageDialog != null && messageDialog.isShowing()) {
      messageDialog.dismiss();
    }
  }
  @Override protected int getLayoutId() {
    return R.layout.activity_broadcast_new;
  }
  @Override protected void setupViews() {
    webView = (WebView) findViewById(R.id.webView);
    setupCommonViews();
    webView.setWebChromeClient(new WebChromeClient());
    webView.getSettings().setJavaScriptEnabled(true);
    // Without this flag, the autoplay attribute would need a user tap before the video starts; the
    // method exists from SDK 17.
    if (Build.VERSION.SDK_INT >= 17) {
      webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }
  }
  @Override protected void closeBroadcast() {
    pauseWebView();
    dismissDialogs();
    // keepActivityOpen works once: a true value keeps the activity open for one close and is then
    // reset.
    if (!keepActivityOpen) {
      finish();
    } else {
      keepActivityOpen = false;
    }
  }
  @Override protected void playBroadcast(String videoUrl) {
    // The URL is HTML-escaped so that quotes in it cannot end the src attribute; String.valueOf
    // turns a null URL into the text null.
    final String html = "<!doctype html><html><head><meta name=\"viewport\" "
        + "content=\"target-densitydpi=device-dpi\"/><style type=\"text/css\">" + "body {" + "margin: 0 0 0 "
        + "0;" + "padding: 0;" + "background:#000;" + "}" + "</style></head><body>"
        + "<video id=\"myVideo\" src=\"" + TextUtils.htmlEncode(String.valueOf(videoUrl)) + "\""
        + " style=\"width:100%; height:100%; position:fixed;\" autoplay "
        + "controls>Your browser does not support HTML5 video.</video></body></html>";
    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    // The loading dialog is dismissed 5000 ms after the page loads, whether or not the video has
    // started.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        loadingDialog.dismiss();
      }
    }, 5000);
    AnalyticsUtil.trackAdjustEvent("8735nm");
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NewRelic.setInteractionName(interactionName);
    if (getIntent() != null && getIntent().getExtras() != null) {
      broadcastId = getIntent().getExtras().getInt("broadcastId");
      loadBroadcast(broadcastId);
    }
    screenMirrorManager = new ScreenMirrorManager();
  }
  @Override public void onDestroy() {
    pauseWebView();
    super.onDestroy();
  }
  @Override protected void onPause() {
    // The listener is removed here and registered again in onResume, so it only acts while the
    // activity is resumed.
    screenMirrorManager.unregisterListener();
    super.onPause();
  }
  @Override protected void onResume() {
    screenMirrorManager.registerListener(() -> {
      pauseWebView();
      dismissDialogs();
      showAlertDialog(
          -1,
          getString(R.string.message_disable_multiple_screen_mirroring),
          (dialogInterface, i) -> closeBroadcast(), false
      );
    });

    resumeWebView();
    super.onResume();
  }
  private void pauseWebView() {
    invokeWebViewMethod("onPause");
    // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the process,
    // not only this one.
    webView.pauseTimers();
  }
  private void resumeWebView() {
    invokeWebViewMethod("onResume");
    webView.resumeTimers();
  }
  // Calls a no-argument WebView method by name, ignoring any failure
  private void invokeWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(methodName);
        // getMethod finds only public methods; a missing method or a failed call is silently
        // ignored.
        method.invoke(webView);
      } catch (Exception e) {}
    }
  }
  @Override protected void onStop() {
    super.onStop();
    // The WebView is also paused in onStop and onDestroy, so the page stays paused however the
    // activity is left.
    pauseWebView();
  }
}
