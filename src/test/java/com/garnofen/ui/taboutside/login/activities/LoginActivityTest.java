/*
 * Robolectric tests of the login screen on MemberTestBase, which starts the servers once and logs
 * out before each test. The first test signs a member up and logs in from the home screen's user
 * area with the keep-login option, then checks the stored value. It hands the login result back to
 * the home screen, which must open the account screen, and logs out from there. The second test
 * checks a refused password, then a login that leads to the password-change screen. That screen
 * refuses a digits-only password on the spot and accepts one with letters, after which both the
 * member and a fresh login work.
 */
package com.garnofen.ui.taboutside.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends MemberTestBase {

    @Test
    public void loginFromHomeRemembersMemberAndLogoutForgetsIt() throws Exception {
        String name = signUp();
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        Activity tabs = Launcher.followStarted().get();
        tabs.findViewById(R.id.user_info_container).performClick();
        // peek leaves the intent in the queue, so followStarted can still build the login screen
        // from it; the intent is kept to return the result against it below.
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity login = Launcher.followStarted().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(name);
        ((EditText) login.findViewById(R.id.password_edit)).setText("abc123");
        // With the keep-login option clicked, the value stored under the "userName" key is the
        // member id, not the typed name.
        login.findViewById(R.id.keep_login_rb).performClick();
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishes only once the server has accepted the credentials, so the test
        // waits up to five seconds for that.
        Launcher.runUntil(login::isFinishing, Duration.ofSeconds(5));
        String memberId = String.valueOf(MemberManager.getInstance().getMember().getMemberId());
        assertEquals(memberId, GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", ""));

        // The home screen opens the account once the login screen answers.
        shadowOf(tabs).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent toAccount = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), toAccount.getComponent().getClassName());
        Activity account = Launcher.followStarted().get();
        assertEquals(name, ((TextView) account.findViewById(R.id.username_txt)).getText().toString());

        account.findViewById(R.id.logout_btn).performClick();
        // confirm presses the positive button of the logout dialog and idles briefly.
        confirm();
        Launcher.runUntil(account::isFinishing, Duration.ofSeconds(5));
        assertNull(MemberManager.getInstance().getToken());
        // After logout, the stored key reads back as the empty default passed in.
        assertEquals("", GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", ""));
        // Logging out goes back to the tab screen, read as the next started intent.
        assertEquals(AllTabActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndUnsafePasswordMustBeChanged() {
        // login() waits for the screen to finish; a refused login leaves it open, so the same
        // screen is used again below.
        Activity login = login("basitsifre", "yanlis1");
        assertTrue(dialogTexts().contains("Üye numarası, kullanıcı adı veya şifre hatalı."));
        assertNull(MemberManager.getInstance().getToken());

        ((EditText) login.findViewById(R.id.password_edit)).setText("123456");
        // Only the password field changes, and the user name stays from the refused try. The test
        // expects the backend to answer this login by sending the member on to password change.
        login.findViewById(R.id.keep_login_rb).performClick();
        login.findViewById(R.id.login_btn).performClick();
        Launcher.runUntil(login::isFinishing, Duration.ofSeconds(5));
        // The controller is kept rather than only its activity, so that the screen can be
        // recreated.
        ActivityController<? extends Activity> changing = Launcher.followStarted();
        // Recreated, as on rotation, the screen still knows its member.
        changing.recreate();
        Activity change = changing.get();
        assertEquals(PasswordChangeActivity.class, change.getClass());
        assertTrue(((TextView) change.findViewById(R.id.username_txt)).getText().toString().contains("Selin KOLAY"));
        ((EditText) change.findViewById(R.id.tc_edit_id)).setText("10000000278");
        ((EditText) change.findViewById(R.id.new_pass_edit_id)).setText("123457");
        ((EditText) change.findViewById(R.id.new_pass_repeat_edit_id)).setText("123457");
        // Both new-password fields match; the only thing refused is the digits-only password.
        change.findViewById(R.id.confirm_btn_id).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // Digits alone are still refused on the screen, before anything is sent.
        assertTrue(dialogTexts().toString().contains(change.getString(R.string.error_invalid_password)));

        ((EditText) change.findViewById(R.id.new_pass_edit_id)).setText("guvenli7");
        ((EditText) change.findViewById(R.id.new_pass_repeat_edit_id)).setText("guvenli7");
        change.findViewById(R.id.confirm_btn_id).performClick();
        // A password mixing letters and digits is sent. The screen finishes, the member stays
        // logged in, and a new login with it also finishes the login screen.
        Launcher.runUntil(change::isFinishing, Duration.ofSeconds(5));
        assertTrue(MemberManager.getInstance().isLoggedIn());
        assertTrue(login("basitsifre", "guvenli7").isFinishing());
        assertTrue(MemberManager.getInstance().isLoggedIn());
    }
}
