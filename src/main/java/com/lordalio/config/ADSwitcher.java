package com.lordalio.config;

/**
 * Which ad network serves each ad location, with that network's ad key and app id. No network
 * is set up (see ADConfig), so every location has the empty channel and no key or id.
 */
public class ADSwitcher {
    public static final String CHANNEL_NONE = "CHANNEL_NONE";

    public static String getChannel(String location) {
        return CHANNEL_NONE;
    }

    public static String getkey(String location, String channel) {
        return "";
    }

    public static String getAppID(String channel) {
        return "";
    }
}
