/*
 * Holds a single integer count, starting at zero when unset.
 */
package com.dalberix.cfp.entity.Home;

public class AccountNumBean {
    public int count = 0;
}
