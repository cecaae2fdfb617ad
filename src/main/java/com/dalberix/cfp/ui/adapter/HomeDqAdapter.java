/*
 * Binds each HomeDqBean to a home list row: title, a progress bar parsed from the progress string,
 * a buy button, and up to three rate pairs from the bean's list. Clicks on the button or the
 * content area go through listeners back into startBuy, which opens BuyFixActivity only when the
 * item has progress and AccountFlowGate.checkAuthFlow returns true. The adapter's context is cast
 * to BaseActivity there, so it must be one.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalberix.cfp.CfpApp;
import com.dalberix.cfp.R;
import com.dalberix.cfp.entity.Home.HomeDqBean;
import com.dalberix.cfp.ui.activity.base.BaseActivity;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;
import com.dalberix.cfp.ui.activity.buy.BuyFixActivity;
import com.dalberix.cfp.ui.util.AccountFlowGate;
import com.dalberix.library.util.TextHelper;

import java.util.List;

public class HomeDqAdapter extends BaseListAdapter<HomeDqBean> {

    public HomeDqAdapter(Context context, List<HomeDqBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_home_dq_item;
    }

    @Override
    public View getItemView(int position, View convertView,
            HomeDqBean listitem) {
        TextView title = (TextView) ViewHolder.findViewHolder(convertView,R.id.lc_name);
        TextView date = (TextView) ViewHolder.findViewHolder(convertView,R.id.txt_date);
        date.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) ViewHolder.findViewHolder(convertView,R.id.prog_invate);
        TextView txtProgress = (TextView) ViewHolder.findViewHolder(convertView,R.id.txt_progress);
        LinearLayout ll1 =  (LinearLayout) ViewHolder.findViewHolder(convertView,R.id.ll_1);
        LinearLayout ll2 =  (LinearLayout) ViewHolder.findViewHolder(convertView,R.id.ll_2);
        LinearLayout ll3 =  (LinearLayout) ViewHolder.findViewHolder(convertView,R.id.ll_3);
        LinearLayout llProgress =  (LinearLayout) ViewHolder.findViewHolder(convertView,R.id.ll_progress);
        LinearLayout btnBuy=(LinearLayout) ViewHolder.findViewHolder(convertView, R.id.btn_opt);
        TextView txtBuy=(TextView) ViewHolder.findViewHolder(convertView, R.id.txt_btn_val);
        txtBuy.setText(items.get(position).btnTitle);
        // Both listeners keep only the position and look the item up in items when clicked, so
        // they act on whatever the list holds at that index at click time.
        btnBuy.setOnClickListener(new DqBuyClickListener(this, position));
        
        LinearLayout contentLayout=(LinearLayout) ViewHolder.findViewHolder(convertView, R.id.ll_content);
        contentLayout.setOnClickListener(new DqContentClickListener(this, position));
        
        //收益率1    
        TextView txtRate1 = (TextView) ViewHolder.findViewHolder(convertView,R.id.tt_rate1);
        TextView txtDes1 = (TextView) ViewHolder.findViewHolder(convertView,R.id.val_rate1);
        //收益率2
        TextView txtRate2 = (TextView) ViewHolder.findViewHolder(convertView,R.id.tt_rate2);
        TextView txtDes2 = (TextView) ViewHolder.findViewHolder(convertView,R.id.val_rate2);
        //收益率3
        TextView txtRate3 = (TextView) ViewHolder.findViewHolder(convertView,R.id.tt_rate3);
        TextView txtDes3 = (TextView) ViewHolder.findViewHolder(convertView,R.id.val_rate3);
               
        title.setText(items.get(position).title);
        
        // An empty progress string hides the bar and gives the button the disabled background,
        // matching startBuy, which ignores such items.
        if (TextHelper.isEmpty(items.get(position).progress)) {
        	llProgress.setVisibility(View.GONE);
        	btnBuy.setBackgroundResource(R.drawable.btn_white_disable);
        } else {
        	// The last character is dropped before parsing, so "45%" sets the bar to 45; a
        	// remainder that is not an integer throws NumberFormatException.
        	String tempProgress = items.get(position).progress.substring(0, items.get(position).progress.length() -1);
        	llProgress.setVisibility(View.VISIBLE);
        	progressBar.setProgress(Integer.parseInt(tempProgress));
        	btnBuy.setBackgroundResource(R.drawable.btn_white_enable);
        }
        
        // The raw string, including its last character, is shown as the label.
        txtProgress.setText(items.get(position).progress);
        
		// All three rate rows are made visible first because a recycled row may have had some
		// hidden by an earlier item.
		ll1.setVisibility(View.VISIBLE);
		ll2.setVisibility(View.VISIBLE);
		ll3.setVisibility(View.VISIBLE);
		// Sizes 0, 1 and 2 show that many rows and hide the rest; three or more entries fill all
		// three rows and any beyond the third are not shown.
		if (items.get(position).list.size()==0) 
		{
			ll1.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);
		} else if (items.get(position).list.size()==1) 
		{
			txtRate1.setText(items.get(position).list.get(0).upText);
			txtDes1.setText(items.get(position).list.get(0).downText);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.GONE);		
		} else if (items.get(position).list.size()==2) 
		{
			txtRate1.setText(items.get(position).list.get(0).upText);
			txtDes1.setText(items.get(position).list.get(0).downText);	
			
			txtRate2.setText(items.get(position).list.get(1).upText);
			txtDes2.setText(items.get(position).list.get(1).downText);
			ll3.setVisibility(View.GONE);		
		} else {
			txtRate1.setText(items.get(position).list.get(0).upText);
			txtDes1.setText(items.get(position).list.get(0).downText);	
			
			txtRate2.setText(items.get(position).list.get(1).upText);
			txtDes2.setText(items.get(position).list.get(1).downText);
			
			txtRate3.setText(items.get(position).list.get(2).upText);
			txtDes3.setText(items.get(position).list.get(2).downText);	
				
		}	
		
        return convertView;
    }
    
    /**
     * Returns the adapter's own list reference, which the click listeners index into.
     */
    public List<HomeDqBean> getItems(){
    	return this.items;
    }
    
    void startBuy(HomeDqBean bean) {
		// Items with empty progress are ignored here, so a click on their button or content does
		// nothing.
		if(!TextHelper.isEmpty(bean.progress)) {
	    	// Checks the signed-in user's auth info from CfpApp; the purchase page starts only
	    	// when this check returns true.
	    	if(AccountFlowGate.checkAuthFlow((BaseActivity)context,CfpApp.getInstance().getUserManager().getUserAuth())) {
	    		Bundle bundle = new Bundle();
	    		bundle.putString("INTENT_ID", bean.itemId); // 项目的id     		
	    		bundle.putString("INTENT_NAME", bean.title); // 项目名称
	    		((BaseActivity)context).startPageWithBundle(BuyFixActivity.class, bundle);
	    	}
		}
    }
    
}
