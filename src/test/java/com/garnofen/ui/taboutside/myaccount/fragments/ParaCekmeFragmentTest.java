/*
 * Walks money in and out through MyAccountActivity. The test checks the deposit page address, adds
 * a bank account, sets a balance on the backend and refreshes the hub, then makes withdrawals.
 * balance opens BalanceDetailActivity afresh each time, so every check reads the balance as the
 * backend now reports it. withdraw fills the lira and kuruş fields and sends them. The test checks
 * a refused overdraft, an accepted request that lowers the balance, its cancellation restoring the
 * balance, and the button back to the tab screen.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.garnofen.ui.taboutside.myaccount.activities.BalanceDetailActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ParaCekmeFragmentTest extends MemberTestBase {

    private static String balance() {
        // A new detail screen is opened and then finished, so each call returns the current
        // balance texts joined into one string.
        Activity detail = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), BalanceDetailActivity.class)).get();
        String texts = Launcher.visibleTexts(detail.getWindow().getDecorView()).toString();
        detail.finish();
        return texts;
    }

    /**
     * The lira and kuruş parts go into two separate fields and are sent together.
     */
    private static void withdraw(Activity screen, String lira, String kurus) {
        ((EditText) screen.findViewById(R.id.editText1)).setText(lira);
        ((EditText) screen.findViewById(R.id.editText2)).setText(kurus);
        screen.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(1));
    }

    @Test
    public void depositPageAndWithdrawalWithinTheBalanceThenCancelled() throws Exception {
        String name = loggedIn();
        // The controller is kept so that pause and resume can make the hub reload after the
        // balance changes.
        ActivityController<? extends Activity> hub = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class));
        Activity screen = hub.get();
        screen.findViewById(R.id.deposito_btn).performClick();
        Activity deposit = Launcher.followStarted().get();
        assertTrue(shadowOf((WebView) deposit.findViewById(R.id.webView)).getLastLoadedUrl().contains("/hesabim/para-yatirma?HibritView=true"));
        deposit.finish();

        screen.findViewById(R.id.withdraw_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // A bank account is added from the withdrawal view before any amount is sent.
        screen.findViewById(R.id.add_account_btn).performClick();
        Activity form = Launcher.followStarted().get();
        EditText iban = form.findViewById(R.id.iban_txt);
        iban.requestFocus();
        iban.setText("TR330001000000000000000002");
        form.findViewById(R.id.update_account).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        confirm();
        StandIns.start().setBalance(name, 100);
        // The balance was set after the hub loaded, so pausing and resuming is needed to show
        // 100,00 TL.
        hub.pause().resume();
        Launcher.idle(Duration.ofSeconds(1));
        assertTrue(Launcher.visibleTexts(screen.getWindow().getDecorView()).contains("100,00 TL"));

        // More than the balance is refused by the service, and nothing is taken.
        withdraw(screen, "150", "");
        // The refusal comes back as a dialog, and the balance check shows 100,00 TL untouched.
        assertEquals("Çekilebilir bakiyeniz yetersiz.", dialogTexts().get(0));
        assertTrue(balance().contains("100,00 TL"));

        // 40 lira and a kuruş field of 5 make 40,50 TL, so the balance drops from 100,00 to 59,50
        // TL.
        withdraw(screen, "40", "5");
        assertTrue(Launcher.visibleTexts(screen.getWindow().getDecorView()).contains("Para çekme talebiniz alınmıştır."));
        assertTrue(balance().contains("59,50 TL"));
        screen.findViewById(R.id.para_taleplerim_btn).performClick();
        Activity requests = Launcher.followStarted().get();
        ListView list = requests.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertTrue(Launcher.visibleTexts(list.getChildAt(0)).contains("40,50 TL"));
        // Cancelling the request hides its cancel button and returns the balance to 100,00 TL.
        list.getChildAt(0).findViewById(R.id.cancel_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        shadowOf(list).populateItems();
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.cancel_btn).getVisibility());
        assertTrue(balance().contains("100,00 TL"));

        screen.findViewById(R.id.go_program_btn).performClick();
        // The tab screen is checked through the application's next started intent rather than
        // through Launcher.
        assertEquals(AllTabActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
