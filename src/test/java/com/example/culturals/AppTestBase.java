package com.example.culturals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.culturals.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in on 127.0.0.1, as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() {
        // Each test gets its own backend. HOST, API_HOST and IS_FIRST_LOGIN are statics that
        // outlive a test, so they are reset here.
        backend = Backend.start();
        MyConstants.HOST = backend.host();
        MyConstants.API_HOST = backend.apiHost();
        MyConstants.IS_FIRST_LOGIN = true;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Idles the main looper (where OkGo's callbacks land) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds. Each pass idles the main looper so posted callbacks run. The
        // 10 ms sleep lets network threads make progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until Glide has drawn the picture it decoded from a file into the view. */
    protected static void waitForPicture(ImageView view) {
        // Checks the drawable type, not just non-null, so a placeholder or resource icon doesn't
        // count.
        waitFor(() -> view.getDrawable() != null && view.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
    }

    protected static void click(View view) {
        view.performClick();
        // Idles afterwards so work posted by the click has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's upload button and picks an audio file whose length can't be read. */
    protected static void pickUntaggedAudio(Activity page, View upload) throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "Music/untagged.mp3");
        song.getParentFile().mkdirs();
        // Plain text saved under an .mp3 name gives a file whose length can't be read.
        Files.write(song.toPath(), "no length tag".getBytes());
        click(upload);
        // The picker never runs. Its result is fed back as if the user chose the file.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(song)));
    }

    /** The newest activity started, the host's permission dialogs left out, or null. */
    protected static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    protected static Intent nextStarted(Activity activity) {
        // The one-element array lets the lambda hand back the Intent it found.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = started(activity)) != null);
        return started[0];
    }

    /** The Intent that the site's page, calling the home page's JavaScript bridge, makes it send. */
    protected static Intent fromBridge(Consumer<FollowFragment.JsBridge> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FollowFragment home = (FollowFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Gets the object registered as "android", so tests call its methods as the site's script
        // would, without loading a page.
        page.accept((FollowFragment.JsBridge) shadowOf(home.mWeb).getJavascriptInterface("android"));
        return shadowOf(main).getNextStartedActivity();
    }
}
