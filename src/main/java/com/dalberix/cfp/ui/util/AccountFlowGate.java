/*
 * Gates account actions: each check returns true only when the user may go on, and otherwise opens
 * the page for the first missing step and returns false. Callers should stop their own action on
 * false, because the redirect has already started.
 */
package com.dalberix.cfp.ui.util;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.crash.CrashReporter;
import com.dalberix.cfp.entity.UserAuthBean;
import com.dalberix.cfp.ui.activity.accountFlow.BankAddCardActivity;
import com.dalberix.cfp.ui.activity.accountFlow.PreSetZfPwdActivity;
import com.dalberix.cfp.ui.activity.accountFlow.RealNameActivity;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.login.LoginActivity;
import com.dalberix.library.util.NetworkUtils;

public class AccountFlowGate {
    public static boolean checkLogin(BaseActivity activity) {
        if (CfpApp.getInstance().isLoggedIn()) {
            return true;
        }

        activity.startPage(LoginActivity.class);
        return false;
    }

    /**
     * Checks run in a fixed order (network, login, auth info, real name, bank card, payment
     * password), so the user is sent to the earliest unmet step; for example, a verified user
     * without a card gets BankAddCardActivity.
     */
    public static boolean checkAuthFlow(BaseActivity from, UserAuthBean authInfo) {
        if (!NetworkUtils.isActiveNetworkAvailable(from)) {
            from.showErrorWithIcon(from.getString(R.string.net_connect_error));
            return false;
        }

        if (!CfpApp.getInstance().isLoggedIn()) {
            from.startPage(LoginActivity.class);
        } else if (authInfo == null) {
            // With null auth info no page opens; a report is attempted, any failure of it is
            // ignored, and false is returned.
            try {
                CrashReporter.report(null, "获取用户权限失败 : FlowBus.switchRealNameBankCard");
            } catch (Exception e) {
            }
        } else if (!authInfo.hadRealNameVarify()) {
            from.startPage(RealNameActivity.class);
        } else if (!authInfo.hadBankBind()) {
            from.startPage(BankAddCardActivity.class);
        } else if (!authInfo.getISetSinaPwd()) {
            from.startPage(PreSetZfPwdActivity.class);
        } else {
            return true;
        }

        return false;
    }
}
