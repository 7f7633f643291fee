/*
 * Shows the live broadcast full screen in an ExoPlayer view; it is opened by
 * LiveBroadcastMediaPlayerFragment's fullscreen button. initializePlayer creates the player and
 * playBroadcast prepares an OkHttp-backed HLS source on it. onResume calls loadBroadcast each
 * time. The player is built and released in onStart/onStop above SDK 23, and in onResume/onPause
 * at or below. Pressing back returns RESULT_OK with the current play-when-ready flag so that the
 * fragment can restore it.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.garnofen.utils.ScreenMirrorManager;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import okhttp3.OkHttpClient;

public class WatchLiveBroadcastMediaPlayerActivity extends WatchLiveBroadcastMainActivity {
  private static final String interactionName = WatchLiveBroadcastMediaPlayerActivity.class.getSimpleName();
  private PlayerView playerView;
  private SimpleExoPlayer player;
  private boolean playWhenReady = true;
  private int currentWindowIndex;
  private long playbackPosition;
  private ImageView fullscreenIcon;
  private ScreenMirrorManager screenMirrorManager;
  private Player.EventListener playerErrorListener;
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
  /**
   * Unlike the fragment's version, the saved state is applied only when a new player is created,
   * and no source is prepared here; playBroadcast does that.
   */
  private void initializePlayer() {
    if (player == null) {
      player = ExoPlayerFactory.newSimpleInstance(
          this,
          new DefaultRenderersFactory(this),
          new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()),
          new DefaultLoadControl()
      );

      playerView.setPlayer(player);

      player.setPlayWhenReady(playWhenReady);
      player.seekTo(currentWindowIndex , playbackPosition);
      playerView.setKeepScreenOn(true);
    }
  }
  /**
   * A snapshot is taken before release so that the next initializePlayer restores the position,
   * window and play flag.
   */
  private void releasePlayer() {
    if (player != null) {
      playbackPosition = player.getCurrentPosition();
      currentWindowIndex = player.getCurrentWindowIndex();
      playWhenReady = player.getPlayWhenReady();
      player.release();
      player = null;
    }
  }
  /**
   * Only one listener stays attached across repeated playBroadcast calls on the same player.
   */
  private void addPlayerErrorListener(final String videoUrl) {
    if (playerErrorListener != null) {
      player.removeListener(playerErrorListener);
    }
    playerErrorListener = new Player.EventListener() {
      @Override public void onPlayerError(ExoPlaybackException error) {
        reportPlaybackStatus(videoUrl, error.getMessage());
      }
    };
    player.addListener(playerErrorListener);
  }
  @Override protected int getLayoutId() {
    return R.layout.activity_broadcast;
  }
  @Override protected void setupViews() {
    setupCommonViews();
    playerView = (PlayerView) findViewById(R.id.playerView);

    DefaultTimeBar playerTimeBar = playerView.findViewById(R.id.exo_progress);
    TextView playerCurrentPosition = playerView.findViewById(R.id.exo_position);
    TextView playerDuration = playerView.findViewById(R.id.exo_duration);
    setVisibilityAll(View.GONE, playerTimeBar, playerCurrentPosition, playerDuration);

    fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
    // This shows the exit icon because the activity itself is the fullscreen state.
    fullscreenIcon
        .setImageDrawable(ContextCompat.getDrawable(this, R.drawable
            .ic_fullscreen_exit_white_36dp));

    // The fullscreen button acts as back, so it also returns the play-when-ready result.
    playerView.findViewById(R.id.exo_fullscreen_button).setOnClickListener(view -> onBackPressed());
    playerView.findViewById(R.id.exo_pause).setOnClickListener(view -> {
      if (player != null) {
        player.stop();
      }
    });

    playerView.findViewById(R.id.exo_play).setOnClickListener(view -> {
      if(player != null) {
        // stop(true) clears the media, and loadBroadcast reloads the stream from the start.
        player.stop(true);
      }
      loadBroadcast(broadcastId);
    });
  }
  @Override protected void closeBroadcast() {
    dismissDialogs();
    releasePlayer();
    // keepActivityOpen keeps the activity open for one close and is then reset.
    if (!keepActivityOpen) {
      finish();
    } else {
      keepActivityOpen = false;
    }
  }
  @Override public void onBackPressed() {

    Intent intent = new Intent();
    // The flag is read from the player the view holds, and onActivityResult in the fragment
    // applies it.
    intent.putExtra("playWhenReady", playerView.getPlayer().getPlayWhenReady());
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tablets are locked to portrait orientation.
    if (getResources().getBoolean(R.bool.isTablet)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    NewRelic.setInteractionName(interactionName);
    if (getIntent() != null && getIntent().getExtras() != null) {
      broadcastId = getIntent().getExtras().getInt("broadcastId");
    }
    screenMirrorManager = new ScreenMirrorManager();
  }
  @Override public void onDestroy() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    // Above SDK 23 the broadcast is closed here; at or below, onPause closes it.
    if (Util.SDK_INT > 23) {
      closeBroadcast();
    }
    super.onDestroy();
  }
  @Override public void onPause() {
    super.onPause();
    screenMirrorManager.unregisterListener();
    if (Util.SDK_INT <= 23) {
      closeBroadcast();
    }
  }
  @Override public void onResume() {
    super.onResume();
    // While resumed, a detected external display stops playback and shows an alert whose button
    // closes the broadcast.
    screenMirrorManager.registerListener(() -> {
      dismissDialogs();
      releasePlayer();
      showAlertDialog(
          -1,
          getString(R.string.message_disable_multiple_screen_mirroring),
          (dialog, which) -> closeBroadcast(), false
      );
    });

    // Above 23 this covers a player that onStart did not create.
    if (Util.SDK_INT <= 23 || player == null) {
      initializePlayer();
    }
    // The stream is reloaded on every resume.
    loadBroadcast(broadcastId);
  }
  @Override public void onStart() {
    super.onStart();
    if (Util.SDK_INT > 23) {
      initializePlayer();
    }
  }
  @Override public void onStop() {
    super.onStop();
    if (Util.SDK_INT > 23) {
      releasePlayer();
    }
  }
  private void setVisibilityAll(int visibility, View... views) {
    for (View view : views) {
      if(view != null) {
        view.setVisibility(visibility);
      }
    }
  }
  @Override protected void playBroadcast(String videoUrl) {
    // Without a player, only the loading dialog is dismissed and nothing plays.
    if (player == null) {
      loadingDialog.dismiss();
    } else {
      MediaSource mediaSource = buildHlsSource(Uri.parse(videoUrl));
      player.prepare(mediaSource, true, false);
      addPlayerErrorListener(videoUrl);
      // The loading dialog is dismissed after 5000 ms, whether or not the stream has started.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          loadingDialog.dismiss();
        }
      }, 5000);
    }
  }
  private MediaSource buildHlsSource(Uri uri) {
    // Each call creates a new OkHttpClient, and the user agent is built from the application
    // identifier string.
    String userAgent = Util.getUserAgent(this, "com.ixdevel.garnofen.android.store");
    OkHttpDataSourceFactory dataSourceFactory =
        new OkHttpDataSourceFactory(new OkHttpClient(), userAgent);

    return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
  }
}
