/*
 * Tests the screen that adds a checkpoint, opened with an intent that fromBridge builds from an
 * addCheckpoint call. A test gives the screen a voice, either recorded through FollowHost or
 * picked as an audio file. It then hands back images and text as the image editor's result, sets a
 * name, and taps btnRecord to publish. The toasts and the checkpoint stored in the backend are
 * then checked. The static MyConstants.API_HOST is repointed where a publish must fail.
 */
package com.example.culturals;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.example.culturals.backend.Checkpoint;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditCheckpointActivityTest extends AppTestBase {

    /**
     * The level is addCheckpoint's second argument: level 1 leaves rlSetNum hidden and level 4
     * shows it, as the tests check.
     */
    private static EditCheckpointActivity open(int level) {
        Intent intent = fromBridge(page -> page.addCheckpoint("1", level, "3"));
        return Robolectric.buildActivity(EditCheckpointActivity.class, intent).setup().get();
    }

    /** Hands the page what EditImageActivity returns (result 3 with imgurl and content). */
    private static void imagesAndText(EditCheckpointActivity page, String imgurl, String content) {
        // The image row must start EditImageActivity, and that start is answered directly with
        // result code 3. The list then shows one entry per comma-separated imgurl path.
        click(page.rlImage);
        Intent images = shadowOf(page).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), images.getComponent().getClassName());
        shadowOf(page).receiveResult(images, 3, new Intent().putExtra("imgurl", imgurl).putExtra("content", content));
    }

    private static void publishExpecting(EditCheckpointActivity page, String message) {
        // btnRecord records first and publishes once a voice exists; only the latest toast is
        // read, so it names the check that stopped the publish.
        click(page.btnRecord);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsAndPublishesNewCheckpoint() throws Exception {
        EditCheckpointActivity page = open(1);
        assertEquals("添加第3关", page.topBtnCenter.getText().toString());
        assertEquals(View.GONE, page.rlSetNum.getVisibility());

        byte[] sound = "the teacher reads".getBytes();
        // Taps btnRecord to start and to stop, runs the service for 3000 ms of looper time and
        // writes sound into the recorded file, so the length reads 00:03.
        FollowHost recorder = FollowHost.record(page.btnRecord, page.btnRecord, 3000, sound);
        assertEquals("发布作品", page.btnRecord.getText().toString());
        assertEquals("00:03", page.mFileLengthTextView.getText().toString());

        imagesAndText(page, "files/seed-img-1.png,files/seed-img-2.png", "白日依山尽，黄河入海流。");
        assertEquals(View.VISIBLE, page.llChangeImage.getVisibility());
        assertEquals(View.GONE, page.rlImage.getVisibility());
        assertEquals("白日依山尽，黄河入海流。", page.txtContent.getText().toString());
        assertEquals(2, page.mListView.getAdapter().getCount());

        page.etNickname.setText("登鹳雀楼");
        click(page.btnRecord);
        // Publishing is asynchronous, so the toast and the backend are read only after the screen
        // finishes.
        waitFor(page::isFinishing);
        assertEquals("关卡添加成功", ShadowToast.getTextOfLatestToast());
        Checkpoint added = backend.checkpoint(3);
        assertEquals(1, added.getCid());
        assertEquals("登鹳雀楼", added.getCheckName());
        assertEquals(3, added.getPassSum());
        assertEquals("白日依山尽，黄河入海流。", added.getCheckWrittenContent());
        assertEquals(List.of("files/seed-img-1.png", "files/seed-img-2.png"), added.getCheckImg());
        // Compared with the elapsed time the service announced rather than 3000, since that is
        // what the screen stores.
        assertEquals(recorder.millis, added.getDuration()); // what the recorder measured
        assertArrayEquals(sound, Files.readAllBytes(backend.file(added.getCheckVoiceContent())));
    }

    @Test
    public void picksAudioFileThenChecksEachFieldAndRepeatedTaps() throws Exception {
        EditCheckpointActivity page = open(4);
        assertEquals(View.VISIBLE, page.rlSetNum.getVisibility());

        File song = new File(Environment.getExternalStorageDirectory(), "Music/song.mp3");
        song.getParentFile().mkdirs();
        byte[] sound = "a picked song".getBytes();
        Files.write(song.toPath(), sound);
        Uri uri = Uri.parse("content://com.example.filemanager/audio/7");
        // The resolver answers this URI with a DataCursor holding the song's path, and the
        // retriever reports 65000 ms for that path, shown as 01:05 (65 s is 1 min 5 s).
        shadowOf(page.getContentResolver()).setCursor(uri, new DataCursor(song.getPath()));
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // The upload button must open a GET_CONTENT picker for audio; answering it with RESULT_OK
        // and the URI makes the screen resolve the path and read its duration.
        click(page.btnUpload);
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("01:05", page.mFileLengthTextView.getText().toString());
        assertEquals(View.VISIBLE, page.llRecordFinish.getVisibility());

        // The checks run in this order, each toast naming the first thing missing: pass count in
        // editNum, text, images, then name. An imgurl of "" still gets the missing-images toast.
        page.editNum.setText("");
        publishExpecting(page, "请填写通关跟读次数");
        page.editNum.setText("2");
        publishExpecting(page, "请填写关卡文字说明");
        imagesAndText(page, "", "床前明月光");
        publishExpecting(page, "请上传关卡图片");
        imagesAndText(page, "files/seed-img-1.png", "床前明月光");
        assertEquals(1, page.mListView.getAdapter().getCount());
        publishExpecting(page, "请填写关卡名称");

        page.etNickname.setText("静夜思二");
        // Moves the looper clock two seconds past the refused taps so the next tap is taken; the
        // immediate second tap then draws the repeat-tap toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the form took a while to fill
        click(page.btnRecord);
        click(page.btnRecord);
        assertTrue(ShadowToast.showedToast("请不要重复点击"));
        waitFor(page::isFinishing);
        // Three in all, with the new one at number 3, so the double tap stored it once.
        assertEquals(3, backend.checkpoints().size());
        Checkpoint added = backend.checkpoint(3);
        assertEquals(2, added.getPassSum());
        assertEquals(65000, added.getDuration());
        assertEquals(List.of("files/seed-img-1.png"), added.getCheckImg());
        assertArrayEquals(sound, Files.readAllBytes(backend.file(added.getCheckVoiceContent())));
    }

    @Test
    public void takesAnUntaggedAudioFileReportsAFailedPublishAndLeavesTheBusWhenClosed() throws Exception {
        ActivityController<EditCheckpointActivity> screen = Robolectric.buildActivity(EditCheckpointActivity.class,
                fromBridge(p -> p.addCheckpoint("1", 1, "3"))).setup();
        EditCheckpointActivity page = screen.get();
        pickUntaggedAudio(page, page.btnUpload);
        // The picked file has no duration metadata, so the length reads 00:00.
        assertEquals("00:00", page.mFileLengthTextView.getText().toString());

        imagesAndText(page, "files/seed-img-1.png", "床前明月光");
        page.etNickname.setText("静夜思二");
        // The backend answers this path with a 404, whose status line becomes the toast;
        // afterwards the dialog is gone and the screen stays open.
        MyConstants.API_HOST = backend.host() + "api/gone";
        click(page.btnRecord);
        waitForToast("HTTP 404 Not Found");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());

        screen.destroy();
        // Destroying the screen must unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    /** What the media provider answers for a picked audio: one row with its _data path. */
    static class DataCursor extends BaseCursor {
        private final String path;

        DataCursor(String path) {
            this.path = path;
        }

        /**
         * Always reports a row, and any column name maps to index 0, whose string is the path, so
         * the _data lookup gets the song's path.
         */
        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndexOrThrow(String column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        @Override
        public void close() {
        }
    }
}
