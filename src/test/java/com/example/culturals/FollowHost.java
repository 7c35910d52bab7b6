package com.example.culturals;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.record.RecordingService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the host does around the recording screens: the recorder, the clock. */
final class FollowHost {
    private ServiceController<RecordingService> recorder;
    /** The length of the last recording, as the service measured it. */
    long millis;

    /** The lesson's tab page of this type. */
    static <T extends Fragment> T page(FollowActivity lesson, Class<T> type) {
        for (Fragment f : lesson.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Advances the clock (and what is due on the main looper). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the RecordingService the screen has just started. */
    void started(boolean parent) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RecordingService.class.getName(), intent.getComponent().getClassName());
        assertEquals(parent, intent.getBooleanExtra("type", false));
        recorder = Robolectric.buildService(RecordingService.class, intent).create().startCommand(0, 1);
    }

    /** Ends it after the screen stopped it; the microphone's bytes go into its file. Returns the file path. */
    String stopped() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(RecordingService.class.getName(), intent.getComponent().getClassName());
        recorder.destroy();
        RecordEventMsg msg = EventBus.getDefault().getStickyEvent(RecordEventMsg.class);
        millis = msg.getmElapsedMillis();
        Files.write(new File(msg.getmFilePath()).toPath(), new byte[]{1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(msg.getmFilePath()),
                new ShadowMediaPlayer.MediaInfo((int) msg.getmElapsedMillis(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        return msg.getmFilePath();
    }

    /** Taps start, runs the recorder for millis, taps stop; the microphone's bytes go into the file, returned. */
    static File record(View start, View stop, long millis, byte[] sound) throws Exception {
        FollowHost host = new FollowHost();
        AppTestBase.click(start);
        host.started(false);
        pass(millis);
        AppTestBase.click(stop);
        File file = new File(host.stopped());
        Files.write(file.toPath(), sound);
        return file;
    }
}
