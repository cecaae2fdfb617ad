/*
 * Handles a successful phone-change response. It publishes a NameHolder holding the activity's
 * phone and a ReqAuthHolder through InstanceHolder, then replaces the edit screen with a
 * ResultAction2Activity success page.
 */
package com.dalberix.cfp.ui.activity.user;

import android.os.Bundle;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.ActivityParamResultBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.NameHolder;
import com.dalberix.cfp.ui.util.holder.ReqAuthHolder;
import com.dalberix.library.http.result.ResBean;

class EditLoginPhoneResultCallback implements BaseHttpCallback.SuccessCallback {
   final EditLoginPhoneActivity activity;

   EditLoginPhoneResultCallback(EditLoginPhoneActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(int requestId, ResBean result) {
      // A result whose isSuccess() is false is ignored by this callback.
      if(result.isSuccess()) {
         InstanceHolder.getInstance().post(new NameHolder(this.activity.phone));
         InstanceHolder.getInstance().post(new ReqAuthHolder());
         this.activity.finish();
         Bundle bundle = new Bundle();
         // Seven arguments, with one label/tag pair (完成, mobile_succ), where the ten-argument
         // failure bean in EditLoginPhoneErrorCallback has two pairs.
         ActivityParamResultBean param = new ActivityParamResultBean("更换手机号", true, "修改成功", this.activity.getString(R.string.change_mobile_sucd_panel), true, "完成", "mobile_succ");
         bundle.putParcelable("INTENT_RESULT_PARAM", param);
         this.activity.startPageWithBundle(ResultAction2Activity.class, bundle);
      }

   }
}
