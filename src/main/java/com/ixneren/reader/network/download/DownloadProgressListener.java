package com.ixneren.reader.network.download;

/**
 * Told of each chunk a DownloadAPI download reads.
 */
public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);
}
