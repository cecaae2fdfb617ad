/*
 * Hosts a web page and bridges it to native features. initView reads the intent extras, sets the
 * title bar by order type, and loads either the inline HTML or the URL with a web_qtstr cookie
 * header; CWebViewClient then turns special URLs into native screens, dialogs or shares. The share
 * menu and title-bar listeners call back into shareToWeChat, shareWeibo and shareToQq, which read
 * the shared shareTitle, shareDesc, shareBitmap and currentUrl fields. A CountHolder event with
 * count 10 reloads the page, and onDestroy releases the bitmap, the WeChat registration and the
 * web cookies.
 */
package com.dalberix.cfp.ui.activity.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.callback.ItemClickListener;
import com.dalberix.cfp.ui.util.ApiRequests;
import com.dalberix.cfp.ui.util.SinaTokenStore;
import com.dalberix.cfp.ui.holder.CountHolder;
import com.dalberix.cfp.ui.view.TitleBarLayout;
import com.dalberix.library.util.ImageUtils;
import com.dalberix.library.util.NetworkUtils;
import com.dalberix.library.util.TextHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class CWebView extends BaseActivity implements com.sina.weibo.sdk.api.share.e_2.a_2 {
    private String htmlData;
    com.tencent.tauth.c_2 tencentApi;
    WebView webView;
    private String orderType = "";
    TitleBarLayout titleBar;
    private String title = "请设置标题";
    private String url = "";
    private IWXAPI wxApi;
    Bitmap shareBitmap = null;
    String shareTitle = "";
    String shareDesc = "";
    /**
     * Last URL the web view client was asked to load; ShareBarListener's long-click WeChat share
     * sends it as the link.
     */
    String currentUrl = "";
    /**
     * Decoded key from a share URL, set by the web view client just before it opens the share
     * menu.
     */
    String shareKey = "";
    ProgressBar progressBar;

    /**
     * Guard for the one-shot result URLs in CWebViewClient: once set, later matches of those URLs
     * are consumed without starting another page.
     */
    boolean resultHandled = false;

    /**
     * The title bar starts with titleBarListener; initView swaps in backListener or menuListener
     * only for the two sharing order types.
     */
    private ItemClickListener titleBarListener = new WebViewBackListener(this);
    private ItemClickListener backListener = new ShareBarListener(this);
    private ItemClickListener menuListener = new ShareMenuListener(this);

    /**
     * Built lazily by showShareMenu and reused for every later show.
     */
    Dialog shareDialog = null;

    View.OnClickListener shareClickListener = new ShareButtonListener(this);

    com.sina.weibo.sdk.api.share.f weiboShareApi = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The share SDK objects are created before the base class's onCreate runs, so they already
        // exist when the base creation steps run.
        initShareSdks(savedInstanceState);

        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_c_webview;
    }



    @Override
    protected void initView() {
        // Reset on each view setup so the page can trigger its result navigation once.
        resultHandled = false;
        // Keeps the keyboard hidden on entry and resizes the window when it does appear, so page
        // inputs stay visible above it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        progressBar = (ProgressBar)findViewById(R.id.web_prog);
        title = getIntent().getStringExtra("INTENT_TITLE");
        url = getIntent().getStringExtra("INTENT_URL");
        htmlData = getIntent().getStringExtra("INTENT_HTML_DATA");
        orderType = getIntent().getStringExtra("INTENT_ORDER_TYPE");

        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);
        titleBar.getRightImageBtn().setVisibility(View.GONE);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Decoded once here and used as the WeChat thumbnail; onDestroy recycles it.
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_logo);

        // Only two order types change the title bar: both show the right button,
        // "share_month_account" uses ShareBarListener (item click closes, long click shares to a
        // WeChat chat) and "share" uses ShareMenuListener (item click closes, long click opens the
        // share menu).
        if (!TextHelper.isEmpty(orderType)) {
            if (orderType.equals("share_month_account")) {
                titleBar.setTitleBarListener(null);
                titleBar.getRightImageBtn().setVisibility(View.VISIBLE);
                titleBar.setTitleBarListener(backListener);
            }else if(orderType.equals("share")){
                titleBar.setTitleBarListener(null);
                titleBar.getRightImageBtn().setVisibility(View.VISIBLE);
                titleBar.setTitleBarListener(menuListener);
                // The title carries the share text split on "--": "Fund--Earn daily" gives title
                // "Fund" and description "Earn daily"; a title with no separator, or with two or
                // more, uses the first piece for both.
                String[] names = title.split("--");
                if (names.length == 2) {
                    shareTitle = names[0];
                    shareDesc = names[1];
                }else {
                    shareTitle = names[0];
                    shareDesc = names[0];
                }
            }

        }

        // The bar shows the raw extra with any separator included, so "Fund--Earn daily" appears
        // in full.
        title = getIntent().getStringExtra("INTENT_TITLE");
        titleBar.setCenterText(title);
        webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.setBackgroundColor(getResources().getColor(R.color.app_bg));
        webView.setVisibility(View.VISIBLE);

        webView.setWebViewClient(new CWebViewClient(this));
        TitleProgressChromeClient webViewChromeClient = new TitleProgressChromeClient(this);
        webView.setWebChromeClient(webViewChromeClient);

        // Without an active network nothing is loaded here; a later CountHolder event with count
        // 10 can still load the page.
        if (NetworkUtils.isActiveNetworkAvailable(this)) {
            // Inline HTML takes precedence over the URL when both extras are set.
            if (!TextHelper.isEmpty(htmlData)) {
                webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
            }else {
                Map<String,String> extraHeaders = new HashMap<>();
                // The web session travels as a request cookie: a stored value abc gives the header
                // "web_qtstr=abc;".
                extraHeaders.put("cookie", "web_qtstr="+ CfpApp.getInstance().getUserManager().getWebQtStr()+";");
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    final void openMarketPage(){
        // The ACTION_VIEW intent carries a market: URI ending in this app's package name, so an
        // app that handles such URIs can show the app's store page.
        String encodedAppId = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(encodedAppId));
        startActivity(intent);
    }

    void submitReview(String reviewScore, String appId) {
        // Results go to ApiResultListener, and the loading indicator is turned off so the page is
        // not covered while the score is sent.
        BaseHttpCallback baseHttpCallback = new BaseHttpCallback<String>(this,new ApiResultListener(this));
        baseHttpCallback.setShowLoading(false);
        ApiRequests.submitReaction(this, appId, reviewScore, baseHttpCallback);
    }

    /**
     * Each of the three options gets its own listener carrying the same appId, so the chosen
     * option and the app id reach the listener together; the panel is shown through the base
     * class's showDialog with false as its second argument.
     */
    void showCommentPanel(String title,final String appId){

        LinearLayout linearLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.layout_app_commnet, null);
        TextView txt1 = (TextView) linearLayout.findViewById(R.id.txt_1);
        TextView txt2 = (TextView) linearLayout.findViewById(R.id.txt_2);
        TextView txt3 = (TextView) linearLayout.findViewById(R.id.txt_3);
        TextView txtTitle = (TextView) linearLayout.findViewById(R.id.txt_tt_desc);
        txtTitle.setText(title);
        txt1.setOnClickListener(new Option2ClickListener(this,appId));
        txt2.setOnClickListener(new Option1ClickListener(this, appId));
        txt3.setOnClickListener(new Option3ClickListener(this, appId));
        showDialog(linearLayout, false);
    }


    @Override
    public void onBackPressed() {
        // Back is routed through the title bar's left button, so it does whatever the title bar's
        // current listener does for that button.
        titleBar.getLeftImageBtn().callOnClick();
    }

    final void showShareMenu() {

            // The dialog is built on first use only; later calls reuse it together with its
            // listeners.
            if (shareDialog == null) {
                // All four share icons and the cancel button are wired to the same
                // shareClickListener.
                View dialogViewFull = getLayoutInflater().inflate(R.layout.dialog_share_h, null);
                ((ImageView)dialogViewFull.findViewById(R.id.img_wx_share)).setOnClickListener(shareClickListener);
                ((ImageView)dialogViewFull.findViewById(R.id.img_wx_web_share)).setOnClickListener(shareClickListener);
                ((ImageView)dialogViewFull.findViewById(R.id.img_sina_share)).setOnClickListener(shareClickListener);
                ((ImageView)dialogViewFull.findViewById(R.id.img_qq_share)).setOnClickListener(shareClickListener);
                Button btnDialogOk = (Button)dialogViewFull.findViewById(R.id.btn_cancel);
                btnDialogOk.setOnClickListener(shareClickListener);
                shareDialog = new Dialog(context, R.style.transparentFrameWindowStyleFull);

                shareDialog.setContentView(dialogViewFull, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                Window window = shareDialog.getWindow();
                window.setWindowAnimations(R.style.up_down_menu_animstyle);
                WindowManager.LayoutParams l = window.getAttributes();
                l.x = 0;
                l.y = getWindowManager().getDefaultDisplay().getHeight();
                l.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                l.height = WindowManager.LayoutParams.WRAP_CONTENT;
                shareDialog.onWindowAttributesChanged(l);
                // Touching outside closes the menu without choosing a target.
                shareDialog.setCanceledOnTouchOutside(true);
            }


        shareDialog.show();
    }

    @Override
    protected void initData() {

    }

    @com.squareup.otto.Subscribe
    public void loginSucc(CountHolder countHolder) {
        // Only count 10 triggers a reload; every other count is ignored.
        if (countHolder.getCount() == 10) {
            if (!TextHelper.isEmpty(htmlData)) {
                webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
            }else {
                // Old web cookies are cleared before reloading so the page receives the current
                // web_qtstr value; unlike initView, no network check is made here.
                CfpApp.getInstance().clearWebCookies(this);
                Map<String,String> extraHeaders = new HashMap<>();
                extraHeaders.put("cookie", "web_qtstr="+ CfpApp.getInstance().getUserManager().getWebQtStr()+";");
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
        // wxApi is nulled after unregistering, so a repeated pass through this code skips it.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi = null;
        }
        if (tencentApi != null) {
            tencentApi.a();
        }
        // Cookies are cleared on exit so the next web page starts with a fresh web_qtstr header.
        CfpApp.getInstance().clearWebCookies(this);
    }

    private void initShareSdks(Bundle savedInstanceState) {
        // The QQ object is only created when missing, while the Weibo object is recreated on every
        // call.
        if (tencentApi == null) {
            tencentApi = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID",this);
        }
        weiboShareApi = com.sina.weibo.sdk.api.share.o.a(this, "YOUR_WEIBO_APP_KEY");
        weiboShareApi.a();
        // On a restore from saved state, the current intent is passed to the Weibo API together
        // with this activity, as onNewIntent does for later intents.
        if (savedInstanceState != null) {
            weiboShareApi.a(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are handed to the Weibo API with this activity, the same pairing used on
        // restore.
        weiboShareApi.a(intent, this);
    }

    com.sina.weibo.sdk.a.a.a_2 weiboShareHandler = null;
    com.tencent.tauth.b_2 qqListener = new QQShareListener(this);

    @Override
    public void a(com.sina.weibo.sdk.api.share.c_2 response) {
        // Status 0, 1 and 2 show the success, canceled and failed toasts, the failure one with the
        // response's message appended; a null response or any other status shows nothing.
        if (response != null) {
            switch (response.b) {
                case 0:
                    Toast.makeText(this, R.string.share3_success, Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(this, R.string.share3_canceled, Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(this,
                            getString(R.string.share3_failed) + "Error Message: " + response.c,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    void shareWeibo(String title, int imgId, String desTitle, String desContent, String shareTitle, String webUrl) {
        com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
        // The text part is only attached for a non-empty title, while the image and web page parts
        // are always built from imgId.
        if (!TextHelper.isEmpty(title)) {
            weiboMessage.a = buildTextObject(title);
        }
        weiboMessage.b = buildImageObject(imgId);
        weiboMessage.c = buildWebpageObject(desTitle, desContent, shareTitle, imgId, webUrl);

        com.sina.weibo.sdk.api.share.i request = new com.sina.weibo.sdk.api.share.i();
        // The request transaction is the current time in milliseconds as a string.
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;

        com.sina.weibo.sdk.a.a_2 authInfo = new com.sina.weibo.sdk.a.a_2(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,invitation_write");

        // An empty token is passed when no Weibo token is stored.
        String token = "";
        com.sina.weibo.sdk.a.b_2 accessToken = SinaTokenStore.loadToken(getApplicationContext());
        if (accessToken != null) {
            token = accessToken.c();
        }
        weiboShareApi.a(CWebView.this, request, authInfo, token, new WeiboAuthListener(this));
    }

    private TextObject buildTextObject(String title) {
        TextObject textObject = new TextObject();
        textObject.g = title;
        return textObject;
    }

    private ImageObject buildImageObject(int shareImgResId) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), shareImgResId);
        imageObject.b(bitmap);
        return imageObject;
    }

    private WebpageObject buildWebpageObject(String desTitle, String desContent, String shareTitle, int shareImgResId, String webUrl) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.c = com.sina.weibo.sdk.f.m.a();
        mediaObject.d = desTitle;
        mediaObject.e = desContent;
        // The share image is decoded again here, separately from buildImageObject, so each part
        // holds its own bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), shareImgResId);
        mediaObject.a(bitmap);
        mediaObject.a = webUrl;
        mediaObject.g = shareTitle;
        return mediaObject;
    }

    void shareToWeChat(boolean isSession, final String webUrl, final String title, final String desc, Bitmap iconBitmap) {
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            // An empty link falls back to a fixed site address.
            webpage.webpageUrl = TextHelper.isEmpty(webUrl) ? "https://www.app-site.example" : webUrl;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = desc;
            // Only a non-null bitmap yields a thumbnail, compressed by ImageUtils.compressBitmap
            // before it is attached.
            if (iconBitmap != null) {
                byte[] thumb = ImageUtils.compressBitmap(iconBitmap, true);
                msg.thumbData = thumb;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction ids are the type plus the current milliseconds: "webpage" at 12345 ms
            // gives "webpage12345".
            req.transaction = createTransaction("webpage");
            req.message = msg;
            // true targets a chat session, false the timeline.
            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }catch (Exception e) {

        }

    }

    String createTransaction(final String type) {
        // A null type yields just the milliseconds, such as "12345".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // weiboShareHandler is only called when it has been set; it starts as null.
        if (weiboShareHandler != null) {
            weiboShareHandler.a(requestCode, resultCode, data);
        }
        // QQ share result
        if (requestCode == 10103) {
            com.tencent.tauth.c_2.a(requestCode, resultCode, data, qqListener);
        } else if (requestCode == 0) {
            // Request code 0 with an OK result and a data URI hands that URI to
            // ImageUtils.toJpegBytes; any other code, or a cancelled result, is ignored.
            if(resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                ImageUtils.toJpegBytes(data.getData(), this);
            }
        }
    }

    void shareToQq(String title, String desc, String webUrl) {
        // The link, title and summary come from the arguments, while the image is a fixed remote
        // logo URL rather than shareBitmap.
        final Bundle params = new Bundle();
        params.putString("title", title);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", webUrl);
        // 分享的消息摘要
        params.putString("summary", desc);
        // 分享图片的URL或者本地路径
        params.putString("imageUrl", "https://static.app-site.example/common/img/ic_share_logo.png");
        params.putString("appName", getResources().getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);

        // The finished bundle is handed to DelayedBundleCallback together with this activity and
        // posted, not run directly.
        com.tencent.open.d.l.a().post(new DelayedBundleCallback(this, params));

    }

    }
