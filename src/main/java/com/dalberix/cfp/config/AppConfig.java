/*
 * Static client settings; getVersion feeds RequestConfig.apiVersion at startup.
 */
package com.dalberix.cfp.config;

public class AppConfig {
	
	public static String getVersion(){
		return "1.7";
	}
	
	public static int schemaVersion = 1;
	public static boolean cacheEnabled = true;
	public static int cacheMaxAge = 7 * 24 * 60 * 60;

}
