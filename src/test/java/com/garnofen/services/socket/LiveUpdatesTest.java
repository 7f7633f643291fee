package com.garnofen.services.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.MainScreen;
import com.garnofen.view.OutcomeView;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The live feed's messages reach the open screens: the program's odds follow the feed's odds
 * (SocketService), and the live scores follow the matches' goals and status (GarnofenService).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUpdatesTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    private static String odds(AllTabActivity main) {
        ViewGroup row = main.findViewById(R.id.matchLayout); // the first row: a live match
        StringBuilder odds = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            odds.append(((OutcomeView) row.getChildAt(i)).getMainText()).append(' ');
        }
        return odds.toString();
    }

    @Test
    public void theProgramsOddsFollowTheFeed() {
        AllTabActivity main = MainScreen.open();
        main.findViewById(R.id.layout_football).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        String before = odds(main);
        // each tick moves one market of every live match
        for (int i = 0; i < 30 && odds(main).equals(before); i++) {
            StandIns.start().tick();
            Launcher.idle(Duration.ofMillis(500));
        }
        assertNotEquals(before, odds(main));
    }

    @Test
    public void theLiveScoresFollowTheMatches() {
        MainScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        View scores = Launcher.open(new Intent(app, AllTabActivity.class).putExtra("key_shortcut", "sc_live_Score"))
                .get().getWindow().getDecorView();
        Launcher.idle(Duration.ofSeconds(3));
        List<String> before = Launcher.visibleTexts(scores);
        // well within the screen's own reload a minute after it opened
        for (int i = 0; i < 40 && Launcher.visibleTexts(scores).equals(before); i++) {
            StandIns.start().advance(5);
            StandIns.start().tick();
            Launcher.idle(Duration.ofSeconds(1));
        }
        assertNotEquals(before, Launcher.visibleTexts(scores));

        // Android restarts the service it had to stop with no intent: it connects again.
        GarnofenService restarted = Robolectric.buildService(GarnofenService.class).create().get();
        assertEquals(Service.START_REDELIVER_INTENT, restarted.onStartCommand(null, 0, 1));
        restarted.onDestroy();
    }
}
