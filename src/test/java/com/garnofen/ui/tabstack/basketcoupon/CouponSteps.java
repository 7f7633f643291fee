package com.garnofen.ui.tabstack.basketcoupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.view.OutcomeView;
import com.ixdevel.garnofen.android.store.R;

import org.robolectric.RuntimeEnvironment;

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

    /** The shown views of a type under the activity's window, in layout order. */
    public static <T extends View> List<T> views(Activity screen, Class<T> type) {
        return collect(screen.getWindow().getDecorView(), type, new ArrayList<>());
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

    /** Signs a new member up at the stand-in and logs in on the app's login screen; returns the user name. */
    public static String login() throws Exception {
        long unique = System.nanoTime() % 1_000_000_000L;
        String name = "kuponcu" + unique;
        HttpURLConnection post = (HttpURLConnection) new URL(StandIns.start().backendUrl() + "/Member/SaveOrUpdateV3").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"userName\":\"" + name + "\",\"tcNo\":\"2" + String.format("%010d", unique) + "\",\"email\":\"" + name
                    + "@ornek.com\",\"password\":\"kupon123\",\"passwordAgain\":\"kupon123\",\"name\":\"Can\",\"surname\":\"Er\","
                    + "\"birthDate\":\"1990-01-01T00:00:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        post.getInputStream().close();
        Activity screen = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        ((EditText) screen.findViewById(R.id.username_edit)).setText(name);
        ((EditText) screen.findViewById(R.id.password_edit)).setText("kupon123");
        screen.findViewById(R.id.login_btn).performClick();
        Launcher.runUntil(() -> MemberManager.getInstance().getMember() != null, Duration.ofSeconds(10));
        return name;
    }
}
