/*
 * Draws the image through a circular clip, so the centre-cropped bitmap shows as a circle inside
 * the padded area.
 */
package com.example.culturals.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView
 */
public class CircleImageView extends ImageView {

    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int w = getWidth() - left - getPaddingRight();
        int h = getHeight() - top - getPaddingBottom();
        // The circle fits the shorter side. Example: a 200x120 content area gives radius 60,
        // centred at (100,60) plus padding.
        float radius = Math.min(w, h) / 2f;
        mPath.reset();
        mPath.addCircle(left + w / 2f, top + h / 2f, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps the circle from affecting drawing done after
        // this view's image.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
