/*
 * A dialog listing strings at the bottom of the screen: tapping an item forwards the tap to the
 * listener and dismisses, while the cancel button or a tap outside only dismisses. The list and
 * window settings are applied in onCreate, when the dialog is first created.
 */
package com.example.culturals.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.example.culturals.R;

import java.util.List;

/**
 * 底部选择对话框：列出 names，点中一项交给 listener 并关闭
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mNames;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mActivity = activity;
        mListener = listener;
        mNames = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);

        ListView listView = findViewById(R.id.lv_select);
        Button cancel = findViewById(R.id.btn_select_cancel);
        // Each row inflates item_select_dialog and writes its string into tv_select_name; the
        // names list is used as given.
        listView.setAdapter(new ArrayAdapter<String>(mActivity,
                R.layout.item_select_dialog, R.id.tv_select_name, mNames));
        listView.setOnItemClickListener(this);
        cancel.setOnClickListener(this);

        // 贴在屏幕底部，宽度占满
        Window window = getWindow();
        if (window != null) {
            // The attributes are written back through setAttributes so the window picks up the
            // changes.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Only the cancel button is registered for this handler, so any click here just closes the
     * dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the index into names, so the listener can look up the chosen string with it.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
        dismiss();
    }
}
