/*
 * Opens TutorialActivity directly with each tutorialType after a remembered member has been
 * started from the launcher. startAsMember signs the member up with a raw POST, stores the same
 * user name and password, sets the remember flags, launches the app and follows the activity that
 * the start opens. The tests then check the message form of type 1, the types that finish at once
 * or close by button, the exit warning of type 8, the looping video of type 7 and the swipe of
 * type 0. Type 0 runs last, as its own comment explains.
 */
package com.garnofen.ui.taboutside.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;

/**
 * The tutorial pages by type and the message form. Nothing in the app starts
 * TutorialActivity, so each test starts the app as a remembered member and then opens the
 * activity with its "tutorialType" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /** A member signed up on the site, remembered on this device, and the app started from the launcher. */
    private static void startAsMember(String userName, String tc) throws Exception {
        // userName and tc are spliced into the JSON as they are, so callers pass plain letters and
        // digits.
        MemberTestBase.call("POST", "/Member/SaveOrUpdateV3", null, "{\"userName\":\"" + userName + "\",\"tcNo\":\"" + tc
                + "\",\"email\":\"" + userName + "@ornek.com\",\"password\":\"abc123\",\"passwordAgain\":\"abc123\","
                + "\"name\":\"Ayşe\",\"surname\":\"Kaya\",\"birthDate\":\"1990-01-01T00:00:00\"}");
        // Here the user name itself is stored as userName, and the password matches the sign-up,
        // so the automatic login succeeds.
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", userName);
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "abc123");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("remember", true).putBoolean("first_time_auto_login", false).commit();
        // The splash gets four seconds to log in, then followStarted moves to the activity it
        // started.
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        Launcher.followStarted();
        Launcher.idle(Duration.ofSeconds(1));
    }

    private static Activity open(int type) {
        return Launcher.open(new Intent(RuntimeEnvironment.getApplication(), TutorialActivity.class)
                .putExtra("tutorialType", type)).get();
    }

    private static List<String> texts(Activity activity) {
        return Launcher.visibleTexts(activity.getWindow().getDecorView());
    }

    private static CharSequence alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void programMessageTutorialSendsTheMessageForm() throws Exception {
        startAsMember("rehberci", "12345678950");
        Activity tutorial = open(1);
        assertTrue(texts(tutorial).contains("Programda görmek istediğiniz bir maç mı var? Bize yazın, ekleyelim."));
        tutorial.findViewById(R.id.send_message).performClick();
        Launcher.idle(Duration.ofMillis(200));
        // Tapping send_message reveals the form, which shows its Gönder button.
        assertTrue(texts(tutorial).contains("Gönder"));

        tutorial.findViewById(R.id.gonder).performClick();
        // With empty fields the alert appears at once, before any request.
        assertEquals("Lütfen tüm alanları doldurunuz.", alert().toString());
        ((EditText) tutorial.findViewById(R.id.baslik)).setText("Eksik maç");
        ((EditText) tutorial.findViewById(R.id.mesaj)).setText("Anadolu SK - Toros SK programda yok.");
        tutorial.findViewById(R.id.gonder).performClick();
        // The wait's result is not used; the assertEquals below fails if five seconds pass without
        // the sent alert. String.valueOf keeps a null message from throwing.
        Launcher.runUntil(() -> "Mesajınız gönderildi.".equals(String.valueOf(alert())), Duration.ofSeconds(5));
        assertEquals("Mesajınız gönderildi.", alert().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofMillis(100));
        // Confirming the sent alert finishes the tutorial.
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void eachTypeShowsItsPageAndCloses() throws Exception {
        startAsMember("rehberci2", "12345678960");
        // types 3 and 6 have no page
        assertTrue(open(3).isFinishing() && open(6).isFinishing());
        // Types 2, 4 and 5 each show some text and finish through close_btn.
        for (int type : new int[]{2, 4, 5}) {
            Activity page = open(type);
            assertFalse(texts(page).isEmpty());
            page.findViewById(R.id.close_btn).performClick();
            assertTrue(page.isFinishing());
        }

        // type 8: the help link leaves the app after a warning, which closes the page
        Activity united = open(8);
        assertTrue(texts(united).contains("Bakiyeniz ve puanınız artık tek hesapta birleşti."));
        united.findViewById(R.id.tv_tutorial_money_and_score_united_detailed_info).performClick();
        assertEquals("Uygulamadan çıkılacaktır.", alert().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertTrue(united.isFinishing());

        // type 7: the raw video loops once prepared; back does not close it, its button does
        Activity video = open(7);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.vv_tutorial_add_outcome));
        Uri uri = Uri.parse(player.getVideoURIString());
        // The video's URI must resolve to a resource with a non-zero length.
        assertTrue(video.getContentResolver().openAssetFileDescriptor(uri, "r").getLength() > 0);
        // A plain MediaPlayer is passed to the listener so that its looping flag can be read
        // afterwards.
        MediaPlayer mediaPlayer = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping() && player.getCurrentVideoState() == ShadowVideoView.START);
        video.onBackPressed();
        // Back is ignored on the video page, so it stays open.
        assertFalse(video.isFinishing());
        // a playback error closes the page too
        player.getOnErrorListener().onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertTrue(video.isFinishing());

        // type 0 last: its endless animations move the host's clock on; a wide swipe closes it
        Activity swipe = open(0);
        assertTrue(texts(swipe).contains("Sağa kaydırın, diğer oranları görün."));
        View root = swipe.findViewById(R.id.swipe_enabled_root);
        // Both swipes start at x 600 and share this down time: moving to x 500 (100 px) leaves the
        // page open, while moving to x 100 (500 px) closes it.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 500, 300, 0));
        assertFalse(swipe.isFinishing());
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(swipe.isFinishing());
    }
}
