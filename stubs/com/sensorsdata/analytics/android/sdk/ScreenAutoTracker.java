// Stand-in for Sensors Analytics (com.sensorsdata.analytics.android.sdk), an analytics service that can't be had here: what a screen tells the page tracker.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
