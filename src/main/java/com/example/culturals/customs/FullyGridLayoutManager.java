/*
 * A grid layout manager with auto-measure turned on, so the RecyclerView can size itself to its
 * content inside a scrolling parent.
 */
package com.example.culturals.customs;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可放在ScrollView中的GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
