/*
 * Robolectric UI tests of the program screens, run against StandIns at a 360 by 1800 dp screen
 * size. The first test opens football from home and reads each row's odds on the first two pages.
 * It then calls advance(200) on StandIns and reselects the program tab to see the list change to a
 * live row. The second test opens programs through launcher shortcuts, basketball first and then
 * football.
 */
package com.garnofen.ui.tabstack.program.fragments;

import static com.garnofen.ui.tabstack.program.ProgramScreens.home;
import static com.garnofen.ui.tabstack.program.ProgramScreens.odds;
import static com.garnofen.ui.tabstack.program.ProgramScreens.page;
import static com.garnofen.ui.tabstack.program.ProgramScreens.row;
import static com.garnofen.ui.tabstack.program.ProgramScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class ProgramMainFragmentV2Test {

    @BeforeClass
    public static void standIns() {
        // Runs once before the class; the refresh step later calls StandIns.start() again to reach
        // advance.
        StandIns.start();
    }

    /** The football program shows its events with the odds of each page, and a refresh brings it up to date. */
    @Test
    public void footballProgramShowsOddsPerPageAndRefreshes() {
        FragmentActivity tabs = home();
        tabs.findViewById(R.id.layout_football).performClick();
        Launcher.idle(Duration.ofSeconds(4));
        Launcher.assertShown(tabs.findViewById(R.id.fragment_container));
        View list = page(tabs).getView();
        // Each row's odds list starts with a whole number before its three prices: 1 for this
        // match and 3 for the next.
        assertEquals(List.of("1", "1.85", "3.40", "4.10"), odds(row(list, "Anadolu SK - Boğaziçi FK")));
        assertEquals(List.of("3", "1.60", "3.90", "5.25"), odds(row(list, "Kuzey Rovers - Güney City")));

        TabLayout pages = tabs.findViewById(R.id.tabs);
        // The page at index 1 must be Alt/Üst before it is selected; there a row shows two prices
        // after the leading number.
        assertEquals("Alt/Üst", pages.getTabAt(1).getText().toString());
        pages.getTabAt(1).select();
        Launcher.idle(Duration.ofSeconds(2));
        assertEquals(List.of("1", "1.95", "1.80"), odds(row(page(tabs).getView(), "Anadolu SK - Boğaziçi FK")));

        // StandIns is shifted by 200, and the finally block shifts it back by the same amount, so
        // later tests see the earlier program even if an assertion fails.
        StandIns.start().advance(200);
        try {
            // tapping the program tab again reloads the program
            ((TabLayout) tabs.findViewById(R.id.n6_master_tab_layout)).getTabAt(1).select();
            Launcher.idle(Duration.ofSeconds(4));
            List<String> texts = Launcher.visibleTexts(page(tabs).getView());
            // After the reload, neither Toros SK nor the earlier combined row title may be
            // visible; the failure message lists every visible text.
            assertFalse(texts.toString(), texts.contains("Toros SK") || texts.contains("Anadolu SK - Boğaziçi FK"));
            // Anadolu SK now has a row in which CANLI and both team names each show as separate
            // texts.
            View live = row(page(tabs).getView(), "Anadolu SK");
            for (String text : List.of("CANLI", "Anadolu SK", "Boğaziçi FK")) {
                Launcher.assertShown(shown(live, text));
            }
        } finally {
            StandIns.start().advance(-200);
        }
    }

    /** Each program shortcut of the launcher opens its own sport's program, whichever was shown before. */
    @Test
    public void programShortcutsOpenTheirSport() {
        FragmentActivity tabs = (FragmentActivity) Launcher.shortcut("sc_basketball_program").get();
        Launcher.idle(Duration.ofSeconds(4));
        // The row lookups are this test's only checks. Basketball comes first, so the football
        // shortcut has to switch away from a program that is already open.
        row(page(tabs).getView(), "Başkent Kartalları - Körfez Yıldızları");
        tabs = (FragmentActivity) Launcher.shortcut("sc_football_program").get();
        Launcher.idle(Duration.ofSeconds(4));
        row(page(tabs).getView(), "Anadolu SK - Boğaziçi FK");
    }
}
