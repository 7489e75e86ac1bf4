/*
 * Latest version number as an int, plus the download file URL.
 */
package com.brinezo.bean;

/** APK 版本信息 */
public class VersionInfo {
    private int versionCode;
    private String fileUrl;

    public int getVersionCode() { return versionCode; }
    public String getFileUrl() { return fileUrl; }
}
