/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), written from the app's callers only and
 * kept under the (partly obfuscated) names they use.
 * The share API. There is no Weibo app: with no token the request is first authorized locally
 * (a fresh token goes to the auth listener), then a registered app's request is accepted and the
 * answer is handed back the way Weibo hands it back, by starting the sharing activity again
 * (single top, so it arrives in onNewIntent) with an intent that a(Intent, handler) turns into
 * the handler's a(response).
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c_2;
import com.sina.weibo.sdk.f.m;

public class f {
    private static final String EXTRA_CODE = "weibo_resp_code";
    private static final String EXTRA_MESSAGE = "weibo_resp_message";
    private boolean registered;

    f() {
    }

    public boolean a() {
        registered = true;
        return true;
    }

    public boolean a(Intent intent, e_2.a_2 handler) {
        if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
            return false;
        }
        com.sina.weibo.sdk.api.share.c_2 response = new com.sina.weibo.sdk.api.share.c_2();
        response.b = intent.getIntExtra(EXTRA_CODE, 0);
        response.c = intent.getStringExtra(EXTRA_MESSAGE);
        handler.a(response);
        return true;
    }

    public boolean a(Activity activity, i request, a_2 authInfo, String token, c_2 listener) {
        if (!registered || request == null) {
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            Bundle values = new Bundle();
            values.putString("access_token", m.a());
            values.putString("refresh_token", m.a());
            listener.a(values);
        }
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_CODE, 0);
        activity.startActivity(intent);
        return true;
    }
}
