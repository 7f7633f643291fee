/*
 * Runs the app against the StandIns backend and switches its maintenance flag and released
 * versions to see which screen takes over. Each test opens the main screen, then uses follow to
 * drain started activities until the expected one appears. The maintenance screen is left to poll
 * until maintenance ends and the tab screen returns. Two release settings are checked: one leads
 * to a store link and the other to a dismissable dialog. backToNormal resets the backend and the
 * shared static flags after each test so that states do not carry into the next one.
 */
package com.garnofen.ui.taboutside.maintance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.garnofen.managers.SystemManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.MainScreen;
import com.garnofen.utils.PlatformManager;
import com.ixdevel.garnofen.android.databinding.ActivityAppUpdateBinding;
import com.ixdevel.garnofen.android.store.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The backend's states take over the app: maintenance shows the maintenance screen until it ends,
 * and a released version shows the mandatory or the optional update screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintanceActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    @After
    public void backToNormal() {
        // Restores release 1.3.0/1.3.0 and clears the maintenance, debug and web view flags, which
        // live in static or singleton fields and would otherwise still be set when the next test
        // starts.
        StandIns.start().maintenance(false);
        StandIns.start().release("1.3.0", "1.3.0");
        SystemManager.maintenanceMode = false;
        PlatformManager.getInstance().debugEnabled = false;
        PlatformManager.getInstance().webViewEnabled = false;
    }

    /** Opens the activities that the app started, until one of {@code type}; null if none. */
    private static Activity follow(Class<? extends Activity> type) {
        // Idling first lets the app's startup requests answer and start their screens before the
        // queue is read.
        Launcher.idle(Duration.ofSeconds(2));
        // Every started activity read here is used up, including the ones that don't match, so a
        // later followStarted will not see them again.
        for (ActivityController<? extends Activity> next; (next = Launcher.followStarted()) != null; ) {
            if (type.isInstance(next.get())) {
                return next.get();
            }
        }
        return null;
    }

    @Test
    public void maintenanceHoldsTheAppUntilItEnds() {
        StandIns.start().maintenance(true);
        MainScreen.open();
        assertNotNull(follow(MaintanceActivity.class));

        Launcher.idle(Duration.ofSeconds(20)); // the screen polls every 15 seconds
        // While maintenance is still on, a poll starts nothing new.
        assertNull(Launcher.followStarted());
        StandIns.start().maintenance(false);
        Launcher.idle(Duration.ofSeconds(20));
        // Once maintenance is off, the next poll starts AllTabActivity and clears
        // SystemManager.maintenanceMode.
        assertTrue(Launcher.followStarted().get() instanceof AllTabActivity);
        assertFalse(SystemManager.maintenanceMode);
    }

    @Test
    public void aRequiredUpdateSendsToTheStoreAndAnOfferedOneCanWait() {
        // With both release values at 1.4.0, the app shows the required-update screen
        // AppUpdateActivity.
        StandIns.start().release("1.4.0", "1.4.0");
        AllTabActivity main = MainScreen.open();
        Activity required = follow(AppUpdateActivity.class);
        ViewGroup content = required.findViewById(android.R.id.content);
        ((ActivityAppUpdateBinding) DataBindingUtil.findBinding(content.getChildAt(0))).updateButton.performClick();
        // The required update opens the store page through a market: URI for the package.
        assertEquals("market://details?id=com.ixdevel.garnofen.android.store",
                Shadows.shadowOf(required.getApplication()).getNextStartedActivity().getDataString());

        // With 1.4.0 and 1.3.0, the next backend check leads to OptionalUpdateActivity and its
        // alert dialog instead.
        StandIns.start().release("1.4.0", "1.3.0");
        main.findViewById(R.id.layout_football).performClick(); // the program asks the backend again
        Activity offered = follow(OptionalUpdateActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(offered.getString(R.string.uygulamanin_guncel_versiyonu_var), Shadows.shadowOf(dialog).getMessage().toString());
        // The negative button lets the member wait, which finishes the optional screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle(Duration.ofMillis(200));
        assertTrue(offered.isFinishing());
    }
}
