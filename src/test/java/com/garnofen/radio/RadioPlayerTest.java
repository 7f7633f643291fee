package com.garnofen.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ImageView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.MainScreen;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The radio button of the main screen plays the radio stream with a notification whose close
 * control stops it again.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    @Test
    public void theRadioPlaysAndItsNotificationStopsIt() {
        AllTabActivity main = MainScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        // the device's media player can open the stream at the address of BuildParameters' setting
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BuildParameters.radioUrl), new ShadowMediaPlayer.MediaInfo(600_000, 100));

        // The tap asks for the permission that the radio's call listening needs; the user allows it.
        main.findViewById(R.id.radio).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(RadioPlayer.getInstance(app).isPlaying());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(notifications).getNotification(100);

        notification.contentView.apply(app, null).findViewById(R.id.close_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertFalse(RadioPlayer.getInstance(app).isPlaying());
        assertNull(Shadows.shadowOf(notifications).getNotification(100));
        ImageView button = main.findViewById(R.id.radio);
        assertEquals(R.drawable.play, Shadows.shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
