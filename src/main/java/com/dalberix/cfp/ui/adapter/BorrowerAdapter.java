/*
 * Shows borrower rows where each item is a list of strings: index 0 holds the name, optionally
 * followed by a newline and a phone number, index 1 the ID card text and index 2 the amount, so
 * every item needs at least three entries. A type of 1 shows a right arrow icon on every row,
 * while any other type makes it transparent. Clicking a row opens a web view with the URL at the
 * same position in the parallel urls list, and the cast requires the context to be a
 * FixBorrowerListActivity.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.config.ApiUrls;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.activity.fund.FixBorrowerListActivity;
import com.dalberix.cfp.ui.activity.webview.CWebView;

import java.util.List;

public class BorrowerAdapter extends BaseListAdapter<List<String>> implements AdapterView.OnItemClickListener {

	private int type = 0;
	private List<String> urls = null;

	public BorrowerAdapter(Context context, List<List<String>> items,
			List<String> urls, int type) {
		super(context, items);
		this.type = type;
		this.urls = urls;
	}

	public List<List<String>> getData() {
		return items;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_borrow_item;
	}

	@Override
	public View getItemView(int position, View view, List<String> item) {
		TextView nameView = (TextView) view.findViewById(R.id.txt_name);
		TextView idCardView = (TextView) view.findViewById(R.id.txt_idcard);
		TextView jineView = (TextView) view.findViewById(R.id.txt_jine);
		TextView phoneView = (TextView) view.findViewById(R.id.txt_phone);

		// Example: "A\nB" splits into ["A","B"], giving name A and phone B, while "A" gives name A
		// and an empty phone; text with two or more newlines falls to the last branch and clears
		// both.
		String[] strs = item.get(0).split("\n");
		// item.get(0)是姓名与电话号码的组合，没有电话号码时只显示姓名
		if (strs.length == 2) {
			nameView.setText(strs[0]);
			phoneView.setText(strs[1]);
		} else if (strs.length == 1) {
			nameView.setText(strs[0]);
			phoneView.setText("");
		} else {
			nameView.setText("");
			phoneView.setText("");
		}
		idCardView.setText(item.get(1));
		jineView.setText(item.get(2));

		ImageView rightImage = (ImageView) view.findViewById(R.id.iv_2_right);
		if (type == 1) {
			rightImage.setBackgroundResource(R.mipmap.ic_trigon_ff_right);
		} else {
			rightImage.setBackgroundResource(R.color.transparent);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (urls != null) {
			// Positions beyond the end of urls are ignored, so urls may be shorter than items
			// without a crash.
			if (position < urls.size()) {
				String url = ApiUrls.apiBaseUrl + urls.get(position);
				Bundle b = new Bundle();
				b.putString("INTENT_URL", url);
				((FixBorrowerListActivity) context).startPageWithBundle(
						CWebView.class, b);
			}
		}
	}

}
