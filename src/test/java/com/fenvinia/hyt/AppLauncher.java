/*
 * One Robolectric test that starts StartActivity, moves the main looper forward two seconds, then
 * builds whichever activity the splash started and lets pending calls finish. It prints every
 * visible text under that activity's window, lays the window out at 720 by 1280, and draws it into
 * a PNG.
 */
package com.fenvinia.hyt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import com.fenvinia.hyt.ui.start.StartActivity;

/**
 * The start command (see README): starts the app as the phone would, against the backend
 * replacement, lets the splash run its course and shows where the app lands: the activity's name
 * and visible texts, and a picture of it in target/landed-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void start() throws IOException {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Moves the looper's clock forward two seconds, so the splash's delayed posts run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Fails if the splash had started no activity by this point.
        Activity landed = follow(splash);
        settle();
        System.out.println("Landed on: " + landed.getClass().getName());
        View root = landed.getWindow().getDecorView();
        printTexts(root);
        // The decor view is measured and laid out by hand at a fixed 720x1280 so that drawing it
        // has a size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder is missing,
        // FileOutputStream throws.
        File png = new File("target/landed-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips a hidden view together with all its children, since isShown is false for any view
        // under a hidden parent.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            String hint = tv.getHint() == null ? "" : tv.getHint().toString();
            if (!text.isEmpty() || !hint.isEmpty()) {
                // An empty field prints its hint in brackets; a field with neither text nor hint
                // prints nothing.
                System.out.println("  " + (text.isEmpty() ? "[" + hint + "]" : text));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
