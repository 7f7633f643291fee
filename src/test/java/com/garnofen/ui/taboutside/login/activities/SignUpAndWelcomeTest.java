/*
 * Robolectric tests of sign-up and the welcome form that follows it, on MemberTestBase. fillSignUp
 * opens the form from the login screen's link and fills it, setting the birth date through its
 * picker. tc() builds an eleven-digit number from System.nanoTime, so each run signs up another
 * member. The first test checks the form's layout, labels and contract link, then a sign-up that
 * logs in and opens the welcome screen. The second checks the two refusals. The third fills the
 * welcome form through its pick dialogs and logs in with the chosen user name.
 */
package com.garnofen.ui.taboutside.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.uyeislemleri.UyelikSozlesmesiActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignUpAndWelcomeTest extends MemberTestBase {

    /** Fills the sign-up form from the login screen's link, the birth date from its picker. */
    private static Activity fillSignUp(String tc) {
        Activity login = openLogin();
        login.findViewById(R.id.sign_up_request_textview).performClick();
        Activity form = Launcher.followStarted().get();
        ((EditText) form.findViewById(R.id.name_edit_id)).setText("Ayşe");
        ((EditText) form.findViewById(R.id.surname_edit_id)).setText("Yılmaz");
        ((EditText) form.findViewById(R.id.tc_edit_id)).setText(tc);
        ((EditText) form.findViewById(R.id.phone_edit_id)).setText("5329876543");
        ((EditText) form.findViewById(R.id.mail_edit_id)).setText("ayse" + tc + "@ornek.com");
        ((EditText) form.findViewById(R.id.pass_edit_id)).setText("ayse12");
        ((EditText) form.findViewById(R.id.pass_repeat_edit_id)).setText("ayse12");
        form.findViewById(R.id.birth_edit_id).performClick();
        Launcher.idle(Duration.ofMillis(200));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the field reads 19.5.1995, as
        // the first test checks.
        picker.getDatePicker().updateDate(1995, 4, 19);
        // The positive button writes the chosen date into the birth field; the idle lets that
        // happen before the form is returned.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofMillis(300));
        return form;
    }

    private static String tc() {
        // nanoTime modulo one billion has at most nine digits and %010d pads to ten. For example,
        // 123456789 becomes 0123456789, and the result is 30123456789.
        return "3" + String.format("%010d", System.nanoTime() % 1_000_000_000L);
    }

    private static void pick(int index) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // populateItems lays out the ListView's rows under Robolectric, so getChildAt returns the
        // row to click.
        shadowOf(list).populateItems();
        // The index is passed as the row's position and also as its id.
        list.performItemClick(list.getChildAt(index), index, index);
        Launcher.idle(Duration.ofMillis(300));
    }

    @Test
    public void signUpWithContractAndBirthDateOpensWelcome() {
        String tc = tc();
        Activity form = fillSignUp(tc);
        // Each field runs across the screen with its label, in the form's order, the button under them.
        List<View> fields = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Each field's EditText must be exactly as wide as the window's decor view, and the hints
        // are collected in this order for the comparison below.
        for (int id : new int[]{R.id.name, R.id.surname, R.id.tc, R.id.birth, R.id.phone, R.id.email, R.id.pass, R.id.pass_repeat}) {
            TextInputLayout field = form.findViewById(id);
            assertEquals(form.getWindow().getDecorView().getWidth(), field.getEditText().getWidth());
            fields.add(field.getEditText());
            labels.add(String.valueOf(field.getHint()));
        }
        fields.add(form.findViewById(R.id.uye_ol_id));
        Launcher.assertShown(fields.toArray(new View[0]));
        assertEquals(List.of("Ad", "Soyad", "T.C. Kimlik No", "Doğum Tarihi", "Cep Telefonu", "E-posta", "Şifre", "Şifre (tekrar)"), labels);
        assertEquals("19.5.1995", ((EditText) form.findViewById(R.id.birth_edit_id)).getText().toString());
        // The agreement text starts the contract screen. getNextStartedActivity also removes that
        // intent, so the next intent read after sign-up is the welcome screen.
        form.findViewById(R.id.accept_agreement_text).performClick();
        assertEquals(UyelikSozlesmesiActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ((CheckBox) form.findViewById(R.id.accept_agreement)).setChecked(true);
        form.findViewById(R.id.uye_ol_id).performClick();
        // With the checkbox set, sign-up goes to the server; the form finishes once the member is
        // created and logged in.
        Launcher.runUntil(form::isFinishing, Duration.ofSeconds(5));
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals(tc, MemberManager.getInstance().getMember().getTc());
        assertTrue(MemberManager.getInstance().isLoggedIn());
    }

    @Test
    public void signUpIsRefusedWithoutContractOrForATakenTc() {
        // For this fixed number, the test expects the backend to report that a member already
        // exists.
        Activity form = fillSignUp("10000000146");
        form.findViewById(R.id.uye_ol_id).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // Without the checkbox, the form refuses before sending: the first text of the latest
        // dialog is the contract-acceptance string.
        assertEquals(form.getString(R.string.sozlesme_kabul), dialogTexts().get(0));

        ((CheckBox) form.findViewById(R.id.accept_agreement)).setChecked(true);
        form.findViewById(R.id.uye_ol_id).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        assertTrue(dialogTexts().contains("Bu bilgilerle kayıtlı bir üye var."));
        // After the refusal from the server, the form stays open and nobody is logged in.
        assertFalse(form.isFinishing());
        assertFalse(MemberManager.getInstance().isLoggedIn());
    }

    @Test
    public void welcomeFormSavesUserNameQuestionCityAndTeam() {
        Activity form = fillSignUp(tc());
        ((CheckBox) form.findViewById(R.id.accept_agreement)).setChecked(true);
        form.findViewById(R.id.uye_ol_id).performClick();
        Launcher.runUntil(form::isFinishing, Duration.ofSeconds(5));
        Activity welcome = Launcher.followStarted().get();
        // Digits from System.nanoTime make the user name differ from one run to the next.
        String userName = "ayse" + System.nanoTime() % 1_000_000L;

        ((EditText) welcome.findViewById(R.id.kullanici_adi_id)).setText("ays");
        welcome.findViewById(R.id.devam_et_id).performClick();
        // A user name under six letters is refused; the member may correct it.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().toString().contains(welcome.getString(R.string.error_invalid_username)));
        // The negative button closes the refusal and leaves the welcome screen open for a new
        // name.
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle(Duration.ofMillis(300));

        ((EditText) welcome.findViewById(R.id.kullanici_adi_id)).setText(userName);
        welcome.findViewById(R.id.soru_id).performClick();
        // pick(0) takes the first security question. For city and team, pick(2) takes the third
        // entry, which the asserts read back as the field text.
        pick(0);
        ((EditText) welcome.findViewById(R.id.cevap_id)).setText("Pamuk");
        welcome.findViewById(R.id.sehir_id).performClick();
        pick(2);
        welcome.findViewById(R.id.takim_id).performClick();
        pick(2);
        assertEquals("İstanbul", ((EditText) welcome.findViewById(R.id.sehir_id)).getText().toString());
        assertEquals("Boğaziçi FK", ((EditText) welcome.findViewById(R.id.takim_id)).getText().toString());
        // With every field set, continuing saves them; the welcome screen finishes and the tab
        // screen is started next.
        welcome.findViewById(R.id.devam_et_id).performClick();
        Launcher.runUntil(welcome::isFinishing, Duration.ofSeconds(5));
        assertEquals(AllTabActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The chosen user name is the member's now: it logs in.
        login(userName, "ayse12");
        assertEquals(userName, MemberManager.getInstance().getMember().getUserName());
    }
}
