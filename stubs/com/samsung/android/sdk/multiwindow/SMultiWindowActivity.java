// Stand-in for the Samsung MultiWindow SDK (com.samsung.android.sdk.multiwindow), which can't be had here: the window never changes mode, so its listener is never called.
package com.samsung.android.sdk.multiwindow;

import android.app.Activity;
import android.graphics.Rect;

public class SMultiWindowActivity {
    public interface StateChangeListener {
        void onModeChanged(boolean isMultiWindow);

        void onZoneChanged(int zone);

        void onSizeChanged(Rect rect);
    }

    public SMultiWindowActivity(Activity activity) {
    }

    public void setStateChangeListener(StateChangeListener listener) {
    }
}
