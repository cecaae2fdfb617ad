/*
 * Lists sub accounts with a check icon and lets the user pick one. The selection is tracked by
 * selectedSubUserId, which a caller may preset and a click updates; a row shows the checked icon
 * when its sub_user_id equals that id. Clicking a row marks it, posts a SubAccountHolder for the
 * clicked bean through InstanceHolder and finishes the hosting activity, so the context must be a
 * BaseActivity.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.myAccount.SubAccountBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.util.InstanceHolder;
import com.dalberix.cfp.ui.holder.SubAccountHolder;

import java.util.List;

public class SubAccountAdapter extends BaseListAdapter<SubAccountBean> implements AdapterView.OnItemClickListener{

	private ImageView checkView;
	private TextView accountNameView;
	private TextView investNumView;
	/**
	 * Starts as an empty string so the equals call in getItemView has a non-null receiver before
	 * any selection.
	 */
	private String selectedSubUserId = "";
	private int selectedIndex = -1;

	public SubAccountAdapter(Context context, List<SubAccountBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_sub_account;
	}
	
	public void setSelectedSubUserId(String selectedSubUserId){
		this.selectedSubUserId = selectedSubUserId;
	}
	
	/**
	 * Clears isChecked on every item, sets it to 1 on clickIndex and records that item's
	 * sub_user_id; an index outside the list leaves every item unchecked and the id unchanged.
	 */
	private void selectPosition(int clickIndex){
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).isChecked = 0;
				if (i == clickIndex) {
					items.get(i).isChecked = 1;
					selectedSubUserId = items.get(i).sub_user_id;
				}
			}
			notifyDataSetChanged();
		}
	}
	
	@Override
	public View getItemView(int position, View view, SubAccountBean item) {
		accountNameView = ViewHolder.findViewHolder(view, R.id.txt_account_name);
		investNumView = ViewHolder.findViewHolder(view, R.id.tv_inv_num);
		checkView = ViewHolder.findViewHolder(view, R.id.iv_choice_state);

		// The icon depends only on selectedSubUserId, not on the item's isChecked flag.
		if(selectedSubUserId.equals(item.sub_user_id)){
			checkView.setImageResource(R.mipmap.duihao);
		}else{
			checkView.setImageResource(R.mipmap.ic_un_check_right);
		}

		accountNameView.setText(item.name);
		investNumView.setText(item.getDemand_total_amount());
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectPosition(position);
		InstanceHolder.getInstance().post(new SubAccountHolder(items.get(position)));
		((BaseActivity)context).finish();
	}
	
}
