/*
 * Renders invite activity rows with a title, a colored subtitle and a divider above every row but
 * the first. Rows with a url show an arrow, an optional hot image and a click listener that opens
 * the url through InviteClickListener. Rows without a url hide both images and clear the listener,
 * which matters because row views are recycled.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.ActivitySubBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.library.image.ImageLoaderHelper;
import com.dalberix.library.util.TextHelper;

import java.util.List;

public class InviteActionAdapter extends BaseListAdapter<ActivitySubBean>{
	
	public InviteActionAdapter(Context context, List<ActivitySubBean> items) {
		super(context, items);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.adapter_action_invite_item;
	}

	@Override
	public View getItemView(int position, View view, ActivitySubBean item) {
		View lineView = (View)view.findViewById(R.id.line_invite);
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.layout_ac_invite_item);
		TextView nameView = (TextView)view.findViewById(R.id.txt_action_name);
		ImageView imgHotView = (ImageView)view.findViewById(R.id.img_invite_hot);
		TextView descView = (TextView)view.findViewById(R.id.txt_desc);
		ImageView rightView = (ImageView)view.findViewById(R.id.img_right);
		
		if (position == 0) {
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}

		rightView.setVisibility(View.GONE);
		nameView.setText(item.title);
		descView.setText(item.subtitle);
		// subcolor must be a color string that Color.parseColor accepts, such as "#RRGGBB", or it
		// throws IllegalArgumentException; an empty value falls back to white.
		if(!TextHelper.isEmpty(item.subcolor)){
		    descView.setTextColor(Color.parseColor(item.subcolor.toString()));
		}else{
			descView.setTextColor(context.getResources().getColor(R.color.white));
		}
		if (!TextUtils.isEmpty(item.url)) {
			rightView.setVisibility(View.VISIBLE);
			imgHotView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(item.imgUrl)) {
				ImageLoaderHelper.display(imgHotView, item.imgUrl);
			} else {
				// Clearing the drawable stops a recycled row from showing another item's image.
				imgHotView.setImageDrawable(null);
			}
			
			// A new listener is made on each bind so it always refers to the bean now shown in
			// this row.
			layout.setOnClickListener(new InviteClickListener(this,item));
		} else {
			rightView.setVisibility(View.GONE);
			imgHotView.setVisibility(View.GONE);
			layout.setOnClickListener(null);
		}
		return view;
	}
	
}
