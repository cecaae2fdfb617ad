/*
 * Renders cash flow records with a description, absolute amount, date, time and account balance.
 * money and acc_balance arrive as numeric strings, are divided by 100 and formatted to two
 * decimals. ctime is a timestamp in seconds that the two static helpers turn into date and time
 * text in the default time zone.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.CashDetailBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.library.util.DecimalFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashDetailAdapter extends BaseListAdapter<CashDetailBean> {

	public CashDetailAdapter(Context context,
			List<CashDetailBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_cash_details;
	}

	@Override
	public View getItemView(int position, View view, CashDetailBean item) {
		
		TextView txtDate = (TextView) view.findViewById(R.id.txt_date);
		TextView txtTime = (TextView) view.findViewById(R.id.txt_time);
		TextView txtType = (TextView) view.findViewById(R.id.txt_type_panel);
		TextView txtJine = (TextView) view.findViewById(R.id.txt_jine_val);
		TextView txtBalance = (TextView) view.findViewById(R.id.txt_balance);
		
		txtType.setText(item.desc);
		
		// Example: money "-12345" parses to -12345.0, divides to -123.45 and Math.abs gives
		// 123.45, so the sign never reaches the label; a non-numeric string throws
		// NumberFormatException.
		txtJine.setText(DecimalFormatUtils.formatDecimalRounded(Math.abs(Double.valueOf(item.money) / 100),2,true,false));
		long time = Long.valueOf(item.ctime);
		txtDate.setText(formatDate(time));
		txtTime.setText(formatTime(time));
		txtBalance.setText(DecimalFormatUtils.formatDecimalRounded(Double.valueOf(item.acc_balance) / 100,2,true,false));
		return view;
	}
	
	public static String formatDate(long ms) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// ms is treated as seconds and multiplied by 1000 to get the milliseconds that Date
		// expects; formatTime below does the same.
		Date date = new Date((long)ms * 1000);
		String nowDate = sdf.format(date);
		return nowDate;
	}
	
	public static String formatTime(long ms) {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		Date time = new Date((long) ms * 1000);
		String stringTime = dateFormat.format(time);
		return stringTime;
	}

}
