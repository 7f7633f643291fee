package com.garnofen.ui.tabstack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.home.fragments.HomePageFragmentV2;
import com.garnofen.ui.tabstack.program.fragments.ProgramMainFragmentV2;
import com.garnofen.ui.tabstack.program.fragments.livebet.LiveBetFragment;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The main screen's tabs: a home tile selects the program tab, a screen opened inside a tab goes
 * onto that tab's stack, and back walks the stack down to home and then leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AllTabActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    private static boolean shows(AllTabActivity main, Class<? extends Fragment> type) {
        return Launcher.runUntil(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)),
                Duration.ofSeconds(3));
    }

    private static int tab(AllTabActivity main) {
        return ((TabLayout) main.findViewById(R.id.n6_master_tab_layout)).getSelectedTabPosition();
    }

    @Test
    public void aTileOpensItsTabAndBackWalksTheTabsStack() {
        AllTabActivity main = MainScreen.open();
        assertTrue(shows(main, HomePageFragmentV2.class));

        main.findViewById(R.id.layout_football).performClick();
        assertTrue(shows(main, ProgramMainFragmentV2.class));
        assertEquals(1, tab(main));
        Launcher.idle(Duration.ofSeconds(2));
        main.findViewById(R.id.outcomes_count_layout).performClick(); // an event's markets
        assertTrue(shows(main, LiveBetFragment.class));

        main.onBackPressed();
        assertTrue(shows(main, ProgramMainFragmentV2.class));
        main.onBackPressed();
        assertTrue(shows(main, HomePageFragmentV2.class));
        assertEquals(0, tab(main));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
