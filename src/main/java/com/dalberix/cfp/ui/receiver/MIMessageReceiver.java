/*
 * Handles Xiaomi push events. The extras of a clicked notification pick a screen to open, command
 * and registration failures go to the crash reporter, and a successful registration sets the push
 * alias from the device's unique id. Clicks read the "type" and "url" extras. Type html opens the
 * main screen and then a web view on the url, while type native maps the url value to a
 * main-screen tab, or to the main screen plus a detail or invite screen. Each launch sets
 * FLAG_ACTIVITY_NEW_TASK, because starting an activity from a non-activity context requires it.
 */
package com.dalberix.cfp.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.cfp.ui.activity.fund.InvestDetialActivity;
import com.dalberix.cfp.ui.activity.invite.ActionFriendesActivity;
import com.dalberix.cfp.ui.activity.main.MainActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;
import com.dalberix.library.device.DeviceInfo;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

/**
 * 小米推送接收器，根据通知参数跳转页面
 */
public class MIMessageReceiver extends PushMessageReceiver {

    /** 跳转到原生类型 */
    private static final String TYPE_NATIVE = "native";
    /** 跳转到html5类型 */
    private static final String TYPE_HEML = "html";

    /**
     * 定义参数字段
     */
    public static final String yestoday_profit = "yestoday_profit";
    /**
     * These values are compared with the notification's url extra when its type is native.
     */
    public static final String invite = "invite";
    public static final String index  = "index";
    public static final String userhome = "userhome";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages get no handling beyond the base class.
        super.onReceivePassThroughMessage(context, message);
    }

    /**
     * 跳转不同的页面
     */
    private void needOpenUIWithMain(Context context,String type, String with) {
        // The constant is the receiver of equals, so a null type matches nothing and no screen
        // opens.
        if (TYPE_HEML.equals(type)) {
            // The main screen is started before the web view, so the web view is the later launch.
            openMain(context);
            openCwebView(context, with);
        } else if (TYPE_NATIVE.equals(type)) {
            // A native target that matches none of the four values falls through every branch and
            // opens nothing.
            if(index.equals(with))
                openMainWidBunld(context, "INTENT_HOME1");  //到首页1
            else if(userhome.equals(with))
                openMainWidBunld(context, "INTENT_HOME2"); //到首页2
            else if(yestoday_profit.equals(with))
            {
                // As in the html case, main is started first and the target screen second.
                openMain(context);
                Intent intent2Invest = new Intent(context, InvestDetialActivity.class);
                intent2Invest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2Invest);
            }
            else if(invite.equals(with))
            {
                openMain(context);
                Intent intent = new Intent(context, ActionFriendesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    private void openCwebView(Context context, String url) {
        Intent intentDaily = new Intent(context, CWebView.class);
        // The url goes into the INTENT_URL extra unchecked, so a null or empty url is passed on as
        // it is.
        intentDaily.putExtra("INTENT_URL", url);
        intentDaily.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentDaily);
    }

    private void openMain(Context context) {
        Intent intent2Main = new Intent(context, MainActivity.class);
        intent2Main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2Main);
    }

    private void openMainWidBunld(Context context, String extra){
        Intent intent2Main = new Intent(context, MainActivity.class);
        intent2Main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The INTENT_TYPE extra carries INTENT_HOME1 or INTENT_HOME2, chosen in
        // needOpenUIWithMain.
        intent2Main.putExtra("INTENT_TYPE", extra);
        context.startActivity(intent2Main);
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Map<String, String> extra = message.getExtra();
        // A notification without extras opens nothing; the base handler has already run.
        if(extra == null || extra.size() == 0)
            return;
        // A missing key yields null: a null type opens nothing, and a null url opens nothing for
        // native but opens main and a web view with a null url for html.
        needOpenUIWithMain(context, extra.get("type"), extra.get("url"));
    }
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Any nonzero result code counts as a failure; only set-alias, subscribe-topic and
        // unset-alias failures are reported, and failures of other commands are dropped.
        if (message.getResultCode() != 0L) {
            // 命令执行失败
            String command = message.getCommand();
            // The report text joins the device id with the message's own string form.
            String info = "device id : " + DeviceInfo.getUniqueId(context) + "," + message.toString();
            if ("set-alias".equals(command)) {
                CrashReporter.report(new Exception("Xiaomi set alias failed"), info);
            } else if ("subscribe-topic".equals(command)) {
                CrashReporter.report(new Exception("Xiaomi subscribe topic failed"), info);
            } else if ("unset-alias".equals(command)) {
                CrashReporter.report(new Exception("Xiaomi unset alias failed"), info);
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Result code 0 means registration succeeded, and only then is the alias set.
        if (message.getResultCode() == 0L) {
            // 注册成功
            setUserIdAsAlias();
        } else {
            // 注册失败
            String info = "device id : " + DeviceInfo.getUniqueId(context) + "," + message.toString();
            CrashReporter.report(new Exception("Xiaomi push register failed"), info);
        }
    }

    /**
     * 设置设备ID作为推送别名
     */
    public static void setUserIdAsAlias() {
        String deviceId = DeviceInfo.getUniqueId(CfpApp.getInstance());
        // A null or empty device id skips setting the alias.
        if (deviceId != null && !deviceId.isEmpty()) {
            MiPushClient.setAlias(CfpApp.getInstance().getApplicationContext(), String.valueOf(deviceId), "");
        }
    }
}
