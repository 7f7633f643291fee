package com.garnofen.ui.taboutside.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * Base of the member screens' tests: the stand-ins start before the app is created, so that its
 * web API points at them; each test begins as a new process does, with nobody signed in. Helpers: a
 * member signed up at the backend stand-in (as the web site would) and the app's own login screen.
 */
public abstract class MemberTestBase {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Before
    public void newProcess() {
        MemberManager.getInstance().logout();
    }

    /** Sends a call to the stand-in backend and returns the data of its answer. */
    public static JsonObject call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIns.start().backendUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Token", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        }
    }

    /** Signs a member up with password "abc123" and returns the user name. */
    public static String signUp() throws Exception {
        long unique = System.nanoTime() % 1_000_000_000L;
        String name = "uye" + unique;
        call("POST", "/Member/SaveOrUpdateV3", null, "{\"userName\":\"" + name + "\",\"tcNo\":\"2" + String.format("%010d", unique)
                + "\",\"email\":\"" + name + "@ornek.com\",\"mobilePhoneNumber\":\"5321234567\",\"password\":\"abc123\","
                + "\"passwordAgain\":\"abc123\",\"name\":\"Ali\",\"surname\":\"Veli\",\"birthDate\":\"1990-01-01T00:00:00\","
                + "\"isPersonalDataProtect\":true}");
        return name;
    }

    /** Opens the login screen, as the screens that need a member do. */
    public static Activity openLogin() {
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).get();
    }

    /** Opens the login screen, types the name and password and presses login; returns the screen. */
    public static Activity login(String name, String password) {
        Activity screen = openLogin();
        ((EditText) screen.findViewById(R.id.username_edit)).setText(name);
        ((EditText) screen.findViewById(R.id.password_edit)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        Launcher.runUntil(screen::isFinishing, Duration.ofSeconds(5));
        Launcher.idle(Duration.ofMillis(500));
        return screen;
    }

    /** A new member, logged in. */
    public static String loggedIn() throws Exception {
        MemberManager.getInstance().logout();
        String name = signUp();
        login(name, "abc123");
        if (MemberManager.getInstance().getToken() == null) {
            throw new IllegalStateException("login failed");
        }
        return name;
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofMillis(300));
    }

    /** The texts of the dialog shown last, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : Launcher.visibleTexts(dialog.getWindow().getDecorView());
    }
}
