/*
 * For each message, calls the callback that the dispatcher currently has registered for the
 * message's code, passing the message's object; it does nothing when no callback is registered.
 */
package com.dalberix.cfp.session;

import android.os.Handler;
import android.os.Message;

class DispatchHandler extends Handler {  
	final CallbackDispatcher dispatcher;  

	DispatchHandler(CallbackDispatcher dispatcher) {  
		this.dispatcher = dispatcher;  
	}  

	@Override  
	public void handleMessage(Message msg) {  
		super.handleMessage(msg);  
		if(dispatcher.callbacks.get(msg.what) != null){
			final ResultCallback callback = dispatcher.callbacks.get(msg.what);  
			callback.onDispatched(msg.obj);
		}
	}  

}
