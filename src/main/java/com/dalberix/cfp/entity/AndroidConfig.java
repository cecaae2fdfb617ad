/*
 * Holds app configuration such as latest version, APK link and release notes, with integer flags
 * defaulting to 0 or 1.
 */
package com.dalberix.cfp.entity;

public class AndroidConfig {
	public String latest_version;
	/**
	 * 是否启用闪退上报错误日志功能
	 */
	public int crash_report = 0;
	/**
	 * 最新安装包链接
	 */
	public String latest_apk = "";
	/**
	 * 进度条是否可退出, 1=可退出, 0=不可退出. 默认可退出
	 */
	public int progress_dlg_cancelable =1;
	
	public int enable_scale_array = 0;
	
	/**
	 * 安装包更新内容
	 */
	public String apk_release_notes = "";
}
