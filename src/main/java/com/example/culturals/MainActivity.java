/*
 * Hosts a single fragment container, started with FollowFragment on a fresh launch, with fragment
 * transition animation turned off. The back key becomes a two-press exit with a 2-second window. A
 * static helper, getPath, turns a picked file, document or content Uri into a filesystem path by
 * querying the _data column through getDataColumn.
 */
package com.example.culturals;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.example.culturals.utils.StatusBarUtil;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MainActivity extends BaseActivity implements ComponentCallbacks2 {
    private Context context = this;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        StatusBarUtil.translucentStatusBar(this, false);

        // On recreation the framework restores the fragment stack, so loading here again would add
        // a second root fragment.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, FollowFragment.newInstance());
        }
        Log.e(">>>>onCreat", "onCreat>>>>");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Orientation is only logged. Any exception from the super call or the lookup is
        // swallowed.
        try {
            super.onConfigurationChanged(config);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  //检测屏幕的方向：纵向或横向
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_LANDSCAPE");
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.v("Himi", "onConfigurationChanged_ORIENTATION_PORTRAIT");
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressedSupport() {

        // Example: a press at t=10000 with exitTime 0 shows the hint and stores 10000. A second
        // press at t=11500 (1500 ms later) takes the exit branch, while one at t=12500 shows the
        // hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - exitTime <= 2000) {
            // The task is sent to the background first, then the process is ended.
            moveTaskToBack(true);
            System.exit(0); // 关闭app
        } else {
            super.onBackPressedSupport(); // 直接退出
        }
    }


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // No animation on push or pop for any fragment started from this activity.
        return new DefaultNoAnimator();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        // The trim level is only logged. Nothing is released here.
        Log.e(">>>onTrimMemory", "onTrimMemory " + level);
    }

    /**
     * 选中文件的路径：file: 直接取；content: 经 _data 列，含 DocumentsContract 的媒体与下载文档
     */
    public static String getPath(Context context, Uri uri) {
        // file: Uris already carry the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest, so an id of image:42 splits into image and 42.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The remainder is resolved against the primary external storage root. The volume
                // part in split[0] is not checked.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A raw id already holds an absolute path after the colon.
                if ("raw".equals(split[0])) {
                    return split[1];
                }
                // The last segment is used as the download id and appended to the public downloads
                // Uri. An id without a colon gives a split of length 1, so split[length-1] is the
                // whole id.
                return getDataColumn(context, Uri.withAppendedPath(Uri.parse("content://downloads/public_downloads"), split[split.length - 1]), null, null);
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Any type other than image or video falls back to the audio table. split[1] is
                // the row id for the _id=? query.
                Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        // Other content Uris are queried directly. Any other scheme yields null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? getDataColumn(context, uri, null, null) : null;
    }

    /**
     * Returns the _data value of the first row. It returns null when there is no cursor or no row,
     * and getColumnIndexOrThrow throws if the column is missing. The finally block closes the
     * cursor in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("_data")) : null;
        } finally {
            cursor.close();
        }
    }
}
