/*
 * Wraps a message string in a public field that the constructor sets.
 */
package com.dalberix.cfp.ui.holder;

public class MessageHolder {

    public String message = "";

    public MessageHolder(String message){
        this.message = message;
    }
}
