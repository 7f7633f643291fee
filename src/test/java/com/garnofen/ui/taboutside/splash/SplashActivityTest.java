/*
 * Covers starting the app through the splash screen. rememberMember signs up a new member through
 * the app's own web API, then stores the member id and a password with the app's crypto utilities
 * and sets the "remember" flag, so the next start logs in by itself. The first two tests differ
 * only in whether the stored password matches the one used at sign-up. They check which member is
 * logged in and which screen a tap on the user area opens. The third test starts the app with view
 * intents for a coupon link and an event link, and it follows the activity that each start opens.
 */
package com.garnofen.ui.taboutside.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.MainScreen;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.basketcoupon.fragments.BasketCouponFragmentV2;
import com.garnofen.ui.tabstack.program.ProgramScreens;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.MemberSaveRequestModel;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app starts from the launcher: the splash logs a remembered member in with the credentials
 * that the login screen stored encrypted, then opens the main tab screen with the program's counts.
 * A link opened in the app starts the splash too, which puts its coupon into the basket or opens
 * its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    /** Signs a member up and stores the credentials as the login screen does with remember-me. */
    static MemberModel rememberMember(String password, String storedPassword) throws Exception {
        // nanoTime modulo 10^10 is zero-padded to ten digits behind a leading 7, giving an
        // eleven-digit number; for example, 123456789012345 gives "76789012345". The email is
        // built from it, so both differ on every run.
        String tcNo = String.format("7%010d", System.nanoTime() % 10_000_000_000L); // new each run
        MemberSaveRequestModel signUp = new MemberSaveRequestModel();
        signUp.setName("Ayşe");
        signUp.setSurname("Demir");
        signUp.setTcNo(tcNo);
        signUp.setBirthDate("1990-04-12T00:00:00");
        signUp.setEmail(tcNo + "@example.com");
        signUp.setMobilePhoneNumber("5321234567");
        signUp.setPassword(password);
        signUp.setPasswordAgain(password);
        signUp.setAllowContract(true);
        // Runs the sign-up on the test thread; if the call fails, Retrofit's body() is null and
        // this line throws, failing the test.
        MemberModel member = GarnofenApplication.getInstance().getWebApi().saveMember(signUp).execute().body().getData();
        // The member id, and not the tcNo or the email, is stored as userName.
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", String.valueOf(member.getMemberId()));
        // storedPassword may differ from the sign-up password; that difference is how the second
        // test makes the automatic login fail.
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", storedPassword);
        // commit writes synchronously, so the splash reads these flags when MainScreen.open starts
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("remember", true).putBoolean("first_time_auto_login", false).commit();
        return member;
    }

    @Test
    public void startsLoggedInOnTheMainScreenWithTheProgramCounts() throws Exception {
        MemberModel member = rememberMember("gizli123", "gizli123");
        Activity main = MainScreen.open();

        TextView football = main.findViewById(R.id.btn_football);
        // The counts arrive asynchronously, so runUntil waits up to five seconds for digits
        // followed by " MAÇ" on football; basketball is then checked without waiting.
        assertTrue(Launcher.runUntil(() -> football.getText().toString().matches("\\d+ MAÇ"), Duration.ofSeconds(5)));
        assertTrue(((TextView) main.findViewById(R.id.btn_basketball)).getText().toString().matches("\\d+ MAÇ"));
        // The automatic login produced the member who was just signed up.
        assertEquals(member.getMemberId(), MemberManager.getInstance().getMember().getMemberId());

        main.findViewById(R.id.user_info_container).performClick();
        // With a member logged in, the user area opens the account screen; in the next test, with
        // nobody logged in, it opens login.
        assertTrue(MainScreen.started(main).contains(MyAccountActivity.class.getName()));
    }

    @Test
    public void aWrongRememberedPasswordLeavesNobodyLoggedIn() throws Exception {
        rememberMember("gizli123", "yanlis123");
        Activity main = MainScreen.open();

        assertNull(MemberManager.getInstance().getMember());
        main.findViewById(R.id.user_info_container).performClick();
        assertTrue(MainScreen.started(main).contains(LoginActivity.class.getName()));
    }

    @Test
    public void aCouponLinkFillsTheBasketAndAnEventLinkOpensTheEvent() {
        // The link's e parameter begins with 20101, which is expected to become the first event's
        // code in the basket.
        Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garnofen.com/bet/addMultipleEvent?e=20101-201011-1")));
        // The splash needs the longer idle before it starts the tab activity that followStarted
        // returns.
        Launcher.idle(Duration.ofSeconds(4));
        AllTabActivity main = (AllTabActivity) Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(2));
        IddaaCouponV2 coupon = IddaaCouponManagerV2.getInstance().getCoupon();
        assertEquals("20101", coupon.getEvents().get(0).getCode());
        assertTrue(shown(main) instanceof BasketCouponFragmentV2);

        // The second link starts the splash again, and a new AllTabActivity follows it, showing
        // the event with code 20101.
        Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.garnofen.com/iddaa/futbol?code=20101")));
        Launcher.idle(Duration.ofSeconds(4));
        main = (AllTabActivity) Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(2));
        assertTrue(shown(main) instanceof LiveBetFragment);
        assertTrue(Launcher.visibleTexts(main.getWindow().getDecorView()).contains("Anadolu SK"));
        Launcher.assertShown(ProgramScreens.shown(main.getWindow().getDecorView(), "Anadolu SK"));
    }

    private static Fragment shown(AllTabActivity main) {
        // Returns whichever fragment currently fills fragment_container, or null if there is none.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
