/*
 * Robolectric tests of the activation screen that a suspended member reaches. Each test signs up a
 * new member and suspends it with suspend, then fills the screen's EditTexts, clicks send and
 * idles the main looper so that answers can arrive. It then reads the outcome from dialogTexts or
 * from the screen's texts. One form activates the account when the e-mail and phone are accepted.
 * The customer-services form, opened by the bottom text, takes a request but leaves the account
 * suspended.
 */
package com.garnofen.account.activision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.login.activities.ForgotPasswordActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MemberActivisionActivityTest extends MemberTestBase {

    /** Three wrong passwords suspend the member; the right one then opens the activation screen. */
    private static Activity suspend(String name) {
        for (int i = 0; i < 3; i++) {
            login(name, "yanlis1");
        }
        // The fourth attempt uses the right password, abc123, yet the login screen finishes and
        // followStarted opens the next started activity, which must be the activation screen and
        // not the main tabs.
        assertTrue(login(name, "abc123").isFinishing());
        Activity activation = Launcher.followStarted().get();
        assertEquals(MemberActivisionActivity.class, activation.getClass());
        return activation;
    }

    @Test
    public void forgottenPasswordPageAndActivationWithRegisteredEmailAndPhone() throws Exception {
        String name = signUp();
        openLogin().findViewById(R.id.forgotPassword).performClick();
        Activity forgot = Launcher.followStarted().get();
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        // The forgot-password screen is a WebView, so only the loaded URL is checked:
        // BuildParameters.siteUrl plus the remind-password path with HibritView=true.
        assertEquals(BuildParameters.siteUrl + "/member/remindpassword?HibritView=true",
                shadowOf((WebView) forgot.findViewById(R.id.webView)).getLastLoadedUrl());

        Activity activation = suspend(name);
        assertFalse(MemberManager.getInstance().isLoggedIn());
        EditText email = activation.findViewById(R.id.e_mail_edit);
        EditText phone = activation.findViewById(R.id.phone_edit);
        email.setText(name + "@ornek.com");
        // This phone is not the one that succeeds below, so the pair is rejected with the mismatch
        // dialog; two seconds of app clock let the answer arrive.
        phone.setText("5320000000");
        activation.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        assertTrue(dialogTexts().contains("E-posta adresi veya cep telefonu kayıtlı bilgilerinizle eşleşmiyor."));

        // Only the phone changes and the e-mail stays the same, so the success here shows that the
        // earlier rejection came from the phone.
        phone.setText("05321234567");
        activation.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        assertEquals("Üyeliğiniz etkinleştirildi. Şifrenizle giriş yapabilirsiniz.",
                ((TextView) activation.findViewById(R.id.desc1_txt)).getText().toString());
        // Confirming closes the screen and starts AllTabActivity; after that the original password
        // logs the member in.
        activation.findViewById(R.id.ok_btn).performClick();
        assertTrue(activation.isFinishing());
        assertEquals(AllTabActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        login(name, "abc123");
        assertTrue(MemberManager.getInstance().isLoggedIn());
    }

    @Test
    public void memberWhoRemembersNeitherWritesToCustomerServices() throws Exception {
        String name = signUp();
        Activity activation = suspend(name);
        // The bottom text switches the screen to the customer-services form, which adds
        // name_surname_edit and mesaj to the e-mail and phone fields.
        activation.findViewById(R.id.formatted_bottom_text).performClick();
        Launcher.idle(Duration.ofMillis(300));
        ((EditText) activation.findViewById(R.id.name_surname_edit)).setText("Ali Veli");
        ((EditText) activation.findViewById(R.id.e_mail_edit)).setText("yeni@ornek.com");
        ((EditText) activation.findViewById(R.id.phone_edit)).setText("5551112233");
        activation.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofMillis(300));
        // The message is required.
        assertEquals(activation.getString(R.string.error_empty_message), dialogTexts().get(0));

        ((EditText) activation.findViewById(R.id.mesaj)).setText("Telefonumu değiştirdim.");
        // Once mesaj has text the request goes through, and ok_btn then closes the screen.
        activation.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        activation.findViewById(R.id.ok_btn).performClick();
        assertTrue(activation.isFinishing());
        // The account stays suspended until customer services act.
        login(name, "abc123");
        assertFalse(MemberManager.getInstance().isLoggedIn());
    }

    /** An address with a top-level domain longer than four letters is sent, by both forms. */
    @Test
    public void addressWithLongTopLevelDomainIsSent() throws Exception {
        // The same five-letter top-level domain goes through both forms; the activation form must
        // give the ordinary mismatch message, the same as for any unmatched pair.
        Activity activation = suspend(signUp());
        ((EditText) activation.findViewById(R.id.e_mail_edit)).setText("yeni@ornek.online");
        ((EditText) activation.findViewById(R.id.phone_edit)).setText("05321234567");
        activation.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        // The dialog texts serve as the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("E-posta adresi veya cep telefonu kayıtlı bilgilerinizle eşleşmiyor."));

        activation.findViewById(R.id.formatted_bottom_text).performClick();
        Launcher.idle(Duration.ofMillis(300));
        ((EditText) activation.findViewById(R.id.name_surname_edit)).setText("Ali Veli");
        ((EditText) activation.findViewById(R.id.e_mail_edit)).setText("yeni@ornek.online");
        ((EditText) activation.findViewById(R.id.phone_edit)).setText("5551112233");
        ((EditText) activation.findViewById(R.id.mesaj)).setText("Telefonumu değiştirdim.");
        activation.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        // Success of the request form is read from the screen's visible texts, not from a dialog.
        assertTrue(dialogTexts().toString(), Launcher.visibleTexts(activation.getWindow().getDecorView())
                .contains("Talebiniz alındı. Müşteri hizmetlerimiz en kısa sürede sizinle iletişime geçecek."));
    }
}
