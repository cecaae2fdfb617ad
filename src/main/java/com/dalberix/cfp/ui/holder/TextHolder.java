/*
 * Wraps one string, set at construction and read through getText.
 */
package com.dalberix.cfp.ui.holder;

public class TextHolder {

    private String text = "";

    public TextHolder(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
