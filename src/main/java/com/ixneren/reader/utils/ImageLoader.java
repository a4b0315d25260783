package com.ixneren.reader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches a cover into Glide's disk cache before it is shown.
 */
public class ImageLoader {

    /** Downloads the image off the main thread and hands its local file path to the observer. */
    public static void loadCover(final Context context, final String url, Observer<String> observer) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                File file = Glide.with(context.getApplicationContext()).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                return file.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The bitmap of a local file, null when it cannot be decoded. */
    public static Bitmap decodeBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
