/*
 * Declares how a screen shows and hides a loading ProgressDialog, with a default, text or
 * string-resource message; each show returns the dialog.
 */
package com.example.culturals.server;

import android.app.ProgressDialog;

public interface IDialogContral {
    /**
     * 显示加载dialog
     */
    public ProgressDialog showProgressDialog();

    public ProgressDialog showProgressDialog(String mssg);
    public ProgressDialog showProgressDialog(int resourseId);

    /**
     * 隐藏加载dialog
     */
    public void hideProgressDialog();
}
