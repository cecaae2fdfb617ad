/*
 * Lists DrawDetialBean records, binding each row's ctime, money and status strings to three
 * TextViews in the adapter_draw_log_item layout.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.purchase.DrawDetialBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.library.util.DecimalFormatUtils;

import java.util.List;

public class DrawLogAdapter extends BaseListAdapter<DrawDetialBean> {
    /**
     * These fields are reassigned on every bind and only hold the last bound row's views.
     */
    private TextView dateView;
    private TextView drawValView;
    private TextView statusView;

    public DrawLogAdapter(Context context, List<DrawDetialBean> items) {
        super(context, items);
    }
    /**
     * Returns the backing list reference itself, not a copy, so changes a caller makes to it are
     * what the adapter shows.
     */
    public List<DrawDetialBean> getItems(){
        return items;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_draw_log_item;
    }

    @Override
    public View getItemView(int position, View view, DrawDetialBean item) {
        dateView = (TextView) view.findViewById(R.id.txt_date);
        drawValView = (TextView) view.findViewById(R.id.txt_draw_val);
        statusView = (TextView) view.findViewById(R.id.txt_statu);

        dateView.setText(item.ctime);
        // money is parsed and divided by 100, then formatted to 2 decimals, e.g. "12345" becomes
        // 123.45; a null value throws NullPointerException and a non-numeric one
        // NumberFormatException.
        drawValView.setText(DecimalFormatUtils.formatFixed(Double.parseDouble(item.money)/100,2));
        statusView.setText(item.status);
        return view;
    }
}
