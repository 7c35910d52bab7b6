/*
 * Collapses long text to a set number of lines that end in an ellipsis and a blue expand label. A
 * click toggles to the full text with a blue collapse label. initWidth and setMaxLines must be
 * called before setCloseText, which measures the text with StaticLayout at that width. It then
 * finds the longest prefix that still fits with the tail and caches the collapsed text, and
 * showText picks which of the three texts to show.
 */
package com.example.culturals.customs;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 超过maxLines行时折叠，点击展开/收起
 */
public class ExpandTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = " 展开";
    private static final String CLOSE = " 收起";

    /**
     * Set by initWidth. While it is zero, setCloseText cannot measure and shows the text unfolded.
     */
    private int mWidth;
    private int mMaxLines;
    private CharSequence mOriginText;
    private CharSequence mCloseText;
    /**
     * True only when the text exceeded mMaxLines at the last setCloseText. Clicks do nothing
     * otherwise.
     */
    private boolean mExpandable;
    private boolean mExpanded;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExpandable) {
                    return;
                }
                mExpanded = !mExpanded;
                showText();
            }
        });
    }

    /**
     * 控件宽度（px）
     */
    public void initWidth(int width) {
        mWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // 行数由本控件自己截断，TextView本身不限制
        mMaxLines = maxLines;
    }

    public void setCloseText(CharSequence text) {
        mOriginText = text == null ? "" : text;
        mExpanded = false;
        mExpandable = false;
        mCloseText = mOriginText;
        // Padding is subtracted because StaticLayout wraps at the text area width, not the view
        // width.
        int textWidth = mWidth - getPaddingLeft() - getPaddingRight();
        if (textWidth > 0 && mMaxLines > 0 && mOriginText.length() > 0) {
            StaticLayout layout = createLayout(mOriginText, textWidth);
            if (layout.getLineCount() > mMaxLines) {
                mExpandable = true;
                int end = layout.getLineEnd(mMaxLines - 1);
                CharSequence cut = "";
                // If nothing fits, the loop ends with cut holding the one-character prefix.
                while (end > 0) {
                    // Trailing line breaks are trimmed so the tail follows the text instead of
                    // starting a new line.
                    cut = trimEnd(mOriginText.subSequence(0, end));
                    if (createLayout(withTail(cut, ELLIPSIS + EXPAND), textWidth).getLineCount() <= mMaxLines) {
                        break;
                    }
                    end--;
                }
                mCloseText = withTail(cut, ELLIPSIS + EXPAND);
            }
        }
        showText();
    }

    private void showText() {
        if (!mExpandable) {
            setText(mOriginText);
        } else if (mExpanded) {
            // The expanded form is rebuilt with the collapse label on each toggle, while the
            // collapsed form is cached.
            setText(withTail(mOriginText, CLOSE));
        } else {
            setText(mCloseText);
        }
    }

    private StaticLayout createLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /**
     * Strips only trailing \n and \r characters. Spaces are kept.
     */
    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == '\r')) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private static CharSequence withTail(CharSequence text, String tail) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.append(tail);
        // Colours the label without its leading space. The expand tail's label is 3 characters
        // including the space, so the span covers the last 2.
        int toggle = builder.length() - (tail.endsWith(EXPAND) ? EXPAND.length() : CLOSE.length()) + 1;
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F8EF8")), toggle, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
