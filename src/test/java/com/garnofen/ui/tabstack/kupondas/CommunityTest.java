package com.garnofen.ui.tabstack.kupondas;

import static com.garnofen.ui.taboutside.login.MemberTestBase.call;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * What the community's tests share: members signed up and coupons played and shared at the
 * stand-in as the app sends them, the app started from the launcher with a member's remembered
 * login and opened at its community tab, and the user's taps.
 */
public abstract class CommunityTest {

    /** The tab screen, whose other screens open on top of it. */
    protected static ActivityController<? extends Activity> tabs;

    /** A new process: nothing of an earlier test's member or screens is kept. */
    @Before
    public void freshProcess() {
        MemberManager.getInstance().logout();
        CacheManager.getInstance().getCache().clear();
    }

    /** Signs a member up with the password "abc123" and returns the member's session token. */
    protected static String signUp(String userName) throws Exception {
        return call("POST", "/Member/SaveOrUpdateV3", null, "{\"userName\":\"" + userName + "\",\"tcNo\":\"3"
                + String.format("%010d", System.nanoTime() % 10_000_000_000L)
                + "\",\"email\":\"" + userName + "@uye.test\",\"password\":\"abc123\",\"passwordAgain\":\"abc123\",\"name\":\"Ada\","
                + "\"surname\":\"Kaya\",\"birthDate\":\"1990-01-01T00:00:00\"}").get("token").getAsString();
    }

    /** Plays a coupon of three home wins (1 TL) and shares it: privacy 1 with all members, 0 with followers. */
    protected static void shareCoupon(String userName, String token, int privacy) throws Exception {
        StandIns.start().setBalance(userName, 10);
        String pick = "{\"code\":\"%s\",\"marketId\":1,\"outcomes\":[{\"id\":1}]}";
        String barcode = call("POST", "/api/Iddaa/Play", token, "{\"rateUpConfirm\":true,\"rateDownConfirm\":true,\"coupon\":{\"events\":["
                + String.format(pick, "20101") + "," + String.format(pick, "20102") + "," + String.format(pick, "20104") + "]}}")
                .get("barcode").getAsString();
        call("POST", "/Iddaa/ShareCouponV2", token, "{\"CBSCouponNo\":\"" + barcode + "\",\"PrivacyLevel\":" + privacy + "}");
    }

    /**
     * Starts the app from the launcher with the member's login remembered, as the login screen
     * leaves it with "keep me logged in", and opens the community tab; returns the tab screen.
     */
    protected static Activity openCommunity(String userName) {
        // The device's id, which a device answers under System too (moved to Secure); the host has none.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", userName);
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "abc123");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("remember", true).commit();
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        tabs = Launcher.followStarted();
        Activity screen = tabs.get();
        ((TabLayout) screen.findViewById(R.id.n6_master_tab_layout)).getTabAt(3).view.performClick();
        Launcher.runUntil(() -> screen.findViewById(R.id.kupondas_tab_bar) != null && MemberManager.getInstance().getMember() != null,
                Duration.ofSeconds(10));
        Launcher.idle(Duration.ofSeconds(2));
        return screen;
    }

    /** Opens the screen that the app started last over the tab screen. */
    protected static Activity follow() {
        tabs.pause();
        return Launcher.followStarted().get();
    }

    /** Back on the tab screen once the screen over it has closed. */
    protected static void backToTabs() {
        tabs.resume();
        Launcher.idle(Duration.ofSeconds(3));
    }

    /** The shown view under {@code root} whose text is {@code text}, or null. */
    protected static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the screen shows. */
    protected static List<String> texts(Activity screen) {
        return Launcher.visibleTexts(screen.getWindow().getDecorView());
    }

    /** Fails unless the screen shows all the texts. */
    protected static void assertShows(Activity screen, String... texts) {
        assertShows(screen.getWindow().getDecorView(), texts);
    }

    /** Fails unless the view (a dialog's too) shows all the texts. */
    protected static void assertShows(View root, String... texts) {
        List<String> shown = Launcher.visibleTexts(root);
        if (!shown.containsAll(Arrays.asList(texts))) {
            throw new AssertionError("expected " + Arrays.asList(texts) + " among " + shown);
        }
    }

    /** Clicks the shown view with the text and lets the app answer. */
    protected static void click(View root, String text) {
        withText(root, text).performClick();
        Launcher.idle(Duration.ofSeconds(3));
    }

    /** Clicks the view with the id on the screen and lets the app answer. */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Launcher.idle(Duration.ofSeconds(3));
    }

    /** The text of the dialog (or sheet) that shows last, with its buttons. */
    protected static View dialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog.isShowing() ? dialog : shown;
        }
        return shown == null ? null : shown.getWindow().getDecorView();
    }

    /** The view of the fragment of the tab screen with the tag (a sheet's dialog window). */
    protected static View sheet(Activity screen, String tag) {
        Fragment fragment = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
    }

    /** Opens the coupon of the row that shows the text. */
    protected static void openCoupon(RecyclerView list, String text) {
        for (int scrolls = 0; scrolls < 20; scrolls++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (withText(list.getChildAt(i), text) != null) {
                    list.getChildAt(i).findViewById(R.id.main_layout).performClick();
                    Launcher.idle(Duration.ofSeconds(3));
                    return;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            Launcher.idle(Duration.ofSeconds(1));
        }
        throw new AssertionError("no sharing " + text + " in " + Launcher.visibleTexts(list));
    }

    /** Taps the row of the list at the adapter position, as a finger does. */
    protected static void tap(RecyclerView list, int position) {
        Launcher.tapRow(list, position);
        Launcher.idle(Duration.ofSeconds(3));
    }
}
