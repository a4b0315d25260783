package com.ixneren.reader.support;

/**
 * Progress in percent of splitting a local TXT book into chapters.
 */
public class LoadingProgressEvent {

    public long mProgress;

    public LoadingProgressEvent(long progress) {
        this.mProgress = progress;
    }
}
