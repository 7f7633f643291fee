package com.garnofen.ui.tabstack.kupondas.profile;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.kupondas.CommunityTest;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The member search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends CommunityTest {

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.search_edit)).setText(text);
        Launcher.idle(Duration.ofSeconds(2));
    }

    @Test
    public void searchListsMatchingMembersAndOpensTheProfile() throws Exception {
        signUp("arayan");
        Activity screen = openCommunity("arayan");
        click(screen, R.id.search_btn);
        RecyclerView results = screen.findViewById(R.id.recycler_view);

        type(screen, "zz");
        assertShows(screen, "Kullanıcı bulunamadı.");
        type(screen, "kart");
        assertEquals(Collections.singletonList("kartal34"), Launcher.visibleTexts(results));
        // Under two letters the results go.
        type(screen, "k");
        assertEquals(Collections.emptyList(), Launcher.visibleTexts(results));
        // The list is filled again, so row 0 exists to be clicked.
        type(screen, "kart");
        results.getChildAt(0).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        assertShows(screen, "ÜYE PROFİLİ", "kartal34", "Takip Et");
    }
}
