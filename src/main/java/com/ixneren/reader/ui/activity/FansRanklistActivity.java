package com.ixneren.reader.ui.activity;

import android.app.Activity;

/**
 * Named only by AppComponent, which sets nothing on it.
 */
public class FansRanklistActivity extends Activity {
}
