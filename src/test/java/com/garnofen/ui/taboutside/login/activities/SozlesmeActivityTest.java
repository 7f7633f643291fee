/*
 * Drives the membership-contract flow end to end through the UI: logging in as a member with a
 * pending contract opens SozlesmeActivity, which has to be accepted before the personal-data popup
 * (shown only because its preference switch is set) collects consent. A second login then checks
 * that both answers were kept. A separate test follows the about screen to the personal-data
 * declaration page. It also checks that the page's WebViewClient keeps a link to another
 * declaration inside the app's own view.
 */
package com.garnofen.ui.taboutside.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.about.AboutAppActivity;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.uyeislemleri.KisiselVerileriKorumaActivity;
import com.garnofen.ui.taboutside.uyeislemleri.UyelikSozlesmesiActivity;
import com.garnofen.utils.BuildParameters;
import com.garnofen.utils.Config;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SozlesmeActivityTest extends MemberTestBase {

    /**
     * Reads the HTML the screen gave to loadDataWithBaseURL, not a loaded URL, because the
     * contract pages render their text from data.
     */
    private static String html(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pendingContractIsAcceptedAndConsentGivenInThePopup() {
        // The consent popup is a switch of the service; here it is on.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Config.kvkPopupEnabledKey, true).apply();
        // A member since before the contract in force: its login leads to the contract.
        login("eskiuye", "eski2015");
        // followStarted hands over the next activity the app started, so the first thing started
        // after this login has to be the contract screen.
        Activity contract = Launcher.followStarted().get();
        assertEquals(SozlesmeActivity.class, contract.getClass());
        assertTrue(html(contract).contains("Üyelik Sözleşmesi"));
        // Tapping the contract row opens the full text in UyelikSozlesmesiActivity, while the
        // contract screen itself stays open for the steps below.
        contract.findViewById(R.id.sozlesme_layout).performClick();
        Activity page = Launcher.followStarted().get();
        assertEquals(UyelikSozlesmesiActivity.class, page.getClass());
        assertTrue(html(page).contains("Üyelik sözleşmesini ve aydınlatma metnini okudum"));

        // The first confirm comes without the checkbox, so it only shows the sozlesme_kabul
        // message and signs nothing.
        contract.findViewById(R.id.onayla).performClick();
        assertEquals(contract.getString(R.string.sozlesme_kabul), dialogTexts().get(0));
        ((CheckBox) contract.findViewById(R.id.accept_agreement)).setChecked(true);
        contract.findViewById(R.id.onayla).performClick();
        // Two seconds let the signing answer arrive and the KvkFragment popup be added before it
        // is looked up by its tag.
        Launcher.idle(Duration.ofSeconds(2));
        // Signed without the personal-data consent: the popup asks for it.
        DialogFragment popup = (DialogFragment) ((FragmentActivity) contract).getSupportFragmentManager().findFragmentByTag("KvkFragment");
        // The popup's send button stays disabled until its checkbox is ticked, which is why it is
        // checked both before and after.
        View send = popup.getDialog().findViewById(R.id.send_button);
        assertFalse(send.isEnabled());
        ((CheckBox) popup.getDialog().findViewById(R.id.cb_personal_data_protection)).setChecked(true);
        send.performClick();
        // Waits up to five seconds for the contract screen to finish after consent is sent,
        // instead of idling a fixed time.
        Launcher.runUntil(contract::isFinishing, Duration.ofSeconds(5));
        assertTrue(contract.isFinishing());

        // Logging in again starts no activity (null), and the member reads back with consent given
        // and no pending contract.
        login("eskiuye", "eski2015");
        assertNull(Launcher.followStarted());
        assertTrue(MemberManager.getInstance().getMember().isPersonalDataProtection());
        assertFalse(MemberManager.getInstance().getMember().hasPendingContract());
    }

    @Test
    public void aboutScreenOpensTheDeclarationAndItsLinksStayInTheApp() {
        Activity about = Launcher.start(new android.content.Intent(RuntimeEnvironment.getApplication(), AboutAppActivity.class)).get();
        about.findViewById(R.id.kisiselVerileriKoruma).performClick();
        Activity page = Launcher.followStarted().get();
        assertEquals(KisiselVerileriKorumaActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.webView);
        // The declaration page loads the site address with HibritView=1 appended.
        assertEquals(BuildParameters.siteUrl + "/kisisel-verileri-koruma/beyan?HibritView=1", shadowOf(web).getLastLoadedUrl());

        // A link to another declaration opens in the app's view, with its title.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BuildParameters.siteUrl + "/cerez-politikamiz"));
        // Returning true means the WebView handles the link itself, and it loads the link with the
        // same HibritView=1 parameter.
        assertEquals(BuildParameters.siteUrl + "/cerez-politikamiz?HibritView=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(Launcher.visibleTexts(page.getWindow().getDecorView()).contains(page.getString(R.string.cerez_politikası)));
    }
}
