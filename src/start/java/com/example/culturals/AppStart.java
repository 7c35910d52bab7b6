/*
 * Runs the app once off-device: main runs the start method through JUnit so Robolectric can host
 * it, and start points MyConstants at a local Backend, launches the manifest's launcher activity,
 * runs the main looper so answers can land, then prints and renders the view tree; the exit code
 * is 0 only when JUnit reports success.
 */
package com.example.culturals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.culturals.backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app in its host. Robolectric plays Android: it creates MyApplication, then the launcher activity
 * from the manifest, against the backend stand-in on this machine. Prints the texts on screen and writes a PNG of it.
 * Not a test: it asserts nothing (JUnit only hosts Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        // The hosts are set before the activity is built, so requests made during its setup
        // already go to the local backend.
        MyConstants.HOST = backend.host();
        MyConstants.API_HOST = backend.apiHost();
        System.out.println("backend stand-in: " + backend.host());

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher comes from the manifest's launch intent; if no launcher activity is
        // declared, launch is null and this line throws.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible in order.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 100 rounds of 20 ms give about two seconds for work posted from other threads to reach
        // the paused main looper, which idle then runs.
        for (int i = 0; i < 100; i++) { // let the backend's answers arrive
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName());
        print(screen);
        // A fixed 1080 by 1920 pixel layout gives the view tree the same size as the bitmap it is
        // drawn into.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        backend.stop();
    }

    private static void print(View view) {
        // Views that are not VISIBLE, INVISIBLE ones included, are skipped together with their
        // whole subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets instead of its text.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? "[" + text.getHint() + "]" : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
