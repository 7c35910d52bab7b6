// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/** Entry point: picks through the system picker and shows picked files in the system viewer. */
public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The system viewer has its own look. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** @param chooseMode PictureMimeType.ofImage(), the one the callers open */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
    }

    /** The files chosen in the picker's result (its data and clip data); compressPath = path: nothing is compressed. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            String path = pathOf(uri);
            String type = appContext.getContentResolver().getType(uri);
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(path);
            }
            if (type == null) {
                type = "image/jpeg";
            }
            LocalMedia media = new LocalMedia(path, type);
            media.setCompressPath(path);
            result.add(media);
        }
        return result;
    }

    /** file: URIs give their path, content: URIs their _data column; else the URI itself. */
    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.toString();
    }

    /** ACTION_VIEW for a file: through its MediaStore entry when it has one (file: URIs may not leave the app). */
    private void view(String path, Uri media, String type) {
        Uri uri = Uri.fromFile(new File(path));
        Cursor cursor = activity.getContentResolver().query(media, new String[]{"_id"}, "_data=?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(media, cursor.getLong(0));
            }
            cursor.close();
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
