/*
 * Wraps one Boolean flag, which can be null, set through the constructor.
 */
package com.dalberix.cfp.ui.holder;

public class FlagHolder {

    private Boolean flag = false;

    public FlagHolder(Boolean flag){
        this.flag = flag;
    }

}
