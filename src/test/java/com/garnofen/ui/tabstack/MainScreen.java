package com.garnofen.ui.tabstack;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The core tests' start: the app from the launcher to its main tab screen.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Starts the app from the launcher and returns the main tab screen that the splash opens. */
    public static AllTabActivity open() {
        MemberManager.getInstance().logout(); // a new process has nobody signed in
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        Activity main = Launcher.followStarted().get();
        assertTrue(main instanceof AllTabActivity);
        return (AllTabActivity) main;
    }

    /** The class names of the activities that {@code activity} started since the last call. */
    public static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        }
        return names;
    }
}
