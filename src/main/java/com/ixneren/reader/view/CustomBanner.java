package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The app's banner: a ConvenientBanner that layouts can name.
 */
public class CustomBanner<T> extends ConvenientBanner<T> {

    public CustomBanner(Context context) {
        super(context);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
