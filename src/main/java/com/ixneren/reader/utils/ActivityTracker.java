package com.ixneren.reader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's open activities, newest last, and which of them are started (visible).
 * getCurrentActivity() is the one reader of the newest; getTopActivity() hands on to it.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /** The application whose activity callbacks feed the started set. */
    private Application watched;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(WeakReference<Activity> ref) {
        activities.add(ref);
        Activity activity = ref.get();
        if (activity != null && activity.getApplication() != watched) {
            watched = activity.getApplication();
            started.clear();
            watched.registerActivityLifecycleCallbacks(new StartedCounter());
        }
    }

    public synchronized void removeActivity(WeakReference<Activity> ref) {
        activities.remove(ref);
    }

    /** The newest open activity, or null when none is open. */
    public synchronized Activity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    /** True while no activity of the app is started, once the first one was tracked. */
    public synchronized boolean isInBackground() {
        return watched != null && started.isEmpty();
    }

    private class StartedCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (ActivityTracker.this) {
                started.add(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (ActivityTracker.this) {
                started.remove(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ActivityTracker.this) {
                started.remove(activity);
            }
        }
    }
}
