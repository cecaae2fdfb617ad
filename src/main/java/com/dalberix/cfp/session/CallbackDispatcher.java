/*
 * Maps integer codes to ResultCallback objects and delivers a code later through a Handler bound
 * to the looper of the thread that first calls getInstance. Scheduling is ignored for codes with
 * no callback. Otherwise any pending message for that code is removed before a new one is sent, so
 * repeated requests merge into one delivery after the last. DispatchHandler looks the callback up
 * again when the message arrives, so a callback unregistered in the meantime is skipped. No object
 * is attached to the message, so onDispatched receives null.
 */
package com.dalberix.cfp.session;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class CallbackDispatcher {  
    private static CallbackDispatcher instance = null;  
    private Handler handler = new DispatchHandler(this);  
  
    /**
     * Package-private so DispatchHandler can look up the callback for each arriving message.
     */
    HashMap<Integer, ResultCallback> callbacks = new HashMap<Integer, ResultCallback>();  
  
    private CallbackDispatcher() {  
  
    }  
  
    /**
     * Pending messages stay queued, but with no callbacks left they are dropped when they arrive.
     */
    public void clearCallbacks(){
    	callbacks.clear();
    }

    public static synchronized CallbackDispatcher getInstance() {  
        if (instance == null) {  
            instance = new CallbackDispatcher();  
        }  
        return instance;  
    }  
  
    public synchronized void registerCallback(Integer what, ResultCallback callback) {  
        if (callbacks.containsKey(what)) {  
            callbacks.remove(what);  
        }  
        callbacks.put(what, callback);  
    }  
  
    public synchronized void unregisterCallback(Integer what) {  
        callbacks.remove(what);  
    }  

    /**
     * Removes the code only while it still maps to this callback, so a screen that closes after
     * another one registered the same code leaves that one's callback in place.
     */
    public synchronized void unregisterCallback(Integer what, ResultCallback callback) {
        if (callbacks.get(what) == callback) {
            callbacks.remove(what);
        }
    }
  
    public synchronized void scheduleDispatch(int what) {  
        if (callbacks.containsKey(what)) {  
            handler.removeMessages(what);  
            final Message msg = Message.obtain();  
            msg.what = what;  
            // Example: calls at 0 ms and at 100 ms leave one message, which is delivered at about
            // 320 ms.
            handler.sendMessageDelayed(msg, 220);  
        }  
    }  
    
    /**
     * Same merging as scheduleDispatch, with a delay the caller chooses.
     */
    public synchronized void scheduleDispatchWithDelay(int what, int delayMillis) {  
        if (callbacks.containsKey(what)) {  
            handler.removeMessages(what);  
            final Message msg = Message.obtain();  
            msg.what = what;  
            handler.sendMessageDelayed(msg, delayMillis);  
        }  
    }

}
