/*
 * Tests the settings screen, reached from the account hub, and the environment switcher, reached
 * from the about screen. The first test turns on a notification toggle and picks a league, then
 * opens settings again to find both kept. It then turns on keep-login, which goes through a
 * password confirmation screen before the "remember" preference is set, and follows the
 * contact-settings link. The second test taps the stage button and checks that each of five
 * address keys in the default preferences holds one value from R.array.values. Views are looked up
 * again after each reopen, because each openSettings call launches a new hub activity.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.garnofen.services.fcm.GarnofenFirebaseMessagingService;
import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.about.AboutAppActivity;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.myaccount.EnvironmentSwitcherActivity;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.garnofen.webapi.notification.model.League;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends MemberTestBase {

    /**
     * Each call launches a new MyAccountActivity and taps its settings button; it returns the hub,
     * because the settings views are then found in its window.
     */
    private static Activity openSettings() {
        Activity hub = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).get();
        hub.findViewById(R.id.my_settings_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        return hub;
    }

    /** The subscriptions' list: the toggle of the row titled {@code name}, or its picker button. */
    private static View row(Activity screen, String name, int view) {
        ListView list = screen.findViewById(R.id.listView);
        // Lays out the adapter's rows so that getChildCount and getChildAt see them.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when one of its visible texts equals name, and the first matching row
            // is used.
            if (Launcher.visibleTexts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i).findViewById(view);
            }
        }
        // Fails the test when no row shows name, rather than returning null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void subscriptionsLeaguesAndLoginSettingAreSaved() throws Exception {
        loggedIn();
        // The push service hands the device its token, which the device registration sends.
        Robolectric.setupService(GarnofenFirebaseMessagingService.class).onNewToken("push-token-1");
        Activity screen = openSettings();
        ToggleButton matchEnd = (ToggleButton) row(screen, "Maç Sonu", R.id.switch_button);
        // The "Maç Sonu" toggle starts unchecked, so the click below turns it on.
        assertFalse(matchEnd.isChecked());
        matchEnd.performClick();
        Launcher.idle(Duration.ofSeconds(1));

        row(screen, "Gol Bildirimleri", R.id.button).performClick();
        // followStarted returns the activity started by the tap, which is the league picker here.
        Activity leagues = Launcher.followStarted().get();
        ListView list = leagues.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        // Clicks the name view of the third league; item 2 is later expected to be selected and
        // item 1 not.
        list.getChildAt(2).findViewById(R.id.name).performClick();
        // top_button finishes the picker, and the idle lets its request complete before settings
        // are opened again.
        leagues.findViewById(R.id.top_button).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertTrue(leagues.isFinishing());

        // Both are kept by the service: a new visit shows them.
        screen = openSettings();
        assertTrue(((ToggleButton) row(screen, "Maç Sonu", R.id.switch_button)).isChecked());
        row(screen, "Gol Bildirimleri", R.id.button).performClick();
        leagues = Launcher.followStarted().get();
        list = leagues.findViewById(R.id.listView);
        assertTrue(((League) list.getAdapter().getItem(2)).isSelected());
        assertFalse(((League) list.getAdapter().getItem(1)).isSelected());

        // Keeping the login asks for the password first.
        screen.findViewById(R.id.keep_login_rb).performClick();
        Activity confirm = Launcher.followStarted().get();
        ((EditText) confirm.findViewById(R.id.password_edit)).setText("abc124");
        confirm.findViewById(R.id.confirm_button).performClick();
        // A wrong password is refused with login_preference_error, and confirm() is called before
        // the next attempt.
        assertEquals(confirm.getString(R.string.login_preference_error), dialogTexts().get(0));
        confirm();
        ((EditText) confirm.findViewById(R.id.password_edit)).setText("abc123");
        confirm.findViewById(R.id.confirm_button).performClick();
        confirm();
        assertTrue(confirm.isFinishing());
        // The "remember" flag in the default preferences is true only after the correct password.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("remember", false));

        screen.findViewById(R.id.change_contact_settings_txt).performClick();
        // The contact-settings link starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void environmentSwitcherSetsEveryAddress() {
        // No member is logged in here; the about screen is enough to reach the switcher.
        Activity about = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class)).get();
        about.findViewById(R.id.environment_switcher).performClick();
        Activity switcher = Launcher.followStarted().get();
        assertEquals(EnvironmentSwitcherActivity.class, switcher.getClass());
        switcher.findViewById(R.id.btn_stage).performClick();
        // Entry 2 of R.array.values is the address that btn_stage is expected to write.
        String stage = switcher.getResources().getStringArray(R.array.values)[2];
        // All five keys must hold that same address.
        for (String key : new String[] {"api", "gw", "garnofen", "rt", "bulten"}) {
            assertEquals(stage, PreferenceManager.getDefaultSharedPreferences(switcher).getString(key, null));
        }
    }
}
