/*
 * Binds redemption records to the withdrawal row layout, filling in date, amount and status, and a
 * type label that is the same for every row.
 */
package com.dalberix.cfp.ui.activity.RecordsRedeemCash;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.RecordsRedeemCash.bean.ResRedeemLogBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.library.util.DecimalFormatUtils;

import java.util.List;

public class RedeemLogAdapter extends BaseListAdapter<ResRedeemLogBean> {

    /**
     * Row views are looked up again on every getItemView call, so these fields only hold the views
     * of the most recent row.
     */
    private TextView dateView;
    private TextView amountView;
    private TextView statusView;
    private TextView typeView;

    public RedeemLogAdapter(Context context, List<ResRedeemLogBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_draw_log_item;
    }

    @Override
    public View getItemView(int position, View convertView, ResRedeemLogBean model) {
        dateView = (TextView) convertView.findViewById(R.id.txt_date);
        amountView = (TextView) convertView.findViewById(R.id.txt_draw_val);
        statusView = (TextView) convertView.findViewById(R.id.txt_statu);

        dateView.setText(model.ctime);
        // money is parsed as a number and divided by 100 before formatting, so "12345" gives
        // 123.45; a string that is not a number throws NumberFormatException.
        amountView.setText(DecimalFormatUtils.formatFixed(Double.parseDouble(model.money) / 100, 2));
        statusView.setText(model.status);

        typeView = (TextView) convertView.findViewById(R.id.txt_type_name);
        typeView.setText("赎回金额");
        return convertView;
    }

    /**
     * Returns the backing list itself; RedeemLogResultCallback clears it and appends to it, then
     * calls notifyDataSetChanged.
     */
    public List<ResRedeemLogBean> getItems() {
        return items;
    }
}
