// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Entry point: picks through the system picker and shows picked files in the system viewer. */
public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Accepted for compatibility; the system viewer has its own look. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** @param chooseMode PictureMimeType.ofImage() / ofVideo() / ofAudio() */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /** Shows the picked file at {@code position} in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String type = media.getPictureType() != null ? media.getPictureType() : mimeTypeOfName(media.getPath());
        view(media.getPath(), type);
    }

    public void externalPictureVideo(String path) {
        String type = mimeTypeOfName(path);
        view(path, type.startsWith("video") ? type : "video/*");
    }

    public void externalPictureAudio(String path) {
        String type = mimeTypeOfName(path);
        view(path, type.startsWith("audio") ? type : "audio/*");
    }

    /** The files chosen in the picker's result (data.getData() and data.getClipData()). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        Context context = context();
        for (Uri uri : uris) {
            String path = pathOf(context, uri);
            String type = null;
            if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try {
                    type = context.getContentResolver().getType(uri);
                } catch (RuntimeException e) {
                    Log.w(TAG, "no type for " + uri, e);
                }
            }
            if (type == null) {
                type = mimeTypeOfName(path);
            }
            LocalMedia media = new LocalMedia(path, 0, PictureMimeType.pictureToVideo(type), type);
            media.setCompressPath(path);
            result.add(media);
        }
        return result;
    }

    // ---- helpers ----

    private static Context context() {
        if (appContext != null) {
            return appContext;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** file: URIs give their path; content: URIs their _data column; otherwise the URI string. */
    private static String pathOf(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    String path = index >= 0 ? cursor.getString(index) : null;
                    if (path != null && !path.isEmpty()) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "no path for " + uri, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.toString();
    }

    /** The mime type from a file name's extension ("image/jpeg" when unknown). */
    private static String mimeTypeOfName(String name) {
        String ext = "";
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && dot > name.lastIndexOf('/')) {
                ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            }
        }
        switch (ext) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "webm": return "video/webm";
            case "mp3": return "audio/mpeg";
            case "m4a":
            case "aac": return "audio/aac";
            case "amr": return "audio/amr";
            case "wav": return "audio/x-wav";
            case "ogg": return "audio/ogg";
            default: return "image/jpeg";
        }
    }

    /** Starts ACTION_VIEW for a path (or URI string) with its mime type. */
    private void view(String path, String type) {
        if (path == null || path.isEmpty()) {
            return;
        }
        Uri uri;
        if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            uri = mediaStoreUri(path, type);
            if (uri == null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no viewer for " + uri, e);
        } catch (RuntimeException e) { // e.g. FileUriExposedException
            Log.w(TAG, "cannot view " + uri, e);
        }
    }

    /** The content: URI MediaStore has for a file path, if any. */
    private Uri mediaStoreUri(String path, String type) {
        int kind = PictureMimeType.pictureToVideo(type);
        Uri base = kind == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : kind == 3 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(base, new String[]{"_id"}, "_data=?",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(base, cursor.getLong(0));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no media entry for " + path, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
