/*
 * Robolectric UI test of a match's statistics tab. shows selects one of the inner tabs and reads
 * the visible texts under the tab layout's parent. assertShows requires the given texts as one
 * unbroken run in that list. The five inner tabs are checked in order, and then a second match's
 * form tab is checked.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statistic;

import static com.garnofen.ui.tabstack.program.ProgramScreens.event;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class StatisticsFragmentTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** Selects the statistics tab and returns what the statistics show then. */
    private static List<String> shows(TabLayout statistics, int position) {
        statistics.getTabAt(position).select();
        Launcher.idle(Duration.ofSeconds(3));
        return Launcher.visibleTexts((View) statistics.getParent());
    }

    private static void assertShows(List<String> shown, String... texts) {
        // The texts must appear next to each other, in the given order; the failure message lists
        // every text shown.
        assertTrue(shown.toString(), Collections.indexOfSubList(shown, List.of(texts)) >= 0);
    }

    /** A match's statistics show the standings, both teams' form, their meetings, squads and missing players. */
    @Test
    public void statisticsShowStandingsFormMeetingsSquadsAndInjured() {
        FragmentActivity tabs = event(R.id.layout_football, "Anadolu SK - Boğaziçi FK");
        ((TabLayout) tabs.findViewById(R.id.bottom_fragment_tab)).getTabAt(1).select();
        // The bottom tab at index 1 opens the statistics.
        Launcher.idle(Duration.ofSeconds(3));
        TabLayout statistics = tabs.findViewById(R.id.tabLayout);
        assertShows(shows(statistics, 0), "1", "Anadolu SK", "10", "7", "2", "1", "21", "8", "13", "23");
        List<String> form = shows(statistics, 1);
        assertShows(form, "Anadolu SK", "2-0", "2-1", "Ege Gücü", "G");
        // The second team's recent-matches heading must also show on the form tab.
        assertTrue(form.toString(), form.contains("Boğaziçi FK Son Maçlar"));
        assertShows(shows(statistics, 2), "Boğaziçi FK", "1-0", "1-1", "Anadolu SK");
        assertShows(shows(statistics, 3), "Teknik Direktör", "K. Yılmaz", "İlk 11", "1", "Ahmet");
        // The away team button switches the squads tab to the other team's coach and first eleven.
        tabs.findViewById(R.id.kadrolar_away_team).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertShows(Launcher.visibleTexts((View) statistics.getParent()), "Teknik Direktör", "S. Aksoy", "İlk 11", "1", "Selim");
        assertShows(shows(statistics, 4), "Anadolu SK", "Orhan", "Sakatlık", "Boğaziçi FK", "Halil", "Cezalı");

        // Ege Gücü's form: it lost away at Anadolu SK.
        tabs = event(R.id.layout_football, "Ege Gücü - Karadeniz SK");
        ((TabLayout) tabs.findViewById(R.id.bottom_fragment_tab)).getTabAt(1).select();
        Launcher.idle(Duration.ofSeconds(3));
        // The same match row as in Anadolu SK's form is expected here, now ending in M instead of
        // G.
        assertShows(shows(tabs.findViewById(R.id.tabLayout), 1), "Anadolu SK", "2-0", "2-1", "Ege Gücü", "M");
    }
}
