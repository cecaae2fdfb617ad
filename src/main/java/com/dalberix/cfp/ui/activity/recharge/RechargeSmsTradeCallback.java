/*
 * Checks the recharge trade result for RechargeSmsVarify and acts on getPaySucc. A value of 1
 * opens RechargeSuccActivity and -1 opens RechargeFailedActivity. A value of 0 either schedules
 * another check or, once countdownState passes 2, opens LostActivity. Each of these three endings
 * posts a FlagHolder through InstanceHolder and finishes the screen.
 */
package com.dalberix.cfp.ui.activity.recharge;

import android.os.Bundle;

import com.dalberix.cfp.entity.TradeDetialBean;
import com.dalberix.cfp.ui.activity.buy.LostActivity;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.FlagHolder;
import com.dalberix.cfp.ui.holder.MessageHolder;
import com.dalberix.library.http.result.ResBean;

class RechargeSmsTradeCallback implements BaseHttpCallback.SuccessCallback<TradeDetialBean> {
	final RechargeSmsVarify varify;

	RechargeSmsTradeCallback(RechargeSmsVarify varify) {
		this.varify = varify;
	}

	@Override
	public void onSuccess(int requestID, ResBean<TradeDetialBean> response) {
		// An unsuccessful response is ignored, and no page is opened.
		if (response.isSuccess()) {
			varify.tradeDetail = response.getT();
			// Clearing canResend on the first successful response makes the loading dialog appear
			// once rather than on every check.
			if (varify.canResend) {
				varify.canResend = false;
				varify.showLoadingDialog(false, "正在充值,请稍等...", true);
			}
			// While countdownState is 2 or less, a pending trade is checked again. For example,
			// state 2 reschedules, and state 3 goes to the LostActivity branch below.
			if (varify.countdownState <= 2 && response.getT().getPaySucc() == 0) {
				varify.scheduleResend();
			}
			// still pending after several polls: show the lost page
			if (varify.countdownState > 2 && response.getT().getPaySucc() == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("RECHARGE_TIME", response.getT().ctime);
				varify.startPageWithBundle(LostActivity.class, bundle);
				InstanceHolder.getInstance().post(
						new FlagHolder(true));
				InstanceHolder.getInstance().post(
						new MessageHolder(varify.outTradeNo));
				varify.finish();
			} else if (response.getT().getPaySucc() == 1) {
				varify.stopCountdown();
				InstanceHolder.getInstance()
						.post(new FlagHolder(true));
				Bundle bundle = new Bundle();
				bundle.putString("INTENT_RECHARGE_JIN_ER", "" + response.getT().amount);
				bundle.putString("INTENT_ACCOUNT",
						response.getT().curr_balance);
				varify.startPageWithBundle(RechargeSuccActivity.class, bundle);
				varify.finish();
			} else if (response.getT().getPaySucc() == -1) {
				varify.stopCountdown();
				InstanceHolder.getInstance()
						.post(new FlagHolder(false));
				varify.startPage(RechargeFailedActivity.class);
				varify.finish();
			}
		}
	}
}
