/*
 * Drives the app through Robolectric from the logo screen into the main screen and across its
 * tabs, passing through the privacy dialog when it shows. At each step it draws a window's decor
 * view into a bitmap. Each activity after the first is built from the intent the previous one
 * started. The main looper is drained before each capture so posted work finishes before drawing.
 */
package com.zennora.robot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zennora.robot.ui.activities.LogoActivity;
import com.zennora.robot.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app the way Android would and saves a PNG of each screen it passes under
 * target/screens. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws IOException {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        save(logo.getWindow().getDecorView(), "1-logo");
        // On a first launch the privacy dialog is showing, and tapping its agree button is what
        // lets the logo screen start the next activity.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2-privacy");
            ShadowDialog.getLatestDialog().findViewById(R.id.pri_yes).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity is built from the exact intent the logo screen started, not from a fresh
        // one.
        Intent next = shadowOf(logo).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        save(decor, "3-main");
        // the first-use guide lies on top; a tap closes it
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        save(decor, "4-counter");
        main.findViewById(R.id.tab_statistics).performClick();
        save(main.getWindow().getDecorView(), "5-statistics");
        main.findViewById(R.id.tab_us).performClick();
        save(main.getWindow().getDecorView(), "6-about");
    }

    private static void save(View view, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        // A view that has not been laid out reports a size of 0. Raising each side to at least 1
        // keeps createBitmap from rejecting a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name + ".png").getAbsolutePath());
    }
}
