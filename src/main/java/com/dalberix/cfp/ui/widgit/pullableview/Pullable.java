package com.dalberix.cfp.ui.widgit.pullableview;

/**
 * @description: 下拉刷新接口
 */
public interface Pullable
{
	/**
	 * 判断是否滚动到顶部
	 */
	boolean isAtTop();

	/**
	 * 判断是否滚动到底部
	 */
	boolean isAtBottom();
}
