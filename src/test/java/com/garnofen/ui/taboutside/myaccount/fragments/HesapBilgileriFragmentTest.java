/*
 * Works the bank-account list inside MyAccountActivity: a member is logged in, the list is opened
 * from the hub, and a separate form activity adds or edits an account. save submits the form,
 * reads the notice, confirms it, and pauses and resumes the hub so that the list reloads. accounts
 * forces the ListView to lay out its rows so they can be read. The tests add, rename and delete an
 * account, and check that a short or rejected IBAN keeps the form open.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HesapBilgileriFragmentTest extends MemberTestBase {

    /**
     * The hub's controller is kept so that save can pause and resume it and the list reloads after
     * a change.
     */
    private ActivityController<? extends Activity> hub;

    private Activity openBankAccounts() throws Exception {
        loggedIn();
        hub = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
        // The bank list is shown inside the hub itself, so the tests read it from the hub
        // activity.
        hub.get().findViewById(R.id.bank_info_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        return hub.get();
    }

    /** Saves the form of the open account screen, confirms the notice and comes back to the list. */
    private List<String> save(Activity form) {
        form.findViewById(R.id.update_account).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // The notice texts are read before confirm closes the dialog.
        List<String> notice = dialogTexts();
        confirm();
        assertTrue(form.isFinishing());
        // Pausing and resuming the hub makes it fetch the accounts again after the form finishes.
        hub.pause().resume();
        Launcher.idle(Duration.ofSeconds(1));
        return notice;
    }

    private static ListView accounts(Activity screen) {
        ListView list = screen.findViewById(R.id.listView);
        // populateItems makes the ListView create its rows, without which getChildAt would find
        // none.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void accountIsAddedEditedAndDeleted() throws Exception {
        Activity screen = openBankAccounts();
        screen.findViewById(R.id.add_account_btn).performClick();
        Activity form = Launcher.followStarted().get();
        ((EditText) form.findViewById(R.id.account_name_txt)).setText("Maaş");
        EditText iban = form.findViewById(R.id.iban_txt);
        iban.requestFocus();
        iban.setText("TR330001000000000000000001");
        // The bank name shows on the form as soon as the IBAN is typed, before anything is saved.
        assertTrue(Launcher.visibleTexts(form.getWindow().getDecorView()).contains("Anadolu Bankası"));
        assertEquals(List.of("Hesap bilgileriniz kaydedildi.", "Tamam"), save(form));
        // A saved row shows the account name, the bank and the IBAN, in that order.
        assertEquals(List.of("Maaş", "Anadolu Bankası", "TR330001000000000000000001"), Launcher.visibleTexts(accounts(screen).getChildAt(0)));

        accounts(screen).getChildAt(0).findViewById(R.id.edit_btn).performClick();
        form = Launcher.followStarted().get();
        ((EditText) form.findViewById(R.id.account_name_txt)).setText("Birikim");
        save(form);
        assertEquals("Birikim", Launcher.visibleTexts(accounts(screen).getChildAt(0)).get(0));

        // Deleting asks for confirmation, and only after confirming does the list empty and the
        // empty-list text show.
        accounts(screen).getChildAt(0).findViewById(R.id.delete_btn).performClick();
        confirm();
        Launcher.idle(Duration.ofSeconds(1));
        assertEquals(0, accounts(screen).getAdapter().getCount());
        assertTrue(screen.findViewById(R.id.no_account_txt).isShown());
    }

    @Test
    public void shortIbanOrUnknownBankIsNotSent() throws Exception {
        Activity screen = openBankAccounts();
        screen.findViewById(R.id.add_account_btn).performClick();
        Activity form = Launcher.followStarted().get();
        EditText iban = form.findViewById(R.id.iban_txt);
        iban.requestFocus();
        // An IBAN of 16 characters instead of 26 is turned down on the form with the
        // account-number check message.
        iban.setText("TR33000100000000");
        form.findViewById(R.id.update_account).performClick();
        assertEquals(form.getString(R.string.lutfen_hesap_numaranizi_kontrol_ediniz), dialogTexts().get(0));

        // A full-length IBAN that the test name calls an unknown bank gets Geçersiz IBAN, and the
        // form stays open.
        iban.setText("TR330009900000000000000001");
        form.findViewById(R.id.update_account).performClick();
        assertEquals("Geçersiz IBAN", dialogTexts().get(0));
        assertFalse(form.isFinishing());
    }
}
