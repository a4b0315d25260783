// Stand-in for the QQ web sign-in page (graph.qq.com OAuth in a web view), which can't be had here: it answers cancelled, as a device that cannot reach QQ would.
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started for result 4660 by the login screen; closes at once with RESULT_CANCELED and no data.
 */
public class QQWebLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
