/*
 * Checks the home page tiles of the tab screen that ProgramScreens.home opens: the match count
 * each tile shows, where each tap leads, and what the tiles show once the test servers' categories
 * run out. Started activities are read from Robolectric's shadows. The category picker is opened
 * by hand from its intent, and its result is passed back with receiveResult before the program tab
 * is inspected. The second test moves the test servers forward and moves them back in a finally
 * block.
 */
package com.garnofen.ui.tabstack.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.program.ProgramScreens;
import com.garnofen.ui.tabstack.program.activities.CategoryActivity;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class HomePageFragmentV2Test {

    /**
     * The test servers are started once for the class, before any app starts.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private static String tile(Activity tabs, int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }

    /** The tiles count the program's matches; their taps open the program, categories and account (the radio: RadioPlayerTest). */
    @Test
    public void tilesCountMatchesAndLeadToTheirScreens() {
        FragmentActivity tabs = ProgramScreens.home();
        Launcher.assertShown(tabs.findViewById(R.id.fragment_container));
        assertEquals("3 MAÇ", tile(tabs, R.id.btn_live));
        assertEquals("6 MAÇ", tile(tabs, R.id.btn_football));
        assertEquals("3 MAÇ", tile(tabs, R.id.btn_basketball));
        assertEquals("1 MAÇ", tile(tabs, R.id.btn_others));

        // a visitor: a member that an earlier test signed in outlives its app in the manager
        MemberManager.getInstance().logout();
        // Tapping the user area as a visitor starts LoginActivity for a result, with 132 passed in
        // its request_code extra.
        tabs.findViewById(R.id.user_info_container).performClick();
        Intent login = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(132, login.getIntExtra("request_code", -1));

        tabs.findViewById(R.id.layout_others).performClick();
        // The picker is only recorded as started for a result; Robolectric doesn't run it, so the
        // test opens it from its intent.
        ShadowActivity.IntentForResult picker = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(CategoryActivity.class.getName(), picker.intent.getComponent().getClassName());
        Activity categories = Launcher.open(picker.intent).get();
        Launcher.idle(Duration.ofSeconds(2));
        // Choosing Tenis finishes the picker with a result.
        ProgramScreens.tap(categories.getWindow().getDecorView(), "Tenis");
        assertTrue(categories.isFinishing());
        // The picker's result code and intent are handed to the tab screen by hand, because
        // Robolectric doesn't deliver the result on its own.
        shadowOf(tabs).receiveResult(picker.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        Launcher.idle(Duration.ofSeconds(4));
        TabLayout tabBar = tabs.findViewById(R.id.n6_master_tab_layout);
        // The result moves the tab bar to the program tab, index 1, whose page shows the tennis
        // match.
        assertEquals(1, tabBar.getSelectedTabPosition());
        List<String> tennis = Launcher.visibleTexts(ProgramScreens.page(tabs).getView());
        assertTrue(tennis.toString(), tennis.contains("A. Demir - B. Kaya"));

        // Back on the home tab, the football tile opens the program tab again, now listing
        // football without the tennis match, so the earlier category choice does not carry over.
        tabBar.getTabAt(0).select();
        Launcher.idle(Duration.ofSeconds(2));
        tabs.findViewById(R.id.layout_football).performClick();
        Launcher.idle(Duration.ofSeconds(4));
        assertEquals(1, tabBar.getSelectedTabPosition());
        List<String> football = Launcher.visibleTexts(ProgramScreens.page(tabs).getView());
        assertTrue(football.toString(), football.contains("Anadolu SK - Boğaziçi FK") && !football.contains("A. Demir - B. Kaya"));
    }

    /** Category counts: football and basketball run out to no match, live to its program, the other tile keeps its count. */
    @Test
    public void tilesFallBackWhenCategoriesRunOut() {
        FragmentActivity tabs = ProgramScreens.home();
        assertEquals("6 MAÇ", tile(tabs, R.id.btn_football));
        // advance(3000) moves the test servers on; the finally block undoes it with -3000 so that
        // later tests see the servers as they were.
        StandIns.start().advance(3000);
        try {
            tabs.findViewById(R.id.layout_others).performClick();
            Activity categories = Launcher.open(shadowOf(tabs).getNextStartedActivityForResult().intent).get();
            Launcher.idle(Duration.ofSeconds(3));
            // After its close and title texts, the picker lists each category with a count of 0,
            // in this order.
            assertEquals(List.of("Kapat", "Kategori Seç", "Basketbol", "0", "Futbol", "0", "Canlı", "0"),
                    Launcher.visibleTexts(categories.getWindow().getDecorView()));
            ProgramScreens.tap(categories.getWindow().getDecorView(), "Kapat");
            assertTrue(categories.isFinishing());
            Launcher.idle(Duration.ofSeconds(1));
            // Once the picker is closed, the live tile falls back to its program label, football
            // and basketball show their no-match label, and the others tile keeps 1 MAÇ.
            assertEquals("MAÇ PROGRAMI", tile(tabs, R.id.btn_live));
            assertEquals("MAÇ YOK", tile(tabs, R.id.btn_football));
            assertEquals("MAÇ YOK", tile(tabs, R.id.btn_basketball));
            assertEquals("1 MAÇ", tile(tabs, R.id.btn_others));
        } finally {
            StandIns.start().advance(-3000);
        }
    }
}
