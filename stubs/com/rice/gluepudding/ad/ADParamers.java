// Stand-in for the ad library gluepudding (com.rice.gluepudding), an ad service not rebuilt here: where and how an ad was asked for.
package com.rice.gluepudding.ad;

public class ADParamers {
    public final String location;
    public final String channel;
    public final int read_adSize;
    public final String key;
    public final String appID;

    public ADParamers(String location, String channel, int read_adSize, String key, String appID) {
        this.location = location;
        this.channel = channel;
        this.read_adSize = read_adSize;
        this.key = key;
        this.appID = appID;
    }
}
