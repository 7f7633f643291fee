/*
 * Streams one radio URL through a MediaPlayer that the whole process shares via getInstance.
 * play() builds a player and prepares it asynchronously, and only its onPrepared callback takes
 * audio focus, asks other music apps to pause, starts listening for their commands and then starts
 * playback. stop() releases the player and gives focus back, while the focus listener and the
 * command receiver call back into play() and stop(). mediaPlayer, playing and hasAudioFocus are
 * the shared state: a non-null mediaPlayer with playing false means a stream is still preparing.
 */
package com.garnofen.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garnofen.utils.BuildParameters;

import java.io.IOException;

public class RadioPlayer {

    /**
     * Created once with the first Context passed to getInstance; later Context arguments are
     * ignored.
     */
    private static RadioPlayer instance;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Becomes true only when a focus request is granted and false only when abandoning focus is
     * granted.
     */
    private boolean hasAudioFocus = false;
    /**
     * Set true only in onPrepared after start(), and false only in stop() while focus is held.
     */
    private boolean playing = false;
    private BroadcastReceiver receiver;
    /**
     * Stays true once set, so registerReceiver runs at most once for this instance.
     */
    private boolean receiverRegistered = false;
    private SharedPreferences preferences;

    /**
     * These three actions are replaced by the stock music service actions on older devices when
     * the class is initialised, because the static block runs after these field initialisers.
     */
    private static String musicCommandAction = "com.sec.android.app.music.musicservicecommand";
    private static String pauseAction = "com.sec.android.app.music.musicservicecommand.pause";
    private static String playAction = "com.sec.android.app.music.musicservicecommand.play";

    private RadioPlayer(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // Gain resumes playback, a full or transient loss stops and releases the stream, and a
        // duck request does nothing, so the stream keeps playing.
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    play();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    stop();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stop();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
            }
        }
    };

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Zero is the failed result, so without an AudioManager hasAudioFocus keeps its value.
        int result = 0;
        if (audioManager != null) result = audioManager.abandonAudioFocus(audioFocusListener);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) hasAudioFocus = false;
    }

    private boolean requestAudioFocus() {
        // While focus is held this returns true without asking the system again.
        if (!hasAudioFocus) {
            AudioManager am = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            int result = 0;
            if (am != null) result = am.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) hasAudioFocus = true;
        }
        return hasAudioFocus;
    }

    private void pauseOtherMusic() {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The pause command is broadcast only while some music is active, using whichever music
        // command action the static block left in place.
        if (mAudioManager != null && mAudioManager.isMusicActive()) {
            Intent intent = new Intent(musicCommandAction);
            intent.putExtra("command", "pause");
            context.sendBroadcast(intent);
        }
    }

    // Listens to the music service commands other players broadcast
    private void registerMusicReceiver() {
        receiver = new BroadcastReceiver() {
            // Commands are mirrored: another player pausing resumes the radio, another player
            // starting stops it. Because && binds tighter than ||, each test reads as the
            // dedicated action or the generic action with a matching "command" extra.
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String cmd = intent.getStringExtra("command");
                if (pauseAction.equals(action) || musicCommandAction.equals(action) && "pause".equals(cmd)) {
                    play();
                }
                if (playAction.equals(action) || musicCommandAction.equals(action) && "play".equals(cmd)) {
                    stop();
                }
            }
        };

        try {
            // The try block catches a failing registration; the error is only printed and the flag
            // stays false.
            if (!receiverRegistered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(musicCommandAction);
                filter.addAction(pauseAction);
                filter.addAction(playAction);
                context.registerReceiver(receiver, filter);
                receiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stream that is still preparing is released at once; otherwise does nothing unless focus
     * is held and the stream is playing. Releasing and nulling the player makes the next play()
     * build and prepare a fresh one.
     */
    public void stop() {
        if (!playing && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (hasAudioFocus) {
            if (playing) {
                // The player is stopped before release, and playing is reset before focus is
                // abandoned, so the next play() builds and prepares a new player.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
                abandonAudioFocus();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        // Returns at once while playing or while a player exists, so repeated calls during
        // preparation start nothing new. Playback itself begins later in onPrepared.
        if (!playing) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    if (preferences != null) {
                        // Without a saved "radio_url", the stream address of BuildParameters is
                        // played.
                        String radioUrl = preferences.getString("radio_url", BuildParameters.radioUrl);
                        // With an empty URL the new player keeps no data source; until stop()
                        // releases it, play() does nothing because mediaPlayer is non-null.
                        if (!TextUtils.isEmpty(radioUrl)) {
                            mediaPlayer.setDataSource(radioUrl);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // If focus is denied, the prepared player is released and
                                    // playing stays false, so a later play() starts over.
                                    if (!hasAudioFocus) {
                                        if (!requestAudioFocus()) {
                                            mediaPlayer.release();
                                            mediaPlayer = null;
                                            return;
                                        }
                                        pauseOtherMusic();
                                        registerMusicReceiver();
                                    }
                                    mediaPlayer.start();
                                    playing = true;
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException from setDataSource releases the player and nulls it, so the
                    // next play() retries from scratch.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }

    public static RadioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new RadioPlayer(context);
        }
        return instance;
    }

    // Older devices use the stock music service actions
    static {
        // Build.VERSION.SDK_INT below 16 selects the stock music service actions for both
        // broadcasting and receiving.
        if (Build.VERSION.SDK_INT < 16) {
            musicCommandAction = "com.android.music.musicservicecommand";
            pauseAction = "com.android.music.musicservicecommand.pause";
            playAction = "com.android.music.musicservicecommand.play";
        }
    }
}
