// Stand-in for the ad library gluepudding's device helper (com.rice.gluepudding.util), which no registry serves: device ids from the telephony service, "" where the device does not give them.
package com.rice.gluepudding.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceUtil {
    public static String getDeviceIMEI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getDeviceIMSI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
