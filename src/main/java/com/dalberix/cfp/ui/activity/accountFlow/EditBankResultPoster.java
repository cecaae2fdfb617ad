/*
 * Runnable run on the activity's uiHandler that opens ResultAction2Activity with a success result
 * for the card change and then finishes EditUserBankActivity.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

import android.os.Bundle;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.ActivityParamResultBean;
import com.dalberix.cfp.ui.activity.user.ResultAction2Activity;

class EditBankResultPoster implements Runnable{

    final EditBankResultCallback callback;

    EditBankResultPoster(EditBankResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // Unlike the failure bean, this one has a single action, 完成 tagged bank_success, and its
        // detail text comes from the next_bank_use string resource.
        bundle.putParcelable("INTENT_RESULT_PARAM",
                new ActivityParamResultBean("更换银行卡", true, "更新成功",
                        callback.activity.getString(R.string.next_bank_use), true, "完成", "bank_success"));
        callback.activity.startPageWithBundle(ResultAction2Activity.class, bundle);
        callback.activity.finish();
    }
}
