/*
 * Holds an upgrade flag, its title and text, and the latest version and APK link.
 */
package com.dalberix.cfp.entity;

public class VersionBean {
    public int upgrade=0;
    public String upgrade_text="";
    public String upgrade_title="";
    public String latest_version="";
    public String latest_apk = "";
}
