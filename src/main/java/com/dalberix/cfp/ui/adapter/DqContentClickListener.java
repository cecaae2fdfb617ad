/*
 * Does the same as the buy listener for taps on a row's content area: looks up the item at the
 * stored position when clicked and calls startBuy.
 */
package com.dalberix.cfp.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DqContentClickListener implements OnClickListener {

    final HomeDqAdapter owner;
    final int position;

    DqContentClickListener(HomeDqAdapter owner,int position){
    	this.owner=owner;
    	this.position=position; 	
    }

    @Override
    public void onClick(View v) {
    	owner.startBuy(owner.getItems().get(position));
    }

}
