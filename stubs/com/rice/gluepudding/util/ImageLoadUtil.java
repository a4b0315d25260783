// Stand-in for the ad library gluepudding's image loader (com.rice.gluepudding.util), which no registry serves: fetches an image on a worker thread and hands it over on the main thread.
package com.rice.gluepudding.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadUtil {
    /** Loads url; cacheInMemory also puts it in ImageCacheUtil. There is no disk cache. */
    public static void loadImage(final String url, final boolean cacheInMemory, boolean cacheOnDisk, final ImageLoadingListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap result = bitmap;
                if (result != null && cacheInMemory) ImageCacheUtil.put(url, result);
                if (listener == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) listener.onLoadingComplete(url, null, result);
                        else listener.onLoadingFailed(url, null, new FailReason(FailReason.FailType.IO_ERROR, null));
                    }
                });
            }
        }).start();
    }

    /** Shows the image at url as the view's background, with defaultRes until it has loaded or when it fails. */
    public static void forceDisplayBackgroundImage(final View view, String url, int defaultRes) {
        view.setBackgroundResource(defaultRes);
        loadImage(url, true, false, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), loadedImage));
            }
        });
    }
}
