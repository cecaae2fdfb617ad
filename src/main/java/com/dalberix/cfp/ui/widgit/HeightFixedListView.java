/*
 * Measures with a huge AT_MOST height, so the list lays out every item and takes their full
 * height, while the width is measured as given.
 */
package com.dalberix.cfp.ui.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView：高度展开为全部条目，可放进 ScrollView。
 */
public class HeightFixedListView extends ListView {

    public HeightFixedListView(Context context) {
        super(context);
    }

    public HeightFixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in the lower 30 bits, so the value is shifted right by two to
        // stay clear of the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
