/*
 * Wraps an int count, set at construction and read through getCount.
 */
package com.dalberix.cfp.ui.holder;

public class CountHolder {

    private int count = 0;

    public CountHolder(int count){
        this.count = count;
    }

    public int getCount(){
        return count;
    }
}
