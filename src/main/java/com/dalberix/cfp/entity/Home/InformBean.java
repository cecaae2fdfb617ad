package com.dalberix.cfp.entity.Home;

/**
 * Both fields are longs and stay zero until assigned.
 */
public class InformBean {
    public long has_new_inform = 0;
    public long last_inform_time = 0;
}
