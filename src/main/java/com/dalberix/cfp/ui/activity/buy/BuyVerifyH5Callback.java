/*
 * Success handler for the confirm screen's verification request, which hands HTML from the server
 * to CWebView.
 */
package com.dalberix.cfp.ui.activity.buy;

import android.os.Bundle;

import com.dalberix.cfp.ui.activity.buy.bean.VarifyH5Bean;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.event.NewInvestEvent;
import com.dalberix.library.http.result.ResBean;

class BuyVerifyH5Callback implements BaseHttpCallback.SuccessCallback<VarifyH5Bean> {
    final BuyConfirmActivity activity;

    BuyVerifyH5Callback(BuyConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, ResBean<VarifyH5Bean> bean) {
        // When the bean is not successful nothing happens, and the confirm screen stays open.
        if (bean.isSuccess()) {
            Bundle b = new Bundle();
            // The page travels as raw HTML under INTENT_HTML_DATA, not as a URL. The web view
            // starts and NewInvestEvent is posted before the confirm screen finishes.
            b.putString("INTENT_HTML_DATA", bean.getT().html);
            activity.startPageWithBundle(CWebView.class, b);
            InstanceHolder.getInstance().post(new NewInvestEvent());
            activity.finish();
        }
    }
}
