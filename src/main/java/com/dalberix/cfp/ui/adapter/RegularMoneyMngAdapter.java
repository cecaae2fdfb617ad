/*
 * Binds each RegularMoneyMngListItem to a row showing its name and value. Both TextViews are
 * looked up through ViewHolder.findViewHolder on the recycled row view, and the item's fields are
 * set without any formatting.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.RegularMoneyMngListItem;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class RegularMoneyMngAdapter extends BaseListAdapter<RegularMoneyMngListItem> {
	
	public RegularMoneyMngAdapter(Context context, List<RegularMoneyMngListItem> items) {
		super(context, items);
	}
	
	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_item_regular_mmng;
	}
	
	@Override
	public View getItemView(int position, View view, RegularMoneyMngListItem item) {
		TextView txtName = ViewHolder.findViewHolder(view, R.id.txt_name_regular_item);
		TextView txtValue = ViewHolder.findViewHolder(view, R.id.txt_value_regular_item);
		
		txtName.setText(item.name);
		txtValue.setText(item.value);
		
		return view;
	}
}
