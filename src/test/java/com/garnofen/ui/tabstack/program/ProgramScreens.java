package com.garnofen.ui.tabstack.program;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.start.Launcher;
import com.garnofen.view.OutcomeView;
import com.ixdevel.garnofen.android.store.R;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * For the program, home and live-bet tests: the app started from the launcher to its home tab, and
 * the views a user looks at and taps there. Tests call StandIns.start() in @BeforeClass, before
 * the app is created, so that the app's web API points at the stand-ins.
 */
public final class ProgramScreens {

    private ProgramScreens() {
    }

    /** The tab screen's controller, as the last home() started it. */
    public static ActivityController<? extends Activity> tabsController;

    /** Starts the app from the launcher and returns the tab screen, its home page loaded. */
    public static FragmentActivity home() {
        Launcher.launch();
        Launcher.idle(Duration.ofSeconds(4));
        tabsController = Launcher.followStarted();
        FragmentActivity tabs = (FragmentActivity) tabsController.get();
        Launcher.idle(Duration.ofSeconds(3));
        return tabs;
    }

    /** From the home page: taps the tile, then the event's row, and returns the event's screen. */
    public static FragmentActivity event(int tile, String name) {
        FragmentActivity tabs = home();
        tabs.findViewById(tile).performClick();
        Launcher.idle(Duration.ofSeconds(4));
        row(page(tabs).getView(), name).findViewById(R.id.outcomes_count_layout).performClick();
        Launcher.idle(Duration.ofSeconds(3));
        return tabs;
    }

    /** The program page that the program tab shows. */
    public static Fragment page(FragmentActivity tabs) {
        Fragment program = tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment page : program.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    public static View row(View root, String text) {
        View view = shown(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text as a user does: the tap reaches the nearest view that listens for clicks. */
    public static void tap(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown text view under {@code root} whose text is {@code text}. */
    public static View shown(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (View view : views) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("\"" + text + "\" is not shown: " + Launcher.visibleTexts(root));
    }

    /** The odds (or locks and labels) that the outcome cells under the view show, in order. */
    public static List<String> odds(View root) {
        List<View> views = new ArrayList<>();
        collect(root, OutcomeView.class, views);
        List<String> odds = new ArrayList<>();
        for (View view : views) {
            odds.add(String.valueOf(((OutcomeView) view).getMainText()));
        }
        return odds;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
