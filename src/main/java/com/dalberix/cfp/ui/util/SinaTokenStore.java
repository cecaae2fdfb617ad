/*
 * Saves and restores the four values of a b_2 in the com_weibo_sdk_android preferences file;
 * loadToken reads back what saveToken wrote under the same four keys.
 */
package com.dalberix.cfp.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b_2;

public class SinaTokenStore {
    public static void saveToken(Context context, b_2 token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.b());
        editor.putString("access_token", token.c());
        editor.putString("refresh_token", token.d());
        editor.putLong("expires_in", token.e());
        // commit writes synchronously, so a loadToken right afterwards sees these values.
        editor.commit();
    }

    public static b_2 loadToken(Context context) {
        if (context == null) {
            return null;
        }
        // A new object is always returned; keys that were never saved come back as empty strings
        // and 0.
        b_2 accessToken = new b_2();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        accessToken.a(pref.getString("uid", ""));
        accessToken.b(pref.getString("access_token", ""));
        accessToken.c(pref.getString("refresh_token", ""));
        accessToken.a(pref.getLong("expires_in", 0L));
        return accessToken;
    }
}
