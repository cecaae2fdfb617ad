/*
 * Success handler for the withdraw request. When the response reports success, it opens the in-app
 * web view screen and passes the returned HTML under the INTENT_HTML_DATA key. An unsuccessful
 * response changes nothing on screen.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import android.os.Bundle;

import com.dalberix.cfp.ui.activity.buy.bean.VarifyH5Bean;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class VerifyH5Callback implements BaseHttpCallback.SuccessCallback<VarifyH5Bean> {

    final DrawActivity activity;

    VerifyH5Callback(DrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int tag, ResBean<VarifyH5Bean> resBean) {
        if (resBean.isSuccess()) {
            Bundle bd = new Bundle();
            bd.putString("INTENT_HTML_DATA", resBean.getT().html);
            activity.startPageWithBundle(CWebView.class,bd);
        }
    }
}
