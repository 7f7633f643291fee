package com.garnofen.ui.tabstack.kupondas.sharing;

import android.app.Activity;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.kupondas.CommunityTest;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sharings feed and a shared coupon's detail with its likes, congratulations and players. */
@RunWith(RobolectricTestRunner.class)
public class SharingsFeedTest extends CommunityTest {

    /** The list of the feed's page (0: followed members, 1: all members). */
    private static RecyclerView page(Activity screen, int index) {
        return ((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(index).findViewById(R.id.sharings_list_view);
    }

    /** The members that the info screen of the detail's view lists. */
    private static List<String> infoList(Activity screen, int id) {
        click(screen, id);
        Activity info = follow();
        // The names are read before finishing; finish and backToTabs must come as a pair, or the
        // tab screen stays paused and later clicks reach no shown screen.
        List<String> texts = Launcher.visibleTexts(info.findViewById(R.id.recycler_view));
        info.finish();
        backToTabs();
        return texts;
    }

    @Test
    public void feedAndCouponDetailWithLikesAndPlayers() throws Exception {
        signUp("izleyici");
        Activity screen = openCommunity("izleyici");
        // With nobody followed, the followed page shows only its empty message.
        assertShows(screen, "Takip ettiğiniz üyelerin paylaşımı bulunmamaktadır.");

        click(screen.getWindow().getDecorView(), "Tüm Paylaşımlar");
        // The status buttons show the colours that the code gives them, no theme tint over them.
        assertNull(((Button) withText(page(screen, 1), "Hemen Oyna")).getBackgroundTintList());
        openCoupon(page(screen, 1), "kartal34");
        assertShows(screen, "Kupon detayını görmek için kartal34 adlı üyeyi takip ediniz.");
        click(screen, R.id.follow_btn);
        RecyclerView events = screen.findViewById(R.id.recycler_view_events);
        // The detail lists two events, whose names the next assertion checks.
        assertEquals(2, events.getAdapter().getItemCount());
        assertShows(screen, "Anadolu SK - Boğaziçi FK", "Kuzey Rovers - Güney City", "Hemen Oyna");
        Button status = screen.findViewById(R.id.status_btn);
        assertEquals(0xFF333333, status.getCurrentTextColor());
        assertNull(status.getBackgroundTintList());

        assertEquals(Arrays.asList("aslan06", "marti35"), infoList(screen, R.id.like_txt));
        assertEquals(Arrays.asList("marti35", "yildiz16"), infoList(screen, R.id.played_count_layout));

        // The followed member's sharings are now in the first page of the feed.
        click(screen, R.id.back);
        click(screen, R.id.home_page_btn);
        // After the follow, kartal34's sharing shows on page 0 of the feed.
        assertTrue(Launcher.visibleTexts(page(screen, 0)).contains("kartal34"));

        // "Play now" puts the shared coupon into the basket.
        openCoupon(page(screen, 0), "kartal34");
        click(screen, R.id.status_btn);
        assertShows(screen, "Anadolu SK - Boğaziçi FK", "Kuzey Rovers - Güney City");
        // The community tab bar is no longer found, as the screen now shows the basket with the
        // coupon's events.
        assertTrue(screen.findViewById(R.id.kupondas_tab_bar) == null);
    }

    @Test
    public void wonCouponShowsItsScoreAndCongratulations() throws Exception {
        signUp("tebrikci");
        Activity screen = openCommunity("tebrikci");
        click(screen.getWindow().getDecorView(), "Tüm Paylaşımlar");
        openCoupon(page(screen, 1), "aslan06");
        click(screen, R.id.follow_btn);
        // aslan06's won sharing: 10 coupons for 10.00 in all won 32.30.
        assertShows(screen, "Kazandı", "Kupon Sayısı", "10", "Toplam Tutar", "10.00", "10 adet kupon ile kazanılan tutar", "32.30");
        assertEquals(Arrays.asList("kartal34", "marti35", "yildiz16"), infoList(screen, R.id.congr_txt));
        click(screen, R.id.score_text_view);
        assertEquals("32", ((android.widget.TextView) dialog().findViewById(R.id.oran_skoru)).getText().toString());
    }

    @Test
    public void filterKeepsTheSharingsOfItsSport() throws Exception {
        signUp("filtreci");
        Activity screen = openCommunity("filtreci");
        click(screen.getWindow().getDecorView(), "Tüm Paylaşımlar");
        // The "Filtre" button sits among page 1's views, so the click searches that page.
        click(page(screen, 1), "Filtre");
        Activity filter = follow();
        filter.findViewById(R.id.basketBall).performClick();
        filter.findViewById(R.id.top_button).performClick();
        // The tab screen receives the filter screen's result code and data under the intent it
        // started the filter with.
        shadowOf(tabs.get()).receiveResult(shadowOf(tabs.get()).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backToTabs();
        List<String> shown = Launcher.visibleTexts(page(screen, 1));
        assertTrue(shown.toString(), shown.contains("marti35"));
        // The basketball filter keeps marti35's sharing and drops kartal34's and aslan06's.
        assertFalse(shown.toString(), shown.contains("kartal34") || shown.contains("aslan06"));
    }
}
