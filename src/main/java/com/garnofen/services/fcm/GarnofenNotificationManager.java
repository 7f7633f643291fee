/*
 * Turns push data into status-bar notifications. The message text goes into a custom RemoteViews
 * layout, and tapping opens AllTabActivity with a bundle chosen by the event group. Each
 * notification is posted under a rolling id stored in preferences, and once the counter reaches
 * MAX_QUEUE the id MAX_QUEUE below it is cancelled. On Android O and later, the channel is created
 * before each post.
 */
package com.garnofen.services.fcm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.garnofen.tools.DeviceInfo;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.ixdevel.garnofen.android.store.R;

import de.evvarex.toolbox.util.StringUtils;

import java.util.UUID;

public class GarnofenNotificationManager {

    /**
     * The same id is passed to the O notification builder and to createNotificationChannel, so
     * posts land on the channel created in sendNotification.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "123456";
    public static final String NOTIFICATION_CHANNEL_NAME = "GARNOFEN_NOTIFICATION_CHANNEL";


    private static final int MAX_QUEUE = 50;

    /**
     * Created lazily by getInstance and then reused for every message.
     */
    static GarnofenNotificationManager instance;

    /**
     * Cached from the first Context passed to getPreferences.
     */
    private SharedPreferences sharepref;

    public static final String MESSAGE = "message";

    /**
     * Vibration pattern: wait 0 ms, then vibrate 100 ms.
     */
    private long[] pushVibrate = {0, 100};

    public static final String FROM_SERVICE = "from_service";
    /**
     * Carries a random UUID, so each notification's extras differ.
     */
    public static final String UNIQ_NOTIFY_ID = "uniq_check_id";

    public static final String SPORT_TYPE = "sporttype";
    public static final String BID = "bid";
    public static final String FEED_ID = "feedid";
    public static final String EVENT_GROUP = "eventgroup";
    public static final String EVENT_TYPE = "eventtype";
    public static final String IS_SG_ENABLED = "is_sg_enabled";

    public static final String MATCH_EVENT_GROUP = "Match";
    public static final String OTHER_EVENT_GROUP = "Other";
    public static final String SPORT_TYPE_FOOTBALL = "Football";
    public static final String SPORT_TYPE_BASKET_BALL = "Basketball";
    public static final String COUPON_SHARING = "CouponSharing";

    public static final String SHARING_EVENT_GROUP = "Sharing";
    public static final String ANNOUNCEMENT = "Announcement";

    private static final String TAG = "GcmGarnofenBroadcastReceiver";

    public static GarnofenNotificationManager getInstance() {
        if (instance == null) {
            instance = new GarnofenNotificationManager();
        }
        return instance;
    }

    /**
     * A missing or empty message posts nothing.
     */
    public void showNotification(Context context, Intent intent) {
        String message = intent.getStringExtra(MESSAGE);

        if (!TextUtils.isEmpty(message)) {
            showNotification(context, intent, message);
        }
    }




