package com.lordalio.config;

import android.util.DisplayMetrics;

import com.ixneren.reader.ReaderApplication;
import com.lordalio.content.local.TangYuanSharedPrefUtils;
import com.siyuetian.reader.R;

/**
 * Page geometry and colours of the reader. The reader view sets the page size when it is
 * measured; until then the screen size stands in.
 */
public class ReaderConfig {

    private static ReaderConfig instance;
    private int pageWidth;
    private int pageHeight;

    public static synchronized ReaderConfig getInstance() {
        if (instance == null) {
            instance = new ReaderConfig();
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return ReaderApplication.getContext().getResources().getDisplayMetrics();
    }

    private int dp(int value) {
        return (int) (value * metrics().density + 0.5f);
    }

    public void setPageSize(int width, int height) {
        pageWidth = width;
        pageHeight = height;
    }

    public int getPageWidth() {
        return pageWidth > 0 ? pageWidth : metrics().widthPixels;
    }

    public int getPageHeight() {
        return pageHeight > 0 ? pageHeight : metrics().heightPixels;
    }

    /** Left and right margin of the text. */
    public int getPadding() {
        return dp(16);
    }

    /** Band at the top of each page that holds the chapter name. */
    public int getPageTopBarHeight() {
        return dp(32);
    }

    /** Band at the bottom of each page that holds the page number and battery. */
    public int getPageBottomBarHeight() {
        return dp(28);
    }

    public boolean isNightMode() {
        return TangYuanSharedPrefUtils.getInstance().getSceneMode(69633) == 69634;
    }

    public int getPageBgColor() {
        int id;
        switch (TangYuanSharedPrefUtils.getInstance().getSceneMode(69633)) {
            case 69632:
                id = R.color.read_bg_pink;
                break;
            case 69633:
                id = R.color.read_bg_white;
                break;
            case 69636:
                id = R.color.read_bg_green;
                break;
            case 69635:
                id = R.color.read_bg_yellow;
                break;
            case 69634:
                id = R.color.read_bg_black;
                break;
            case 69631:
                id = R.color.read_bg_blue;
                break;
            default:
                id = R.color.read_bg_sblue;
                break;
        }
        return ReaderApplication.getContext().getResources().getColor(id);
    }

    /** Text colour of the page: grey on the night background, dark elsewhere. */
    public int getTextColor() {
        return isNightMode() ? 0xFF808080 : 0xFF253039;
    }
}
