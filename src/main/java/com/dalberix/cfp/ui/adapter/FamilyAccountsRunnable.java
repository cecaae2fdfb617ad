/*
 * When run, follows the callback's chain of outer fields to the adapter context, casts it to
 * FamilyAccountsActivity and reloads the sub-account config.
 */
package com.dalberix.cfp.ui.adapter;

import com.dalberix.cfp.ui.activity.familyAccount.FamilyAccountsActivity;

class FamilyAccountsRunnable implements Runnable{

	final DeleteDialogCallback holder;
	FamilyAccountsRunnable(DeleteDialogCallback holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		(((FamilyAccountsActivity)holder.outer.outer.outer.adapter.context)).loadSubAccountConfig();
		
	}
	
}
