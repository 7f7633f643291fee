/*
 * Robolectric tests drive the about screen, the text screen and the TV screen through Launcher,
 * and read what each click started from the application's shadow. The first test starts the app
 * and takes the home screen after an idle. It opens About, runs the guide's links and clicks every
 * row. The private started() helper drains the queue of started intents, so each check sees only
 * what the last clicks started. The second test opens the text screen on the contract and waits
 * for its WebView to get HTML. The third sends the TV start command to the tab screen, then checks
 * the TV page's URL and its mail-link handling.
 */
package com.garnofen.ui.taboutside.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.nesinetv.GarnofenTVActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The about screen, the text screen (local HTML or the contract) and the TV screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {

    /** What the app has started since the last call, the latest first: a screen's class or an action with its data. */
    private static List<String> started() {
        List<String> started = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent from the queue, so the loop stops
        // with the queue empty and a second call right after returns an empty list.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            String name = next.getComponent() != null ? next.getComponent().getClassName() : null;
            // An intent with a component becomes its simple class name: for example,
            // com.garnofen.ui.tabstack.AllTabActivity gives AllTabActivity. An implicit intent
            // becomes its action and data joined by a space, which is how the mail, dial and
            // chooser entries are matched below.
            started.add(name != null ? name.substring(name.lastIndexOf('.') + 1) : next.getAction() + " " + next.getData());
        }
        return started;
    }

    @Test
    public void aboutScreenFromTheHomePageLeadsToItsPages() {
        // The home screen is taken from the intent started during the four-second idle after
        // launch; the test expects it to hold the store-top view that opens About.
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        Activity tabs = Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(2));
        tabs.findViewById(R.id.tv_home_page_store_top).performClick();
        Activity about = Launcher.followStarted().get();
        // visibleTexts collects the texts shown under the decor view, so the version string must
        // be on screen, not only in the layout.
        assertTrue(Launcher.visibleTexts(about.getWindow().getDecorView()).contains("Versiyon 1.3.0"));

        about.findViewById(R.id.islem_rehberi_btn).performClick();
        TextView text = Launcher.followStarted().get().findViewById(R.id.tv_text_show);
        assertTrue(text.isShown() && text.getText().toString().contains("Kupon oynamak için"));
        // the two links of the guide open the data-protection and privacy pages
        started();
        // The guide's links are ClickableSpans inside the Spanned text; calling onClick on each
        // runs them without a touch event.
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(text);
        }
        assertEquals(Arrays.asList("GizlilikActivity", "KisiselVerileriKorumaActivity"), started());

        // every row opens its screen
        List<Integer> rows = Arrays.asList(R.id.imageViewDuyurular, R.id.help_btn,
                R.id.uyelik_sozlesmesi_btn, R.id.kisiselVerileriKoruma, R.id.gizlilik, R.id.environment_switcher,
                R.id.customer_service_email);
        // Rows are clicked in list order and started() lists the latest first, so the expected
        // list below is this one reversed: the email row, clicked last, comes first as a SENDTO
        // intent.
        for (int row : rows) {
            about.findViewById(row).performClick();
        }
        assertEquals(Arrays.asList("android.intent.action.SENDTO mailto:musterihizmetleri@garnofen.com",
                "EnvironmentSwitcherActivity", "GizlilikActivity", "KisiselVerileriKorumaActivity", "UyelikSozlesmesiActivity",
                "HelpActivity", "DuyurularActivity"), started());

        // the phone row asks first, then dials customer services
        about.findViewById(R.id.customer_service_no).performClick();
        // The phone row shows an alert dialog before dialing; pressing its positive button and
        // idling briefly lets the DIAL intent go out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofMillis(100));
        assertTrue(started().contains("android.intent.action.DIAL tel:0850 000 00 00"));
    }

    @Test
    public void textScreenShowsTheContractFromTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        // The to_page extra set to 1 and the contract's title as header are what make the text
        // screen load the contract rather than local HTML.
        Activity page = Launcher.open(new Intent(app, TextShowActivity.class).putExtra("to_page", 1)
                .putExtra("header_res_id", R.string.uyelik_sozlesmesi)).get();
        // The contract comes from the server, so the test polls for up to five seconds until the
        // WebView shadow records a loadDataWithBaseURL call, rather than idling a fixed time.
        Launcher.runUntil(() -> shadowOf((WebView) page.findViewById(R.id.web_view_text_show)).getLastLoadDataWithBaseURL() != null,
                Duration.ofSeconds(5));
        String html = shadowOf((WebView) page.findViewById(R.id.web_view_text_show)).getLastLoadDataWithBaseURL().data;
        // The HTML is passed as the assertion message, so a failure shows what was loaded.
        assertTrue(html, html.contains("<body>") && html.contains("Üyelik"));
        assertTrue(Launcher.visibleTexts(page.getWindow().getDecorView()).contains("Üyelik Sözleşmesi"));
    }

    @Test
    public void tvScreenOpensFromItsStartCommand() {
        // The tab screen gets the outside-coupon flag and the TV start command; it is expected to
        // start the TV activity itself, which only the started queue shows.
        Launcher.start(new Intent(RuntimeEnvironment.getApplication(), AllTabActivity.class)
                .putExtra("isOutsideCoupon", true).putExtra("startCommand", "GarnofenTV"));
        assertTrue(started().contains("GarnofenTVActivity"));
        // A TV screen is then opened from its own intent so its WebView can be inspected.
        Activity tv = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), GarnofenTVActivity.class)).get();
        assertEquals(BuildParameters.siteUrl + "/garnofen-tv?HibritView=1",
                shadowOf((WebView) tv.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(Launcher.visibleTexts(tv.getWindow().getDecorView()).contains("Garnofen TV"));

        // A tapped mail link without a body opens the mail chooser; a cc= recipient goes as a list.
        WebView web = tv.findViewById(R.id.webView);
        started();
        // A true return means the client handled the mailto link itself. The intent it starts is a
        // chooser with no data, so started() reports it as the chooser action followed by null.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:destek@ornek.com"));
        assertEquals(Arrays.asList(Intent.ACTION_CHOOSER + " null"), started());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:destek@ornek.com?cc=mudur@ornek.com");
        // The chooser carries the mail intent in EXTRA_INTENT; the cc address from the link's
        // query must come out as a one-element String array in EXTRA_CC.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"mudur@ornek.com"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
    }
}
