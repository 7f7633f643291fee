package com.garnofen.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garnofen.stubs.server.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * README's start command: `mvn -B test -Dtest=AppStart`. It starts the stand-ins, then the app from
 * the launcher, follows the screens that the app opens, and prints each screen that shows with its
 * visible texts, saving a picture of it in target/start-&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The stand-ins run before the app starts, as servers do. */
    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> screen = Launcher.launch();
        while (screen != null) {
            Launcher.idle(Duration.ofSeconds(4));
            show(screen.get());
            screen = Launcher.followStarted();
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen:  " + activity.getClass().getName());
        System.out.println("texts:   " + Launcher.visibleTexts(root));

        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start-" + name + ".png");
    }
}
