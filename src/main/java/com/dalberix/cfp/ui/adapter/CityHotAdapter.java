/*
 * Shows each hot city entry as a single label holding only the text before its first space, so
 * "Alpha Beta" shows "Alpha" and an entry with no space is shown whole.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class CityHotAdapter extends BaseListAdapter<String>{

	public CityHotAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_city_choice_hot;
	}

	@Override
	public View getItemView(int position, View view, String item) {
		TextView mHotTextView = ViewHolder.findViewHolder(view, R.id.city_choice_hot_tv);
		mHotTextView.setText(item.split(" ")[0]);
		return view;
	}

}
