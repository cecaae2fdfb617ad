/*
 * Fills the withdrawal detail screen from a successful detail response, then passes the bean to
 * updateStatus for the progress image and memo. Money values arrive as numeric strings and are
 * divided by 100 before display. A failed response leaves the views unchanged.
 */
package com.dalberix.cfp.ui.activity.withdraw;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.ui.callback.BaseHttpCallback;
import com.dalberix.library.http.result.ResBean;

class DrawDetailCallback implements BaseHttpCallback.SuccessCallback<DrawDetialBean> {

    final DrawDetialActivity activity;

    DrawDetailCallback(DrawDetialActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int tag, ResBean<DrawDetialBean> resBean) {
        if (resBean.isSuccess())
        {
            DrawDetialBean bean = resBean.getT();
            // For example, money "12345" is shown as 123.45.
            activity.amountText.setText(""+ Double.parseDouble(bean.money)/100);
            activity.bankText.setText(bean.bank_name+"("+bean.bank_account+")");

            // When gd_fee is positive, the fee text also shows that amount in parentheses before
            // the fee.
            if (Double.parseDouble(bean.gd_fee)/100 > 0)
            {
                activity.feeText.setText("(蓝湾垫付"+activity.getString(R.string.yiang)+Double.parseDouble(bean.gd_fee)/100+")"+activity.getString(R.string.yiang)+ Double.parseDouble(bean.fee)/100);
            }
            else
            {
                activity.feeText.setText(activity.getString(R.string.yiang)+ Double.parseDouble(bean.fee)/100);
            }

            activity.dateText.setText(bean.ctime);
            // Called last because on failure updateStatus overwrites the fee text set just above.
            activity.updateStatus(bean);

        }
    }
}
