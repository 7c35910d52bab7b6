/*
 * Drives the recording page of FollowActivity, opened with the intent the home bridge's
 * follow("1", "2") produces. The tests click the page's buttons and tell FollowHost when a
 * recording started or stopped; stopped() returns the saved path, or null when none was made.
 * FollowHost.pass(ms) lets time run. The tests check button labels, the count of takes left,
 * lengths, playback progress and the upload intent. A MediaRecorder shadow that fails shows that
 * failed takes keep no file and post nothing, and a last test ends a recording by switching tabs.
 */
package com.example.culturals;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SingleFollowFragmentTest extends AppTestBase {
    /**
     * A fresh FollowHost for each test instance; its millis is compared with the duration extra of
     * the upload intent.
     */
    private final FollowHost host = new FollowHost();

    private FollowActivity openLesson() { // checkpoint 2: pass after 2 recordings
        FollowActivity a = Robolectric.buildActivity(FollowActivity.class, fromBridge(b -> b.follow("1", "2"))).setup().get();
        // The page list's adapter is set asynchronously, so tests wait for it before looking a
        // page up.
        waitFor(() -> a.mRecyclerView.getAdapter() != null);
        return a;
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void recordsPassSumTimesListensRedoesThenOpensDiaryPost() throws Exception {
        FollowActivity a = openLesson();
        SingleFollowFragment f = FollowHost.page(a, SingleFollowFragment.class);
        click(f.btnRecord);
        host.started(false);
        // While recording, the button reads "停止录制" (stop recording) and the recording panel is
        // visible.
        assertEquals("停止录制", text(f.btnRecord));
        assertEquals(View.VISIBLE, f.llRecording.getVisibility());
        FollowHost.pass(3000);
        click(f.btnRecord);
        host.stopped();
        assertEquals("跟读", text(f.btnRecord));
        // After the first take one more is needed to pass ("再跟读1次通关"), and the 3000 ms take shows
        // as 00:03.
        assertEquals("再跟读1次通关", text(f.tvFollowNum));
        assertEquals("00:03", text(f.mFileLengthTextView));
        assertEquals(View.VISIBLE, f.llRecordFinish.getVisibility());

        click(f.ivListen); // listen
        FollowHost.pass(1000);
        // Playback progress after 1000 ms of the 3000 ms take.
        assertEquals("00:01", text(f.currentProgressTextView));
        FollowHost.pass(2500); // played to the end
        // 1000 + 2500 = 3500 ms runs past the 3000 ms take, so playback has ended and the progress
        // is back at 00:00.
        assertEquals("00:00", text(f.currentProgressTextView));

        // The redo still counts as a take: after it none are left and the button turns into "生成"
        // (generate).
        click(f.ivRepeat); // redo
        host.started(false);
        assertEquals("停止录制", text(f.btnRecord));
        FollowHost.pass(2000);
        click(f.btnRecord);
        String path = host.stopped();
        assertEquals("生成", text(f.btnRecord));
        assertEquals("再跟读0次通关", text(f.tvFollowNum));
        assertEquals("00:02", text(f.mFileLengthTextView));

        click(f.btnRecord); // 生成
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FollowUploadActivity.class.getName(), next.getComponent().getClassName());
        // parent "0" with the lesson's cid and chid; filePath must be the last take's file and
        // "elpased" must equal host.millis.
        assertEquals("0", next.getStringExtra("parent"));
        assertEquals("1", next.getStringExtra("cid"));
        assertEquals("2", next.getStringExtra("chid"));
        assertEquals(path, next.getStringExtra("filePath"));
        assertEquals(host.millis, next.getLongExtra("elpased", 0));
        // The recording page finishes once the upload screen has been started.
        assertTrue(a.isFinishing());
    }

    /** A microphone another app holds at the first take; every later take is too short to keep. */
    @Implements(MediaRecorder.class)
    public static class BusyMicrophone extends ShadowMediaRecorder {
        /**
         * Counts start calls across every recorder this shadow backs; because it is static, the
         * test resets it before use.
         */
        static int takes;

        @Implementation
        protected void start() {
            // Only the very first start throws (takes goes from 0 to 1); later starts return
            // normally.
            if (takes++ == 0) {
                throw new IllegalStateException("microphone busy");
            }
        }

        @Implementation
        protected void stop() {
            // Every stop throws, so no take that did start can be finished.
            throw new IllegalStateException("stop failed: too short");
        }
    }

    @Test
    @Config(shadows = BusyMicrophone.class)
    public void failedTakesAreNeitherReportedNorKept() throws Exception {
        BusyMicrophone.takes = 0;
        FollowActivity a = openLesson();
        SingleFollowFragment f = FollowHost.page(a, SingleFollowFragment.class);
        // SoundRecorder on external storage; it must exist (list() would return null otherwise)
        // and must stay empty after each failure.
        File folder = new File(Environment.getExternalStorageDirectory(), "SoundRecorder");
        click(f.btnRecord);
        host.started(false); // cannot start
        // The failed start is reported as "录音失败,请重试" (recording failed, try again).
        assertEquals("录音失败,请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);
        click(f.btnRecord);
        assertNull(host.stopped());
        // Clears the toasts, so the check after the failed stop cannot pass on the earlier toast.
        ShadowToast.reset();
        click(f.btnRecord);
        host.started(false);
        click(f.btnRecord); // cannot stop
        assertNull(host.stopped());
        assertEquals("录音失败,请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);
        click(f.ivListen); // nothing to play
        click(f.btnRecord); // 生成: nothing to post
        // Neither listen nor generate acted: no upload screen was started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void leavingTheTabStopsTheRecording() throws Exception {
        FollowActivity a = openLesson();
        SingleFollowFragment f = FollowHost.page(a, SingleFollowFragment.class);
        click(f.btnRecord);
        host.started(false);
        FollowHost.pass(1000);
        // Moving the pager to the second tab during a take ends it; the 1000 ms recorded so far
        // counts as a full take of length 00:01.
        a.coinsType.setCurrentItem(1);
        host.stopped();
        assertEquals("跟读", text(f.btnRecord));
        assertEquals("再跟读1次通关", text(f.tvFollowNum));
        assertEquals("00:01", text(f.mFileLengthTextView));
    }
}
