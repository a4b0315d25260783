/*
 * Relays splash-ad callbacks to SplashActivity: a loaded ad is stored in adData, its image is
 * preloaded if present, and it is shown. Dismissal opens MainActivity unless the ad was clicked.
 */
package com.ixneren.reader.ui.activity;

import com.rice.gluepudding.ad.interfaces.ADData;
import com.rice.gluepudding.ad.interfaces.ADListenerAdapter;
import com.rice.gluepudding.util.ImageLoadUtil;

class SplashAdListener extends ADListenerAdapter {
    final SplashActivity activity;

    SplashAdListener (SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADLoaded(ADData adData) {
        if (adData.getImage() != null) {
            ImageLoadUtil.loadImage(adData.getImage(), true, true, null);
        }
        activity.adData = adData;
        activity.showNetAd();
    }

    @Override
    public void onAdDismiss() {
        // After a click, SplashActivity.onResume handles the jump instead.
        if (!activity.hasClickNetAD) {
            activity.goToMainActivity();
        }
    }

    @Override
    public void onAdClick() {
        activity.hasClickNetAD = true;
    }

}
