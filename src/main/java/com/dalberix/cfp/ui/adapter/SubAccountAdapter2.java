/*
 * Lists family sub-accounts with their totals, a bill link, and a delete icon shown only for
 * accounts whose values are all zero. Deleting runs as a chain of small classes:
 * DeleteClickListener calls confirmDelete, ConfirmDeleteCallback sends the request once the dialog
 * is confirmed, DeleteResponseCallback and DeleteSuccessRunnable show success through handler, and
 * DeleteDialogCallback posts FamilyAccountsRunnable. The context must be a BaseActivity.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class SubAccountAdapter2 extends BaseListAdapter<SubAccountBean> {

    /**
     * These view fields are reassigned on every bind; updateDeleteVisibility relies on deleteView
     * having just been set for the current row.
     */
    private TextView accountNameView;
    private TextView investingView;
    private TextView yesterdayView;
    private TextView accumulateView;
    private TextView monthProfitView;
    private TextView viewAccountView;
    private ImageView deleteView;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter; the
     * delete callbacks post through it.
     */
    Handler handler = new Handler();

    public SubAccountAdapter2(Context context, List<SubAccountBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_family_account;
    }

    @Override
    public View getItemView(int position, View view, SubAccountBean item) {
        accountNameView = (TextView) ViewHolder.findViewHolder(view, R.id.txt_acc_name);
        investingView = (TextView) ViewHolder.findViewHolder(view, R.id.txt_investing);
        yesterdayView = (TextView) ViewHolder.findViewHolder(view, R.id.txt_yesterday);
        accumulateView = (TextView) ViewHolder.findViewHolder(view, R.id.txt_accumulate);
        monthProfitView = (TextView) ViewHolder.findViewHolder(view, R.id.txt_month_profit);
        viewAccountView = (TextView) ViewHolder.findViewHolder(view, R.id.txt_view_account);
        // Listeners are recreated per bind so they capture the account this row currently shows.
        viewAccountView.setOnClickListener(new ViewBillClickListener(this, item));

        deleteView = (ImageView) ViewHolder.findViewHolder(view, R.id.img_del);
        deleteView.setOnClickListener(new DeleteClickListener(this, item));


        accountNameView.setText(item.name);
        investingView.setText(item.getDemand_total_amount() + "");
        yesterdayView.setText(item.getDemand_yesterday_interest() + "");
        accumulateView.setText(item.getDemand_total_interest() + "");
        monthProfitView.setText(item.getExpected_buxi() + "");

        // Looks the item up again by position; a null result hides the delete icon.
        updateDeleteVisibility(getItem(position));
        return view;
    }

    private void updateDeleteVisibility(SubAccountBean account) {
        if (account != null) {
            // The icon shows only when all four values are zero, e.g. 0 invested but 0.5 total
            // interest keeps it hidden; the first check uses getDemand_total_amountf, not the
            // getter used for display.
            if (account.getDemand_total_amountf() == 0
                    && account.getDemand_yesterday_interest() == 0
                    && account.getDemand_total_interest() == 0
                    && account.getExpected_buxi() == 0) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }


    /**
     * Only shows the confirm dialog; ConfirmDeleteCallback sends the request when the delete
     * button is chosen.
     */
    final void confirmDelete(final SubAccountBean account) {
        ((BaseActivity) context).showConfirmDialog("删除亲情账户", "确定删除亲情账户－" + account.name, "取消", "删除", null, new ConfirmDeleteCallback(this, account));
    }
}
