/*
 * Receives the object carried by a message delivered for a registered code.
 */
package com.dalberix.cfp.session;

public interface ResultCallback {
	abstract void onDispatched(Object data);
}
