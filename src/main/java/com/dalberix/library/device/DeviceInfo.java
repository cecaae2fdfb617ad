/*
 * Reads device and install identifiers from Android system services, build constants and a stored
 * installation file, turning any lookup exception or null into an empty string. getUniqueId tries
 * the sources in a fixed order and prefixes the first usable one with a letter naming its source.
 * getDeviceInfoJson gathers every usable value into a DeviceInfoBean and serializes it with Gson.
 */
package com.dalberix.library.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

public class DeviceInfo {

	/**
	 * 获取系统版本
	 */
	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * 获取机型
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}
	
	/**
	 * 获取厂商
	 */
	public static String getBrand() {
		return android.os.Build.BRAND;
	}
	
	
	/**
	 * 检索设备的IMEI（GSM） 或MEID / ESN（电信）。
	 * 
	 * @return 获取失败时返回空字符串
	 */
	public static String getDeviceId2(Context context) {
		// Any exception from the service lookup or the getDeviceId call is swallowed, so the
		// caller gets the empty string instead.
		String deviceId = "";
		try {
			TelephonyManager installStatTelephoneManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = installStatTelephoneManager.getDeviceId();
		} catch (Exception e) {

		}
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * 获取设备的硬件串行号。
	 */
	public static String getSerial() {
		return android.os.Build.SERIAL;
	}

	public static String getAndroidId(Context context) {
		String mAndroidId = "";
		try {
			mAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {

		}
		if (mAndroidId == null) {
			mAndroidId = "";
		}
		return mAndroidId;
	}


	public static String getMacAddress2(Context context) {
		String macAddress = "";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
		} catch (Exception e) {

		}
		if (macAddress == null) {
			macAddress = "";
		}
		return macAddress;
	}

	/**
	 * 获取InstallationID
	 */
	public static String getInstallationId(Context context) {
		return InstallationId.getInstallationId(context);
	}

	/**
	 * 判断Id是否有效：非空且不全为0字符
	 */
	private static boolean isValidId(String s) {
		// Null and empty strings are invalid, and so is a string made only of '0' characters:
		// "000000" returns false, while "0001" returns true because the loop stops at the '1'.
		if (s == null || s.length() == 0) {
			return false;
		}
		boolean fakeId = true;
		for (int i = 0, len = s.length(); i < len; i++) {
			if (s.charAt(i) != '0') {
				fakeId = false;
				break;
			}
		}
		return !fakeId;
	}

	/**
	 * 依次尝试IMEI、MAC地址、AndroidId、序列号和安装ID，首字母标明所用的来源
	 */
	public static String getUniqueId(Context context) {
		String id = "";
		id = getDeviceId2(context);
		// Each branch returns at the first usable source, so later sources are read only when
		// earlier ones fail. An IMEI of "35" yields "a35".
		if (isValidId(id)) {
			return new StringBuilder("a").append(id).toString();
		}
		// The MAC is accepted whenever it is non-empty, with no all-zero check.
		id = getMacAddress2(context);
		if (id != null && id.length() > 0) {
			return new StringBuilder("b").append(id).toString();
		}
		id = getAndroidId(context);
		// One specific Android ID value is rejected along with empty ones, so a device reporting
		// it falls through to the serial.
		if (id != null && id.length() > 0 && !id.equals("9774d56d682e549c")) {
			return new StringBuilder("c").append(id).toString();
		}
		id = DeviceInfo.getSerial();
		if (id != null && id.length() > 0) {
			return new StringBuilder("d").append(id).toString();
		}
		// The last fallback has no emptiness check. InstallationId throws a RuntimeException on
		// I/O failure, and that exception propagates out of this method.
		id = DeviceInfo.getInstallationId(context);
		return new StringBuilder("e").append(id).toString();
	}

	/**
	 * 获取设备信息
	 */
	public static String getDeviceInfoJson(Context context){
		DeviceInfoBean bean = new DeviceInfoBean();
		String id = "";
		id = getDeviceId2(context);
		if (isValidId(id)) {
			bean.deviceId = id;
		}
		id = getMacAddress2(context);
		if (id != null && id.length() > 0) {
			bean.macAddress = id;
		}
		id = getAndroidId(context);
		// Unlike getUniqueId, this method keeps the excluded Android ID value.
		if (id != null && id.length() > 0) {
			bean.androidId = id;
		}
		id = DeviceInfo.getSerial();
		if (id != null && id.length() > 0) {
			bean.serial = id;
		}

		id = DeviceInfo.getInstallationId(context);
		if (id != null && id.length() > 0) {
			bean.installationId = id;
		}

		String jsonStr = "";
		try{
			Gson gson = new Gson();
			jsonStr = gson.toJson(bean);
		}catch(Exception e){}
		return jsonStr;
	}
}
