package com.garnofen.ui.tabstack.livebroadcast;

import static com.garnofen.ui.tabstack.livescore.LiveScoreHost.page;
import static com.garnofen.ui.tabstack.livescore.LiveScoreHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.splash.SplashActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.livescore.LiveScoreHost;
import com.garnofen.ui.tabstack.program.ProgramScreens;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Live broadcasts, opened by the app's LiveMedia link or from a live event, watched in the app's
 * players and its browser view against the stand-ins' stream addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFragmentTest {

    /**
     * Each played media item, loaded page and logged entry is compared with this address.
     */
    private String stream;

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void setClock() throws Exception {
        // Each test starts from the same clock, so the same broadcasts are live or not yet started
        // in all of them.
        LiveScoreHost.setClock();
        // As in a new process of the app, nobody is logged in.
        MemberManager.getInstance().logout();
        stream = StandIns.start().backendUrl() + "/yayin/710105.m3u8";
    }

    @After
    public void restoreClock() {
        LiveScoreHost.restoreClock();
    }

    @Test
    public void listsBroadcastsAndPlaysTheLiveOneInThePlayerAndTheBrowser() throws Exception {
        // The returned member is the name logIn types into the login screen.
        String member = LiveScoreHost.signUp("52817364011");
        Activity tabs = openLink("garnofen://LiveMedia");
        // Toros SK shows with a score, as the live broadcast; Anadolu SK shows without one.
        assertTrue(Launcher.runUntil(() -> texts(tabs).contains("Toros SK 1 - 0 Kapadokya FK"), Duration.ofSeconds(20)));
        assertTrue(texts(tabs), texts(tabs).contains("Anadolu SK - Boğaziçi FK"));
        select(tabs, 1);
        assertTrue(Launcher.runUntil(() -> page(tabs, FootballBroadcastFragment.class).contains("Toros SK 1 - 0 Kapadokya FK"), Duration.ofSeconds(10)));
        assertTrue(page(tabs, FootballBroadcastFragment.class).contains("Anadolu SK - Boğaziçi FK"));
        // The basketball page shows the app's no-broadcast text, compared with the whole page
        // text.
        select(tabs, 2);
        assertTrue(Launcher.runUntil(() -> page(tabs, BasketballBroadcastFragment.class)
                .equals(tabs.getString(R.string.no_broadcast)), Duration.ofSeconds(10)));
        select(tabs, 0);

        // A guest is asked to log in first.
        liveRow(tabs).performClick();
        // logIn waits for the login screen to finish, then idles until no started screen is left,
        // so the next follow gets the player.
        logIn(LiveScoreHost.follow(LoginActivity.class).get(), member);

        liveRow(tabs).performClick();
        // Positive then negative picks the in-app player; the later positive and positive picks
        // the browser view.
        choose(DialogInterface.BUTTON_POSITIVE);
        choose(DialogInterface.BUTTON_NEGATIVE);
        WatchLiveBroadcastMediaPlayerActivity player = (WatchLiveBroadcastMediaPlayerActivity)
                LiveScoreHost.follow(WatchLiveBroadcastMediaPlayerActivity.class).get();
        Player exo = ((PlayerView) player.findViewById(R.id.playerView)).getPlayer();
        assertTrue(Launcher.runUntil(() -> exo.getCurrentMediaItem() != null, Duration.ofSeconds(10)));
        assertEquals(Uri.parse(stream), exo.getCurrentMediaItem().playbackProperties.uri);
        // The stand-ins have no video behind the address: the player's error is logged with it.
        assertTrue(Launcher.runUntil(() -> StandIns.start().streamLogs().stream().anyMatch(log -> log.contains(stream)
                && !log.contains("\"errorMessage\":\"\"")), Duration.ofSeconds(30)));
        // Leaving the player brings the tab screen's list back for the next click.
        player.onBackPressed();

        liveRow(tabs).performClick();
        choose(DialogInterface.BUTTON_POSITIVE);
        choose(DialogInterface.BUTTON_POSITIVE);
        Activity browser = LiveScoreHost.follow(WatchLiveBroadcastBrowserActivity.class).get();
        WebView view = browser.findViewById(R.id.webView);
        assertTrue(Launcher.runUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null, Duration.ofSeconds(10)));
        // The browser view is loaded with HTML whose video tag plays the stream address.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("<video id=\"myVideo\" src=\"" + stream + "\""));
    }

    @Test
    public void aBroadcastNotStartedYetOnlyTellsWhenItStarts() {
        Activity tabs = openLink("garnofen://LiveMedia");
        assertTrue(Launcher.runUntil(() -> texts(tabs).contains("Anadolu SK - Boğaziçi FK"), Duration.ofSeconds(20)));
        // The row whose text contains Anadolu SK is the broadcast that has not started.
        row(tabs.getWindow().getDecorView(), text -> text.contains("Anadolu SK")).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // The alert the click opened must carry the not-started title.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(String.join("|", Launcher.visibleTexts(alert.getWindow().getDecorView()))
                .contains(tabs.getString(R.string.web_mobile_notstarted_title)));
    }

    @Test
    public void theListReloadsEachMinuteOnlyWhileShown() {
        Activity tabs = openLink("garnofen://LiveMedia");
        assertTrue(Launcher.runUntil(() -> texts(tabs).contains("Toros SK 1 - 0 Kapadokya FK"), Duration.ofSeconds(20)));
        // The football page loads when chosen; the screen is left before the list comes.
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(1).select();
        // Pausing the tab screen is what must stop the minute's reload.
        tabsController.pause();
        Launcher.idle(Duration.ofSeconds(2));
        String shown = page(tabs, FootballBroadcastFragment.class);
        StandIns.start().advance(5);
        // 61 seconds spans a whole minute, yet the paused page must be unchanged.
        Launcher.idle(Duration.ofSeconds(61));
        assertEquals(shown, page(tabs, FootballBroadcastFragment.class));

        tabsController.resume();
        // Once resumed, the page must change within another minute.
        assertTrue(Launcher.runUntil(() -> !page(tabs, FootballBroadcastFragment.class).equals(shown), Duration.ofSeconds(61)));
        StandIns.start().advance(-5);
    }

    @Test
    @Config(qualifiers = "w360dp-h1800dp") // the program's rows all show, as in the program's tests
    public void playsInTheLiveEventsInlinePlayerAndFullScreen() throws Exception {
        String member = LiveScoreHost.signUp("52817364012");
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        // The launch goes through the splash screen; follow takes the tab screen it starts.
        FragmentActivity home = (FragmentActivity) LiveScoreHost.follow(AllTabActivity.class).get();
        // The link comes to the app running with its program. The program takes the broadcasts from
        // its second load on, as the football program's broadcast icons show.
        assertTrue(Launcher.runUntil(() -> texts(home).contains(" MAÇ"), Duration.ofSeconds(20)));
        // The football program must load until Anadolu SK's row shows its broadcast icon.
        home.findViewById(R.id.layout_football).performClick();
        Launcher.idle(Duration.ofSeconds(4));
        View program = ProgramScreens.page(home).getView();
        assertTrue(Launcher.runUntil(() -> ProgramScreens.row(program, "Anadolu SK - Boğaziçi FK")
                .findViewById(R.id.broadcast_img_id).isShown(), Duration.ofSeconds(20)));
        // The login screen is opened directly over the running app, and logIn waits until it
        // closes.
        logIn(Launcher.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get(), member);

        // The link opens the event with code 20105 in the running app, whose detail holds the
        // broadcast view.
        Activity tabs = openLink("garnofen://Football?code=20105");
        assertTrue(texts(tabs), Launcher.runUntil(() -> tabs.findViewById(R.id.broadcastView) != null
                && tabs.findViewById(R.id.broadcastView).isShown(), Duration.ofSeconds(20)));
        tabs.findViewById(R.id.broadcastView).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        // The member first consents to the processing of personal data, then to the data costs.
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.cb_personal_data_protection)).setChecked(true);
        consent.findViewById(R.id.send_button).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        // The positive button accepts the data costs.
        choose(DialogInterface.BUTTON_POSITIVE);

        PlayerView inline = tabs.findViewById(R.id.playerView);
        assertTrue(Launcher.runUntil(() -> inline.getPlayer() != null && inline.getPlayer().getCurrentMediaItem() != null, Duration.ofSeconds(10)));
        assertEquals(Uri.parse(stream), inline.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        // An empty errorMessage in the logged entry means the inline play reported no error for
        // broadcast 710105.
        assertTrue(Launcher.runUntil(() -> StandIns.start().streamLogs()
                .contains("{\"broadcastId\":710105,\"videoUrl\":\"" + stream + "\",\"errorMessage\":\"\"}"), Duration.ofSeconds(10)));

        // The full-screen button starts the media player screen, which must play the same address.
        inline.findViewById(R.id.exo_fullscreen_button).performClick();
        Activity full = LiveScoreHost.follow(WatchLiveBroadcastMediaPlayerActivity.class).get();
        Player exo = ((PlayerView) full.findViewById(R.id.playerView)).getPlayer();
        assertTrue(Launcher.runUntil(() -> exo.getCurrentMediaItem() != null, Duration.ofSeconds(10)));
        assertEquals(Uri.parse(stream), exo.getCurrentMediaItem().playbackProperties.uri);
    }

    /**
     * openLink sets it, and the reload test pauses and resumes the tab screen through it.
     */
    private static ActivityController<? extends Activity> tabsController;

    private static Activity openLink(String link) {
        // The link reaches SplashActivity as a view intent, as the system delivers a link.
        Launcher.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        Launcher.idle(Duration.ofSeconds(4));
        tabsController = LiveScoreHost.follow(AllTabActivity.class);
        Activity tabs = tabsController.get();
        Launcher.idle(Duration.ofSeconds(2));
        return tabs;
    }

    private static void logIn(Activity login, String member) {
        ((EditText) login.findViewById(R.id.username_edit)).setText(member);
        ((EditText) login.findViewById(R.id.password_edit)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Launcher.runUntil(login::isFinishing, Duration.ofSeconds(10)));
        // Screens that the login started are taken and passed over until none is left.
        while (Launcher.followStarted() != null) {
            Launcher.idle(Duration.ofSeconds(1));
        }
    }

    private static View liveRow(Activity tabs) {
        View row = row(tabs.getWindow().getDecorView(), text -> text.contains("Toros SK"));
        // A missing row fails here with a clear assertion instead of a null pointer on click.
        assertNotNull(row);
        return row;
    }

    /**
     * Idling first lets the dialog show; idling after lets the app act on the answer. The cast
     * fails if the latest dialog is not an AlertDialog.
     */
    private static void choose(int button) {
        Launcher.idle(Duration.ofSeconds(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Launcher.idle(Duration.ofSeconds(1));
    }

    private static void select(Activity tabs, int tab) {
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(tab).select();
        Launcher.idle(Duration.ofSeconds(1));
    }

    private static String texts(Activity activity) {
        // The "|" keeps neighbouring texts from running together when a test checks them with
        // contains.
        return String.join("|", Launcher.visibleTexts(activity.getWindow().getDecorView()));
    }
}
