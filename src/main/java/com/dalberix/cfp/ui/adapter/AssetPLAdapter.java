/*
 * Binds each AssetPLBean to a row showing its title and subtitle, and also acts as the list's item
 * click listener, which opens a titled web view page for the clicked row. The owning list must
 * register this adapter as its click listener, and the adapter's context must be a BaseActivity
 * for the cast in onItemClick to work.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.entity.AssetPLBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.activity.webview.WebViewTitle;

import java.util.List;

public class AssetPLAdapter extends BaseListAdapter<AssetPLBean> implements AdapterView.OnItemClickListener {

	public AssetPLAdapter(Context context, List<AssetPLBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_assert_pl_item;
	}

	@Override
	public View getItemView(int position, View view, AssetPLBean item) {
		
		TextView txtLeft = (TextView)view.findViewById(R.id.txt_left);
		TextView txtDesc = (TextView)view.findViewById(R.id.txt_desc);

		txtLeft.setText(item.title);
		txtDesc.setText(item.subtitle);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Bundle b = new Bundle();
		b.putString("INTENT_TITLE", "示例平台");
		// The page URL is the API base URL with the item's relative url appended, and position is
		// used directly as an index into items, so it must match the adapter position.
		b.putString("INTENT_URL", ApiUrls.apiBaseUrl + items.get(position).url);
		((BaseActivity) context).startPageWithBundle(WebViewTitle.class, b);
		
	}
	
	
}
