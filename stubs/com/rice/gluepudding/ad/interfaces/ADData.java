// Stand-in for the ad library gluepudding (com.rice.gluepudding), an ad service not rebuilt here: one loaded ad.
package com.rice.gluepudding.ad.interfaces;

public interface ADData {
    String getImage();

    String getTitle();

    String getDesc();

    String getChannel();
}
