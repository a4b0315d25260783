/*
 * Per-channel update config with no status block; versionCode is an int.
 */
package com.ixneren.reader.model;

/**
 * 渠道的版本配置：最新版本与下载地址
 */
public class UpdateInfoResult {

    public int versionCode;

    public String versionName;

    public String updateLog;

    public String downloadUrl;
}
