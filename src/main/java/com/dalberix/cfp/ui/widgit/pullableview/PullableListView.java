/*
 * ListView that reports whether it is scrolled fully to its top or bottom edge, so
 * PullToRefreshLayout starts a pull only there.
 */
package com.dalberix.cfp.ui.widgit.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable
{

	public PullableListView(Context context)
	{
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean isAtTop()
	{
		// An empty list can always be pulled down.
		if (getCount() == 0)
			return true;
		// At the top only when the first item is shown and its view starts at or below the list's
		// top edge, so a partly scrolled first row does not count.
		return getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0;
	}

	@Override
	public boolean isAtBottom()
	{
		if (getCount() == 0)
			return true;
		// At the bottom only when the last item is visible and the last child view ends within the
		// list's measured height.
		return getLastVisiblePosition() == getCount() - 1 && getChildAt(getChildCount() - 1) != null
				&& getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight();
	}
}
