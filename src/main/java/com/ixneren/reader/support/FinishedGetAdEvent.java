package com.ixneren.reader.support;

import android.graphics.Bitmap;

/**
 * An ad image for the reader's pages has loaded.
 */
public class FinishedGetAdEvent {

    public Bitmap bitmap;

    public FinishedGetAdEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
