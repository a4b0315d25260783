package com.ixneren.reader.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixneren.reader.ReaderApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Local analytics recorder; no outside service. Each event becomes one JSON line in
 * AssetReader.getLogFile(), which MainActivityPresenter.sendLog uploads to the app's own log
 * endpoint. track() is the one recorder; the other track and log calls hand on to it.
 * put() sets a property that is sent with every later event.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final Gson gson = new Gson();
    private final Map<String, Object> superProperties = new HashMap<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public static AnalyticsTracker getTracker() {
        return INSTANCE;
    }

    public void track(String event, Object properties) {
        JsonObject line = new JsonObject();
        line.addProperty("event", event);
        line.addProperty("time", System.currentTimeMillis());
        line.addProperty("distinct_id", getAnonymousId());
        synchronized (superProperties) {
            if (!superProperties.isEmpty()) {
                line.add("super", gson.toJsonTree(superProperties));
            }
        }
        if (properties != null) {
            line.add("properties", gson.toJsonTree(properties));
        }
        AssetReader.appendFile(AssetReader.getLogFile(), line.toString() + "\n");
    }

    public void trackEvent(String event, Object properties) {
        track(event, properties);
    }

    public void logEvent(String event, Object properties) {
        track(event, properties);
    }

    public void trackValue(String event, String value) {
        track(event, value);
    }

    public void trackEventValue(String event, Object value) {
        track(event, value);
    }

    public void trackLongEvent(String event, long value) {
        track(event, value);
    }

    public void trackCount(String event, int count) {
        track(event, count);
    }

    public void trackExposure(String name) {
        track("Exposure", name);
    }

    public void trackPreference(Context context, Object types, String gender) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("types", types);
        properties.put("gender", gender);
        track("Preference", properties);
    }

    public void trackBookDetail(Context context, Object book) {
        track("BookDetail", summary(book));
    }

    public void trackBookDirectory(Context context, Object directory) {
        track("BookDirectory", summary(directory));
    }

    public void trackBookData(Context context, Object directory) {
        trackBookDirectory(context, directory);
    }

    public void put(String key, Object value) {
        synchronized (superProperties) {
            superProperties.put(key, value);
        }
    }

    /** The plain top-level fields of a bean (ids, names), without its lists and nested parts. */
    private JsonObject summary(Object bean) {
        JsonObject out = new JsonObject();
        JsonElement tree = gson.toJsonTree(bean);
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
        }
        return out;
    }

    /** The id events are recorded under: this device's id. */
    public String getAnonymousId() {
        return DeviceUtils2.getDeviceId(ReaderApplication.getInstance());
    }
}
