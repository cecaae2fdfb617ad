/*
 * Reads sections from the adapter, unwrapped from HeaderViewListAdapter when headers or footers
 * are present. Once enabled, dispatchDraw paints the section labels in a strip barWidth wide along
 * the right edge. onTouchEvent maps a down or move event in that strip to a section and jumps the
 * list to it. Touches elsewhere, and lift events, get normal list handling.
 */
package com.dalberix.cfp.ui.widgit.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.dalberix.library.util.ScreenUtils;

/**
 * 右侧带字母索引条的 ListView：适配器实现 SectionIndexer，按下或滑过索引条时跳到对应分组。
 * setFastScrollEnabled(true) 打开索引条。
 */
public class IndexableListView extends ListView {

    private boolean indexEnabled = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barWidth;

    public IndexableListView(Context context) {
        this(context, null);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barWidth = ScreenUtils.dipToPx(context, 20);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ScreenUtils.sp2px(context, 11));
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        // super is not called, so this method never turns on the platform fast scroller; it only
        // toggles the custom index strip.
        indexEnabled = enabled;
        invalidate();
    }

    private SectionIndexer getIndexer() {
        ListAdapter adapter = getAdapter();
        // A list with headers or footers wraps its adapter, so the indexer must be looked for in
        // the wrapped one.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Labels are painted after the children, so they stay on top of the rows.
        super.dispatchDraw(canvas);
        SectionIndexer indexer = getIndexer();
        if (!indexEnabled || indexer == null) {
            return;
        }
        Object[] sections = indexer.getSections();
        // The height is split evenly among sections. With 520px and 26 sections, each cell is 20px
        // and label i is centred near 20·i + 10.
        float cell = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(sections[i].toString(), getWidth() - barWidth / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SectionIndexer indexer = getIndexer();
        if (indexEnabled && indexer != null && ev.getX() > getWidth() - barWidth
                && (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE)) {
            Object[] sections = indexer.getSections();
            // For example, y=260 on a 520px list with 26 sections gives section 13. The clamp
            // below keeps drags above or below the view on the first or last section.
            int section = (int) (ev.getY() / getHeight() * sections.length);
            section = Math.max(0, Math.min(section, sections.length - 1));
            // Indexer positions count only adapter rows, so the header count is added to get the
            // ListView position.
            setSelection(getHeaderViewsCount() + indexer.getPositionForSection(section));
            // Consuming the event stops the list from scrolling under the finger while the index
            // strip is in use.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
