/*
 * Measures with a huge AT_MOST height, so the grid lays out every row and takes their full height,
 * while the width is measured as given.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度展开为全部行，可放进 ScrollView。
 */
public class HeightFixedGridView extends GridView {

    public HeightFixedGridView(Context context) {
        super(context);
    }

    public HeightFixedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in the lower 30 bits, so the value is shifted right by two to
        // stay clear of the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
