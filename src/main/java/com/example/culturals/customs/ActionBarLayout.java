/*
 * A RelativeLayout that inflates a three-part title bar into itself and keeps handles to the back,
 * title and right text views; callers fill it through setOnlyLeftActionBarLayout.
 */
package com.example.culturals.customs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.culturals.R;

/**
 * 标题栏：左边返回，中间标题，右边文字
 */
public class ActionBarLayout extends RelativeLayout {

    private TextView mBack;
    private TextView mTitle;
    private TextView mRight;

    /**
     * Each shorter constructor delegates to the three-argument one, so inflation and view lookup
     * happen once whichever constructor the inflater uses.
     */
    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this, true);
        mBack = findViewById(R.id.action_bar_back);
        mTitle = findViewById(R.id.action_bar_title);
        mRight = findViewById(R.id.action_bar_right);
    }

    /**
     * 只有左边返回键的标题栏
     */
    public void setOnlyLeftActionBarLayout(final Activity activity, String title, String right) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mTitle.setText(title);
        // A null or empty right text hides the view.
        if (TextUtils.isEmpty(right)) {
            mRight.setText("");
            mRight.setVisibility(View.GONE);
        } else {
            mRight.setText(right);
            mRight.setVisibility(View.VISIBLE);
        }
    }
}
