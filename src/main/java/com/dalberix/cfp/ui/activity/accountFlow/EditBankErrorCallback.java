/*
 * When the change-bank-card request fails, opens ResultAction2Activity with a failure result and
 * then closes EditUserBankActivity.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.entity.Home.ActivityParamResultBean;
import com.dalberix.cfp.ui.activity.user.ResultAction2Activity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback.ErrorCallback;

class EditBankErrorCallback implements ErrorCallback{

    final EditUserBankActivity activity;

    EditBankErrorCallback(EditUserBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg, Object req, String sErrorMsg, String sApi, Throwable t) {
        Bundle bundle = new Bundle();
        // The failure bean uses the error's msg as its detail text and offers two buttons, tagged
        // bank_try and bank_nochange, for the result page to act on.
        bundle.putParcelable("INTENT_RESULT_PARAM", new ActivityParamResultBean("更换银行卡", false, "修改失败",
                    msg, true, "再试一次", "bank_try",
                    true, "暂不更换", "bank_nochange"));
        activity.startPageWithBundle(ResultAction2Activity.class, bundle);

        activity.finish();
    }

}
