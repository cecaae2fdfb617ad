/*
 * Fills BankCardInfoActivity with the user's bank details from a successful auth response, caching
 * the response and showing a masked card number, bank name and logo.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.cache.CacheStore;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.util.StringUtils;
import com.dalberix.library.http.result.ResBean;

class BankCardInfoLoadCallback implements BaseHttpCallback.SuccessCallback {

    final BankCardInfoActivity activity;

    BankCardInfoLoadCallback(BankCardInfoActivity bankCardInfoActivity) {

        this.activity = bankCardInfoActivity;
    }

    @Override
    public void onSuccess(int i, ResBean resBean) {

        // A failed response or one with no UserAuthBean changes nothing, so the screen keeps what
        // it showed before.
        if (resBean.isSuccess()) {
            activity.authInfo = (UserAuthBean) resBean.getT();
            if (activity.authInfo != null) {
                CacheStore cacheStore = new CacheStore(activity);
                // The whole ResBean is cached, not just the bean.
                cacheStore.saveUserAuth(resBean);

                activity.bankName = activity.authInfo.bank_name;
                activity.bankKey = activity.authInfo.bank_account;

                // The shown number goes through maskString with 10, while the unmasked account
                // stays in activity.bankKey.
                activity.bankNumberText.setText(StringUtils.maskString(activity.bankKey, 10));
                activity.bankNameText.setText(activity.bankName);
                activity.showBankLogo();
            }
        }
    }
}
