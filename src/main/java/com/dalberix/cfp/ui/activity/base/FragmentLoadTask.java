/*
 * Runnable posted 200 ms after onActivityCreated that calls the fragment's initData on the UI
 * thread.
 */
package com.dalberix.cfp.ui.activity.base;

class FragmentLoadTask implements Runnable {
    final BaseFragment fragment;

    FragmentLoadTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initData();
    }
}
