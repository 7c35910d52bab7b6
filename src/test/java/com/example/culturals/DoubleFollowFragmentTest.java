/*
 * Tests DoubleFollowFragment, the second tab of FollowActivity opened from the bridge with
 * follow("1", "2"). A FollowHost instance drives each recording: started(parent) after the start
 * tap, the static pass(ms) to advance time, stopped() returning the recorded file path, and millis
 * holding the measured length. Parent and child record in turns on two buttons, each with a
 * counter of recordings still needed, and listen controls play either recording through
 * ShadowMediaPlayer. The tests cover the full turn cycle ending in FollowUploadActivity, listening
 * again after a pause, and leaving the tab mid-recording.
 */
package com.example.culturals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoubleFollowFragmentTest extends AppTestBase {
    private final FollowHost host = new FollowHost();
    /**
     * Captured by the create listener in the listen tests so prepare can be completed by hand.
     */
    private ShadowMediaPlayer player;
    /**
     * Kept so tests can drive the activity through pause and resume.
     */
    private ActivityController<FollowActivity> lesson;

    private FollowActivity openTab() { // checkpoint 2: pass after 2 recordings each
        lesson = Robolectric.buildActivity(FollowActivity.class, fromBridge(b -> b.follow("1", "2"))).setup();
        FollowActivity a = lesson.get();
        // The list loads asynchronously; the tab cannot be used before its adapter is set.
        waitFor(() -> a.mRecyclerView.getAdapter() != null);
        // Index 1 selects the second page, the parent/child tab.
        a.coinsType.setCurrentItem(1);
        return a;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Starts a recording with one button, stops it with the record button it shows. */
    private String record(View start, TextView stop, boolean parent, long millis) throws Exception {
        click(start);
        // started must be confirmed before the stop label is checked, since the label changes only
        // once recording is under way.
        host.started(parent);
        assertEquals(parent ? "家长停止录制" : "孩子停止录制", text(stop));
        // The time passed becomes the recording length, e.g. 2000 ms shows as "00:02".
        FollowHost.pass(millis);
        click(stop);
        // Returns the file path that FollowUploadActivity later receives.
        return host.stopped();
    }

    @Test
    public void parentAndChildTakeTurnsListenRedoThenOpenDiaryPost() throws Exception {
        FollowActivity a = openTab();
        DoubleFollowFragment f = FollowHost.page(a, DoubleFollowFragment.class);
        record(f.btnRecord, f.btnRecord, true, 2000);
        // After the parent records, only the child's button is offered.
        assertEquals(View.GONE, f.btnRecord.getVisibility());
        assertEquals(View.VISIBLE, f.btnRecordChild.getVisibility());
        // The count needed is 2, so one parent recording leaves 1; the leading backtick is part of
        // the text the screen shows.
        assertEquals("`家长再跟读1次通关", text(f.tvFollowNumParent));
        assertEquals("00:02", text(f.fileLengthParentView));

        String child = record(f.btnRecordChild, f.btnRecordChild, false, 3000);
        assertEquals(View.VISIBLE, f.btnRecord.getVisibility());
        assertEquals(View.GONE, f.btnRecordChild.getVisibility());
        // After the child's turn the parent button is back with its start label.
        assertEquals("家长跟读", text(f.btnRecord));
        assertEquals("`孩子再跟读1次通关", text(f.tvFollowNumChild));
        assertEquals("00:03", text(f.fileLengthChildView));

        // listen to the parent's: the host reports the prepared source after prepare(), as a device does
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        click(f.ivListenParent);
        player.invokePreparedListener();
        // One second into playback the parent progress reads "00:01".
        FollowHost.pass(1000);
        assertEquals("00:01", text(f.currentProgressParentView));
        FollowHost.pass(1500);
        // At 2500 ms, past the 2000 ms recording, playback has ended and the progress is back at
        // "00:00".
        assertEquals("00:00", text(f.currentProgressParentView));

        // The redo starts on ivRepeatParent but is stopped on the main record button.
        String parent = record(f.ivRepeatParent, f.btnRecord, true, 1000); // redo the parent's
        // Saved now because the child's next recording overwrites host.millis.
        long parentMillis = host.millis;
        // The redo also counts, so the parent's remaining count goes from 1 to 0.
        assertEquals("`家长再跟读0次通关", text(f.tvFollowNumParent));
        assertEquals("00:01", text(f.fileLengthParentView));
        assertEquals(View.VISIBLE, f.btnRecordChild.getVisibility());
        child = record(f.btnRecordChild, f.btnRecordChild, false, 2000);
        // With both counts at zero the child button turns into "生成", which opens the post page.
        assertEquals("生成", text(f.btnRecordChild));

        click(f.btnRecordChild); // 生成
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FollowUploadActivity.class.getName(), next.getComponent().getClassName());
        // "1" and "2" are the two bridge arguments; the extra names, including "elpased", are the
        // keys the screen uses.
        assertEquals("1", next.getStringExtra("parent"));
        assertEquals("2", next.getStringExtra("chid"));
        assertEquals(parent, next.getStringExtra("filePath"));
        assertEquals(child, next.getStringExtra("filePath1"));
        assertEquals(parentMillis, next.getLongExtra("elpased", 0));
        assertEquals(host.millis, next.getLongExtra("elpased1", 0));
    }

    @Test
    public void listenWorksAfterPauseAndChildListenPlaysChildsRecording() throws Exception {
        DoubleFollowFragment f = FollowHost.page(openTab(), DoubleFollowFragment.class);
        record(f.btnRecord, f.btnRecord, true, 2000);
        String child = record(f.btnRecordChild, f.btnRecordChild, false, 3000);
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        click(f.ivListenParent);
        player.invokePreparedListener();
        click(f.ivListenParent); // paused
        lesson.pause().resume();
        // Cleared so the next assertion proves the tap after resume created a fresh player.
        player = null;
        click(f.ivListenParent); // plays again
        player.invokePreparedListener();

        click(f.ivListenParent); // paused
        click(f.ivListenChild);
        // The child listen must load the child's file, not the parent's.
        assertEquals(DataSource.toDataSource(child), player.getDataSource());
        player.invokePreparedListener();
        FollowHost.pass(1000);
        assertEquals("00:01", text(f.currentProgressChildView));
        // The seek bar counts milliseconds, so one second of playback gives 1000.
        assertEquals(1000, f.seekbarChild.getProgress());
    }

    @Test
    public void leavingTheTabStopsTheRecording() throws Exception {
        FollowActivity a = openTab();
        DoubleFollowFragment f = FollowHost.page(a, DoubleFollowFragment.class);
        click(f.btnRecord);
        host.started(true);
        FollowHost.pass(1000);
        // Moving to page 0 must stop the recording, which stopped() confirms; the second already
        // recorded still counts as a parent recording.
        a.coinsType.setCurrentItem(0);
        host.stopped();
        assertEquals("家长跟读", text(f.btnRecord));
        assertEquals("`家长再跟读1次通关", text(f.tvFollowNumParent));
        assertEquals("00:01", text(f.fileLengthParentView));
    }
}
