/*
 * WebView that implements Pullable by comparing its vertical scroll offset with zero for the top
 * and with the zoomed content height for the bottom.
 */
package com.dalberix.cfp.ui.widgit.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullableWebView extends WebView implements Pullable
{

	public PullableWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PullableWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableWebView(Context context)
	{
		super(context);
	}

	@Override
	public boolean isAtTop()
	{
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean isAtBottom()
	{
		// Scaled content height minus view height is the furthest scroll, e.g. 1000 × 1.5 − 800 =
		// 700; content shorter than the view gives a negative bound, which counts as at bottom.
		if (getScrollY() >= (getContentHeight() * getScale() - getMeasuredHeight()))
			return true;
		else
			return false;
	}


}
