/*
 * Robolectric UI tests of a live match screen, opened from the live tab with the live-score clock
 * set and then restored after each test. score() reads the current score of match 710105 straight
 * from the backend. The tests then poll the screen until that text appears, so they do not depend
 * on a fixed score. The long test goes through the scoreboard, market pager, statistics, tracker
 * and statistics web pages, highlights dialog and broadcast player in turn, and finally advances
 * the live-score data to half time. The short test checks that the score returns after recreate().
 */
package com.garnofen.ui.tabstack.program.fragments.livebet;

import static com.garnofen.ui.tabstack.program.ProgramScreens.event;
import static com.garnofen.ui.tabstack.program.ProgramScreens.odds;
import static com.garnofen.ui.tabstack.program.ProgramScreens.shown;
import static com.garnofen.ui.tabstack.program.ProgramScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.livebroadcast.LiveBroadcastMediaPlayerFragment;
import com.garnofen.ui.tabstack.livescore.LiveScoreHost;
import com.garnofen.ui.tabstack.program.ProgramScreens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevel.garnofen.android.store.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class LiveBetFragmentTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @After
    public void restoreClock() {
        // Undoes the setClock that each test calls first, so no test leaves the clock set for the
        // next one.
        LiveScoreHost.restoreClock();
    }

    /** The score of the match now, as the live-score service gives it. */
    private static String score(int bid) throws Exception {
        // Queries GetMatchDetail on the backend for the given bid, the same id that the tracker
        // URL below ends with.
        URL detail = new URL(StandIns.start().backendUrl() + "/LiveScore/GetMatchDetail?bid=" + bid);
        try (InputStreamReader in = new InputStreamReader(detail.openStream(), StandardCharsets.UTF_8)) {
            // Walks data.ES and returns the first entry whose T is 1, formatted as "H - A": an
            // entry with H 2 and A 0 gives "2 - 0". If no entry matches, the method returns null.
            for (JsonElement score : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("ES")) {
                JsonObject current = score.getAsJsonObject();
                if (current.get("T").getAsInt() == 1) {
                    return current.get("H").getAsInt() + " - " + current.get("A").getAsInt();
                }
            }
        }
        return null;
    }

    /**
     * Searches the fragment's children depth first, through every nested child manager, and
     * returns true as soon as one of them is of the given type.
     */
    private static boolean holds(Fragment fragment, Class<?> type) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) || holds(child, type)) {
                return true;
            }
        }
        return false;
    }

    /** A live match's screen shows its markets, scoreboard, tracker, live statistics, highlights and broadcast. */
    @Test
    public void liveMatchShowsMarketsScoreboardTrackerStatisticsHighlightsAndBroadcast() throws Exception {
        LiveScoreHost.setClock();
        FragmentActivity tabs = event(R.id.layout_live, "Toros SK");
        View screen = tabs.getWindow().getDecorView();
        String score = score(710105);
        // Polls for up to ten seconds until the screen shows the backend's score; the score itself
        // is used as the failure message.
        assertTrue(score, Launcher.runUntil(() -> Launcher.visibleTexts(screen).contains(score), Duration.ofSeconds(10)));
        // the scoreboard's source and minute, both sides' cards, the match time, the last event and the highlights link
        ViewGroup lastEvent = tabs.findViewById(R.id.live_bet_last_event_root);
        for (View shown : List.of(tabs.findViewById(R.id.tv_live_bet_score_board_top_publisher_source), tabs.findViewById(R.id.tv_live_bet_score_board_top_score),
                tabs.findViewById(R.id.v_live_bet_score_board_red_card_away), tabs.findViewById(R.id.tv_live_bet_score_board_time),
                lastEvent.getChildAt(0), lastEvent.getChildAt(1), lastEvent.getChildAt(2))) {
            Launcher.assertShown(shown);
        }
        // The board's corner and card counts read as its minute does.
        ViewGroup board = tabs.findViewById(R.id.v_live_bet_score_board_bottom_root);
        int minuteColor = ((TextView) tabs.findViewById(R.id.tv_live_bet_score_board_time)).getCurrentTextColor();
        // Only TextView children must match the minute's colour; other views on the board are
        // skipped.
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i) instanceof TextView) {
                assertEquals(minuteColor, ((TextView) board.getChildAt(i)).getCurrentTextColor());
            }
        }
        View markets = tabs.findViewById(R.id.view_pager);
        List<String> groups = Launcher.visibleTexts(markets);
        // The first six visible texts describe two markets, each as a group title, its game code
        // and a market name.
        assertEquals(groups.toString(), List.of("Maç Sonucu", "Oyun Kodu:201051", "Maç Sonucu", "Alt/Üst", "Oyun Kodu:201052", "Alt/Üst 2,5"), groups.subList(0, 6));
        List<String> odds = odds(markets);
        // There must be exactly eleven prices, each with two decimals, such as 1.85.
        assertTrue(odds.toString(), odds.size() == 11 && odds.stream().allMatch(odd -> odd.matches("\\d+\\.\\d\\d")));

        tabs.findViewById(R.id.live_bet_top_navigation_menu_statistics).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        List<String> statistics = Launcher.visibleTexts(screen);
        int corners = statistics.indexOf("Korner");
        // The texts on both sides of Korner must be whole numbers. If Korner is missing, indexOf
        // gives -1 and get(-2) throws instead of failing the assertion.
        assertTrue(statistics.toString(), statistics.get(corners - 1).matches("\\d+") && statistics.get(corners + 1).matches("\\d+"));

        tabs.findViewById(R.id.live_bet_top_navigation_menu_tracker).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        // Robolectric's WebView shadow records the last URL loaded, so the tracker is checked by
        // its address rather than by rendering it.
        String tracker = shadowOf((WebView) tabs.findViewById(R.id.wv_live_bet_tracker)).getLastLoadedUrl();
        assertTrue(tracker, tracker.contains("/Iddaa/Mac-Merkezi-Tracking/") && tracker.endsWith("#matchId=710105"));
        tabs.findViewById(R.id.tv_live_statistics).performClick();
        // The activity that the live statistics click started; its own WebView must load the
        // statistics page for the same match id.
        Activity live = Launcher.followStarted().get();
        String page = shadowOf((WebView) live.findViewById(R.id.vw_live_statistics)).getLastLoadedUrl();
        assertTrue(page, page.contains("/Iddaa/Mac-Merkezi-Statistic/") && page.endsWith("#matchId=710105"));

        tabs.findViewById(R.id.live_bet_top_navigation_menu_score_board).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        tap(screen, "Özetler");
        Launcher.idle(Duration.ofSeconds(2));
        // The highlights open as a dialog, which is read through Robolectric's record of the
        // latest dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> highlights = Launcher.visibleTexts(dialog);
        // "12" and "Zeki" must be adjacent, in that order, among the dialog's texts.
        assertTrue(highlights.toString(), Collections.indexOfSubList(highlights, List.of("12", "Zeki")) >= 0);
        Launcher.assertShown(shown(dialog, "Toros SK"));
        Launcher.assertShown(shown(dialog, "Kapadokya FK"));
        ShadowDialog.getLatestDialog().dismiss();

        tabs.findViewById(R.id.broadcastView).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        // The player may sit in a nested child fragment, so holds searches below the container's
        // fragment instead of checking that fragment alone.
        assertTrue(holds(tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_container), LiveBroadcastMediaPlayerFragment.class));

        // The header's status follows the match as the board below does: "D.A." at half time.
        TextView status = tabs.findViewById(R.id.tv_live_bet_score_board_top_score);
        // advance is called with "Program_V3" and 15, and the status is then polled for up to
        // twenty seconds until it reads D.A.
        LiveScoreHost.advance("Program_V3", 15);
        assertTrue(status.getText().toString(), Launcher.runUntil(() -> "D.A.".equals(status.getText().toString()), Duration.ofSeconds(20)));
    }

    /** The live match's screen comes back with its score when Android recreates the activity, e.g. on rotation. */
    @Test
    public void liveMatchShowsScoreAgainAfterRecreation() throws Exception {
        LiveScoreHost.setClock();
        event(R.id.layout_live, "Toros SK");
        // The controller of the activity that event() opened, kept by ProgramScreens.
        ActivityController<? extends Activity> controller = ProgramScreens.tabsController;
        // The expected score is read before recreate is called.
        String score = score(710105);
        controller.recreate();
        // The window is taken from controller.get() after recreate, because the recreated activity
        // replaces the one opened before.
        View screen = controller.get().getWindow().getDecorView();
        assertTrue(score, Launcher.runUntil(() -> Launcher.visibleTexts(screen).contains(score), Duration.ofSeconds(10)));
    }
}
