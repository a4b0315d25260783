/*
 * Downloads a font file from the URL in the start intent, shows progress in a status-bar
 * notification and a local broadcast, and publishes the file when it is done. onHandleIntent reads
 * the URL and file name, picks a display label, posts a first notification and calls download.
 * download streams into a ".tmp" file through DownloadAPI while a listener feeds sendNotification.
 * The subscriber then goes to downloadCompleted, which renames the temp file, or to downloadError,
 * which deletes it, and both post a FontDownloadFinishedEvent. builder, notificationManager,
 * outputFile and font are fields set by onHandleIntent and read by these later callbacks.
 */
package com.ixneren.reader.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.network.DownloadAPI;
import com.ixneren.reader.network.bean.Download;
import com.ixneren.reader.network.download.DownloadProgressListener;
import com.ixneren.reader.support.FontDownloadFinishedEvent;
import com.ixneren.reader.utils.AssetReader;
import com.ixneren.reader.utils.FormatUtils;
import com.ixneren.reader.utils.PreferenceKeys;
import com.orhanobut.logger.Logger;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class DownloadService extends IntentService{

    public static final String DOWN_URL = "DOWN_URL";
    public static final String FILE_LENGTH = "FILE_LENGTH";
    /**
     * Action of the local broadcast; the Download object travels as the "download" extra.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";
    public static final String FILE_NAME = "FILE_NAME";
    private static final String TAG = "DownloadService";

    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private File outputFile;

    int downloadCount = 0;

    /**
     * Display label of the font being fetched. It is not reset per intent, so a file name that
     * matches no known font keeps the previous label, which starts out empty.
     */
    private String font = "";

    private DownloadAPI api;

    /**
     * Time the last progress notification went out, used to keep updates at least 300 ms apart.
     */
    private long lastUpdateNotificationTime = 0;

    /**
     * Id of the most recent notification, kept so onTaskRemoved can cancel it.
     */
    private int notificationId;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String url = intent.getStringExtra(DOWN_URL);
        String fileName = intent.getStringExtra(FILE_NAME);
        // An intent without a URL is ignored and posts no notification.
        if(!TextUtils.isEmpty(url)){
            // nothing to do when the font file is already present
            if(new File(AssetReader.getFilePath(fileName)).exists()){
                return;
            }
            if(PreferenceKeys.FONT_HEI.equals(fileName)){
                font = "黑体";
            }else if(PreferenceKeys.FONT_SONG.equals(fileName)){
                font = "宋体";
            }else if(PreferenceKeys.FONT_YUAN.equals(fileName)){
                font = "圆体";
            }else if(PreferenceKeys.FONT_FZXIUSONG.equals(fileName)){
                font = "方正颜宋";
            }else if(PreferenceKeys.FONT_KAITI.equals(fileName)){
                font = "楷体";
            }else if(PreferenceKeys.FONT_FZLANTING.equals(fileName)){
                font = "方正兰亭黑";
            }
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("下载")
                    .setContentText(font)
                    .setAutoCancel(true);

            // the last six digits of the current time serve as the notification id
            String currentTime = Long.toString(System.currentTimeMillis());
            // For example, a clock reading that ends in 654321 gives id 654321, so ids fall
            // between 0 and 999999.
            notificationId = Integer.parseInt(currentTime.substring(currentTime.length() - 6, currentTime.length()));

            notificationManager.notify(notificationId, builder.build());

            download(url,fileName,notificationId);
        }

    }

    private void download(String url, final String fileName, final int id) {
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override public void update(long bytesRead, long contentLength, boolean done) {
                // An unknown (-1) or zero length gives no percentage.
                if (contentLength <= 0) return;
                // Multiplying before dividing keeps whole-number precision, so 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                int progress = (int) (bytesRead * 100 / contentLength);
                if(downloadCount==0||progress>downloadCount) {
                    // throttle notification updates, but always report the final chunk
                    if ((System.currentTimeMillis() - lastUpdateNotificationTime > 300)
                            || bytesRead == contentLength){
                        Download download = new Download();
                        download.setTotalFileSize(contentLength);
                        download.setCurrentFileSize(bytesRead);
                        download.setProgress(progress);

                        sendNotification(download,id);
                        lastUpdateNotificationTime = System.currentTimeMillis();
                    }
                }
            }
        };

        // The download goes to a sibling ".tmp" file, so the real path exists only after success,
        // and that is what the exists() check in onHandleIntent relies on. A stale temp file from
        // an earlier try is removed first.
        outputFile = new File(AssetReader.getFilePath(fileName)+".tmp");
        if(outputFile.exists()){
            outputFile.delete();
        }

        // DownloadAPI is built for the URL's base and gets the listener so it can report bytes as
        // they arrive.
        String domain = FormatUtils.getBaseUrl(url);
        api = new DownloadAPI(domain, listener);

        api.downloadAPK(url,outputFile, new Subscriber<Boolean>() {
            @Override public void onCompleted() {
            }
            @Override public void onError(Throwable e) {
                e.printStackTrace();
                downloadError(font,id);
                Logger.e(e, "");
            }
            @Override
            public void onNext(Boolean result) {
                // Only a true result counts as success; false leads to neither the completion nor
                // the error path.
                if(result){
                    downloadCompleted(font,id);
                }
            }
        });
    }

    /**
     * Broadcasts 100% progress, publishes the file and replaces the progress notification with a
     * success message under the same id.
     */
    private void downloadCompleted(String font, int id){
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);
        if(outputFile.exists()){
            // strip the ".tmp" suffix to publish the finished file
            String filePath = outputFile.getAbsolutePath();
            // Cuts the four characters of ".tmp", so "/a/b.ttf.tmp" becomes "/a/b.ttf".
            outputFile.renameTo(new File(filePath.substring(0,filePath.length()-1-3)));
        }
        notificationManager.cancel(id);
        // A maximum of 0 takes the progress bar off the notification.
        builder.setProgress(0, 0, false);
        builder.setContentText(font + " 下载成功");
        notificationManager.notify(id, builder.build());
        EventBus.getDefault().post(new FontDownloadFinishedEvent(font));
    }


    /**
     * Works like downloadCompleted but deletes the partial temp file and reports failure. The
     * event carries null in place of the font label, which lets listeners tell failure from
     * success.
     */
    private void downloadError(String font, int id){
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);
        if(outputFile.exists()){
            outputFile.delete();
        }
        notificationManager.cancel(id);
        builder.setProgress(0, 0, false);
        builder.setContentText(font + " 下载失败");
        notificationManager.notify(id, builder.build());
        EventBus.getDefault().post(new FontDownloadFinishedEvent(null));
    }


    private void sendNotification(Download download, int id) {
        sendIntent(download);
        // The bar is determinate with a maximum of 100, and the text shows current size over total
        // size.
        builder.setProgress(100, download.getProgress(), false);
        builder.setContentText(FormatUtils.formatSize(download.getCurrentFileSize()) + "/" + FormatUtils.formatSize(download.getTotalFileSize()));
        notificationManager.notify(id, builder.build());
    }

    /**
     * Every progress step and final state reaches in-app receivers registered for
     * MESSAGE_PROGRESS.
     */
    private void sendIntent(Download download) {
        Intent intent = new Intent(MESSAGE_PROGRESS);
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // notificationManager is set only after an intent with a URL has been handled, so it can
        // still be null here.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }

    }
}
