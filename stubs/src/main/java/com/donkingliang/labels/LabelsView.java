// Stand-in for LabelsView (com.donkingliang.labels), written for this project's callers.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Label TextViews laid out left to right, wrapping onto new lines. Taps select labels as the layout
 * attribute app:selectType says (NONE, the default; SINGLE; MULTI).
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    private static final int SELECT_NONE = 0;
    private static final int SELECT_SINGLE = 1;
    private static final int SELECT_MULTI = 2;

    private static final int TEXT_COLOR = Color.parseColor("#4A4A4A");
    private static final int BORDER_COLOR = Color.parseColor("#CCCCCC");
    private static final int SELECTED_COLOR = Color.parseColor("#FFB800");

    private final int selectType;
    private final int wordMargin;
    private final int lineMargin;
    private final List<Object> labelDatas = new ArrayList<>();

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView, defStyleAttr, 0);
        // Only selectType is read from the layout; word and line spacing are fixed at 8 dp here,
        // whereas the library's LabelsView takes them from its wordMargin and lineMargin
        // attributes.
        selectType = a.getInt(R.styleable.LabelsView_selectType, SELECT_NONE);
        a.recycle();
        wordMargin = dp(8);
        lineMargin = dp(8);
    }

    /** Replaces the labels: one per item of list, its text from provider. */
    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        removeAllViews();
        labelDatas.clear();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            T data = list.get(i);
            TextView label = new TextView(getContext());
            // Text size, padding and colors are fixed in this stub, while the library's LabelsView
            // reads them from attributes such as labelTextSize and labelTextColor.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            label.setOnClickListener(this);
            showSelected(label, false);
            label.setText(provider == null ? String.valueOf(data) : provider.getLabelText(label, i, data));
            labelDatas.add(data);
            addView(label);
        }
    }

    /** The data of the selected labels, in label order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add((T) labelDatas.get(i));
            }
        }
        return selected;
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            showSelected((TextView) getChildAt(i), false);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectType == SELECT_NONE) {
            return;
        }
        boolean select = !v.isSelected();
        if (select && selectType == SELECT_SINGLE) {
            clearAllSelect();
        }
        showSelected((TextView) v, select);
    }

    private void showSelected(TextView label, boolean selected) {
        label.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        if (selected) {
            background.setColor(SELECTED_COLOR);
            background.setStroke(dp(1), SELECTED_COLOR);
            label.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            background.setStroke(dp(1), BORDER_COLOR);
            label.setTextColor(TEXT_COLOR);
        }
        label.setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight + lineMargin;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > left && x + w > right) {
                x = left;
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
