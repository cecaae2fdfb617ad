/*
 * Shows friend activity rows, each a String array with at least three entries, looking up its four
 * text views with findViewById on every bind.
 */
package com.dalberix.cfp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.cfp.R;
import com.dalberix.cfp.ui.activity.base.BaseListAdapter;

import java.util.List;

public class FriendActionAdapter extends BaseListAdapter<String[]> {

    public FriendActionAdapter(Context context, List<String[]> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.adapter_my_action_friend_item;
    }


    @Override
    public View getItemView(int position, View convertView,
            String[] bean) {
    	
        TextView txtPhone = (TextView) convertView.findViewById(R.id.txt_my_phone);
        TextView txtStatus = (TextView) convertView.findViewById(R.id.txt_inv_status);
        TextView txtAmount = (TextView) convertView.findViewById(R.id.txt_tzje);
        TextView txtEndDate = (TextView) convertView.findViewById(R.id.txt_end_date);
        
        // Entry 0 must hold a newline: for "A\nB" the phone view shows A and the status view B;
        // without one, index 1 is out of range.
        String phoneAndStatus[] = bean[0].split("\n");
        txtPhone.setText(phoneAndStatus[0]);
        txtStatus.setText(phoneAndStatus[1]);
        // The first character of entry 1 is dropped, so "x100" shows 100.
        txtAmount.setText(bean[1].substring(1));
        txtEndDate.setText(bean[2]);
        return convertView;
    }
    
}
