package com.garnofen.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * README's start command: `mvn -B test -Dtest=AppStart`. It starts the app from the launcher
 * against the stand-ins, follows the screens that the app opens, then prints the screen that shows
 * with its visible texts and saves a picture of it in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> screen = Launcher.launch();
        System.out.println("started: " + screen.get().getClass().getName());
        for (ActivityController<? extends Activity> next; ; screen = next) {
            Launcher.idle(Duration.ofSeconds(4));
            next = Launcher.followStarted();
            if (next == null) {
                break;
            }
            System.out.println("opened:  " + next.get().getClass().getName());
        }
        Launcher.idle(Duration.ofSeconds(3));
        View root = screen.get().getWindow().getDecorView();
        System.out.println("screen:  " + screen.get().getClass().getName());
        System.out.println("texts:   " + Launcher.visibleTexts(root));

        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
    }
}
