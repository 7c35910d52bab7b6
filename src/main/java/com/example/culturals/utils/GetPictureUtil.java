/*
 * Shows a bottom popup with camera, album and cancel choices, and each choice closes it. The two
 * picture choices start another activity for result. The calling activity then gets the image in
 * onActivityResult under REQUEST_CAMERA or REQUEST_ALBUM.
 */
package com.example.culturals.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.culturals.R;

import java.io.File;

/**
 * 选择头像的弹窗：拍照(请求码 1，照片存为 外部存储/face.jpg)、相册(请求码 0)、取消
 */
public class GetPictureUtil {
    /**
     * These are the request codes the caller's onActivityResult must match.
     */
    public static final int REQUEST_ALBUM = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final String PHOTO_FILE_NAME = "face.jpg";

    public static void showPopWindows(final Activity activity, View parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_get_picture, null);
        // The popup is focusable so the back key can close it. The transparent background lets
        // outside taps dismiss it on older platform versions.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // 拍照
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Without external storage there is nowhere to write the photo, so the camera is
                // not started.
                if (!SDUtil.hasSDCard()) {
                    Toast.makeText(activity, "未找到存储卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 允许把 file:// 地址交给相机
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                }
                // The camera writes the full-size photo to this fixed file and overwrites any
                // earlier one. With EXTRA_OUTPUT set, the result Intent may carry no data, so the
                // caller should read this file.
                File photo = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        });

        // 从相册选择
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // ACTION_PICK on the images table lets the user choose one image. Its content Uri
                // comes back in the result data.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        });

        // 取消
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The popup is anchored at the bottom centre of the parent's window and spans its full
        // width.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
