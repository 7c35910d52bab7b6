package com.example.culturals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.record.RecordingService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the checkpoint and comment pages' tests: the home page's bridge and the microphone. */
final class AuthoringPages {
    private AuthoringPages() {
    }

    /** The Intent that the site's page, calling the home page's JavaScript bridge, makes it send. */
    static Intent fromBridge(Consumer<FollowFragment.JsBridge> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FollowFragment home = (FollowFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        page.accept((FollowFragment.JsBridge) shadowOf(home.mWeb).getJavascriptInterface("android"));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps start, runs the RecordingService the page started (as the host would) for millis, taps stop and ends
     * the service; writes the microphone's bytes into the file it posted, and returns that file. */
    static File record(View start, View stop, long millis, byte[] sound) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppTestBase.click(start);
        ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppTestBase.click(stop);
        assertEquals(RecordingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        recorder.destroy();
        File file = new File(EventBus.getDefault().getStickyEvent(RecordEventMsg.class).getmFilePath());
        Files.write(file.toPath(), sound);
        return file;
    }
}
