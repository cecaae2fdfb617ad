/*
 * Wraps a message string in a public field that the constructor sets.
 */
package com.dalberix.cfp.ui.holder;

public class TextMessageHolder {

    public String message = "";

    public TextMessageHolder(String message){
        this.message = message;
    }
}
