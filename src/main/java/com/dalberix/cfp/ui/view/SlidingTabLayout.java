/*
 * setViewPager builds one equal-width TextView tab per adapter page, and clicking a tab moves the
 * pager to that page. A page-change listener installed on the pager keeps selectedPosition and
 * selectionOffset in step with scrolling, and each change requests a redraw. onDraw then draws the
 * indicator under the current tab, sliding it between tabs, plus dividers between tabs. Nothing is
 * drawn until a TabColorizer is set.
 */
package com.dalberix.cfp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.library.util.ScreenUtils;

/**
 * ViewPager 上方的标签条：每页一个标签（标题取 getPageTitle），点击切换页面，
 * 当前标签下画指示线，标签之间画分隔线，颜色由 TabColorizer 给出。
 */
public class SlidingTabLayout extends LinearLayout {

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private ViewPager viewPager;
    private TabColorizer tabColorizer;
    /**
     * The page at the left of an ongoing scroll, or the settled page after a selection.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition towards the next page.
     */
    private float selectionOffset;
    private final Paint paint = new Paint();
    private final int indicatorHeight;
    private final int dividerWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw by default, so this is required for the indicator and
        // dividers to appear.
        setWillNotDraw(false);
        indicatorHeight = ScreenUtils.dipToPx(context, 2);
        dividerWidth = ScreenUtils.dipToPx(context, 1);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // ViewPager's single-listener setter replaces any listener set earlier on the same pager,
        // such as another indicator's.
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have its adapter, since getAdapter() is used without a null
        // check. The tab count is fixed here and does not follow later adapter changes.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            int padding = ScreenUtils.dipToPx(getContext(), 12);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 splits the strip equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectedPosition = viewPager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || tabColorizer == null) {
            return;
        }
        int height = getHeight();
        View selected = getChildAt(selectedPosition);
        float left = selected.getLeft();
        float right = selected.getRight();
        // During a scroll, the indicator edges are interpolated towards the next tab. With tab 0
        // spanning 0–100, tab 1 spanning 100–200 and an offset of 0.25, the indicator spans
        // 25–125.
        if (selectionOffset > 0 && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            left = selectionOffset * next.getLeft() + (1 - selectionOffset) * left;
            right = selectionOffset * next.getRight() + (1 - selectionOffset) * right;
        }
        paint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        // Each divider is dividerWidth wide, centred on a tab's right edge, and runs from a
        // quarter to three quarters of the height. No divider follows the last tab.
        int dividerTop = height / 4;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            paint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawRect(child.getRight() - dividerWidth / 2f, dividerTop, child.getRight() + dividerWidth / 2f, height - dividerTop, paint);
        }
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Moving the pager raises the page-change callbacks, which update the indicator, so
            // the click itself touches no drawing state.
            viewPager.setCurrentItem(position);
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Scroll callbacks also arrive while the pager settles, so the indicator tracks the
            // finger continuously.
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            selectionOffset = 0;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
