package com.ixneren.reader.utils.job;

import com.ixneren.reader.utils.AppLog;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.PreferenceKeys;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;

/**
 * The start-up job queued by the splash: it makes the folders that downloads are written to
 * (chapters, fonts), so the download jobs find them.
 */
public class AppListener extends Job {

    public AppListener() {
        super(new Params(1));
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        new File(PreferenceKeys.DOWNLOAD_DIR).mkdirs();
        new File(AssetReader.getFilePath("")).mkdirs();
        AppLog.log("AppListener: folders ready");
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
