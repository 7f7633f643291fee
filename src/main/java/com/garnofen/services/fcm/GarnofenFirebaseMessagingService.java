/*
 * Turns each FCM data message into an Intent whose extras copy every data key and value, and hands
 * it to GarnofenNotificationManager, which shows it only when a non-empty "message" extra is
 * present. Refreshed tokens are stored under "google_push_id", the key device registration reads.
 */
package com.garnofen.services.fcm;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garnofen.tools.ShareTool;

import java.util.Map;

import timber.log.Timber;

public class GarnofenFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

        if(message != null && message.getData() != null){
            Intent intent = new Intent();
            Map<String,String> data = message.getData();
            Timber.tag("PUSH_DATA").d(data.toString());
            // Every value stays a string, so keys such as eventgroup and bid arrive unchanged for
            // the notification bundle.
            for(Map.Entry<String,String> entry : data.entrySet()){
                intent.putExtra(entry.getKey(),entry.getValue());
            }
            GarnofenNotificationManager.getInstance().showNotification(this,intent);
        }
    }


    @Override
    public void onNewToken(String s) {
        Timber.tag("onNewToken").d("Refreshed token: %s", s);
        ShareTool.saveString(PreferenceManager.getDefaultSharedPreferences(this),"google_push_id",s);
    }

}
