/*
 * Tests the screen that posts a follow-reading diary. open builds the intent as the follow pages
 * do, with one recording, or with a second one for a parent-and-child diary. recording writes four
 * bytes under SoundRecorder and registers the clip's length with ShadowMediaPlayer. Playback is
 * driven by capturing each new player's shadow and firing its prepared listener. Publishing then
 * checks the toasts and the Diary stored in the backend, or checks that refusals and failures
 * leave the screen open and store nothing.
 */
package com.example.culturals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.example.culturals.backend.Diary;
import com.example.culturals.utils.PreferencesUtils;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowUploadActivityTest extends AppTestBase {
    /**
     * Shadow of the most recently created MediaPlayer, set by the create listener each test
     * installs.
     */
    private ShadowMediaPlayer player;
    /**
     * Id of the user open logged in, put back after a test swaps UID.
     */
    private int uid;
    /**
     * Kept so a test can pause and resume the screen.
     */
    private ActivityController<FollowUploadActivity> page;

    /** A recording as RecordingService leaves it, with the microphone's bytes. */
    private static String recording(String name, int millis) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "SoundRecorder/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // The length registered here is what playback shows and the diary stores; the four bytes
        // are what the backend must receive.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file.getPath();
    }

    /** Logged in; opened as SingleFollowFragment's "生成" opens it (DoubleFollowFragment's with a second recording). */
    private FollowUploadActivity open(String child) throws Exception {
        // Each open adds a fresh backend user and logs in as it by storing its id under UID.
        uid = backend.addUser("13800000001", true);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UID", String.valueOf(uid));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUploadActivity.class);
        // "parent" is "1" only when a child recording is given; with "0" the child's row is
        // hidden.
        intent.putExtra("parent", child == null ? "0" : "1");
        intent.putExtra("cid", "1");
        intent.putExtra("chid", "1");
        intent.putExtra("filePath", recording("one.mp4", 2000));
        // Durations in milliseconds match the registered clips: 2000 shows as 00:02 and 3000 as
        // 00:03.
        intent.putExtra("elpased", 2000L);
        if (child != null) {
            intent.putExtra("filePath1", child);
            intent.putExtra("elpased1", 3000L);
        }
        intent.putExtra("checkname", (String) null);
        page = Robolectric.buildActivity(FollowUploadActivity.class, intent).setup();
        return page.get();
    }

    /** Picks an image through the PictureSelector stand-in's system picker. */
    private void pickImage(FollowUploadActivity a) throws Exception {
        click(a.upImg);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The screen must ask with CHOOSE_REQUEST, the code under which receiveResult hands the
        // picked image back.
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/moon.png");
        image.getParentFile().mkdirs();
        // The picked image is a copy of the first seed image; REPLACE_EXISTING keeps a repeated
        // copy from throwing.
        Files.copy(backend.file("files/seed-img-1.png"), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The image loads asynchronously, so the test waits until upImg shows it.
        waitForPicture(a.upImg);
    }

    @Test
    public void postsDiaryWithRecordingAndPickedImage() throws Exception {
        FollowUploadActivity a = open(null);
        assertEquals("发布跟读日记", a.topBtnCenter.getText().toString());
        assertEquals("00:02", a.fileLengthParentView.getText().toString());
        assertEquals(View.GONE, a.llFollowChild.getVisibility()); // one reader: no child's row

        // play: the host reports the prepared source after prepare(), as a device does
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        click(a.ivPlayParent);
        // Playback starts only once onPrepared fires, so the test invokes it as a device would
        // after prepare().
        player.invokePreparedListener();
        FollowHost.pass(1000);
        assertEquals("00:01", a.currentProgressParentView.getText().toString());
        FollowHost.pass(1500);
        // At 2500 ms the 2000 ms clip has ended and the progress returns to 00:00.
        assertEquals("00:00", a.currentProgressParentView.getText().toString());

        pickImage(a);
        click(a.btnRecord);
        // With the image picked, the empty text is what blocks publishing.
        assertEquals("请添加日记文字说明", ShadowToast.getTextOfLatestToast());
        a.etText.setText("举头望明月");
        click(a.btnRecord);
        waitForToast("发布成功");
        assertTrue(a.isFinishing());

        List<Diary> diaries = backend.diaries();
        assertEquals(1, diaries.size());
        Diary d = diaries.get(0);
        assertEquals(uid, d.getUid());
        assertEquals(1, d.getChid());
        assertEquals("举头望明月", d.getDiaryContent());
        // audioOneTime is the intent's 2000 ms, and the uploaded voice holds the four bytes
        // recording wrote.
        assertEquals(2000L, d.getAudioOneTime());
        assertEquals(4, Files.size(backend.file(d.getAudioOne())));
        assertNull(d.getAudioTwo());
        assertEquals(1, d.getDiaryImg().size());
        // Same size as the seed, so the picked image was uploaded whole.
        assertEquals(Files.size(backend.file("files/seed-img-1.png")), Files.size(backend.file(d.getDiaryImg().get(0))));
    }

    @Test
    public void parentAndChildDiaryWithoutImagePostsAtOnce() throws Exception {
        FollowUploadActivity a = open(recording("two.mp4", 3000));
        // The child recording switches the label to the parent's reading and shows its 3000 ms as
        // 00:03.
        assertEquals("家长跟读", a.tvIsParent.getText().toString());
        assertEquals("00:03", a.fileLengthChildView.getText().toString());
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        click(a.ivPlayChild);
        player.invokePreparedListener();
        FollowHost.pass(1000);
        assertEquals("00:01", a.currentProgressChildView.getText().toString());

        a.etText.setText("一起读");
        // No image is picked and publishing still succeeds, storing an empty image list.
        click(a.btnRecord);
        waitForToast("发布成功");
        Diary d = backend.diaries().get(0);
        assertEquals(2000L, d.getAudioOneTime());
        assertEquals(3000L, d.getAudioTwoTime());
        assertEquals(4, Files.size(backend.file(d.getAudioTwo())));
        assertTrue(d.getDiaryImg().isEmpty());
    }

    @Test
    public void childPlayPlaysChildsRecordingAndPlayWorksAfterPause() throws Exception {
        String child = recording("two.mp4", 3000);
        FollowUploadActivity a = open(child);
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        click(a.ivPlayParent);
        player.invokePreparedListener();
        // Tapping the child's button while the parent's clip plays loads the child's file into the
        // latest player and sets the parent's progress back to 00:00.
        click(a.ivPlayChild); // while the parent's plays
        assertEquals(DataSource.toDataSource(child), player.getDataSource());
        player.invokePreparedListener();
        FollowHost.pass(1000);
        assertEquals("00:01", a.currentProgressChildView.getText().toString());
        assertEquals("00:00", a.currentProgressParentView.getText().toString());

        click(a.ivPlayChild); // paused
        page.pause().resume();
        // Cleared after the pause and resume, so the next lines fail unless the tap creates a new
        // MediaPlayer.
        player = null;
        click(a.ivPlayChild);
        player.invokePreparedListener();
        FollowHost.pass(1000);
        assertEquals("00:01", a.currentProgressChildView.getText().toString());
    }

    /** Taps publish (a second after the last tap) and waits for the toast: the screen stays, undimmed. */
    private static void refused(FollowUploadActivity a, String toast) throws Exception {
        // Real time, not the looper clock, passes here, so this tap lands more than a second after
        // the previous one.
        Thread.sleep(1100);
        click(a.btnRecord);
        waitForToast(toast);
        // After each refusal the progress dialog is gone and the screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedOrFailedPostSaysSoAndStays() throws Exception {
        FollowUploadActivity a = open(null);
        a.etText.setText("举头望明月");
        // UID 1 names no backend user, so the backend refuses with its own message.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UID", "1");
        refused(a, "用户不存在 (no user 1)");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "UID", String.valueOf(uid));
        // The API host is saved and put back around the 404, so the later steps reach the backend
        // again.
        String api = MyConstants.API_HOST;
        MyConstants.API_HOST = backend.host() + "api/none"; // answers 404
        refused(a, "上传失败,请重试");
        MyConstants.API_HOST = api;
        pickImage(a);
        // Truncating the picked file to zero bytes makes the backend refuse it as a missing image.
        Files.write(new File(Environment.getExternalStorageDirectory(), "DCIM/moon.png").toPath(), new byte[0]);
        refused(a, "请选择图片 (missing image)"); // an empty picture
        // None of the refused or failed posts stored a diary.
        assertTrue(backend.diaries().isEmpty());
    }

    @Test
    public void twoFailedUploadsAskToRetry() throws Exception {
        FollowUploadActivity a = open(null);
        pickImage(a);
        a.etText.setText("举头望明月");
        MyConstants.API_HOST = backend.host() + "api/none"; // answers 404
        click(a.btnRecord);
        // A second tap right after the first draws the repeat-tap toast while the first upload
        // goes on and fails.
        a.btnRecord.performClick(); // at once again
        assertEquals("请不要重复点击", ShadowToast.getTextOfLatestToast());
        waitForToast("上传失败,请重试");
        assertFalse(a.isFinishing());
        assertTrue(backend.diaries().isEmpty());
    }
}
