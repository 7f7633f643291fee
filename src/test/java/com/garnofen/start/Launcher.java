package com.garnofen.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.stubs.server.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a start, as Android's launcher and activity manager do it: the stand-ins are
 * started, the manifest's MAIN/LAUNCHER intent (or a shortcut of the manifest) is resolved and
 * started, and every activity that the app starts in turn is created and resumed, while the main
 * looper runs what the app's threads post; the services that the app starts are created and
 * started meanwhile, and its permission requests are answered as by a user who allows them.
 */
public final class Launcher {

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private static final Map<String, Service> services = new HashMap<>();
    private static int startId;

    private Launcher() {
    }

    /** Starts the stand-ins and sends the launcher intent; runs until the app's first screen is up. */
    public static ActivityController<? extends Activity> launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Opens the shortcut {@code id} as the launcher does: the launcher activity's
     * android.app.shortcuts resource holds its intent.
     */
    public static ActivityController<? extends Activity> shortcut(String id) {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, PackageManager.GET_META_DATA).get(0);
        try (XmlResourceParser xml = app.getResources().getXml(launcher.activityInfo.metaData.getInt("android.app.shortcuts"))) {
            boolean found = false;
            for (int type; (type = xml.next()) != XmlPullParser.END_DOCUMENT; ) {
                if (type == XmlPullParser.START_TAG && xml.getName().equals("shortcut")) {
                    found = id.equals(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "shortcutId"));
                } else if (found && type == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                    return start(Intent.parseIntent(app.getResources(), xml, xml));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no shortcut " + id);
    }

    /** Starts the stand-ins and the activity that answers {@code intent} in this package. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no activity answers " + intent);
        }
        intent.setClassName(app, found.get(0).activityInfo.name);
        return open(intent);
    }

    /** Creates the content providers of the manifest, which Robolectric leaves to the test. */
    @SuppressWarnings("unchecked")
    private static void installProviders(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes the activity that {@code intent} names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            idle(Duration.ofMillis(300));
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the activities that were opened, the last first, and the services, as when the app's process ends. */
    static void closeAll() {
        while (!opened.isEmpty()) {
            opened.remove(opened.size() - 1).close();
        }
        services.values().forEach(Service::onDestroy);
        services.clear();
    }

    /**
     * Creates each service that the app started, once, and hands it each start, as Android does
     * (one after the other, with no task of the app between them); a service that the app stopped
     * is destroyed. HostContext has it run on the main thread as soon as the app starts or stops a
     * service.
     */
    @SuppressWarnings("unchecked")
    static void runServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent next; (next = app.getNextStartedService()) != null; ) {
            String name = next.getComponent().getClassName();
            if (!services.containsKey(name)) {
                try {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.get(name).onCreate();
            }
            services.get(name).onStartCommand(next, 0, ++startId);
        }
        for (Intent next; (next = app.getNextStoppedService()) != null; ) {
            Service service = services.remove(next.getComponent().getClassName());
            if (service != null) {
                service.onDestroy();
            }
        }
    }

    /**
     * Answers the permission request that the app made last as a user who allows it: Android's
     * request screen grants the permissions and hands the result to the screen that asked.
     */
    private static void answerPermissionRequest() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent request = app.peekNextStartedActivity();
        if (request == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.getAction())) {
            return;
        }
        app.getNextStartedActivity();
        app.getNextStartedActivityForResult();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        app.grantPermissions(names);
        Intent result = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]); // all PERMISSION_GRANTED
        for (int i = opened.size() - 1; i >= 0; i--) {
            ShadowActivity screen = shadowOf(opened.get(i).get());
            if (screen.getLastRequestedPermission() != null
                    && Arrays.equals(screen.getLastRequestedPermission().requestedPermissions, names)) {
                screen.receiveResult(request, Activity.RESULT_OK, result);
                return;
            }
        }
    }

    /**
     * Runs the main looper, the clock moving on, until {@code done} holds or {@code within} has
     * passed on the app's clock; answers of the stand-ins arrive meanwhile on the app's threads.
     */
    public static boolean runUntil(BooleanSupplier done, Duration within) {
        long steps = within.toMillis() / 50;
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            answerPermissionRequest();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper for {@code time} of the app's clock. */
    public static void idle(Duration time) {
        runUntil(() -> false, time);
    }

    /** Opens the activity that the app started last, as the activity manager would; null if none. */
    public static ActivityController<? extends Activity> followStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : open(next);
    }

    /** Taps the row of the list at the adapter position, as a finger does (lists that take their clicks from touches). */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Fails unless each view is shown with a width and a height, within its window's width, one
     * under another in the order given, none covering the next: a collapsed, covered or pushed-off
     * layout fails it.
     */
    public static void assertShown(View... views) {
        int above = Integer.MIN_VALUE;
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || at[1] < above
                    || at[0] < 0 || at[0] + view.getWidth() > view.getRootView().getWidth()) {
                throw new AssertionError(view + " is not shown clear: at " + at[0] + "," + at[1] + ", "
                        + view.getWidth() + "x" + view.getHeight() + ", the view above ends at " + above);
            }
            above = at[1] + view.getHeight();
        }
    }

    /** The texts of the shown TextViews (buttons too) under {@code view}, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
