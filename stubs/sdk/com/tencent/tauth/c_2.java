/*
 * Stand-in for the Tencent open SDK for QQ (com.tencent.tauth, com.tencent.open), written from the
 * app's callers only and kept under the obfuscated names they use.
 * The QQ API. There is no QQ app: a share request is accepted at once and reported complete to
 * its listener, with the request's parameters as the response. a(requestCode, resultCode, data,
 * listener) passes on a result that comes back in onActivityResult under request code 10103.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class c_2 {
    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    /** Releases the API; this stand-in holds nothing. */
    public void a() {
    }

    public void a(Activity activity, Bundle params, b_2 listener) {
        listener.a(params);
    }

    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        if (requestCode != 10103) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.a(data);
        } else {
            listener.a();
        }
        return true;
    }
}
