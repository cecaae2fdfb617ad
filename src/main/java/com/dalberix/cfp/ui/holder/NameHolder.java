/*
 * Wraps one string, set at construction and read through getText.
 */
package com.dalberix.cfp.ui.holder;

public class NameHolder {

    private String text = "";

    public NameHolder(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }
}
