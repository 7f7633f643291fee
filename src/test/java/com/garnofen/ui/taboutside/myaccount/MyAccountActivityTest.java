/*
 * Checks the MyAccountActivity hub for a newly signed-up member whose balance is set on the
 * backend before login. The test reads the hub's name, balance and unread count, and opens the
 * balance detail. page taps a button, reads the web page address that opens, and trims it to its
 * path and query so that each link can be compared exactly.
 */
package com.garnofen.ui.taboutside.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.myaccount.activities.BalanceDetailActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest extends MemberTestBase {

    /** Taps a hub button and returns the address that the opened page loads. */
    private static String page(Activity hub, int button) {
        hub.findViewById(button).performClick();
        Activity page = Launcher.followStarted().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page is finished so that the next tap's page is the next one to be followed.
        page.finish();
        // The site prefix is cut off, so the assertions compare only the path and query, including
        // the HibritView value.
        return url.substring(BuildParameters.siteUrl.length());
    }

    @Test
    public void hubShowsBalanceAndOpensItsPages() throws Exception {
        String name = signUp();
        // The balance is set before login so that the hub loads it when it opens.
        StandIns.start().setBalance(name, 25.5);
        login(name, "abc123");
        Activity hub = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).get();
        assertEquals(name, ((TextView) hub.findViewById(R.id.username_txt)).getText().toString());
        // A balance of 25.5 shows with a comma and two decimals as 25,50 TL.
        assertEquals("25,50 TL", ((TextView) hub.findViewById(R.id.balance_txt)).getText().toString());
        assertEquals("1", ((TextView) hub.findViewById(R.id.unreaded_msg_count_txt)).getText().toString());

        hub.findViewById(R.id.balance_txt).performClick();
        Activity detail = Launcher.followStarted().get();
        assertEquals(BalanceDetailActivity.class, detail.getClass());
        assertTrue(Launcher.visibleTexts(detail.getWindow().getDecorView()).toString().contains("25,50 TL"));

        assertEquals("/hesabim/hesap-hareketleri?HibritView=1", page(hub, R.id.account_activities_btn));
        assertEquals("/hesabim/promosyon-girisi?HibritView=1", page(hub, R.id.my_promotions_btn));
        // Some pages use HibritView=true and others HibritView=1, and each assertion holds its
        // exact form.
        assertEquals("/hesabim/bilgilerim?HibritView=true", page(hub, R.id.personal_info_btn));
        assertEquals("/hesabim/bilgilerim?type=1&HibritView=1", page(hub, R.id.my_password_info_btn));
        assertEquals("/yardim?HibritView=1", page(hub, R.id.help_btn));
        // withdraw_btn changes what the hub shows, and top_button on that view opens the
        // withdrawal help page.
        hub.findViewById(R.id.withdraw_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertEquals("/yardim/Para-Islemleri/86/Para-Cekme?HibritView=true", page(hub, R.id.top_button));
    }
}
