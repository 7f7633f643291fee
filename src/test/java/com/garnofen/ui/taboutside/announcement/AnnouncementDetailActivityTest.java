package com.garnofen.ui.taboutside.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.about.AboutAppActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/**
 * Announcements: the main screen pops up the general notice once, across the starts of one process
 * too, and the list under About opens each announcement's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailActivityTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start(); // the servers are up before the app's process starts, as on a device
    }

    private static List<String> texts(Activity activity) {
        return Launcher.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void theNoticePopsUpOnceAndTheListOpensEachAnnouncement() {
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        ActivityController<? extends Activity> tabs = Launcher.followStarted();
        Activity main = tabs.get();
        Launcher.idle(Duration.ofSeconds(2));
        Activity popup = Launcher.followStarted().get();
        assertTrue(popup instanceof AnnouncementDetailActivity);
        assertTrue(texts(popup).contains("Yeni Sezon Başladı"));
        tabs.pause().stop();
        popup.finish();
        tabs.restart().start().resume(); // back on the main screen, the shown notice stays away
        Launcher.idle(Duration.ofSeconds(2));
        assertNull(Launcher.followStarted());
        Launcher.launch(); // nor on a later start in the same process
        Launcher.idle(Duration.ofSeconds(4));
        assertTrue(Launcher.followStarted().get() instanceof AllTabActivity);
        Launcher.idle(Duration.ofSeconds(2));
        assertNull(Launcher.followStarted());

        main.findViewById(R.id.tv_home_page_store_top).performClick();
        Activity about = Launcher.followStarted().get();
        assertTrue(about instanceof AboutAppActivity);
        about.findViewById(R.id.imageViewDuyurular).performClick();
        Activity list = Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(1));
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity detail = Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(1));
        assertTrue(texts(detail).contains("Canlı Yayın"));
    }
}
