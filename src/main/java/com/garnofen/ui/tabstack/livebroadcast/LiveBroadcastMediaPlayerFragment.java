/*
 * Plays a live broadcast's HLS stream in an embedded ExoPlayer view, but only after checking the
 * network state, the member's consent and whether an external display is present. requestPlayback
 * either starts playback at once or first opens a consent screen. startPlayback builds an
 * OkHttp-backed HLS source, prepares the player, attaches an error listener that reports failures
 * and reports the playback status. The player is built and released with the lifecycle: in
 * onStart/onStop above SDK 23, and in onResume/onPause at or below it. The fullscreen button opens
 * WatchLiveBroadcastMediaPlayerActivity, and onActivityResult restores the play-when-ready flag it
 * returns.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.garnofen.di.Injectable;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetViewModel;
import com.garnofen.utils.Config;
import com.garnofen.utils.ScreenMirrorManager;
import com.garnofen.webapi.member.model.MemberModel;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetWatchLiveMediaPlayerBinding;
import com.ixdevel.garnofen.android.store.R;

import okhttp3.OkHttpClient;

public class LiveBroadcastMediaPlayerFragment extends WatchLiveBroadcastMainFragment implements Injectable {
  /**
   * This uses the fullscreen activity's simple name, so NewRelic interactions from this fragment
   * and from WatchLiveBroadcastMediaPlayerActivity get the same name.
   */
  private static final String interactionName = WatchLiveBroadcastMediaPlayerActivity.class.getSimpleName();
  private FragmentLiveBetWatchLiveMediaPlayerBinding binding;
  private SimpleExoPlayer player;
  /**
   * releasePlayer saves this flag and the two fields below from the outgoing player, and
   * initializePlayer applies them to the next one; the fullscreen result in onActivityResult can
   * also overwrite this flag.
   */
  private boolean playWhenReady = true;
  private int currentWindowIndex;
  private long playbackPosition;
  /**
   * This stays null until startPlayback first builds a source; after that, initializePlayer
   * re-prepares each rebuilt player with it.
   */
  private MediaSource mediaSource;
  private ScreenMirrorManager screenMirrorManager;
  private LiveBetViewModel liveBetViewModel;
  /**
   * Kept so that addPlayerErrorListener can detach the previous listener, and repeated
   * startPlayback calls on one player leave a single listener attached.
   */
  private Player.EventListener playerErrorListener;
  private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      if (intent == null || context == null) {
        return;
      }
      // This overwrites the inherited sharedPreferences field, which showConnectionAlert also
      // reads.
      sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      boolean isAlertHandled =
          ShareTool.getBoolean(sharedPreferences, "connection_alert", false);
      // Broadcasts without extras are ignored.
      if (intent.getExtras() != null) {
        boolean isConnected = DeviceUtil.isNetworkConnected(getContext());
        boolean isInternet = Utility.isNetworkAvailable(getContext());
        // Connected with internet and the alert not yet suppressed shows the alert. No internet
        // shows a warning. Connected with the alert suppressed does nothing.
        if (isConnected && isInternet && !isAlertHandled) {
          showConnectionAlert();
        } else if (!isInternet) {
          showWarning(getString(R.string.internet_yok));
        }
      }
    }
  };
  /**
   * The player is created only when none exists, but the saved source, play state and position are
   * reapplied on every call. For example, after a release at window 0 and 42000 ms, the new player
   * seeks to (0, 42000).
   */
  private void initializePlayer() {
    if (player == null) {
      player = ExoPlayerFactory.newSimpleInstance(
          getContext(),
          new DefaultRenderersFactory(getContext()),
          new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()),
          new DefaultLoadControl()
      );

      binding.playerView.setPlayer(player);
    }

    // Before the first startPlayback there is no source, so the player is only created and
    // positioned.
    if (mediaSource != null) {
      // resetPosition is true, but the seekTo that follows moves the player to the saved position
      // anyway.
      player.prepare(mediaSource, true, false);
    }
    player.setPlayWhenReady(playWhenReady);
    player.seekTo(currentWindowIndex , playbackPosition);
  }
  private void openFullscreenActivity() {
    Intent watchLiveBroadcastMediaPlayerActivity = new Intent(getContext(), WatchLiveBroadcastMediaPlayerActivity
        .class);
    watchLiveBroadcastMediaPlayerActivity.putExtra("broadcastId", broadcastId);
    watchLiveBroadcastMediaPlayerActivity.putExtra("is_connection_popup_shown", true);
    // onActivityResult checks for the same request code 1989 to pick up the returned
    // play-when-ready flag.
    startActivityForResult(watchLiveBroadcastMediaPlayerActivity, 1989);
  }
  /**
   * If the stored flag is already true, the dialog is skipped and playback starts. Otherwise the
   * dialog offers three choices: the negative button plays and stores the flag, the neutral button
   * releases the player, and the positive button plays once without storing anything.
   */
  private void showConnectionAlert() {
    if (ShareTool.getBoolean(sharedPreferences, "connection_alert", false)) {
      startPlayback(broadcastId);
    } else {
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
      alertDialogBuilder.setTitle("Dikkat!");
      alertDialogBuilder.setMessage(getString(R.string.connection_alert_broadcast)).setCancelable(false)
          .setNegativeButton(getString(R.string.dont_show_again),
              (dialog, id) -> {
                dialog.cancel();
                startPlayback(broadcastId);
                // The flag is stored after playback starts, so from now on both this method and
                // the connectivity receiver skip the dialog.
                ShareTool.saveBoolean(sharedPreferences, "connection_alert", true);
                Utility utility = new Utility(getContext());
                utility.run();
              }).setNeutralButton("Videoyu Kapat",
          (dialog, id) -> {
            dialog.cancel();
            releasePlayer();
          }).setPositiveButton("Devam Et",
          (dialog, id) -> {
            dialog.cancel();
            startPlayback(broadcastId);
          });
      // Only one dialog is held in playerDialog; an older one still showing is dismissed before it
      // is replaced.
      if(playerDialog != null && playerDialog.isShowing())
        playerDialog.dismiss();
      playerDialog = alertDialogBuilder.create();
      playerDialog.show();
    }
  }
  /**
   * Playback stops and the tab selection is reset before any message. The message appears only
   * when isResumed() is true.
   */
  private void onScreenMirroringDetected() {
    releasePlayer();
    liveBetViewModel.resetSelectedTab();
    if (isResumed()) {
      showAlertWithFinish(
          -1,
          null,
          getString(R.string.message_disable_multiple_screen_mirroring),
          false
      );
    }
  }
  /**
   * The external-display check comes first, so a mirrored screen never reaches prepare.
   */
  private void startPlayback(String videoUrl) {
    if (ScreenMirrorManager.hasExternalDisplay()) {
      onScreenMirroringDetected();
    } else {
      // While no player exists, no source is built and the player is not touched; only
      // getMemberToken runs.
      if (player == null) {
        getMemberToken();
        return;
      }

      // The source is stored in the field so that initializePlayer can re-prepare it after a
      // lifecycle release.
      mediaSource = buildHlsSource(Uri.parse(videoUrl));
      player.prepare(mediaSource, true, false);
      player.setPlayWhenReady(true);
      addPlayerErrorListener(videoUrl);
      getMemberToken();
      // An empty message reports a started playback; the error listener reports the same URL with
      // the exception message.
      reportPlaybackStatus(videoUrl, "");
    }
  }
  /**
   * This requires a non-null player, which startPlayback ensures before calling it.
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
  /**
   * This shares the playerDialog slot with showConnectionAlert, so only the newest of their
   * dialogs stays on screen; its single button releases the player.
   */
  private void showErrorDialog(String errorMessage) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
    alertDialogBuilder.setTitle(getString(R.string.uyari));
    alertDialogBuilder.setMessage(errorMessage).setCancelable(false).setPositiveButton("Tamam",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            releasePlayer();
          }
        });
    if(playerDialog != null && playerDialog.isShowing())
      playerDialog.dismiss();
    playerDialog = alertDialogBuilder.create();
    playerDialog.show();
  }
  @Override protected void setupPlayerControls() {
    progressView = binding.progressBar;

    showNoInternetDialog();

    // The view is resized only while the fragment is attached, since getContext() is needed for
    // the display metrics.
    if (isAdded() && !isDetached()) {
      final DisplayMetrics metrics = DeviceUtil.getDisplayMetrics(getContext());
      // 16:9 player height based on the screen width
      final int height = (int) (metrics.widthPixels * 0.5625f);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          height
      );
      binding.playerView.setLayoutParams(params);
    }

    DefaultTimeBar playerTimeBar = binding.playerView.findViewById(R.id.exo_progress);
    TextView playerDuration = binding.playerView.findViewById(R.id.exo_duration);
    TextView playerCurrentPosition = binding.playerView.findViewById(R.id.exo_position);
    // Any of these views missing from the player layout is skipped by setVisibilityAll.
    setVisibilityAll(View.GONE, playerTimeBar, playerCurrentPosition, playerDuration);

    ImageView fullscreenIcon = binding.playerView.findViewById(R.id.exo_fullscreen_icon);
    fullscreenIcon
        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable
            .ic_fullscreen_white_36dp));

    binding.playerView.findViewById(R.id.exo_fullscreen_button).setOnClickListener(view -> {
      if(player != null){
        // Inline playback is paused before the fullscreen activity opens, and the flag that comes
        // back decides whether it resumes.
        player.setPlayWhenReady(false);
      }
      openFullscreenActivity();
    });
    binding.playerView.findViewById(R.id.exo_pause).setOnClickListener(view -> {
      if (player != null) {
        // The pause button stops rather than pauses, so the play button below must rebuild the
        // stream.
        player.stop();
      }
    });

    binding.playerView.findViewById(R.id.exo_play).setOnClickListener(view -> {
      if(player != null) {
        // stop(true) resets the player's media, and startPlayback then builds and prepares a fresh
        // source.
        player.stop(true);
      }
      startPlayback(broadcastId);
    });
  }
  @Override protected void releasePlayer() {
    super.releasePlayer();
    getMemberToken();
    if (player != null) {
      // A snapshot is taken before release, and player is set to null, so the next
      // initializePlayer builds a new player and startPlayback takes its early return until then.
      playbackPosition = player.getCurrentPosition();
      currentWindowIndex = player.getCurrentWindowIndex();
      playWhenReady = player.getPlayWhenReady();
      player.release();
      player = null;
    }
  }
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NewRelic.setInteractionName(interactionName);
    if(getArguments() != null) {
      // A missing argument bundle leaves broadcastId at the value it already holds.
      broadcastId = getArguments().getInt("broadcastId");
    }
    // This is created here because onCreateView registers on it and onDestroyView unregisters from
    // it.
    screenMirrorManager = new ScreenMirrorManager();
  }
  /**
   * Plays at once when there is no member or the member is already approved. Otherwise the consent
   * screen is shown first, unless it is already showing.
   */
  @Override protected void requestPlayback(String videoUrl) {
    MemberModel memberModel = MemberManager.getInstance().getMember();
    if (memberModel == null || memberModel.isKvkApproved()) {
      startPlayback(videoUrl);
    } else if (!liveBetViewModel.isDetailVisible()) {
      KvkFragment kvkFragment = KvkFragment.Companion.newInstance("Bülten Canlı İzle", memberModel.isKvkApproved(), memberModel.getKvkInfo());
      // The listener runs after the consent screen reports a change. It clears the visible flag,
      // then either starts playback or releases the player and resets the tab, based on the
      // member's current approval.
      kvkFragment.setKvkChangeListener(() -> {
        liveBetViewModel.setDetailVisible(false);
        if (!memberModel.isKvkApproved()) {
          releasePlayer();
          liveBetViewModel.resetSelectedTab();
        } else {
          startPlayback(videoUrl);
        }
      });
      kvkFragment.show(getChildFragmentManager(), "KvkFragment");
      // While this flag is set, a repeated request opens no second consent screen.
      liveBetViewModel.setDetailVisible(true);
    }
  }
  @Override public void onDestroy() {
    if (progressView != null) {
      getMemberToken();
    }
    super.onDestroy();
  }
  @Override public void onDestroyView() {
    screenMirrorManager.unregisterListener();
    super.onDestroyView();
  }
  @Override public void onPause() {
    super.onPause();
    // At SDK 23 and below the player is released here and rebuilt in onResume(). Above 23, onStart() and onStop()
    // handle it.
    if (Build.VERSION.SDK_INT <= 23) {
      if (progressView != null) {
        getMemberToken();
      }
      releasePlayer();
    }
    try {
      // If the receiver is not registered, this throws IllegalArgumentException, which is caught
      // and recorded to NewRelic instead of crashing.
      getContext().unregisterReceiver(connectionReceiver);
    } catch (IllegalArgumentException e) {
      NewRelic.recordHandledException(e);
    }
  }
  @Override public void onResume() {
    super.onResume();
    // At SDK 23 and below the player is always rebuilt here. Above 23 it is built here only when
    // onStart left it null, for example for a null or unapproved member or while an external
    // display was present.
    if (Build.VERSION.SDK_INT <= 23 || player == null) {
      initializePlayer();
    }
    AnalyticsUtil.trackScreen("Ma\u00e7DetayCanliIzle");
    // Registered on every call and matched by the unregister in onPause().
    getActivity().registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }
  @Override public void onStart() {
    super.onStart();
    if (Build.VERSION.SDK_INT > 23) {
      MemberModel m = MemberManager.getInstance().getMember();
      // A null member gets no player in onStart, so onResume creates one instead.
      if (m != null && (m.isKvkApproved() && !ScreenMirrorManager.hasExternalDisplay())) {
        initializePlayer();
      }
    }
  }
  @Override public void onStop() {
    super.onStop();
    if (Build.VERSION.SDK_INT > 23) {
      releasePlayer();
    }
  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentLiveBetWatchLiveMediaPlayerBinding.inflate(inflater, container, false);
    // The view model comes from the grandparent fragment, so the detail-visible flag and the
    // selected tab live in that fragment's scope.
    liveBetViewModel = ViewModelProviders.of(getParentFragment().getParentFragment())
        .get(LiveBetViewModel.class);
    screenMirrorManager.registerListener(this::onScreenMirroringDetected);
    // Network connected shows the connection alert. Not connected and no network shows the error
    // dialog. Otherwise playback starts directly; on first creation this runs before onStart, so
    // the player is still null and startPlayback takes its early return.
    if (DeviceUtil.isNetworkConnected(getContext())) {
      showConnectionAlert();
    } else if (!Utility.isNetworkAvailable(getContext())) {
      showErrorDialog(getString(R.string.internet_yok));
    } else {
      startPlayback(broadcastId);
    }
    return binding.getRoot();
  }
  private void setVisibilityAll(int visibility, View... views) {
    for (View view : views) {
      if(view != null) {
        view.setVisibility(visibility);
      }
    }
  }
  private MediaSource buildHlsSource(Uri uri) {
    // Each call creates a new OkHttpClient, and the user agent is built from the application
    // identifier string.
    String userAgent = Util.getUserAgent(getContext(), "com.ixdevel.garnofen.android.store");
    OkHttpDataSourceFactory dataSourceFactory =
        new OkHttpDataSourceFactory(new OkHttpClient(), userAgent);

    return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
  }
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A primary result forwards the extra's request code, or -1 if the extra is absent, to
    // handleRequestCode. A secondary result releases the player.
    if (requestCode == Config.primaryRequestCode) {
      if (resultCode == Config.primaryResultCode) {
        if (data != null) {
          handleRequestCode(data.getIntExtra("request_code", -1));
        }
      }
      else if (resultCode == Config.secondaryResultCode) {
        releasePlayer();
      }
    }
    else if (requestCode == 1989 && resultCode == Activity.RESULT_OK) {
      // Missing result data counts as false, so playback stays paused.
      playWhenReady = data != null && data.getBooleanExtra("playWhenReady", false);
      initializePlayer();
    }
  }
}
