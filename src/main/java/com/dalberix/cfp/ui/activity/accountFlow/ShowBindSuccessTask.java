/*
 * Runnable posted by BankAddCardSuccessCallback that shows the bind success dialog on the activity
 * and hands OpenPwdSetupCallback to it as the retry listener.
 */
package com.dalberix.cfp.ui.activity.accountFlow;

class ShowBindSuccessTask implements Runnable {

    final BankAddCardSuccessCallback owner;

    ShowBindSuccessTask(BankAddCardSuccessCallback bankAddCardSuccessCallback) {

        this.owner = bankAddCardSuccessCallback;
    }

    @Override
    public void run() {
        owner.activity.showSubmitSuccess(false, "成功银行卡绑定", new OpenPwdSetupCallback(this));
    }


}
