/*
 * Forwards a buy-button click to HomeDqAdapter.startBuy, looking the item up by the stored
 * position in the adapter's current items.
 */
package com.dalberix.cfp.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DqBuyClickListener implements OnClickListener {

    final HomeDqAdapter owner;
    final int position;

    DqBuyClickListener(HomeDqAdapter owner,int position){
    	this.owner=owner;
    	this.position=position; 	
    }

    @Override
    public void onClick(View v) {
    	owner.startBuy(owner.getItems().get(position));
    }

}
