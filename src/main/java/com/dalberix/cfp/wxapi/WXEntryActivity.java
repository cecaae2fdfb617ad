/*
 * Receives callbacks from the WeChat SDK. An IWXAPI built in onCreate passes the launching intent,
 * and any later intent that arrives through onNewIntent, back to this activity as its handler.
 * Incoming requests are ignored. Each response is shown as a long toast naming its outcome, and
 * then the activity finishes.
 */
package com.dalberix.cfp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalberix.cfp.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on it already being set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entity);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ///在这里处理回调
        setIntent(intent);
        // The intent was stored with setIntent first, so getIntent matches what the SDK parses
        // here.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //这里可处理微信向第三方应用发起的请求
    }

    @Override
    public void onResp(BaseResp resp) {
        int result = 0;

        // Codes 0, -2 and -4 each pick their own string resource. Every other code shows
        // errcode_unknown.
        switch (resp.errCode) {
            case 0:
                result = R.string.errcode_success;
                break;
            case -2:
                result = R.string.errcode_cancel;
                break;
            case -4:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // The activity ends after every response, whatever its code.
        finish();
    }
}
