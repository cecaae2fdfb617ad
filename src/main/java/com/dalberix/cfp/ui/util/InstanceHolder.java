package com.dalberix.cfp.ui.util;

import com.b.a.b_2;

public final class InstanceHolder {
    /**
     * Created once at class load; every caller gets the same object.
     */
    private static final b_2 instance = new b_2();

    public static b_2 getInstance() {
        return instance;
    }
}
