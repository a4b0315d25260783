// Stand-in for the ad library gluepudding (com.rice.gluepudding), an ad service not rebuilt here: an ad's events, each a no-op until overridden.
package com.rice.gluepudding.ad.interfaces;

public class ADListenerAdapter {
    public void onADLoaded(ADData data) {
    }

    public void onAdFailed(String reason) {
    }

    public void onAdDismiss() {
    }

    public void onAdClick() {
    }
}
