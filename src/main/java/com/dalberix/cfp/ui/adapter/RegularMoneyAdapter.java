/*
 * Binds each FixInvestItemBean to a row holding a title, a borrower button and a nested ListView
 * of the item's entries. The item's matched state decides the button's text, arrow tint and
 * background, and a BorrowerClickListener attached when tzid is present opens the borrower list
 * only for matched items.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.FixInvestItemBean;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.library.util.ImageUtils;

import java.util.List;

public class RegularMoneyAdapter extends BaseListAdapter<FixInvestItemBean> {

    public RegularMoneyAdapter(Context context, List<FixInvestItemBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_regular_money_mng;
    }

    @Override
    public View getItemView(int position, View convertView, FixInvestItemBean listitem) {
    	TextView title = (TextView) ViewHolder.findViewHolder(convertView, R.id.title_regular_mmng);
    	ListView listview = (ListView) ViewHolder.findViewHolder(convertView, R.id.lv_regular_money_item);
        LinearLayout btnBorrowerName = (LinearLayout) ViewHolder.findViewHolder(convertView, R.id.btn_borrowers_detial);
        TextView txtBorrowerName = (TextView) ViewHolder.findViewHolder(convertView, R.id.txt_borrowers_name);
        ImageView imgRight=(ImageView) ViewHolder.findViewHolder(convertView, R.id.img_2_right);
    	// An empty title clears whatever text the recycled view already showed.
    	if(!TextUtils.isEmpty(listitem.title))
        	title.setText(listitem.title);
    	else
        	title.setText("");

        // The listener is set or cleared on every bind so a recycled row never keeps the listener
        // of an earlier item; an item with a tzid that is not matched gets a listener that does
        // nothing.
        if (!TextUtils.isEmpty(listitem.tzid)){
            btnBorrowerName.setOnClickListener(new BorrowerClickListener(this, listitem));
        }else{
            btnBorrowerName.setOnClickListener(null);
        }

        // Matched rows show the view-detail label and a full-color arrow; others show the
        // no-borrower label and a grayscale arrow, each with its own border drawable.
        if(listitem.isMatched()){
            txtBorrowerName.setText(R.string.view_borrower_detial);
            ImageUtils.clearGrayscale(imgRight);
            btnBorrowerName.setBackgroundResource(R.drawable.edit_border_white_2_trans50);
        }else{
            txtBorrowerName.setText(R.string.no_borrower);
            ImageUtils.setGrayscale(imgRight);
            btnBorrowerName.setBackgroundResource(R.drawable.edit_border_white50);
        }

    	// A new nested adapter is built only when the list has entries; otherwise the ListView's
    	// adapter is cleared.
    	if(listitem.list != null && listitem.list.size()>0){
            // A fresh RegularMoneyMngAdapter is built on every bind of a row with entries.
            RegularMoneyMngAdapter adapter = new RegularMoneyMngAdapter(context,listitem.list);
	    	listview.setAdapter(adapter);
    	}else{
	    	listview.setAdapter(null);
    	}
    	return convertView;
    }

    
}
