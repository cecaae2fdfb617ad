package com.dalberix.cfp.ui.holder;

/**
 * Posted after a recharge (count 3), or a redeem or a buy (count 0), so balances refresh.
 */
public class CountValueHolder {

    private  int count = 0;

    public CountValueHolder(){}

    public CountValueHolder(int count){
        this.count = count;
    }

    public int getCount(){
        return count;
    }
}
