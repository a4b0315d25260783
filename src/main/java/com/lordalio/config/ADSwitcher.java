// Stand-in for the ad networks' settings (channel, key and app id of each ad location), which can't be had here: none is set up.
package com.lordalio.config;

/**
 * Which ad network serves each ad location, with that network's ad key and app id. No network
 * is set up here (the ad library is a stand-in), so every location has the empty channel and no
 * key or id.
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
