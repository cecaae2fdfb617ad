/*
 * Binds each DayIncomeBean to a row with its title, date and the getInvest value as text. The
 * TextView fields are reassigned on every bind and only hold the views of the row bound last.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.DayIncomeBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class DayIncomeAdapter extends BaseListAdapter<DayIncomeBean>{

	private TextView titleView;
	private TextView dateView;
	private TextView yangView;
	private TextView incomeView;
	
	public DayIncomeAdapter(Context context, List<DayIncomeBean> items) {
		super(context, items);
	}

	/**
	 * Returns the adapter's own items list, so changes made through it show after
	 * notifyDataSetChanged.
	 */
	public List<DayIncomeBean> getData(){
		return items;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_day_income;
	}

	@Override
	public View getItemView(int position, View view, DayIncomeBean item) {
		titleView = (TextView)view.findViewById(R.id.txt_invest_panel);
		dateView = (TextView)view.findViewById(R.id.txt_date);
		yangView = (TextView)view.findViewById(R.id.txt_yang);
		incomeView = (TextView)view.findViewById(R.id.txt_income);
		
		titleView.setText(item.title);
		dateView.setText(item.date);
		
		incomeView.setText(item.getInvest() + "");
		return view;
	}

}
