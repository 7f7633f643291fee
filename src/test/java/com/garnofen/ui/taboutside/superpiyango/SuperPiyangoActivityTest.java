/*
 * Opens SuperPiyangoActivity as a logged-in member and checks the site pages that its WebView
 * loads, each built from BuildParameters.siteUrl. Tickets are then bought directly on the StandIns
 * servers. The site's link to the member's tickets is handed to the WebView client, which opens
 * the app's own draw list in place of the page. Tapping the draw row shows each ticket number with
 * its state in the detail fragment.
 */
package com.garnofen.ui.taboutside.superpiyango;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The super lottery: its site's ticket and result pages, and my tickets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SuperPiyangoActivityTest {

    @BeforeClass
    public static void startStandIns() {
        // Before the application starts, so that its web API takes the stand-ins' address.
        StandIns.start();
    }

    @Test
    public void showsTheSitePagesAndTheTicketsBoughtThere() throws Exception {
        String member = MemberTestBase.loggedIn();
        FragmentActivity screen = (FragmentActivity) Launcher.open(new Intent(RuntimeEnvironment.getApplication(), SuperPiyangoActivity.class)).get();
        Launcher.idle(Duration.ofSeconds(1));
        WebView page = screen.findViewById(R.id.webView);
        // The ticket page is opened with HibritView=1, while the results page that drawResult
        // loads has no query.
        assertEquals(BuildParameters.siteUrl + "/super-piyango/bilet-al?HibritView=1", shadowOf(page).getLastLoadedUrl());
        screen.findViewById(R.id.drawResult).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        page = screen.findViewById(R.id.webView);
        assertEquals(BuildParameters.siteUrl + "/super-piyango/cekilis-sonuclari", shadowOf(page).getLastLoadedUrl());

        // The balance is set before the two tickets are bought for this member.
        StandIns.start().setBalance(member, 80);
        StandIns.start().buySuperTicket(member, "777777");
        StandIns.start().buySuperTicket(member, "123321");
        // The site's link to the member's tickets opens the app's own list.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BuildParameters.siteUrl + "/kuponlarim/super-piyango");
        Launcher.idle(Duration.ofSeconds(2));
        RecyclerView draws = screen.findViewById(R.id.sharings_list_view);
        List<String> texts = Launcher.visibleTexts(draws);
        // The draw row shows its name and the count of the two tickets bought.
        assertTrue(texts.toString(), texts.contains("Süper Piyango") && texts.contains("2"));

        Launcher.tapRow(draws, 0);
        Launcher.idle(Duration.ofSeconds(2));
        ListView tickets = screen.getSupportFragmentManager().findFragmentById(R.id.second_empty_fragment).getView().findViewById(R.id.listView);
        texts = Launcher.visibleTexts(tickets);
        // Both ticket numbers are listed together with their pending state.
        assertTrue(texts.toString(), texts.contains("777777") && texts.contains("123321") && texts.contains("Bekliyor"));
    }
}
