/*
 * Declares click and long-click callbacks that receive a position and view.
 */
package com.dalberix.cfp.ui.callback;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(int location, View v);

    void onItemLongClick(int location, View v);

}
