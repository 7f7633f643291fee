package com.garnofen.ui.tabstack.basketcoupon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.view.OutcomeView;
import com.ixdevel.garnofen.android.store.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the coupons' tests share: the app started to its tabs, views found by type or text, a member, the program. */
public final class CouponSteps {

    private CouponSteps() {
    }

    /** Starts the app from the launcher and returns its main screen. */
    public static AllTabActivity start() {
        // A new process starts with an empty basket.
        IddaaCouponManagerV2.getInstance().clearCoupon();
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        AllTabActivity app = (AllTabActivity) Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(2));
        return app;
    }

    /** The shown views of a type in the activity's window and its open dialogs, in layout order. */
    public static <T extends View> List<T> views(Activity screen, Class<T> type) {
        List<T> found = collect(screen.getWindow().getDecorView(), type, new ArrayList<>());
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), type, found);
            }
        }
        return found;
    }

    private static <T extends View> List<T> collect(View view, Class<T> type, List<T> found) {
        if (view.isShown() && type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** The shown text view whose text is {@code text}, waiting for it up to ten seconds; null if none comes. */
    public static TextView text(Activity screen, String text) {
        TextView[] found = new TextView[1];
        Launcher.runUntil(() -> {
            for (TextView view : views(screen, TextView.class)) {
                if (text.contentEquals(view.getText())) {
                    found[0] = view;
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(10));
        return found[0];
    }

    /** The basket's row of the match {@code event}: the view around its name that holds its delete button. */
    public static View basketRow(Activity screen, String event) {
        View row = text(screen, event);
        while (row.findViewById(R.id.delete) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the text {@code text}, or the row around it that takes the tap. */
    public static void tap(Activity screen, String text) {
        View view = text(screen, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Launcher.idle(Duration.ofSeconds(1));
    }

    /** Opens the football program from the home page, as its tile does. */
    public static void openFootball(AllTabActivity app) {
        app.findViewById(R.id.layout_football).performClick();
        Launcher.runUntil(() -> !views(app, OutcomeView.class).isEmpty(), Duration.ofSeconds(15));
    }

    /** The outcome buttons of the program row that shows {@code event}, scrolling the lists to it. */
    public static List<OutcomeView> outcomes(Activity screen, String event) {
        for (int position = 0; position < 30; position++) {
            for (OutcomeView outcome : views(screen, OutcomeView.class)) {
                View row = outcome;
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                if (Launcher.visibleTexts(row).contains(event)) {
                    List<OutcomeView> buttons = new ArrayList<>();
                    for (OutcomeView button : collect(row, OutcomeView.class, new ArrayList<>())) {
                        if (button.hasOnClickListeners()) {
                            buttons.add(button);
                        }
                    }
                    return buttons;
                }
            }
            for (RecyclerView list : views(screen, RecyclerView.class)) {
                list.scrollToPosition(position);
            }
            Launcher.idle(Duration.ofMillis(200));
        }
        throw new AssertionError("no program row shows " + event);
    }

    /** Taps the outcome at {@code index} of the program row of {@code event}. */
    public static void tap(Activity screen, String event, int index) {
        outcomes(screen, event).get(index).performClick();
        Launcher.idle(Duration.ofSeconds(1));
    }

    /**
     * Plays a coupon for the logged-in member as the web site does (this store variant of the app
     * plays none): picks are "code-market-outcome"; a live one is confirmed after the delayed-bet check.
     */
    public static void playOnSite(String couponName, String... picks) throws Exception {
        StringBuilder events = new StringBuilder();
        for (String pick : picks) {
            String[] parts = pick.split("-");
            events.append(events.length() == 0 ? "" : ",").append("{\"code\":\"").append(parts[0]).append("\",\"marketId\":")
                    .append(parts[0]).append(parts[1]).append(",\"outcomes\":[{\"id\":").append(parts[2]).append("}]}");
        }
        String answer = post("/api/Iddaa/Play", "{\"rateUpConfirm\":true,\"rateDownConfirm\":true,\"coupon\":{\"couponName\":\""
                + couponName + "\",\"multiply\":1,\"events\":[" + events + "]}}");
        if (answer.contains("51-253")) {
            post("/api/Iddaa/Validate", "{\"referenceId\":\"" + answer.replaceAll(".*\"referenceId\":\"([^\"]+)\".*", "$1") + "\"}");
        }
    }

    private static String post(String path, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(StandIns.start().backendUrl() + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        if (MemberManager.getInstance().getToken() != null) {
            post.setRequestProperty("Token", MemberManager.getInstance().getToken());
        }
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = post.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
