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

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 22: the showcase of yesterday's and the last seven days' best sharers. */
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
        shown = Launcher.visibleTexts(pager.getChildAt(1).findViewById(R.id.sharings_list_view));
        assertTrue(shown.toString(), shown.contains("kartal34") && shown.contains("aslan06"));

        tap(daily, 1);
        assertShows(screen, "ÜYE PROFİLİ", "aslan06");
    }
}
