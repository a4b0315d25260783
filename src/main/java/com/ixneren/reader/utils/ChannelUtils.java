package com.ixneren.reader.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the release channel from the manifest's meta-data (CHANNEL_NAME). getChannelValue is the
 * one reader; the merchant sent to the server is the channel name.
 */
public class ChannelUtils {

    private static final String CHANNEL_NAME = "CHANNEL_NAME";
    private static final String CHANNEL_ID = "CHANNEL_ID";

    /** The meta-data value under key as text, or "" when the manifest has none. */
    public static String getChannelValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.log("channel: " + e.getMessage());
        }
        return "";
    }

    public static String getChannel(Context context) {
        return getChannelValue(context, CHANNEL_NAME);
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static String getMerchant(Context context) {
        return getChannel(context);
    }

    /** The numeric channel id, 0 when the manifest has none. */
    public static int getChannelId(Context context) {
        try {
            return Integer.parseInt(getChannelValue(context, CHANNEL_ID));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
