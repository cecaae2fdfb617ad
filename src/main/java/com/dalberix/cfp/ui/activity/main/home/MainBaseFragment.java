package com.dalberix.cfp.ui.activity.main.home;

import com.dalberix.cfp.ui.activity.base.BaseFragment;

/**
 * 首页
 */
public abstract class MainBaseFragment extends BaseFragment implements Refreshable {
}
