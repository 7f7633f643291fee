/*
 * Tests the football program's filter screen. It opens the screen for a result, picks leagues or
 * dates in it, and checks which events the program page keeps. The device time zone is set to
 * Europe/Istanbul for the whole class and restored afterwards, so the date list matches the
 * program's days. The filter helper runs the for-result round trip by hand: it opens the started
 * intent, lets the caller pick, taps top_button, and passes the filter's result code and intent
 * back to the tab screen.
 */
package com.garnofen.ui.tabstack.program.activities.filter;

import static com.garnofen.ui.tabstack.program.ProgramScreens.home;
import static com.garnofen.ui.tabstack.program.ProgramScreens.page;
import static com.garnofen.ui.tabstack.program.ProgramScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.ixdevel.garnofen.android.store.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class FilterActivityV2Test {

    private static TimeZone zone;

    /** The device keeps the service's time (UTC+3), in which the program gives its events' days. */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
    }

    @AfterClass
    public static void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Opens the program's filter screen, lets {@code choose} pick in it and brings its choice back. */
    private static List<String> filter(FragmentActivity tabs, java.util.function.Consumer<Activity> choose) {
        tabs.findViewById(R.id.leagueDateFilter).performClick();
        // The filter screen is created from the intent the tab screen started for a result.
        ShadowActivity.IntentForResult opened = shadowOf(tabs).getNextStartedActivityForResult();
        Activity filter = Launcher.open(opened.intent).get();
        choose.accept(filter);
        filter.findViewById(R.id.top_button).performClick();
        shadowOf(tabs).receiveResult(opened.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Launcher.idle(Duration.ofSeconds(3));
        // The texts of the program page now shown, read after the result has been applied.
        return Launcher.visibleTexts(page(tabs).getView());
    }

    /** Taps the list's row as a finger does. */
    private static void touch(Activity filter, int list, int row) {
        // getChildAt counts rows that are laid out, not adapter positions. The tall 1800 dp screen
        // lets every row be laid out.
        RecyclerView rows = filter.findViewById(list);
        View item = rows.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        // The row's centre, in the list's coordinates, since getLeft and getTop are measured from
        // the parent.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, make one tap.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The program's filter keeps the events of the chosen leagues, then of the chosen dates. */
    @Test
    public void programShowsOnlyChosenLeaguesThenDates() {
        FragmentActivity tabs = home();
        tabs.findViewById(R.id.layout_football).performClick();
        Launcher.idle(Duration.ofSeconds(4));

        List<String> english = filter(tabs, filter -> {
            // Two leagues with three events each; index 1 is İngiltere Ligi.
            assertEquals(List.of("Türkiye Ligi (3)", "İngiltere Ligi (3)"), Launcher.visibleTexts(filter.findViewById(R.id.recyclerview_league)));
            touch(filter, R.id.recyclerview_league, 1);
        });
        assertTrue(english.toString(), english.contains("Kuzey Rovers - Güney City") && english.contains("Liman United - Vadi Town"));
        // The Türkiye league's header disappears along with its events.
        assertFalse(english.toString(), english.contains("Anadolu SK - Boğaziçi FK") || english.contains("TÜRKİYE LİGİ"));

        List<String> lastDay = filter(tabs, filter -> {
            // Temizle clears the league choice first, so only the date filter applies.
            tap(filter.getWindow().getDecorView(), "Temizle");
            filter.findViewById(R.id.date_rb).performClick();
            Launcher.idle(Duration.ofMillis(200));
            RecyclerView dates = filter.findViewById(R.id.recyclerview_date);
            // The last laid-out date row is the last day on offer; the 200 ms idle before this
            // lets the date list lay out.
            touch(filter, R.id.recyclerview_date, dates.getChildCount() - 1);
        });
        assertTrue(lastDay.toString(), lastDay.contains("Liman United - Vadi Town"));
        assertFalse(lastDay.toString(), lastDay.contains("Anadolu SK - Boğaziçi FK") || lastDay.contains("Kuzey Rovers - Güney City"));
    }
}