    private void showNotification(Context mContext, Intent mIntent, String message) {
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.push_notification_layout);
        contentView.setTextViewText(R.id.notification_text, message);
        Notification notification = createNotification(contentView, mContext, getPendingIntentFromIntent(mContext, mIntent));
        sendNotification(notification, mContext);
    }

    private Notification createNotification(RemoteViews contentView, Context context, PendingIntent pendingIntent) {
        int iconId = DeviceInfo.isApi14OrHigher() ? R.drawable.ic_notification_icon : R.drawable.ic_launcher;

        // From O on, notifications need a channel, and sound and vibration come from it; before O,
        // defaults and the pattern are set on the notification itself.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            Notification notification = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(iconId)
                    .setCustomContentView(contentView)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            return notification;
        }else{
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContent(contentView);
            builder.setSmallIcon(iconId);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notification.contentView = contentView;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.vibrate = pushVibrate;
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            return notification;
        }
    }


    /**
     * Each PendingIntent gets a request code from the low 28 bits of the current time, so it stays
     * non-negative and differs from earlier ones. With flags 0 a repeated code would return an
     * existing PendingIntent with its old extras.
     */
    @SuppressLint("InlinedApi")
    private PendingIntent getPendingIntentFromIntent(Context context, Intent intent) {
        Intent notificationIntent = new Intent(context, AllTabActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtras(getBundleFromIntent(intent));
        return PendingIntent.getActivity(context, (int) (System.currentTimeMillis() & 0xfffffff), notificationIntent, 0);
    }

    private Bundle getBundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();
        String notificationCheck = UUID.randomUUID().toString();
        String eventGroup = intent.getStringExtra(EVENT_GROUP);
        String eventType = intent.getStringExtra(EVENT_TYPE);
        // Groups match case-insensitively, and a null group matches none. Sharing keeps group,
        // type and feed id only for CouponSharing; Match always keeps group, type, sport type and
        // bid as an int defaulting to 0; Other keeps group and type only for Announcement. Any
        // other group carries only the two keys added below.
        if (SHARING_EVENT_GROUP.equalsIgnoreCase(eventGroup)) {
            if (COUPON_SHARING.equalsIgnoreCase(eventType)) {
                bundle.putString(EVENT_GROUP, eventGroup);
                bundle.putString(EVENT_TYPE, eventType);
                bundle.putString(FEED_ID, intent.getStringExtra(FEED_ID));
                bundle.putString(EVENT_TYPE, eventType);
            }


        } else if (MATCH_EVENT_GROUP.equalsIgnoreCase(eventGroup)) {
            bundle.putString(EVENT_GROUP, eventGroup);
            bundle.putString(EVENT_TYPE, eventType);
            bundle.putInt(BID, StringUtils.a(intent.getStringExtra(BID), 0));
            bundle.putString(SPORT_TYPE, intent.getStringExtra(SPORT_TYPE));


        } else if (OTHER_EVENT_GROUP.equalsIgnoreCase(eventGroup)) {
            if (ANNOUNCEMENT.equalsIgnoreCase(eventType)) {
                bundle.putString(EVENT_GROUP, eventGroup);
                bundle.putString(EVENT_TYPE, eventType);


            }

        }

        // from_service and the UUID are added in every case.
        bundle.putBoolean(FROM_SERVICE, true);
        bundle.putString(UNIQ_NOTIFY_ID, notificationCheck);
        return bundle;
    }

    private SharedPreferences getPreferences(Context context) {
        if (sharepref == null) {
            sharepref = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharepref;
    }

    private int getLastNotificationId(Context context) {
        // A missing stored id reads as -1 and becomes 0, so the first notification gets id 1.
        int lastId = getPreferences(context).getInt("last_notifiy_id", -1);
        if (lastId == -1)
            lastId = 0;
        return lastId;
    }

    private void saveLastNotificationId(Context context, int id) {
        // commit() writes synchronously, so the new id is stored before the notification is
        // posted.
        getPreferences(context).edit().putInt("last_notifiy_id", id).commit();
    }

    private void sendNotification(Notification notification, Context context) {

        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int lastNotificationId = getLastNotificationId(context);

        // Keeps at most MAX_QUEUE notifications by dropping the oldest one
        if (lastNotificationId >= MAX_QUEUE) {
            mNotificationManager.cancel(lastNotificationId - MAX_QUEUE);
        }

        // At Integer.MAX_VALUE the counter restarts, so the next id is 2 rather than overflowing
        // to a negative number.
        if (lastNotificationId == Integer.MAX_VALUE) {
            lastNotificationId = 1;
        }
        lastNotificationId++;

        saveLastNotificationId(context, lastNotificationId);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = NOTIFICATION_CHANNEL_NAME;

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Creating a channel that already exists keeps the settings it first got, so a changed
            // vibration pattern does not reach channels already on the device.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,name,importance);

            notificationChannel.setVibrationPattern(pushVibrate);

            mNotificationManager.createNotificationChannel(notificationChannel);

            mNotificationManager.notify(lastNotificationId,
                    notification);


        } else {

            mNotificationManager.notify(lastNotificationId,
                    notification);

        }

    }
}
