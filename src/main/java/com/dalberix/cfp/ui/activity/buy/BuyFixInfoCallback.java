/*
 * Success handler for BuyFixActivity's purchase-info request.
 */
package com.dalberix.cfp.ui.activity.buy;

import com.dalberix.cfp.entity.purchase.FixBuyInfo;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class BuyFixInfoCallback implements BaseHttpCallback.SuccessCallback<FixBuyInfo> {
    final BuyFixActivity activity;

    BuyFixInfoCallback(BuyFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestId, ResBean<FixBuyInfo> bean) {
        if (bean.isSuccess()) {
            // buyInfo is stored before both show calls so that they, and BuyFixAmountWatcher,
            // which ignores input while it is null, see the loaded data. A failed bean keeps the
            // old value.
            activity.buyInfo = bean.getT();
            activity.showItemConfig(activity.buyInfo.infoList);
            activity.showBuyInfo(activity.buyInfo);
        }
    }
}
