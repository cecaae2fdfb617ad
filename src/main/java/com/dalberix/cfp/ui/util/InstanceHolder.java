/*
 * Holds one process-wide Otto Bus, created when the class loads.
 */
package com.dalberix.cfp.ui.util;

import com.squareup.otto.Bus;

public final class InstanceHolder {
    private static final Bus instance = new Bus();

    public static Bus getInstance() {
        return instance;
    }
}
