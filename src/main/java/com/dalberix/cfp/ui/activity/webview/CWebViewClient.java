/*
 * Intercepts page navigations in CWebView and maps URL fragments to native actions. Each check
 * uses contains, so the first matching branch wins; returning true stops the WebView from loading
 * the URL, and false lets it load normally. The one-shot result branches share the activity's
 * resultHandled flag, so only the first of them to match starts a new page and finishes the
 * activity.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.ui.activity.accountFlow.FlowRegSuccActivity;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.buy.BuyActivity;
import com.dalberix.cfp.ui.activity.buy.SinaH5URLSwitchActivity;
import com.dalberix.cfp.ui.activity.fund.CompModeActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.util.RequestApi;
import com.dalberix.cfp.ui.holder.SinaPwdSetHolder;
import com.dalberix.library.util.LogUtils;
import com.dalberix.library.util.TextHelper;
import com.dalberix.library.util.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

class CWebViewClient extends WebViewClient {

    final CWebView webActivity;

    CWebViewClient(CWebView webView) {
        webActivity = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL is recorded before matching, so currentUrl holds the last navigation even when
        // it is consumed; ShareBarListener later shares this value.
        webActivity.currentUrl = url;
        LogUtils.logDebugWithTag("Cwebview", url);
        if (url.contains("/sso/login")) {
            webActivity.startPage(LoginActivity.class);
            return true;
        }else if (url.contains("/demand/invest")) {
            webActivity.startPage(BuyActivity.class);
            webActivity.finish();
            return true;
        }else if (url.contains("kefu?phone")) {
            HashMap<String,String> params = UrlUtils.parseQueryParams(url);
            String phoneNo = params.get("phone");
            ((BaseActivity) webActivity.context).callPhone(phoneNo,null);
            return true;
        }
        else if (url.contains("/app/activity/share?key")){
            // Sharing requires a login; without one the login page opens and the URL is still
            // consumed.
            if (!CfpApp.getInstance().isLoggedIn()) {
                webActivity.startPage(LoginActivity.class);
            }else {
                HashMap<String,String> params = UrlUtils.parseQueryParams(url);
                try {
                    // The key is URL-decoded, so "a%20b" becomes "a b"; if decoding throws, the
                    // URL is consumed without opening the menu.
                    webActivity.shareKey = URLDecoder.decode(params.get("key"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return true;
                }
                webActivity.showShareMenu();
            }

            return true;

        }
        else if (url.contains("app/demand/asset")){
            // CompModeActivity opens only when checkNetwork returns false; otherwise the URL is
            // consumed with no action.
            if (!RequestApi.checkNetwork(webActivity)) {
                webActivity.startPage(CompModeActivity.class);
            }
            return true;

        }else if (url.contains("/demand/buyresult")) {
            // "/demand/buyresult?order_id=42" starts SinaH5URLSwitchActivity once with order id
            // "42" and type "buy"; a repeat hit after that is consumed without a second page.
            if (!webActivity.resultHandled) {
                webActivity.resultHandled = true;
                HashMap<String,String> params = UrlUtils.parseQueryParams(url);
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_ORDER_ID", params.get("order_id"));
                bundle.putString("INTENT_ORDER_TYPE", "buy");
                webActivity.startPageWithBundle(SinaH5URLSwitchActivity.class, bundle);
                webActivity.finish();
            }

            return true;
        }else if (url.contains("/demand/directresult")) {
            if (!webActivity.resultHandled) {
                webActivity.resultHandled = true;
                HashMap<String,String> params = UrlUtils.parseQueryParams(url);
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_ORDER_ID", params.get("order_id"));
                bundle.putString("INTENT_ORDER_TYPE", "direct");
                webActivity.startPageWithBundle(SinaH5URLSwitchActivity.class, bundle);
                webActivity.finish();
            }
            return true;
        }else if (url.contains("/demand/withdrawresult")) {
            if (!webActivity.resultHandled) {
                webActivity.resultHandled = true;
                HashMap<String,String> params = UrlUtils.parseQueryParams(url);
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_ORDER_ID", params.get("order_id"));
                bundle.putString("INTENT_ORDER_TYPE", "withdraw");
                webActivity.startPageWithBundle(SinaH5URLSwitchActivity.class, bundle);
                webActivity.finish();
            }
            return true;
        }else if (url.contains("/app/egg_popup")) {
            // msg and id are Uri-decoded, so "Rate%20us" becomes "Rate us"; the panel opens only
            // when msg is non-empty, but the URL is consumed either way.
            HashMap<String,String> params = UrlUtils.parseQueryParams(url);
            Uri.parse(url);
            String msg = params.get("msg");
            msg = Uri.decode(msg);
            Uri.parse(url);
            String appId = params.get("id");
            appId = Uri.decode(appId);
            if (!TextHelper.isEmpty(msg)) {
                webActivity.showCommentPanel(msg,appId);
            }

            return true;

        }else if (url.contains("/user/setsinapaypswdresult")) {
            if (!webActivity.resultHandled) {
                webActivity.resultHandled = true;
                // Posts a SinaPwdSetHolder through InstanceHolder before opening the success page,
                // then closes this screen.
                InstanceHolder.getInstance().post(new SinaPwdSetHolder());
                webActivity.startPage(FlowRegSuccActivity.class);
                webActivity.finish();
            }
            return true;

        }else if (url.contains("/user/modifysinapaypswdresult")) {
            if (!webActivity.resultHandled) {
                webActivity.resultHandled = true;
                Bundle bundle = new Bundle();
                // The modify flow reuses the success page, marked by INTENT_IS_MODIFY true and
                // without posting the holder.
                bundle.putBoolean("INTENT_IS_MODIFY", true);
                webActivity.startPageWithBundle(FlowRegSuccActivity.class, bundle);
                webActivity.finish();
            }
            return true;
        }
        return false;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On a load error the whole web view is hidden, leaving the rest of the layout visible.
        webActivity.webView.setVisibility(View.GONE);
    }
}
