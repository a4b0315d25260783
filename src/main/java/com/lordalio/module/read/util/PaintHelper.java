/*
 * Holds one lazily created set of paints shared by the reader: an anti-aliased, bitmap-filtering
 * base paint and three copies of it with text sizes of 18, 22 bold and 12 scaled pixels. Sizes are
 * fixed at creation from the display's scaledDensity. Only colour changes later, through
 * refreshColor, which copies ReaderConfig's text colour onto the three text paints but not onto
 * the base paint.
 */
package com.lordalio.module.read.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixneren.reader.ReaderApplication;
import com.lordalio.config.ReaderConfig;

/**
 * The paints every page is drawn with. Colours follow the scene mode: call refreshColor after it
 * changes.
 */
public class PaintHelper {

    private static PaintHelper instance;
    private final Paint basePaint;
    private final Paint contentPaint;
    private final Paint titlePaint;
    private final Paint contentTailPaint;

    private PaintHelper() {
        // scaledDensity includes the user's font-size setting, so these text sizes follow it; at
        // 3.0, the 18 sp content size becomes 54 pixels.
        float sp = ReaderApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Each text paint copies the base paint's flags; the base paint itself gets no size or
        // colour here.
        contentPaint = new Paint(basePaint);
        contentPaint.setTextSize(18 * sp);
        titlePaint = new Paint(basePaint);
        titlePaint.setTextSize(22 * sp);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        contentTailPaint = new Paint(basePaint);
        contentTailPaint.setTextSize(12 * sp);
        refreshColor();
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance.
     */
    public static synchronized PaintHelper getInstance() {
        if (instance == null) {
            instance = new PaintHelper();
        }
        return instance;
    }

    public void refreshColor() {
        int color = ReaderConfig.getInstance().getTextColor();
        contentPaint.setColor(color);
        titlePaint.setColor(color);
        contentTailPaint.setColor(color);
    }

    public Paint getBasePaint() {
        return basePaint;
    }

    public Paint getContentPaint() {
        return contentPaint;
    }

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public Paint getContentTailPaint() {
        return contentTailPaint;
    }
}
