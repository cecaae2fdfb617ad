/*
 * Runs after the success notice: for a successful reply it finishes RealNameActivity, first
 * opening BankAddCardActivity when the user has no bound card.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.callback.RetryListener;

class RealNameSuccessCallback implements RetryListener{

    final RealNameResultPoster poster;

    RealNameSuccessCallback(RealNameResultPoster poster) {
        this.poster = poster;
    }

    @Override
    public void onRetry() {
        if (poster.bean.isSuccess()) {
            // 尚未绑定银行卡时进入添加银行卡页面
            if (!CfpApp.getInstance().getUserManager().getUserAuth().hadBankBind()) {
                // The validated userName is written into the user manager's auth record before
                // BankAddCardActivity opens; a failed reply leaves the page open.
                CfpApp.getInstance().getUserManager().getUserAuth().name = poster.callback.activity.userName;
                poster.callback.activity.startPage(BankAddCardActivity.class);
            }
            poster.callback.activity.finish();
        }
    }
}
