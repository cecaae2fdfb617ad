/*
 * On success, opens CWebView with the response's html passed under INTENT_HTML_DATA and then
 * finishes RechargeActivity, so the recharge form is closed behind the web page.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Bundle;

import com.dalberix.cfp.ui.activity.buy.bean.VarifyH5Bean;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class VarifyH5Callback implements BaseHttpCallback.SuccessCallback<VarifyH5Bean> {
	final RechargeActivity activity;

	VarifyH5Callback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestID, ResBean<VarifyH5Bean> response) {
		Bundle bundle = new Bundle();
		// The html is read from getT directly, so a successful response must carry a body.
		bundle.putString("INTENT_HTML_DATA", response.getT().html);
		activity.startPageWithBundle(CWebView.class, bundle);
		activity.finish();
	}
}
