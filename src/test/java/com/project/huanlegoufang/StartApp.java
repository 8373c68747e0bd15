/*
 * Runs the app from its launcher entry in a single Robolectric test and dumps the first screen. It
 * resolves the launch intent from the package manager and builds that activity, then lets one
 * second of main-looper time pass and builds whatever activity was started. Once a RecyclerView
 * has rows, it prints the visible texts and saves a rendered PNG. GraphicsMode NATIVE is what
 * makes drawing into the Bitmap produce real pixels.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): Robolectric stands in for the device. It starts the backend
 * stand-in, launches the manifest's launcher activity, passes the welcome second, prints the main
 * screen and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Backend: " + AppTestSupport.startBackend());
        Context app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launch intent rather than being named here,
        // so the test follows whichever activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Without this second of looper time getNextStartedActivity would return null, and
        // building the next screen from it would throw.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View root = main.getWindow().getDecorView();
        // The condition is true once a depth-first search of the decor view finds a RecyclerView
        // that already has child views.
        AppTestSupport.waitFor(() -> firstFilledList(root) != null);
        Thread.sleep(2000);  // pictures arrive on Fresco's threads
        shadowOf(getMainLooper()).idle();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size; the two draws with a second of looper
        // time between them capture the screen one second after the first frame.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));  // the first frame starts the pictures' fade-in
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // try-with-resources closes the file even if compress fails; PNG is lossless, so the
        // quality argument 100 has no effect, and the path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first in child index order; an empty RecyclerView is not returned, but since it is a
     * ViewGroup its own children are still searched.
     */
    private static RecyclerView firstFilledList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstFilledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view) {
        // A view that is not VISIBLE or has no on-screen rectangle is skipped together with its
        // whole subtree, so texts of hidden tabs or scrolled-off views are not printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
