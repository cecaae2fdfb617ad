/*
 * On any message, switches the owning PullToRefreshLayout to state 5 and then hides it; the
 * message contents are ignored.
 */
package com.dalberix.cfp.ui.widgit.pullableview;

import android.os.Handler;
import android.os.Message;

class LoadCompleteHandler extends Handler
{
    final PullToRefreshLayout layout;

    LoadCompleteHandler(PullToRefreshLayout pullToRefreshLayout)
    {
        super();
        layout = pullToRefreshLayout;
    }

    @Override
    public void handleMessage(Message message)
    {
		layout.changeState(5);
		layout.hide();
    }
}
