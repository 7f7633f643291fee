package com.garnofen.ui.tabstack.livescore.fragments;

import static com.garnofen.ui.tabstack.livescore.LiveScoreHost.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.livescore.LiveScoreHost;
import com.garnofen.ui.tabstack.livescore.activity.LiveCommentaryActivity;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Live scores opened from the app's launcher shortcut, and their match details, fed by the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreFragmentTest {

    /**
     * The screen the shortcut opened; a new one is created for every test.
     */
    private FragmentActivity activity;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void openLiveScores() throws Exception {
        // The clock is set before the app opens, so the first load already shows match 20105 in
        // its 35th minute.
        LiveScoreHost.setClock();
        activity = (FragmentActivity) Launcher.shortcut("sc_live_Score").get();
        // Waiting for Toros SK means the live list has loaded before any test taps or reads it.
        assertTrue(Launcher.runUntil(() -> page(LiveMatchScoreFragment.class).contains("Toros SK"), Duration.ofSeconds(20)));
    }

    @After
    public void restoreClock() {
        LiveScoreHost.restoreClock();
    }

    @Test
    public void liveFinishedAndFavouriteListsFollowTheFeed() {
        String live = page(LiveMatchScoreFragment.class);
        assertTrue(live, live.contains("Kale Athletic|0-1|Göl Wanderers"));
        // The minute runs from the start that the server gives in its own time zone.
        assertTrue(live, live.matches(".*\\|3[56]'\\|[^|]+\\|Toros SK\\|1-0\\|Kapadokya FK\\|.*"));

        // Searching "kale" narrows the list: Toros SK must disappear while Kale Athletic stays.
        // Tapping vazgec_txt then brings back the full list, which the row lookup below relies on.
        click(R.id.search_btn);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("kale");
        assertTrue(Launcher.runUntil(() -> !page(LiveMatchScoreFragment.class).contains("Toros SK"), Duration.ofSeconds(5)));
        assertTrue(page(LiveMatchScoreFragment.class).contains("Kale Athletic"));
        click(R.id.vazgec_txt);

        // row returns the first shown, clickable view whose joined texts contain Toros SK, which
        // is that match's row.
        View toros = row(LiveScoreHost.pageView(activity, LiveMatchScoreFragment.class), text -> text.contains("Toros SK"));
        // Tapping the row's action container turns on its izle toggle. The favourites tab, at
        // index 2, then lists only that match.
        toros.findViewById(R.id.action_container).performClick();
        assertTrue(((ToggleButton) toros.findViewById(R.id.izle)).isChecked());
        select(2);
        assertTrue(Launcher.runUntil(() -> page(FavoriteMatchScoreFragment.class).contains("Toros SK|1-0"), Duration.ofSeconds(10)));
        assertFalse(page(FavoriteMatchScoreFragment.class).contains("Kale Athletic"));

        // Tab 0 holds the finished list. The loop waits up to 5 seconds for the match and, if it
        // is missing, steps one day back, at most three times. The assertion after the loop
        // reports the page's texts if the match was never found.
        select(0);
        View finished = LiveScoreHost.pageView(activity, FinishedMatchScoreFragment.class);
        for (int day = 0; day < 3 && !Launcher.runUntil(() -> texts(finished).contains("Anadolu SK|2-1|Ege Gücü"), Duration.ofSeconds(5)); day++) {
            finished.findViewById(R.id.prevDay).performClick();
        }
        assertTrue(texts(finished), texts(finished).contains("MS|Anadolu SK|2-1|Ege Gücü|2-0"));

        // The live list joins the football room again when it shows; the feed then brings Toros SK's
        // equaliser and the end of Kale Athletic's match, which leaves the list three minutes later.
        select(1);
        Launcher.idle(Duration.ofSeconds(5));
        // advance first waits until the app listens to the "Football" room, then moves the clock
        // 40 minutes, from minute 35 to 75.
        LiveScoreHost.advance("Football", 40);
        assertTrue(Launcher.runUntil(() -> page(LiveMatchScoreFragment.class).contains("Toros SK|1-1"), Duration.ofSeconds(60)));
        assertTrue(Launcher.runUntil(() -> page(LiveMatchScoreFragment.class).contains("MS|Takip Et|Kale Athletic|0-2"), Duration.ofSeconds(30)));
        // Running the main looper's tasks due in the next three minutes removes the ended match
        // from the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        live = page(LiveMatchScoreFragment.class);
        assertTrue(live, live.contains("Toros SK") && !live.contains("Kale Athletic"));
    }

    @Test
    public void footballDetailFollowsTheFeedAndOpensTheCommentary() {
        // Tapping the row opens the detail inside the same activity, so the whole window is read
        // from its decor view.
        row(LiveScoreHost.pageView(activity, LiveMatchScoreFragment.class), text -> text.contains("Toros SK")).performClick();
        View root = activity.getWindow().getDecorView();
        // At minute 35, "İY: -" shows that no half-time score exists yet.
        assertTrue(Launcher.runUntil(() -> texts(root).contains("Toros SK|1 - 0|Kapadokya FK|İY: -"), Duration.ofSeconds(10)));
        assertTrue(texts(root), texts(root).contains("Zeki|12"));

        // The detail listens to the match's own room, 710105, the bid that setClock reads. Forty
        // minutes on, the half-time score 1 - 0 and the equaliser both appear.
        LiveScoreHost.advance("710105", 40);
        assertTrue(Launcher.runUntil(() -> texts(root).contains("Toros SK|1 - 1|Kapadokya FK|İY: 1 - 0"), Duration.ofSeconds(60)));
        assertTrue(Launcher.runUntil(() -> texts(root).contains("Zeki|12|58|Onur"), Duration.ofSeconds(30)));

        click(R.id.live_commentary_btn);
        LiveCommentaryActivity commentary = (LiveCommentaryActivity) LiveScoreHost.follow(LiveCommentaryActivity.class).get();
        WebView page = find(commentary.getWindow().getDecorView(), WebView.class);
        assertNotNull(page);
        // The commentary page's URL carries both the match number 20105 and the bid 710105.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
                .startsWith(StandIns.start().backendUrl() + "/Iddaa/Mac-Merkezi/0/20105/1?HibritView=true#matchId=710105"));
    }

    @Test
    public void basketballDetailShowsTheQuartersAsTheyEnd() {
        // category_button switches the list to basketball, which the Sahil Basket row confirms.
        click(R.id.category_button);
        assertTrue(Launcher.runUntil(() -> page(LiveMatchScoreFragment.class).contains("Sahil Basket"), Duration.ofSeconds(10)));
        row(LiveScoreHost.pageView(activity, LiveMatchScoreFragment.class), text -> text.contains("Sahil Basket")).performClick();
        View root = activity.getWindow().getDecorView();
        assertTrue(Launcher.runUntil(() -> texts(root).contains("Ova Kolejliler|İY: -"), Duration.ofSeconds(10)));
        // At the start, only the first quarter has scores; the second shows "-".
        assertTrue(texts(root), texts(root).contains("22|1. ÇY|19|-|2. ÇY|-"));

        // Fourteen minutes on, the second quarter ends at 22-19, so the half-time row shows
        // 22+22=44 and 19+19=38.
        LiveScoreHost.advance("720203", 14);
        assertTrue(Launcher.runUntil(() -> texts(root).contains("22|1. ÇY|19|22|2. ÇY|19|44|İY|38"), Duration.ofSeconds(60)));
        assertTrue(texts(root), texts(root).contains("-|3. ÇY|-"));

        // Once the match ends the full-time row shows its final score.
        LiveScoreHost.advance("720203", 28);
        // Another 28 minutes later the fourth quarter is in, and the full-time row shows 4×22=88
        // and 4×19=76.
        assertTrue(texts(root), Launcher.runUntil(() -> texts(root).contains("22|4. ÇY|19|88|MS|76"), Duration.ofSeconds(60)));
    }

    private String page(Class<? extends Fragment> type) {
        return LiveScoreHost.page(activity, type);
    }

    private static String texts(View view) {
        return String.join("|", Launcher.visibleTexts(view));
    }

    /**
     * Idling one second after the click lets the work the click posted run before the test reads
     * the screen.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        Launcher.idle(Duration.ofSeconds(1));
    }

    /**
     * Tabs by index, as the test uses them: 0 finished, 1 live, 2 favourites.
     */
    private void select(int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        Launcher.idle(Duration.ofSeconds(1));
    }

    /**
     * Searches depth-first. It returns the view itself if it matches, otherwise the first match
     * among its children in order, and null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
