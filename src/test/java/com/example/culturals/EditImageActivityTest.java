/*
 * Tests the editor for a checkpoint's images and text, opened from an existing checkpoint's edit
 * screen, from the add screen, or with an empty intent. answer checks a confirmation dialog's
 * title before pressing a button, picture copies a backend seed image to external storage, and
 * pick answers the multi-select image picker with ClipData. The tests check that saving returns
 * result code 3 with the text and comma-joined uploaded paths. They also check that missing input
 * and failed or refused uploads keep the screen open, that declining to save cancels, and what a
 * delete from a full grid notifies.
 */
package com.example.culturals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditImageActivityTest extends AppTestBase {

    /** Answers the dialog now shown, after checking its title, with one of its buttons. */
    private static void answer(String title, int button) {
        // Checking the latest dialog's title first keeps a test from answering the wrong question.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(button));
    }

    private File picture(String name, String seed) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        Files.copy(backend.file(seed), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Taps the empty grid's add cell and picks these files in the picker it opens. */
    private static void pick(EditImageActivity page, File... files) {
        // On an empty grid position 0 is the add cell, which opens the picker.
        click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The first file builds the ClipData and the rest follow in order, so at least one file is
        // needed and the upload order matches the argument order.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, data);
    }

    @Test
    public void replacesShownImagesWithPickedOnesAndReturnsTheirUploadedPaths() throws IOException {
        EditCheckActivity editor = Robolectric.buildActivity(EditCheckActivity.class,
                fromBridge(p -> p.editCheckpoint("1", "1", 1, "1"))).setup().get();
        // The edit screen loads asynchronously; the editor opens only after the name arrives, so
        // its start intent carries the loaded text and two images.
        waitFor(() -> "静夜思".equals(editor.etNickname.getText().toString()));
        click(editor.llChangeImage);
        EditImageActivity page = Robolectric.buildActivity(EditImageActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", page.etText.getText().toString());
        assertEquals(2, page.mGridView.getAdapter().getCount());
        // Existing images show in mGridView with the change link, and the picker area rlImg stays
        // hidden until they are dropped.
        assertEquals(View.VISIBLE, page.tvChange.getVisibility());
        assertEquals(View.GONE, page.rlImg.getVisibility());

        click(page.tvChange);
        answer("是否删除本关卡所有图片，重新上传？", DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, page.mGridView.getVisibility());
        assertEquals(View.VISIBLE, page.rlImg.getVisibility());
        File first = picture("a.png", "files/seed-img-1.png");
        File second = picture("b.png", "files/seed-img-2.png");
        pick(page, first, second);
        assertEquals(3, page.recyclerView.getAdapter().getItemCount()); // two pictures and the add cell
        // 20 ms lets the grid lay out, so position 1, the first picture, has a view holder whose
        // image can be waited on.
        FollowHost.pass(20); // the next frame lays the grid out
        waitForPicture(page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fiv));

        page.etText.setText("新的说明");
        click(page.btnLogin);
        answer("是否保存本次编辑？", DialogInterface.BUTTON_POSITIVE);
        waitFor(page::isFinishing);
        // Result code 3 with content and imgurl is the answer EditCheckpointActivityTest fakes for
        // this screen.
        assertEquals(3, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("新的说明", result.getStringExtra("content"));
        // Paths come comma-joined in pick order, so each stored file matches the picture picked in
        // that place.
        String[] paths = result.getStringExtra("imgurl").split(",");
        assertEquals(2, paths.length);
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(backend.file(paths[0])));
        assertArrayEquals(Files.readAllBytes(second.toPath()), Files.readAllBytes(backend.file(paths[1])));
    }

    @Test
    public void checksTextAndImagesReportsFailedUploadAndLeavesWithoutSaving() throws IOException {
        EditCheckpointActivity adder = Robolectric.buildActivity(EditCheckpointActivity.class,
                fromBridge(p -> p.addCheckpoint("1", 1, "3"))).setup().get();
        click(adder.rlImage);
        EditImageActivity page = Robolectric.buildActivity(EditImageActivity.class,
                shadowOf(adder).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.tvChange.getVisibility());
        assertEquals(View.VISIBLE, page.rlImg.getVisibility());

        // Text is checked before images and before any dialog, so the empty form gets the text
        // toast at once.
        click(page.btnLogin);
        assertEquals("请添加关卡文字说明", ShadowToast.getTextOfLatestToast());
        // The top-left button asks whether to save; saving with no image is refused and the screen
        // stays.
        click(page.topBtnLeft); // saving with nothing picked
        answer("是否保存本次编辑？", DialogInterface.BUTTON_POSITIVE);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        page.etText.setText("说明");
        click(page.btnLogin);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        pick(page, picture("c.png", "files/seed-img-1.png"));
        // Uploading to this path fails, and the failure is reported with the retry toast.
        MyConstants.API_HOST = backend.host() + "api/gone";
        click(page.btnLogin);
        answer("是否保存本次编辑？", DialogInterface.BUTTON_POSITIVE);
        waitForToast("上传失败,请重试");
        assertFalse(page.isFinishing());

        // With the API pointed at this file, the upload's answer is a returnCode of 1 whose
        // returnMsg becomes the toast, with the dialog dismissed.
        Files.write(backend.file("files/seed-img-1.png").resolveSibling("refusal.json"), // served as the answer: a refusal
                "{\"returnCode\":1,\"returnMsg\":\"图片格式不支持\"}".getBytes(StandardCharsets.UTF_8));
        MyConstants.API_HOST = backend.host() + "files/refusal.json";
        click(page.btnLogin);
        answer("是否保存本次编辑？", DialogInterface.BUTTON_POSITIVE);
        waitForToast("图片格式不支持");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());

        click(page.topBtnLeft);
        // Declining to save finishes with RESULT_CANCELED.
        answer("是否保存本次编辑？", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void deletingFromAFullGridNoticesItsAddCellComingBack() throws IOException {
        EditImageActivity page = Robolectric.buildActivity(EditImageActivity.class, new Intent()).setup().get();
        File[] six = new File[6];
        for (int i = 0; i < six.length; i++) {
            six[i] = picture(i + ".png", "files/seed-img-1.png");
        }
        pick(page, six);
        FollowHost.pass(20);
        RecyclerView.Adapter<?> grid = page.recyclerView.getAdapter();
        // Six pictures fill the grid, so no add cell follows them.
        assertEquals(6, grid.getItemCount()); // full: no add cell
        // told starts at 6 and follows each insert and remove notice, giving the count the
        // RecyclerView believes.
        int[] told = {6}; // the count that the grid's notices add up to, as the RecyclerView keeps it
        grid.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        click(page.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_del));
        // Deleting the third picture leaves five plus the returning add cell. The notices must net
        // to zero, a removal matched by the add cell's insertion, or the RecyclerView's count
        // would drift from getItemCount.
        assertEquals(6, grid.getItemCount()); // five pictures and the add cell
        assertEquals(6, told[0]);
    }
}
