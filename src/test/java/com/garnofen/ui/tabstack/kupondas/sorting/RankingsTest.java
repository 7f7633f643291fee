/*
 * The two ranking pages are checked through their visible texts in order: by score on pager page
 * 0, by followers on page 1. A new member has no score, so the member's own place shows 0 ahead of
 * the ranked members. Taps on adapter positions open the banner's screen, which is finished and
 * paired with backToTabs(), and then kartal34's profile.
 */
package com.garnofen.ui.tabstack.kupondas.sorting;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.kupondas.CommunityTest;
import com.garnofen.ui.tabstack.kupondas.SharingScoreBannerActivity;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rankings by score and by followers, with the member's own place. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest extends CommunityTest {

    @Test
    public void rankingsByScoreAndFollowers() throws Exception {
        signUp("sirali");
        Activity screen = openCommunity("sirali");
        click(screen, R.id.sorting_page_btn);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView byScore = pager.getChildAt(0).findViewById(R.id.sharings_list_view);
        List<String> shown = Launcher.visibleTexts(byScore);
        // The banner, the member's own place (no score yet), then the members by score.
        assertEquals("Kupondaş Kupası puan sıralaması için dokunun.", shown.get(0));
        assertEquals("0", shown.get(1));
        // Texts 1 and 3 both belong to the member's own place, so the ranked members start after
        // them.
        assertTrue(shown.toString(), shown.get(3).startsWith("Sıralamanız: ") && shown.contains("kartal34") && shown.contains("1840"));
        shown = Launcher.visibleTexts(pager.getChildAt(1).findViewById(R.id.sharings_list_view));
        assertEquals("0", shown.get(0));
        // subList(3, 5) takes texts 3 and 4: rank "1" and kartal34, the top member by followers.
        assertEquals(Arrays.asList("1", "kartal34"), shown.subList(3, 5));

        // The banner opens the sharing-score banner page; a member opens the profile.
        tap(byScore, 0);
        // follow() pauses the tab screen; the banner is finished and the tab screen resumed before
        // the next tap, which must reach the list.
        Activity banner = follow();
        assertTrue(banner instanceof SharingScoreBannerActivity);
        banner.finish();
        backToTabs();
        tap(byScore, 2);
        assertShows(screen, "ÜYE PROFİLİ", "kartal34");
    }
}
