package com.ixneren.reader.share;

import android.app.Activity;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a Sharable as a web page (link, title, text, thumbnail) to one platform through Umeng
 * share, and reports success or failure (a cancel counts as failure) to the board's listener.
 */
public class ShareManager {

    private final Activity mActivity;
    private ShareBoard.ShareListener mListener;

    private ShareManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * platforms are those the board offers; share() is called with one of them.
     */
    public static ShareManager create(Activity activity, SHARE_MEDIA[] platforms) {
        return new ShareManager(activity);
    }

    public ShareManager setListener(ShareBoard.ShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share(SHARE_MEDIA media, Sharable sharable) {
        UMWeb web = new UMWeb(sharable.getShareUrl(media));
        web.setTitle(sharable.getShareTitle(media));
        web.setDescription(sharable.getShareContent(media));
        web.setThumb(new UMImage(mActivity, sharable.getSharedThumb(media)));
        new ShareAction(mActivity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (mListener != null) mListener.success(platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (mListener != null) mListener.fail(platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (mListener != null) mListener.fail(platform);
            }
        }).share();
    }
}
