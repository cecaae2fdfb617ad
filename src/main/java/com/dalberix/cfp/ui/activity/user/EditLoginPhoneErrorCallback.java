/*
 * On a failed phone-change request, closes the edit screen and opens ResultAction2Activity to show
 * the failure.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Bundle;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.ActivityParamResultBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;

class EditLoginPhoneErrorCallback implements BaseHttpCallback.ErrorCallback {
   final EditLoginPhoneActivity activity;

   EditLoginPhoneErrorCallback(EditLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int requestId, String message, Object payload, String detail, String extra, Throwable error) {
      // finish() comes first, so leaving the result page does not return to this edit screen.
      this.activity.finish();
      Bundle bundle = new Bundle();
      // The server's message becomes the detail text. The bean also carries a try_again label
      // tagged mobile_try and a 暂不更换 label tagged mobile_nochange.
      ActivityParamResultBean param = new ActivityParamResultBean("更换手机号", true, "修改失败", message, true, this.activity.getString(R.string.try_again), "mobile_try", true, "暂不更换", "mobile_nochange");
      bundle.putParcelable("INTENT_RESULT_PARAM", param);
      this.activity.startPageWithBundle(ResultAction2Activity.class, bundle);
   }
}
