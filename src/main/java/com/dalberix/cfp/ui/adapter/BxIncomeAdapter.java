/*
 * Fills each income row from a BxIncomeBean with the title, date, interest, calculation
 * description and formula. The middle line depends on invite_desc: when it is set, the row shows
 * the invite description and date with the currency symbol hidden; otherwise it shows min_day and
 * the minimum amount with the symbol shown. The TextView fields are reassigned on every
 * getItemView call and only hold the views of the row bound last.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.BxIncomeBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class BxIncomeAdapter extends BaseListAdapter<BxIncomeBean>{

	private TextView titleView;
	private TextView dateView;
	private TextView interestView;
	private TextView preMonthPanelView;
	private TextView preMonthValView;
	private TextView symbolRmbView;
	private TextView calTypePanelView;
	private TextView calTypeView;
	
	public BxIncomeAdapter(Context context, List<BxIncomeBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_bx_income;
	}

	@Override
	public View getItemView(int position, View view, BxIncomeBean item) {
		titleView = (TextView)view.findViewById(R.id.txt_invest_panel);
		dateView = (TextView)view.findViewById(R.id.txt_date);
		interestView = (TextView)view.findViewById(R.id.txt_bx_val);
		preMonthPanelView = (TextView)view.findViewById(R.id.txt_pre_month_panel);
		preMonthValView = (TextView)view.findViewById(R.id.txt_pre_month_val);
		symbolRmbView = (TextView)view.findViewById(R.id.symbol_rmb_income);
		// The invite_desc branch below sets the final visibility, so a recycled row always gets it
		// reset either way.
		symbolRmbView.setVisibility(View.GONE);
		calTypePanelView = (TextView)view.findViewById(R.id.txt_cal_type_panel);
		calTypeView = (TextView)view.findViewById(R.id.txt_cal_type);
		
		titleView.setText(item.title);
		dateView.setText(item.date);
		// Appending "" turns the getInterest result into a String before it is set.
		interestView.setText(item.getInterest() + "");
		if (!TextUtils.isEmpty(item.invite_desc)) {
			symbolRmbView.setVisibility(View.GONE);
			preMonthPanelView.setText(item.invite_desc);
			preMonthValView.setText(item.invite_date);
		} else {
			symbolRmbView.setVisibility(View.VISIBLE);
			preMonthPanelView.setText(item.min_day);
			preMonthValView.setText(item.getMinAmount() + "");
		}
		calTypePanelView.setText(item.buxi_desc);
		calTypeView.setText(item.buxi_gongshi);
		return view;
	}

}
