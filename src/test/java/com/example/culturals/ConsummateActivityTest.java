/*
 * Tests ConsummateActivity, the profile step that picks an identity label, an avatar and a
 * nickname before interest choice. Each test starts with external storage marked mounted and
 * MediaHost registered under MediaStore.AUTHORITY to answer the app's media inserts and calls.
 * Helpers chain the avatar flow. pickPicture opens GetPictureUtil's popup and taps camera or
 * album. startedForResult returns the request skipping permission dialogs. writeImage copies a
 * backend seed image to where the camera or cropper writes. crop checks the crop request and
 * answers RESULT_OK. Tests cover the identity tabs, the camera and album paths, a non-JSON
 * typeList reply, storage being unmounted, recreation while cropping, and form validation order.
 */
package com.example.culturals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsummateActivityTest extends AppTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The host's media provider, as far as the camera intent (scan_file) and getImageContentUri use it. */
    public static class MediaHost extends ContentProvider {
        /**
         * One counter feeds both call and insert, so every answer within a provider instance
         * carries a new id starting at 1.
         */
        private int ids;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Ignores method and arguments and answers with a Files content URI under
            // EXTRA_STREAM, e.g. the first call gives id 1.
            out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), ++ids));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the next id to whatever URI is inserted into, e.g. a first insert into
            // images yields images/.../1.
            return ContentUris.withAppendedId(uri, ++ids);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering under the media authority routes the app's resolver calls for MediaStore
        // URIs to MediaHost.
        Robolectric.buildContentProvider(MediaHost.class).create(MediaStore.AUTHORITY);
    }

    /** As LoginActivity starts it, once the identities have come from Login/typeList. */
    private ConsummateActivity start() {
        ConsummateActivity activity = Robolectric.buildActivity(ConsummateActivity.class,
                new Intent(context, ConsummateActivity.class)).setup().get();
        // The third tab's labels are the last to fill from the asynchronous typeList reply; three
        // children means all tabs are populated.
        waitFor(() -> activity.labels.getChildCount() == 3);
        return activity;
    }

    private static List<String> texts(LabelsView labels) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Each label child is a TextView; any other child view would throw ClassCastException
            // here.
            texts.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The newest activity started for a result, the host's permission dialogs left out. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        ShadowActivity.IntentForResult started;
        // Each call removes intents from the shadow's queue, so permission requests are consumed
        // and skipped; the result is null once nothing else was started.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction()));
        return started;
    }

    /** Taps a button of GetPictureUtil's popup and returns what it started. */
    private static ShadowActivity.IntentForResult pickPicture(Activity activity, View head, int button) {
        click(head);
        // The popup is found through the application shadow because GetPictureUtil shows it rather
        // than the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(button));
        // The tap must both start the picker and dismiss the popup.
        assertFalse(popup.isShowing());
        return startedForResult(activity);
    }

    /** Writes an image where the camera or the crop step writes it. */
    private File writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the same path be written twice, as camera output and crop output
        // can be, without FileAlreadyExistsException.
        Files.copy(backend.file("files/seed-img-1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The crop step the app asks for: the host writes its output and answers RESULT_OK. */
    private File crop(ConsummateActivity activity, Uri expectedSource) throws IOException {
        ShadowActivity.IntentForResult crop = startedForResult(activity);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Request codes seen by these tests: album 0, camera 1, crop 2.
        assertEquals(2, crop.requestCode);
        // Null skips the source check, used after the camera where the source URI comes from
        // MediaHost.
        if (expectedSource != null) {
            assertEquals(expectedSource, crop.intent.getData());
        }
        // The cropped file is written at the path of the EXTRA_OUTPUT URI, so the app reads its
        // result from disk, not from result data.
        File cut = writeImage(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The result carries no data; the app relies on the file written just above.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        return cut;
    }

    @Test
    public void identityTabsAndLabelsComeFromTypeList() {
        ConsummateActivity activity = start();
        assertEquals("家长", activity.tvParents.getText().toString());
        assertEquals("学生", activity.tvMe.getText().toString());
        assertEquals("机构", activity.tvOrg.getText().toString());
        // Each tab's labels come from the typeList reply in the order received.
        assertEquals(Arrays.asList("爸爸", "妈妈", "爷爷奶奶"), texts(activity.labels1));
        assertEquals(Arrays.asList("幼儿园", "小学生", "中学生"), texts(activity.labels2));
        assertEquals(Arrays.asList("学校", "培训机构", "社团"), texts(activity.labels));
        assertEquals(View.VISIBLE, activity.labels1.getVisibility());

        click(activity.labels1.getChildAt(0));
        // Switching tabs hides the previous tab's labels and clears its selection, checked just
        // below.
        click(activity.llJfDsc);
        assertEquals(View.GONE, activity.labels1.getVisibility());
        assertEquals(View.VISIBLE, activity.labels2.getVisibility());
        assertEquals(View.VISIBLE, activity.viewDsc.getVisibility());
        assertEquals(View.GONE, activity.viewInfo.getVisibility());
        // An earlier selection is dropped, so at most one identity label counts at submit.
        assertTrue(activity.labels1.getSelectLabelDatas().isEmpty());

        click(activity.llJfUse);
        assertEquals(View.VISIBLE, activity.labels.getVisibility());
        assertEquals(View.GONE, activity.labels2.getVisibility());
        assertEquals(View.VISIBLE, activity.viewUse.getVisibility());
        assertEquals(View.GONE, activity.viewDsc.getVisibility());

        click(activity.llJfInfo);
        assertEquals(View.VISIBLE, activity.labels1.getVisibility());
        assertEquals(View.GONE, activity.labels.getVisibility());
        assertEquals(View.VISIBLE, activity.viewInfo.getVisibility());
    }

    @Test
    public void cameraAvatarLabelAndNicknameOpenChooseInterest() throws IOException {
        ConsummateActivity activity = start();
        ShadowActivity.IntentForResult camera = pickPicture(activity, activity.rlMyHeadimg, R.id.btn_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera is expected to write here at the root of external storage before answering
        // RESULT_OK.
        writeImage(new File(Environment.getExternalStorageDirectory(), "face.jpg"));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Null because the crop source after a camera shot is a MediaHost URI the test does not
        // predict.
        File avatar = crop(activity, null);
        waitForPicture(activity.rlMyHeadimg);
        // Once a picture is set the placeholder head view is hidden.
        assertEquals(View.GONE, activity.rlMyHeadimg1.getVisibility());

        click(activity.llJfDsc);
        // The second label on the 学生 tab is sent as identity 5.
        click(activity.labels2.getChildAt(1));
        activity.etNickname.setText("小明");
        // This radio button yields sex "0".
        click(activity.fmCheckRB2);
        click(activity.btnLogin);

        Intent next = nextStarted(activity);
        assertEquals(ChooseInterestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(avatar.getPath(), next.getStringExtra("headUri"));
        assertEquals(5, next.getIntExtra("userIdentityID", 0));
        assertEquals("小明", next.getStringExtra("nickName"));
        assertEquals("0", next.getStringExtra("userSex"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeListReplyThatIsNoJsonLeavesTheScreenUp() {
        // The backend answers this path with 200 and image bytes, so the typeList reply cannot
        // parse as JSON.
        MyConstants.API_HOST = backend.host() + "files/seed-img-1.png"; // answers 200 with a picture
        ConsummateActivity activity = Robolectric.buildActivity(ConsummateActivity.class).setup().get();
        // The parse failure surfaces as a toast with empty text, and the labels stay unfilled.
        waitForToast("");
        assertEquals(0, activity.labels.getChildCount());
    }

    @Test
    public void albumAvatarNeedsStorageAndSurvivesRecreationWhileCropping() throws IOException {
        ActivityController<ConsummateActivity> controller = Robolectric.buildActivity(ConsummateActivity.class).setup();
        ConsummateActivity activity = controller.get();
        Intent picked = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7));
        // With storage unmounted the album result is refused with "未找到存储卡" and no crop request
        // follows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowActivity.IntentForResult album = pickPicture(activity, activity.rlMyHeadimg1, R.id.btn_pick_photo);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, picked);
        assertEquals("未找到存储卡", ShadowToast.getTextOfLatestToast());
        assertNull(startedForResult(activity));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        album = pickPicture(activity, activity.rlMyHeadimg1, R.id.btn_pick_photo);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, picked);
        // The crop output URI is recorded now; the recreated activity must still know it.
        Uri out = startedForResult(activity).intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(out.getPath()));
        // the system recreates the screen while the cropper is open
        ConsummateActivity again = controller.recreate().get();
        again.onActivityResult(2, Activity.RESULT_OK, null);
        // The picture still appears, showing the crop output location survived recreation.
        waitForPicture(again.rlMyHeadimg);
    }

    @Test
    public void missingAvatarLabelOrNicknameAreRefused() throws IOException {
        ConsummateActivity activity = start();
        // With nothing entered the avatar is checked first.
        click(activity.btnLogin);
        assertEquals("请上传您的头像", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult album = pickPicture(activity, activity.rlMyHeadimg1, R.id.btn_pick_photo);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(0, album.requestCode);
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // After the album path the crop source must equal the picked image URI.
        crop(activity, picked);
        assertEquals(View.GONE, activity.rlMyHeadimg1.getVisibility());

        click(activity.btnLogin);
        // Checks run in order: avatar, then label, then nickname, each stopping at the first gap.
        assertEquals("请选择一个标签", ShadowToast.getTextOfLatestToast());
        click(activity.llJfUse);
        click(activity.labels.getChildAt(2));
        click(activity.btnLogin);
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        // No refusal may finish the screen.
        assertFalse(activity.isFinishing());
    }
}
