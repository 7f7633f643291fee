/*
 * Runs the radio from its status-bar notification and pauses it around phone calls. onStartCommand
 * acts on three actions: "radio.action.start" posts the ongoing notification, whose play and close
 * buttons send "radio.action.play" and "radio.action.stop" back to this service. Play toggles the
 * shared RadioPlayer, stop also removes the notification, and both broadcast
 * "radio.action.change.button.bg" with radio_status 1 or 0. A PhoneStateListener registered in
 * onCreate and removed in onDestroy stops playback on ringing or off-hook and resumes on idle if
 * playback was running when the phone rang.
 */
package com.garnofen.radio.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.radio.RadioPlayer;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.ixdevel.garnofen.android.store.R;

public class RadioNotificationService extends Service {

    /**
     * Stays null until the first startPlayback, which fetches the shared RadioPlayer.
     */
    private RadioPlayer radioPlayer;
    /**
     * Stays null until showNotification runs, and updatePlayButton does nothing while it is null.
     */
    private RemoteViews remoteViews;
    private TelephonyManager telephonyManager;
    /**
     * Set when a call rings during playback and cleared when the line goes idle and playback
     * resumes.
     */
    private boolean resumeAfterCall = false;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Call-state listening starts as soon as the service is created, before any start command
     * arrives.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        listenForCallState();
    }

    private void listenForCallState() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopListeningCallState();
    }

    private void stopListeningCallState() {
        try {
            if (telephonyManager != null) {
                // LISTEN_NONE unregisters the listener, so call changes no longer touch playback
                // after destroy.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.radio_status_bar);
        Intent notificationIntent = new Intent(this, AllTabActivity.class);
        notificationIntent.setAction("radio.action.main");
        // The main intent opens AllTabActivity in a new task and clears any existing one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent openMainIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Intent playIntent = new Intent(this, RadioNotificationService.class);
        playIntent.setAction("radio.action.play");
        // Play and stop PendingIntents share request code 0 but differ by action, so the system
        // keeps them as two separate PendingIntents.
        PendingIntent pendingPlayIntent = PendingIntent.getService(this, 0, playIntent, 0);

        Intent stopIntent = new Intent(this, RadioNotificationService.class);
        stopIntent.setAction("radio.action.stop");
        PendingIntent pendingStopIntent = PendingIntent.getService(this, 0, stopIntent, 0);

        // The builder and the RemoteViews are kept in fields so updatePlayButton can swap the
        // button image and post the notification again.
        notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(getString(R.string.garnofen_com))
                        .setAutoCancel(false)
                        .setContentIntent(openMainIntent)
                        .setOngoing(true)
                        .setContent(remoteViews);

        remoteViews.setOnClickPendingIntent(R.id.play_btn, pendingPlayIntent);
        remoteViews.setOnClickPendingIntent(R.id.close_btn, pendingStopIntent);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 100 is also used by cancelNotification and updatePlayButton, so all three act on this
        // same notification.
        notificationManager.notify(100, notificationBuilder.build());
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(100);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action is ignored. START_NOT_STICKY keeps the system
        // from recreating the service with a null intent after it is killed.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "radio.action.play":
                    Intent broadcastIntent = new Intent("radio.action.change.button.bg");
                    // isPlaying() is false while a stream is still preparing, so pressing play
                    // then calls startPlayback again; play() ignores it, but radio_status 1 is
                    // broadcast.
                    if (radioPlayer != null && radioPlayer.isPlaying()) {
                        stopPlayback();
                        broadcastIntent.putExtra("radio_status", 0);
                    } else {
                        startPlayback();
                        broadcastIntent.putExtra("radio_status", 1);

                        // Only a start is tracked: the label is "banner" when the from_banner
                        // extra is true and "push_notification" otherwise, including when the
                        // extra is missing.
                        boolean fromBanner = intent.getBooleanExtra("from_banner", false);
                        String event;
                        if (fromBanner) {
                            event = "banner";
                        } else {
                            event = "push_notification";
                        }
                        AnalyticsUtil.trackEvent("Radyo", event);
                    }
                    sendBroadcast(broadcastIntent);
                    break;

                case "radio.action.start":
                    showNotification();
                    break;

                case "radio.action.stop":
                    stopPlayback();
                    cancelNotification();
                    sendStatusBroadcast(0);
                    break;
            }
        }

        return START_NOT_STICKY;
    }

    private void sendStatusBroadcast(int status) {
        Intent broadcastIntent = new Intent("radio.action.change.button.bg");
        broadcastIntent.putExtra("radio_status", status);
        sendBroadcast(broadcastIntent);
    }

    private void updatePlayButton(int resourceId) {
        // remoteViews, notificationBuilder and notificationManager are all set by
        // showNotification, so this skips re-posting when no notification was built in this
        // service instance.
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.play_btn, resourceId);
            notificationManager.notify(100, notificationBuilder.build());
        }
    }

    public void startPlayback() {
        // The button shows stop before play() is called, since play() only starts preparing and
        // playback begins later.
        updatePlayButton(R.drawable.radio_stop);
        if (radioPlayer == null) {
            radioPlayer = RadioPlayer.getInstance(this);
        }
        radioPlayer.play();
    }

    public void stopPlayback() {
        updatePlayButton(R.drawable.radio_play);
        if (radioPlayer != null) {
            radioPlayer.stop();
        }
    }

    /**
     * Swiping the task away removes the notification but does not call stop on the player.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        cancelNotification();
    }

    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Example: a call rings during playback, so the flag is set and playback stops; answering
        // goes off-hook and stops again with no effect; hanging up reaches idle and resumes
        // playback. An outgoing call goes straight off-hook, leaves the flag false and so never
        // resumes.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (radioPlayer != null && radioPlayer.isPlaying()) {
                    resumeAfterCall = true;
                }
                stopPlayback();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                stopPlayback();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (resumeAfterCall) {
                    resumeAfterCall = false;
                    startPlayback();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

}
