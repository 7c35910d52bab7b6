package com.example.culturals;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.record.RecordingService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
public final class FollowHost {
    /**
     * Set by started and destroyed by stopped, so the two must be called in pairs.
     */
    private ServiceController<RecordingService> recorder;
    /** The last recording, as the service announced it to the open screens. */
    RecordEventMsg recorded;
    /** Its length, as the service measured it. */
    long millis;

    /** Hears the recording as the open screens do. */
    @Subscribe
    public void onRecorded(RecordEventMsg msg) {
        recorded = msg;
    }

    /** The lesson's tab page of this type. */
    static <T extends Fragment> T page(FollowActivity lesson, Class<T> type) {
        // Returns the first fragment of the type, and fails the test when there is none.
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
        // The "type" extra carries whether this is a parent's recording.
        assertEquals(parent, intent.getBooleanExtra("type", false));
        // Listens only after the service is running. The announcement is read back only in
        // stopped.
        recorder = Robolectric.buildService(RecordingService.class, intent).create().startCommand(0, 1);
        EventBus.getDefault().register(this);
    }

    /** Ends it after the screen stopped it; the microphone's bytes go into its file. Returns the file path (null: none announced). */
    String stopped() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(RecordingService.class.getName(), intent.getComponent().getClassName());
        // recorded is read only after the service is destroyed and this host has stopped
        // listening. Unregistering keeps later recordings from overwriting it.
        recorder.destroy();
        EventBus.getDefault().unregister(this);
        if (recorded == null) {
            return null;
        }
        millis = recorded.getmElapsedMillis();
        // Gives the file content so an upload has bytes to send. record overwrites it with the
        // given sound.
        Files.write(new File(recorded.getmFilePath()).toPath(), new byte[]{1, 2, 3, 4});
        // Lets MediaPlayer report the length the service measured.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded.getmFilePath()),
                new ShadowMediaPlayer.MediaInfo((int) recorded.getmElapsedMillis(), 0));
        // Runs main-looper work the announcement has queued.
        shadowOf(Looper.getMainLooper()).idle();
        return recorded.getmFilePath();
    }

    /** Taps start, runs the recorder for millis, taps stop; the microphone's bytes go into its file. */
    static FollowHost record(View start, View stop, long millis, byte[] sound) throws Exception {
        FollowHost host = new FollowHost();
        AppTestBase.click(start);
        host.started(false);
        pass(millis);
        AppTestBase.click(stop);
        // stopped returns null when nothing was announced, and new File(null) then throws.
        Files.write(new File(host.stopped()).toPath(), sound);
        return host;
    }
}
