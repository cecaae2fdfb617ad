/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk), written from the app's callers only.
 * There is no WeChat app: a request sent while registered is accepted at once, and the answer
 * (errCode 0) is handed back the way WeChat hands it back, by starting the app's
 * <package>.wxapi.WXEntryActivity with an intent that handleIntent turns into onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wxapi_err_code";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private boolean registered;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = true;
            return true;
        }

        @Override
        public void unregisterApp() {
            registered = false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || req == null) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, 0);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            handler.onResp(resp);
            return true;
        }
    }
}
