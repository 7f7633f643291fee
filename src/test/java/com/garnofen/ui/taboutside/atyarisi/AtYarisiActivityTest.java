/*
 * Robolectric test of the horse-racing results screen on a 360×740 dp configuration, against
 * servers StandIns starts once before the application exists. The choose helper opens a button's
 * alert-dialog menu and clicks one list item, idling so the screen can load the choice. After each
 * step the test reads the visible texts to check the course and runners, the race buttons and a
 * later race, and last the result detail screen that the info button starts.
 */
package com.garnofen.ui.taboutside.atyarisi;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Horse racing results: day, course, race, runners and the result detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AtYarisiActivityTest {

    @BeforeClass
    public static void startStandIns() {
        // Before the application starts, so that its web API takes the stand-ins' address.
        StandIns.start();
    }

    /** Opens a button's menu and picks its item at {@code index}. */
    private static void choose(Activity screen, int button, int index) {
        // The half-second idle lets the menu dialog show before getLatestAlertDialog reads it.
        screen.findViewById(button).performClick();
        Launcher.idle(Duration.ofMillis(500));
        // The item is clicked with a null view, passing index both as position and as id.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
        // The two-second idle gives the screen time to fetch and show the chosen course's races.
        Launcher.idle(Duration.ofSeconds(2));
    }

    @Test
    public void showsTheRunnersOfAChosenRaceAndItsResults() {
        Activity screen = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), AtYarisiActivity.class)).get();
        Launcher.idle(Duration.ofSeconds(2));
        // Yesterday's first course opens at its first race.
        List<String> texts = Launcher.visibleTexts(screen.getWindow().getDecorView());
        // The collected texts are the assertion message, so a failure lists everything that was on
        // screen.
        assertTrue(texts.toString(), texts.contains("İstanbul") && texts.contains("Rüzgar - A. Çelik (G:2,10)"));

        // Item 1 of the course menu switches to the second course; item 0 below goes back to the
        // first.
        choose(screen, R.id.btnRaceSel, 1);
        texts = Launcher.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Ankara") && texts.contains("Lodos - H. Ak (G:2,90)"));

        choose(screen, R.id.btnRaceSel, 0);
        ViewGroup races = screen.findViewById(R.id.raceNumberLinearLayout);
        // The first course has two race buttons in this layout; clicking the second loads race 2,
        // whose header and runners replace those of race 1.
        assertEquals(2, races.getChildCount());
        races.getChildAt(1).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        texts = Launcher.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2. Kosu - Handikap 1600 Kum - 14:30") && texts.contains("Kasırga - E. Öz (G:4,20)"));

        // The info button starts the result detail activity, whose rows put the finishing position
        // before the horse's name.
        screen.findViewById(R.id.btnRaceInfo).performClick();
        Activity detail = Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(1));
        texts = Launcher.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2 : Kasırga") && texts.contains("3 : Bora"));
    }
}
