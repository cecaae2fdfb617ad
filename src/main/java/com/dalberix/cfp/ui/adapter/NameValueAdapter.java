/*
 * Shows name and value pairs from NameValueBean, with a divider after every row except the last.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.NameValueBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class NameValueAdapter extends BaseListAdapter<NameValueBean>{

	
	public NameValueAdapter(Context context, List<NameValueBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_grid_friend;
	}

	@Override
	public View getItemView(int position, View view, NameValueBean item) {
		TextView nameView = (TextView)view.findViewById(R.id.txt_name);
		TextView valView = (TextView)view.findViewById(R.id.txt_val);
		View vSplit = (View)view.findViewById(R.id.v_split);
		nameView.setText(item.name);
		valView.setText(item.value);
		// Example: with 3 items only position 2 hides the divider, and the else branch brings it
		// back when a recycled view is reused at an earlier position.
		if (position == getCount() - 1) {
			vSplit.setVisibility(View.GONE);
		} else {
			vSplit.setVisibility(View.VISIBLE);
		}
		
		return view;
	}

}
