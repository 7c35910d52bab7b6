/*
 * A GridView that grows to the full height of its content instead of scrolling, and takes every
 * touch away from its item views.
 */
package com.example.culturals.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context){
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // The height spec becomes AT_MOST with a very large limit, so the grid measures every row
        // and reports the full total height. The shift keeps the size inside the bits a
        // MeasureSpec has for size, so it cannot spill into the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 可以让GridView点击不触发
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return true;
    }
}
