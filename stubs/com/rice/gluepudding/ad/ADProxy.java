// Stand-in for the ad library gluepudding (com.rice.gluepudding), an ad service not rebuilt here: an ad slot that never gets an ad; loading tells its listener that no ad came.
package com.rice.gluepudding.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.rice.gluepudding.ad.interfaces.ADData;
import com.rice.gluepudding.ad.interfaces.ADListenerAdapter;

import java.util.List;

public class ADProxy {
    private final ADParamers paramers;
    private ADListenerAdapter listener;

    ADProxy(ADParamers paramers) {
        this.paramers = paramers;
    }

    public ADParamers getParamers() {
        return paramers;
    }

    public void setParentView(View parent) {
    }

    public void setListener(ADListenerAdapter listener) {
        this.listener = listener;
    }

    public void loadAD(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailed("no ad");
            }
        });
    }

    public boolean hasRequestSuccess() {
        return false;
    }

    public ADData getAD() {
        return null;
    }

    public void onExposured(View view) {
    }

    /** Returns whether the click was taken by an ad: never, as there is none. */
    public boolean onClicked(View view) {
        return false;
    }

    public void setClickListView(List<View> views) {
    }
}
