// Stand-in for the Samsung MultiWindow SDK (com.samsung.android.sdk.multiwindow), which can't be had here: answers as a device without it.
package com.samsung.android.sdk.multiwindow;

import android.content.Context;

public class SMultiWindow {
    public void initialize(Context context) {
        throw new UnsupportedOperationException("Samsung MultiWindow is not supported on this device");
    }
}
