/*
 * Tests the lesson screen that shows a checkpoint and plays its teacher audio. openLesson
 * registers a 2000 ms media entry for the seed voice so ShadowMediaPlayer can play it, then opens
 * FollowActivity through fromBridge. FollowHost.pass moves the looper clock that drives progress.
 * The tests cover the collapsible text and tabs, play, pause, seek and replay, recording blocking
 * teacher playback, and how failed loads and an unknown checkpoint are reported.
 */
package com.example.culturals;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowActivityTest extends AppTestBase {

    private static final String POEM = "静夜思\n李白\n床前明月光，疑是地上霜。\n举头望明月，低头思故乡。";

    private FollowActivity openLesson(String chid) {
        // MediaInfo(2000, 0) gives a 2000 ms clip with no preparation delay, hence the total
        // 00:02.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyConstants.HOST + "files/seed-voice.wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        return Robolectric.buildActivity(FollowActivity.class, fromBridge(b -> b.follow("1", chid))).setup().get();
    }

    private static int icon(Drawable background) {
        // The resource the background was created from lets icons be compared with R.drawable ids.
        return shadowOf(background).getCreatedFromResId();
    }

    private static String progress(FollowActivity activity) {
        return activity.currentProgressTextView.getText().toString();
    }

    @Test
    public void lessonShowsCheckpointAndPlaysTeacherAudio() throws Exception {
        // the checkpoint's text, four lines long, set through the backend's own action
        new OkHttpClient().newCall(new Request.Builder().url(backend.apiHost()).post(new FormBody.Builder()
                .add("action", "Circle/updataCircleCheck").add("cid", "1").add("chid", "1")
                .add("checkName", "静夜思").add("passSum", "3").add("content", POEM)
                .add("checkImg", "files/seed-img-1.png,files/seed-img-2.png").build()).build()).execute().close();
        // The text was just set to the four-line POEM through the backend's update action, so the
        // collapsed view must cut it.
        FollowActivity a = openLesson("1");
        waitFor(() -> "关卡1 静夜思".equals(a.topBtnCenter.getText().toString()));
        String closed = a.txtContent.getText().toString();
        // Collapsed text keeps the opening lines and ends with "... 展开"; each tap toggles it with
        // the full text plus " 收起".
        assertTrue(closed, closed.startsWith("静夜思\n李白\n") && closed.endsWith("... 展开"));
        click(a.txtContent);
        assertEquals(POEM + " 收起", a.txtContent.getText().toString());
        click(a.txtContent);
        assertEquals(closed, a.txtContent.getText().toString());
        assertEquals(2, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals(2, a.tabCoinsList.getTabCount());
        assertEquals("单人跟读", a.tabCoinsList.getTabAt(0).getText().toString());
        assertEquals("亲子跟读", a.tabCoinsList.getTabAt(1).getText().toString());

        click(a.ivPlayTeacher); // play
        assertEquals("00:00/00:02", progress(a));
        assertEquals(R.drawable.pause_btn_1x, icon(a.ivPlayTeacher.getBackground()));
        FollowHost.pass(1000);
        assertEquals("00:01/00:02", progress(a));
        // 1000 of 2000 ms is half way, so the seek bar reads 50.
        assertEquals(50, a.mSeekBar.getProgress());

        click(a.ivPlayTeacher); // pause
        assertEquals(R.drawable.play_btn, icon(a.ivPlayTeacher.getBackground()));
        FollowHost.pass(3000);
        assertEquals("00:01/00:02", progress(a));

        // A drag is simulated by setting the progress and calling onStopTrackingTouch directly.
        a.mSeekBar.setProgress(0); // dragged back to the start
        a.onStopTrackingTouch(a.mSeekBar);
        click(a.ivPlayTeacher); // resume
        assertEquals("00:00/00:02", progress(a));
        assertEquals(R.drawable.pause_btn_1x, icon(a.ivPlayTeacher.getBackground()));

        // 2500 ms passes the 2000 ms end: the icon returns to play and the progress stops
        // changing.
        FollowHost.pass(2500); // to the end
        assertEquals(R.drawable.play_btn, icon(a.ivPlayTeacher.getBackground()));
        String atEnd = progress(a);
        FollowHost.pass(2000);
        assertEquals(atEnd, progress(a));
        click(a.ivPlayTeacher); // plays again
        assertEquals(R.drawable.pause_btn_1x, icon(a.ivPlayTeacher.getBackground()));
        FollowHost.pass(1000);
        assertEquals("00:01/00:02", progress(a));
    }

    @Test
    public void recordingRefusesTeacherAudioUntilItEnds() throws Exception {
        FollowActivity a = openLesson("1");
        waitFor(() -> a.mRecyclerView.getAdapter() != null);
        // The single-reader tab page, whose record button the test taps.
        SingleFollowFragment single = FollowHost.page(a, SingleFollowFragment.class);
        FollowHost host = new FollowHost();
        click(a.ivPlayTeacher);
        FollowHost.pass(1000);
        assertEquals("00:01/00:02", progress(a));
        click(a.ivPlayTeacher); // paused

        click(single.btnRecord); // recording stops the teacher
        // started(false) runs the RecordingService the tap started, checking its type extra is
        // false; the teacher audio goes back to 00:00.
        host.started(false);
        assertEquals("00:00/00:02", progress(a));
        assertEquals(R.drawable.play_btn, icon(a.ivPlayTeacher.getBackground()));
        click(a.ivPlayTeacher);
        assertEquals("录制中不能试听哦~", ShadowToast.getTextOfLatestToast());
        FollowHost.pass(1000);
        // The refused tap started nothing, so the progress stays as the clock moves.
        assertEquals("00:00/00:02", progress(a));

        click(single.btnRecord); // recording ends
        host.stopped();
        // Cleared so the null below proves no refusal toast appeared.
        ShadowToast.reset();
        click(a.ivPlayTeacher);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.pause_btn_1x, icon(a.ivPlayTeacher.getBackground()));
        FollowHost.pass(1000);
        assertEquals("00:01/00:02", progress(a));
    }

    @Test
    public void failedLoadHidesDialogAndClosedLessonHearsNoMore() {
        Intent intent = fromBridge(b -> b.follow("1", "1"));
        // Set before the screen is built, so its first load gets the 404.
        MyConstants.API_HOST = backend.host() + "api/none"; // answers 404
        ActivityController<FollowActivity> lesson = Robolectric.buildActivity(FollowActivity.class, intent).setup();
        waitForToast("HTTP 404 Not Found");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The full teardown must leave the screen unregistered from the default EventBus.
        lesson.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(lesson.get()));
    }

    @Test
    public void unknownCheckpointShowsBackendMessage() {
        // No checkpoint 9 exists: the backend's message is shown, no tabs are built, and play has
        // no audio to start.
        FollowActivity a = openLesson("9");
        waitForToast("关卡不存在 (no checkpoint 9 in circle 1)");
        assertEquals(0, a.tabCoinsList.getTabCount());
        click(a.ivPlayTeacher); // no audio: nothing happens
        assertEquals(R.drawable.play_btn, icon(a.ivPlayTeacher.getBackground()));
    }
}
