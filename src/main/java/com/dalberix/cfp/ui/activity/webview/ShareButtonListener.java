/*
 * Handles clicks in CWebView's share dialog, choosing the target by the clicked view's id. For
 * each of the two WeChat buttons, Weibo and QQ, a non-empty shareKey becomes the shared link and
 * is paired with fixed literal texts; otherwise currentUrl is shared with shareTitle and
 * shareDesc, which TitleProgressChromeClient fills from the page title. The cancel button only
 * dismisses shareDialog, and ids not listed fall through and do nothing.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalberix.cfp.R;
import com.dalberix.library.util.TextHelper;

class ShareButtonListener implements View.OnClickListener {

    final CWebView webView;

    ShareButtonListener(CWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Decoded on every click before the switch, cancel included; only the two WeChat branches
        // pass it on.
        Bitmap defBmp = BitmapFactory.decodeResource(webView.getResources(), R.mipmap.ic_share_logo);
        switch (v.getId()) {
            case R.id.img_wx_share:// 微信分享
                // With an empty shareKey the branch falls back to page data; shareTitle and
                // shareDesc hold whatever the last two-part page title set.
                if (!TextHelper.isEmpty(webView.shareKey)) {
                    webView.shareToWeChat(true, webView.shareKey, "我在示例钱包拿8.5%活期收益，为你加息1%，再送5000元体验金！来看看吧！", "快加入我已经使用了很久的示例钱包吧，为你加息1%，还送5000元体验金。安全活期高收益！",
                                defBmp);
                } else {
                    webView.shareToWeChat(true, webView.currentUrl, webView.shareTitle, webView.shareDesc, defBmp);
                }
                break;
            // Differs from the first WeChat button only in passing false as the first argument and
            // in its literal texts.
            case R.id.img_wx_web_share:
                if (!TextHelper.isEmpty(webView.shareKey)) {
                    webView.shareToWeChat(false, webView.shareKey, "我在示例钱包拿8.5%活期收益，为你加息1%，再送5000元体验金！", "我在示例钱包拿8.5%活期收益，为你加息1%，再送5000元体验金！",
                                defBmp);
                } else {
                    webView.shareToWeChat(false, webView.currentUrl, webView.shareTitle, webView.shareDesc, defBmp);
                }
                break;
            case R.id.img_sina_share:// 新浪微博分享
                if (!TextHelper.isEmpty(webView.shareKey)) {
                    // Weibo gets an empty first argument and the logo as a resource id rather than
                    // the decoded bitmap.
                    webView.shareWeibo("", R.mipmap.ic_share_logo, "我在示例钱包拿8.5%活期收益，为你加息1%，再送5000元体验金！来看看吧！", "快加入我已经使用了很久的示例钱包吧，为你加息1%，还送5000元体验金。安全活期高收益！", "我在示例钱包拿8.5%活期收益，为你加息1%，再送5000元体验金！来看看吧！", webView.shareKey);
                } else {
                    // shareTitle is passed twice, matching the repeated literal in the shareKey
                    // branch.
                    webView.shareWeibo("", R.mipmap.ic_share_logo, webView.shareTitle, webView.shareDesc, webView.shareTitle, webView.currentUrl);
                }
                break;
            case R.id.img_qq_share:// QQ分享
                if (!TextHelper.isEmpty(webView.shareKey)) {
                    // QQ takes a title, a description and a link only, with no image argument.
                    webView.shareToQq("示例钱包送你5000元体验金，活期收益8.5%再加1%，来看看吧！", "快加入我已经使用了很久的示例钱包吧，为你加息1%，还送5000元体验金。安全活期高收益！", webView.shareKey);
                } else {
                    webView.shareToQq(webView.shareTitle, webView.shareDesc, webView.currentUrl);
                }
                break;
            case R.id.btn_cancel:
                webView.shareDialog.dismiss();
                break;
        }
    }
}
