// Stand-in for the ad library gluepudding (com.rice.gluepudding), an ad service not rebuilt here: makes ad slots that never get an ad.
package com.rice.gluepudding.ad;

public final class ADProxyFactory {
    public static ADProxy create(String location, String channel, String key, String appID) {
        return create(location, channel, 0, key, appID);
    }

    public static ADProxy create(String location, String channel, int adSize, String key, String appID) {
        return new ADProxy(new ADParamers(location, channel, adSize, key, appID));
    }
}
