package com.dalberix.cfp.ui.holder;

/**
 * Nothing in this class assigns count, so getCount returns 0.
 */
public class CountValueHolder {

    private  int count = 0;

    public CountValueHolder(){}

    public int getCount(){
        return count;
    }
}
