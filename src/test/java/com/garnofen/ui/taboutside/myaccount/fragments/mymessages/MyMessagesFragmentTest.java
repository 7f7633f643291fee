/*
 * Drives the member's messages screen, reached from the account hub, through a whole round: a
 * logged-in member sees one new message, reads it in its detail view, and then writes a message of
 * their own. The titles helper collects every ListView under the window's decor view in tree order
 * through collect, and then picks one by index. Index 0 is the new-messages list and index 1 is
 * the read list, so the test depends on the layout keeping that order. Each step that loads from
 * the server is followed by Launcher.idle, so that responses arrive before the assertions run.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMessagesFragmentTest extends MemberTestBase {

    /** The new (0) or read (1) messages' titles. */
    private static List<String> titles(Activity screen, int page) {
        List<ListView> lists = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), lists);
        // Throws IndexOutOfBoundsException when the window has fewer than page + 1 lists, which
        // fails the test.
        ListView list = lists.get(page);
        // Makes the shadow lay out the adapter's rows, so getChildCount and getChildAt see them
        // even though the list was never measured.
        shadowOf(list).populateItems();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold a TextView with the id title; a row without one throws
            // NullPointerException here.
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void collect(View view, List<ListView> lists) {
        // Pre-order and depth-first: a ListView is added without its own children being searched,
        // so the result follows the order of the view tree.
        if (view instanceof ListView) {
            lists.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    @Test
    public void newMessageIsReadInDetailAndWrittenMessageIsListed() throws Exception {
        loggedIn();
        Activity screen = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class)).get();
        screen.findViewById(R.id.my_message_btn).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // Before anything is read, the new page holds exactly one message and the read page is
        // empty.
        assertEquals(List.of("Hoş geldiniz"), titles(screen, 0));
        assertEquals(List.of(), titles(screen, 1));

        List<ListView> lists = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), lists);
        // Clicks row 0 of the new list, with position 0 and id 0, which opens that message's
        // detail.
        lists.get(0).performItemClick(lists.get(0).getChildAt(0), 0, 0);
        Launcher.idle(Duration.ofSeconds(1));
        assertTrue(Launcher.visibleTexts(screen.getWindow().getDecorView())
                .contains("Üyeliğiniz oluşturuldu. Bakiye yüklemek için web sitemizi ziyaret edin."));
        // Going back from the detail returns to the lists, where the message has moved from the
        // new page to the read page.
        screen.onBackPressed();
        Launcher.idle(Duration.ofSeconds(1));
        assertEquals(List.of(), titles(screen, 0));
        assertEquals(List.of("Hoş geldiniz"), titles(screen, 1));

        screen.findViewById(R.id.top_button).performClick();
        Launcher.idle(Duration.ofMillis(300));
        // Sending with both fields empty is refused, and the dialog can be checked without an idle
        // because no request is made first.
        screen.findViewById(R.id.gonder).performClick();
        assertEquals(screen.getString(R.string.lutfen_tum_alanlari_doldurunuz), dialogTexts().get(0));
        ((EditText) screen.findViewById(R.id.baslik)).setText("Soru");
        ((EditText) screen.findViewById(R.id.mesaj)).setText("Para çekme talebim ne zaman öder?");
        screen.findViewById(R.id.gonder).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertEquals(screen.getString(R.string.success_write_message), dialogTexts().get(0));
        // The written message is listed on the read page ahead of the older one.
        assertEquals(List.of("Soru", "Hoş geldiniz"), titles(screen, 1));
    }
}
