package com.garnofen.ui.tabstack.livescore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;

import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.function.Predicate;

/**
 * What the live-score, broadcast and coupon tests share: a member who signed up on the web site, and
 * the stand-ins' clock set so that the data set's live match 20105 is at its 35th minute, as it is
 * when the stand-ins start.
 */
public final class LiveScoreHost {

    private static long shifted;

    private LiveScoreHost() {
    }

    /** Moves the stand-ins' clock so that match 20105 is in its 35th minute; {@link #restoreClock} undoes it. */
    public static void setClock() throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(StandIns.start().backendUrl()
                + "/LiveScore/GetMatchDetail?bid=710105").openConnection();
        String body = new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String start = body.replaceAll(".*\"MD\":\"([^\"]+)\".*", "$1");
        long startMillis = LocalDateTime.parse(start).toInstant(ZoneOffset.ofHours(3)).toEpochMilli();
        long elapsed = (Long.parseLong(call.getHeaderField("SEpoch")) - startMillis) / 60_000L;
        shifted = 35 - elapsed;
        StandIns.start().advance(shifted);
    }

    /**
     * Once the app listens to the given room of the live feed, moves the stand-ins' clock on by the
     * given minutes, until {@link #restoreClock}, and lets the feed send what changed at once.
     */
    public static void advance(String room, long minutes) {
        if (!Launcher.runUntil(() -> StandIns.start().listeners(room) > 0, Duration.ofSeconds(60))) {
            throw new AssertionError("the app does not listen to the live feed's room " + room);
        }
        // The feed sends what changed since it last looked: it first looks at the match as the app has it.
        StandIns.start().tick();
        shifted += minutes;
        StandIns.start().advance(minutes);
        StandIns.start().tick();
    }

    public static void restoreClock() {
        StandIns.start().advance(-shifted);
        shifted = 0;
    }

    /** Signs a member up as the web site does; returns the e-mail that logs in with password "abc123". */
    public static String signUp(String tc) throws Exception {
        String email = "uye" + tc + "@example.com";
        MemberTestBase.call("POST", "/Member/SaveOrUpdateV3", null, "{\"name\":\"Ali\",\"surname\":\"Veli\",\"tcNo\":\"" + tc
                + "\",\"email\":\"" + email + "\",\"password\":\"abc123\",\"passwordAgain\":\"abc123\",\"birthDate\":\"1990-01-01T00:00:00\"}");
        return email;
    }

    /** Opens the activities that the app started until one of the given class comes; null if none. */
    public static ActivityController<? extends Activity> follow(Class<? extends Activity> type) {
        for (ActivityController<? extends Activity> next; (next = Launcher.followStarted()) != null; ) {
            if (type.isInstance(next.get())) {
                return next;
            }
        }
        return null;
    }

    /** The texts that a page of the screen's pager shows, joined by "|". */
    public static String page(Activity activity, Class<? extends Fragment> type) {
        return String.join("|", Launcher.visibleTexts(pageView(activity, type)));
    }

    public static View pageView(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first shown view under {@code view} that holds the given texts. */
    public static View row(View view, Predicate<String> texts) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isShown() && view.isClickable() && texts.test(String.join("|", Launcher.visibleTexts(view))) ? view : null;
    }
}
