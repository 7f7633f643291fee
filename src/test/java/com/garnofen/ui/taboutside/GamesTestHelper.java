package com.garnofen.ui.taboutside;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.ixdevel.garnofen.android.store.R;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** For the games' tests: a new member logged in on the app's login screen, and a tap on a list row. */
public final class GamesTestHelper {

    private GamesTestHelper() {
    }

    /** Signs a new member up at the backend stand-in, logs in and returns the user name; the balance is zero. */
    public static String login() throws Exception {
        long unique = System.nanoTime() % 1_000_000_000L;
        String name = "oyuncu" + unique;
        HttpURLConnection post = (HttpURLConnection) new URL(StandIns.start().backendUrl() + "/Member/SaveOrUpdateV3").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"userName\":\"" + name + "\",\"tcNo\":\"1" + String.format("%010d", unique) + "\",\"email\":\"" + name
                    + "@ornek.com\",\"password\":\"abc123\",\"passwordAgain\":\"abc123\",\"name\":\"Ali\",\"surname\":\"Veli\","
                    + "\"birthDate\":\"1990-01-01T00:00:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        post.getInputStream().close();
        LoginActivity screen = (LoginActivity) Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
        ((EditText) screen.findViewById(R.id.username_edit)).setText(name);
        ((EditText) screen.findViewById(R.id.password_edit)).setText("abc123");
        screen.findViewById(R.id.login_btn).performClick();
        Launcher.runUntil(() -> MemberManager.getInstance().getToken() != null, Duration.ofSeconds(10));
        return name;
    }

    /** Taps the shown row at {@code index} of a list that takes its clicks from touches. */
    public static void tap(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
