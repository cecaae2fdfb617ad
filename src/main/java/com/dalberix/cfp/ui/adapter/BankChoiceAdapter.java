/*
 * Renders each bank choice row with a logo loaded from item.url, the bank name and the limit info
 * text. Rows with a non-empty recommend field get a recommendation tag appended to the name, and
 * views are looked up through ViewHolder.findViewHolder on the recycled row.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.ResBankBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.TextHelper;

import java.util.List;
import java.util.Map;

public class BankChoiceAdapter extends BaseListAdapter<ResBankBean> {

	private Map<String, ResBankBean> bankCache = null;

	public BankChoiceAdapter(Context context, List<ResBankBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_bank_item_choice;
	}

	@Override
	public View getItemView(int position, View view, ResBankBean item) {

		ImageView logoView = ViewHolder.findViewHolder(view, R.id.bank_choice_logo_imageview);
		TextView nameView = ViewHolder.findViewHolder(view, R.id.bank_choice_name_tv);
		TextView tvLimit = ViewHolder.findViewHolder(view, R.id.text_bank_limit);

		ImageLoaderHelper.display(logoView, item.url);
		// Any non-empty recommend value marks the bank as recommended; its content is never shown.
		if(!TextHelper.isEmpty(item.recommend)){
			nameView.setText(item.name+"[推荐]");	
		}else{
			nameView.setText(item.name);	
		}
		tvLimit.setText(item.info);
		return view;
	}
}
