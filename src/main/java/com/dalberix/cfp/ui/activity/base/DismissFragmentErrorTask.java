/*
 * Scheduled by BaseFragment.showBottomDialog to close the fragment's bottom panel 5 s later, on
 * the scheduler's thread.
 */
package com.dalberix.cfp.ui.activity.base;

class DismissFragmentErrorTask implements Runnable {
    final BaseFragment fragment;

    DismissFragmentErrorTask(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissBottomDialog();
    }
}
