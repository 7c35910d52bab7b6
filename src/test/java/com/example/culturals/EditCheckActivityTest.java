/*
 * Tests EditCheckActivity, opened from the bridge as editCheckpoint("1", chid, 4, num), which
 * loads a checkpoint and lets its name, pass count, text, images and audio be changed.
 * EditImageActivity returns new text and images. Publishing sends either the existing audio or a
 * new recording, and the tests read back what the backend stored. Further tests cover field checks
 * and repeated taps, a refused load and failed publish, picking an untagged audio file, and
 * leaving EventBus on destroy.
 */
package com.example.culturals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.culturals.backend.Checkpoint;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditCheckActivityTest extends AppTestBase {

    private static EditCheckActivity open(String chid, String num) {
        // num appears in the page title, so "1" gives "编辑第1关".
        Intent intent = fromBridge(page -> page.editCheckpoint("1", chid, 4, num));
        return Robolectric.buildActivity(EditCheckActivity.class, intent).setup().get();
    }

    private static EditCheckActivity loaded(String chid, String name) {
        // Uses the checkpoint id as num too, then waits for the asynchronously loaded name to fill
        // the field.
        EditCheckActivity page = open(chid, chid);
        waitFor(() -> name.equals(page.etNickname.getText().toString()));
        return page;
    }

    @Test
    public void loadsCheckpointAndPublishesNewTextAndImagesKeepingItsAudio() throws Exception {
        EditCheckActivity other = loaded("2", "春晓"); // a recording made on another screen is not this one's
        // This recording belongs to the other page; the later page must still publish its
        // checkpoint's original audio.
        FollowHost.record(other.ivRepeat, other.btnRecord, 4000, "other".getBytes());
        EditCheckActivity page = loaded("1", "静夜思");
        assertEquals("编辑第1关", page.topBtnCenter.getText().toString());
        // The pass-count row shows when editing.
        assertEquals(View.VISIBLE, page.rlSetNum.getVisibility());
        assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", page.txtContent.getText().toString());
        // Checkpoint 1 starts with two images.
        assertEquals(2, page.mListView.getAdapter().getCount());
        assertEquals("00:02", page.mFileLengthTextView.getText().toString());
        assertEquals("发布作品", page.btnRecord.getText().toString());

        click(page.llChangeImage);
        Intent images = shadowOf(page).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), images.getComponent().getClassName());
        // Images are passed to the editor as one comma-joined string.
        assertEquals("files/seed-img-1.png,files/seed-img-2.png", images.getStringExtra("imgUrl"));
        assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", images.getStringExtra("content"));
        // Result code 3 carries the edited image list and text back; one image remains afterwards.
        shadowOf(page).receiveResult(images, 3,
                new Intent().putExtra("imgurl", "files/seed-img-2.png").putExtra("content", "月光"));
        assertEquals("月光", page.txtContent.getText().toString());
        assertEquals(1, page.mListView.getAdapter().getCount());

        page.etNickname.setText("夜思");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the form took a while to change
        click(page.btnRecord);
        waitFor(page::isFinishing);
        assertEquals("关卡修改成功", ShadowToast.getTextOfLatestToast());
        Checkpoint changed = backend.checkpoint(1);
        assertEquals("夜思", changed.getCheckName());
        assertEquals("月光", changed.getCheckWrittenContent());
        assertEquals(List.of("files/seed-img-2.png"), changed.getCheckImg());
        // The original audio path and its 2000 ms length are kept because no new recording was
        // made on this page.
        assertEquals("files/seed-voice.wav", changed.getCheckVoiceContent());
        assertEquals(2000, changed.getDuration());
    }

    @Test
    public void sendsReRecordedAudioAfterCheckingFieldsAndRepeatedTaps() throws Exception {
        EditCheckActivity page = loaded("2", "春晓");
        assertEquals("2", page.editNum.getText().toString()); // its pass count
        byte[] sound = "read again".getBytes();
        // Recording starts on ivRepeat and is stopped on btnRecord; 4000 ms shows as "00:04".
        FollowHost recorder = FollowHost.record(page.ivRepeat, page.btnRecord, 4000, sound);
        assertEquals("00:04", page.mFileLengthTextView.getText().toString());

        page.editNum.setText("");
        click(page.btnRecord);
        // The pass count is checked before the name.
        assertEquals("请填写通关跟读次数", ShadowToast.getTextOfLatestToast());
        page.editNum.setText("5");
        page.etNickname.setText("");
        click(page.btnRecord);
        assertEquals("请填写关卡名称", ShadowToast.getTextOfLatestToast());
        page.etNickname.setText("春晓");
        click(page.btnRecord);
        // The second tap lands while the first publish is pending and is refused.
        click(page.btnRecord);
        assertTrue(ShadowToast.showedToast("请不要重复点击"));
        waitFor(page::isFinishing);
        Checkpoint changed = backend.checkpoint(2);
        // The pass count entered in editNum is stored as a number.
        assertEquals(5, changed.getPassSum());
        // The measured length, not the requested 4000, is stored with the new audio.
        assertEquals(recorder.millis, changed.getDuration()); // what the recorder measured
        assertArrayEquals(sound, Files.readAllBytes(backend.file(changed.getCheckVoiceContent())));
    }

    @Test
    public void refusedLoadAndFailedPublishShowTheirMessages() {
        open("9", "3");
        // Checkpoint 9 does not exist, so the load is refused with the backend's message.
        waitForToast("关卡不存在 (no checkpoint 9 in circle 1)");

        EditCheckActivity page = loaded("1", "静夜思");
        MyConstants.API_HOST = backend.host() + "api/gone";
        // Lets the form's pending work finish before publishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(page.btnRecord);
        waitForToast("HTTP 404 Not Found");
        assertFalse(page.isFinishing());
        // The progress dialog is dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the API still unreachable this page's load fails as well, and its dialog must also
        // close.
        open("1", "1"); // its load fails too
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void takesAnUntaggedAudioFileAndLeavesTheBusWhenClosed() throws Exception {
        EditCheckActivity page = loaded("1", "静夜思");
        // The picked file has no duration tag, so the length label reads "00:00".
        pickUntaggedAudio(page, page.btnUpload);
        assertEquals("00:00", page.mFileLengthTextView.getText().toString());

        // Setup followed at once by destroy still must unregister the page from EventBus.
        EditCheckActivity closed = Robolectric.buildActivity(EditCheckActivity.class,
                fromBridge(p -> p.editCheckpoint("1", "2", 4, "2"))).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }
}
