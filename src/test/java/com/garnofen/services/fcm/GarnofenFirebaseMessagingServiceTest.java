/*
 * Robolectric tests of the push-message service. push builds a RemoteMessage from key/value
 * strings, hands it to a newly created GarnofenFirebaseMessagingService and returns all
 * notifications the NotificationManager shadow then holds. One test reads the notification's text
 * and opens its content intent through Launcher, expecting the match detail. The other expects
 * nothing posted when the message key is absent.
 */
package com.garnofen.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.MainScreen;
import com.garnofen.ui.tabstack.livescore.fragments.FootballLiveMatchDetailFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

/**
 * A push message, handed to the messaging service as its host does, shows a notification whose
 * tap opens the message's target.
 */
@RunWith(RobolectricTestRunner.class)
public class GarnofenFirebaseMessagingServiceTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    private static List<Notification> push(String... pairs) {
        Bundle data = new Bundle();
        // Arguments alternate key and value; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            data.putString(pairs[i], pairs[i + 1]);
        }
        Robolectric.buildService(GarnofenFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        Application app = RuntimeEnvironment.getApplication();
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aGoalMessageShowsANotificationThatOpensTheMatch() {
        MainScreen.open();
        List<Notification> shown = push("message", "Gol! Toros SK", "eventgroup", "Match", "eventtype", "Goal",
                "sporttype", "Football", "bid", "710105");
        assertEquals(1, shown.size());
        Application app = RuntimeEnvironment.getApplication();
        // contentView is a RemoteViews; apply inflates it against the application so that its text
        // view can be read.
        TextView text = shown.get(0).contentView.apply(app, null).findViewById(R.id.notification_text);
        assertEquals("Gol! Toros SK", text.getText().toString());

        // The PendingIntent's saved intent is opened as a tap would open it. runUntil then polls,
        // for up to five seconds of app clock, until the match detail fragment fills the
        // container.
        AllTabActivity main = (AllTabActivity) Launcher.open(Shadows.shadowOf(shown.get(0).contentIntent).getSavedIntent()).get();
        assertTrue(Launcher.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FootballLiveMatchDetailFragment, Duration.ofSeconds(5)));
        assertTrue(Launcher.visibleTexts(main.getWindow().getDecorView()).contains("Toros SK"));
    }

    @Test
    public void aMessageWithoutTextShowsNothing() {
        // The event fields match the goal test, but without a message key no notification is
        // posted.
        assertTrue(push("eventgroup", "Match", "eventtype", "Goal", "sporttype", "Football", "bid", "710105").isEmpty());
    }
}
