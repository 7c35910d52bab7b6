/*
 * Gives each screen that extends it one shared spinner dialog. The three show overloads all lead
 * to the String version, which builds the dialog on first use and reuses it after that.
 * hideProgressDialog dismisses it, and onDestroy releases it.
 */
package com.example.culturals;

import android.app.ProgressDialog;

import com.example.culturals.server.IDialogContral;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 基类：统一的加载对话框
 */
public class BaseActivity extends SupportActivity implements IDialogContral {
    private static final String DEFAULT_MESSAGE = "加载中...";
    private ProgressDialog mProgressDialog;

    @Override
    public ProgressDialog showProgressDialog() {
        return showProgressDialog(DEFAULT_MESSAGE);
    }

    @Override
    public ProgressDialog showProgressDialog(int resourseId) {
        return showProgressDialog(getString(resourseId));
    }

    @Override
    public ProgressDialog showProgressDialog(String mssg) {
        // The dialog is created only on first use. Later calls just swap the message, so repeated
        // shows never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(mssg);
        // Skipping show while the activity is finishing avoids attaching a window to a dying
        // activity. The isShowing check keeps a second call from showing it again.
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        // Dismiss before dropping the reference so no showing window stays tied to the destroyed
        // activity.
        mProgressDialog = null;
        super.onDestroy();
    }
}
