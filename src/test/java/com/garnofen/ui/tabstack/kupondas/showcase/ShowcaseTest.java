/*
 * The two showcase pages are checked by reading the visible texts of their lists: pager page 0
 * holds the daily best and page 1 the weekly best. aslan06 with 3.23 shows on the daily page,
 * while kartal34 shows only on the weekly one. The weekly adapter's row count is taken before the
 * tab screen is paused and resumed, then compared after. A resume that added the sections again
 * would fail that check. Tapping the daily list's adapter position 1 opens aslan06's profile.
 */
package com.garnofen.ui.tabstack.kupondas.showcase;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.kupondas.CommunityTest;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The showcase of yesterday's and the last seven days' best sharers. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest extends CommunityTest {

    @Test
    public void dailyAndWeeklyBestOpenTheirProfiles() throws Exception {
        signUp("vitrinci");
        Activity screen = openCommunity("vitrinci");
        click(screen, R.id.showcase_page_btn);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView daily = pager.getChildAt(0).findViewById(R.id.sharings_list_view);
        List<String> shown = Launcher.visibleTexts(daily);
        assertTrue(shown.toString(), shown.contains("En Çok Kazananlar") && shown.contains("aslan06") && shown.contains("3.23"));
        assertFalse(shown.toString(), shown.contains("kartal34"));
        RecyclerView weekly = pager.getChildAt(1).findViewById(R.id.sharings_list_view);
        shown = Launcher.visibleTexts(weekly);
        assertTrue(shown.toString(), shown.contains("kartal34") && shown.contains("aslan06"));
        // Leaving the app and coming back lists each weekly section once.
        int rows = weekly.getAdapter().getItemCount();
        // Pausing and resuming the tab screen's controller plays leaving the app and coming back.
        tabs.pause().resume();
        Launcher.idle(Duration.ofSeconds(2));
        assertEquals(rows, weekly.getAdapter().getItemCount());

        tap(daily, 1);
        assertShows(screen, "ÜYE PROFİLİ", "aslan06");
    }
}
