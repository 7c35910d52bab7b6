/*
 * Exercises CommitActivity, opened through the bridge with a comment request for one diary and its
 * title. FollowHost.record makes a recording on btnRecord, after which that same button reads
 * "发布评论" and publishes. ShadowMediaPlayer plays the recording back. The tests cover three flows: a
 * successful publish with every stored comment field and the audio bytes; a failed publish with a
 * refused second tap; and playback after a pause plus leaving EventBus when the page is destroyed.
 */
package com.example.culturals;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.example.culturals.backend.Comment;
import com.example.culturals.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommitActivityTest extends AppTestBase {

    private static CommitActivity open(String did) {
        // fromBridge builds the intent the web page's bridge call would start; the third argument
        // becomes the page title.
        Intent intent = fromBridge(page -> page.comment("1", did, "静夜思"));
        return Robolectric.buildActivity(CommitActivity.class, intent).setup().get();
    }

    @Test
    public void recordsListensAndPublishesCommentOnDiary() throws Exception {
        int uid = backend.addUser("13800000001", true);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UID", String.valueOf(uid));
        int did = backend.addDiary(uid, 1, 1, "我读静夜思");
        CommitActivity page = open(String.valueOf(did));
        assertEquals("静夜思", page.topBtnCenter.getText().toString());

        byte[] sound = "well read".getBytes();
        // The same view both starts and stops the recording; 2000 ms of recording shows as
        // "00:02".
        FollowHost recorder = FollowHost.record(page.btnRecord, page.btnRecord, 2000, sound);
        assertEquals("发布评论", page.btnRecord.getText().toString());
        assertEquals("00:02", page.mFileLengthTextView.getText().toString());

        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set before the tap so players.get(0) is the player created by ivListen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registers a 2000 ms duration for the recorded file's path so the shadow player can
        // prepare it; the seek bar max then equals that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.recorded.getmFilePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        click(page.ivListen);
        assertEquals(2000, page.mSeekBar.getMax());
        assertTrue(players.get(0).isPlaying());
        // Advancing the main looper by one second moves the progress label from "00:00" to
        // "00:01".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", page.currentProgressTextView.getText().toString());

        page.etNickname.setText("读得真好");
        click(page.btnRecord);
        // Publishing is asynchronous; the page finishes only after the backend accepts the
        // comment.
        waitFor(page::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.comments().size());
        Comment comment = backend.comments().get(0);
        assertEquals(did, comment.getDid());
        assertEquals(uid, comment.getUid());
        assertEquals(1, comment.getCid());
        assertEquals("读得真好", comment.getContent());
        // Uses the duration FollowHost actually measured rather than the requested 2000, since the
        // two can differ.
        assertEquals(recorder.millis, comment.getDuration()); // what the recorder measured
        assertArrayEquals(sound, Files.readAllBytes(backend.file(comment.getAudio())));
    }

    @Test
    public void failedPublishShowsItsMessageAndRepeatedTapIsRefused() throws Exception {
        CommitActivity page = open("1");
        FollowHost.record(page.btnRecord, page.btnRecord, 2000, "hm".getBytes());
        // Points the API at a path the backend answers with 404, so the publish request fails.
        MyConstants.API_HOST = backend.host() + "api/gone";
        click(page.btnRecord);
        // The second tap arrives before the first request returns and must be refused, not sent
        // again.
        click(page.btnRecord);
        assertTrue(ShadowToast.showedToast("请不要重复点击"));
        waitForToast("HTTP 404 Not Found");
        assertFalse(page.isFinishing());
        // Nothing was stored, so the failure left no partial comment.
        assertTrue(backend.comments().isEmpty());
    }

    @Test
    public void listensAgainAfterPauseShowsRefusalAndClosedPageHearsNoMore() throws Exception {
        ActivityController<CommitActivity> c = Robolectric.buildActivity(CommitActivity.class,
                fromBridge(page -> page.comment("1", "99", "静夜思"))).setup();
        CommitActivity page = c.get();
        FollowHost.record(page.btnRecord, page.btnRecord, 2000, "hm".getBytes());
        click(page.ivListen); // play
        click(page.ivListen); // pause
        // A pause/resume cycle between listens must not leave the player unable to start again.
        c.pause().resume();
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is registered only now, so get(0) is the player created by the next tap,
        // not the earlier one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        click(page.ivListen); // plays again
        assertTrue(players.get(0).isPlaying());

        // No diary 99 exists, so the backend rejects the comment with the message waited for
        // below.
        click(page.btnRecord); // no diary 99
        waitForToast("日记不存在 (no diary 99)");
        assertFalse(page.isFinishing());
        c.pause().stop().destroy();
        // Destroying the page must unregister it from the default EventBus, or later events would
        // reach a dead activity.
        assertFalse(EventBus.getDefault().isRegistered(page));
    }
}
