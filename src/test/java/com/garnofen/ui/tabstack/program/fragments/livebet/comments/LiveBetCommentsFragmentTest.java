/*
 * Robolectric UI tests of a match's comments and the screen for writing one. The first test opens
 * a football match and logs a member in. It then checks the editor list and the empty member list,
 * and writes a comment with a pick on LiveWriteCommentActivity. It expects that comment among the
 * member comments afterwards. The second test opens the write screen directly for event 20102,
 * checks that the send button follows the text, and checks that a pick without text is sent as a
 * prediction. pickFirst and send drive the pick dialog and the send button for both tests.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.comments;

import static com.garnofen.ui.tabstack.program.ProgramScreens.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.tabstack.program.fragments.oranlar.LiveWriteCommentActivity;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class LiveBetCommentsFragmentTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    /** On the write screen: picks the first outcome that the pick button offers. */
    private static void pickFirst(Activity write) {
        write.findViewById(R.id.tercih).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        // The pick button must open an AlertDialog; the rows of its list are the outcomes.
        ListView outcomes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the first row as a user would, at position 0 with id 0.
        outcomes.performItemClick(outcomes.getChildAt(0), 0, 0);
    }

    /** On the write screen: sends, and returns the message that answers. */
    private static List<String> send(Activity write) {
        write.findViewById(R.id.gonder).performClick();
        // Gives the answer dialog two seconds of idle time to appear before its texts are read.
        Launcher.idle(Duration.ofSeconds(2));
        return MemberTestBase.dialogTexts();
    }

    /** A match's editor and member comments show, and a member's comment written on the match joins them. */
    @Test
    public void memberWritesCommentThatJoinsTheComments() throws Exception {
        FragmentActivity tabs = event(R.id.layout_football, "Anadolu SK - Boğaziçi FK");
        // The member logs in after the match is open; the member's name is kept so the new comment
        // can be found.
        String member = MemberTestBase.loggedIn();
        ((TabLayout) tabs.findViewById(R.id.bottom_fragment_tab)).getTabAt(2).select();
        Launcher.idle(Duration.ofSeconds(3));
        List<String> editors = Launcher.visibleTexts(tabs.findViewById(R.id.rv_live_bet_comments));
        // The editor tab lists exactly one comment: the author, the text, then its pick's market
        // and price.
        assertEquals(List.of("Editör Ayşe", "Ev sahibi son beş iç saha maçını kazandı.", "Maç Sonucu", "1.85"), editors);

        tabs.findViewById(R.id.uye_yorumlari).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        assertTrue(Launcher.visibleTexts(tabs.findViewById(R.id.empty_view)).contains("Bu müsabaka için henüz yorum yapılmamıştır."));
        // Both the write button and the empty message must show while there is no member comment.
        Launcher.assertShown(tabs.findViewById(R.id.yorumyaz_container), tabs.findViewById(R.id.empty_view));
        tabs.findViewById(R.id.yorumyaz_container).performClick();
        Activity write = Launcher.followStarted().get();
        assertTrue(write instanceof LiveWriteCommentActivity);
        ((TextView) write.findViewById(R.id.yorum_detayi)).setText("Ev sahibi kazanır");
        pickFirst(write);
        // The pick label becomes the market name and the first outcome, joined by " - ".
        assertEquals("Maç Sonucu - 1", ((TextView) write.findViewById(R.id.tercih)).getText().toString());
        assertTrue(send(write).contains("Yorumunuz başarıyla kaydedildi."));
        // Closes the write screen before returning to the match's comments.
        write.finish();

        tabs.findViewById(R.id.editor_yorumlari).performClick();
        // Switching to editor comments and back shows the member list again, which must now hold
        // the new comment.
        tabs.findViewById(R.id.uye_yorumlari).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        List<String> members = Launcher.visibleTexts(tabs.findViewById(R.id.rv_live_bet_comments));
        // The member name, comment text and market name must follow each other in that order.
        assertTrue(members.toString(), Collections.indexOfSubList(members, List.of(member, "Ev sahibi kazanır", "Maç Sonucu")) >= 0);
        Launcher.assertShown(tabs.findViewById(R.id.yorumyaz_container), tabs.findViewById(R.id.rv_live_bet_comments));
        Launcher.assertShown(tabs.findViewById(R.id.outcome_name_view));
    }

    /** A comment needs a text or a pick: a text alone is a comment, a pick alone a prediction, neither can't be sent. */
    @Test
    public void commentNeedsTextOrPick() throws Exception {
        MemberTestBase.loggedIn();
        Activity write = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), LiveWriteCommentActivity.class)
                .putExtra("eventId", "20102")).get();
        TextView text = write.findViewById(R.id.yorum_detayi);
        text.setText("Gol olur");
        // The send button is enabled by text alone, with no pick yet, and is disabled again when
        // the text is cleared.
        assertTrue(write.findViewById(R.id.gonder).isEnabled());
        text.setText("");
        assertFalse(write.findViewById(R.id.gonder).isEnabled());

        text.setText("Gol olur");
        assertTrue(send(write).contains("Yorumunuz başarıyla kaydedildi."));
        // Closes the success answer before the pick dialog opens.
        ShadowDialog.getLatestDialog().dismiss();
        text.setText("");
        pickFirst(write);
        // An empty text with a pick is still sent, and answered with the prediction message
        // instead of the comment one.
        assertTrue(send(write).contains("Tahmininiz kaydedildi."));
    }
}
