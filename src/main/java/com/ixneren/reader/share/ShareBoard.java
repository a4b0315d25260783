/*
 * Shows a full-screen popup with a grid of five social platforms. When one is tapped, it hands
 * that platform and the content given to setSharable to a ShareManager. The constructor inflates
 * the layout, fills parallel icon and label lists from the platforms array, and attaches the grid
 * adapter. Tapping the background or the cancel text dismisses it. Callers chain setSharable,
 * optionally call setListener, then call show, which anchors the popup to the activity's decor
 * view.
 */
package com.ixneren.reader.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareBoard extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * icons and labels run parallel to platforms by index, and the adapter reads all three at the
     * same position.
     */
    private List<Integer> icons = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    private SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    private Activity mActivity;
    private Sharable sharable;
    private ShareListener listener;

    public ShareBoard(Activity context) {
        super(context);
        this.mActivity = context;
        initView(context);
    }

    public ShareBoard setSharable(Sharable sharable) {
        this.sharable = sharable;
        return this;
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.share_custom_board, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GridView gv = (GridView) v.findViewById(R.id.sbare_custom_board_gv);

        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        gv.setOnItemClickListener(this);
        // Fills the icon and label lists that the adapter's getView reads by position.
        initData();
        gv.setAdapter(new ShareAdapter());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A background drawable is set alongside setFocusable(true) so the PopupWindow can react
        // to touches outside it and to the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);

    }

    public void initData() {

        if (platforms != null) {
            for (int i = 0; i < platforms.length; i++) {
                // Each case appends exactly one icon and one label, so index i of both lists stays
                // aligned with platforms[i].
                switch (platforms[i]) {
                    case WEIXIN_CIRCLE:
                        icons.add(R.drawable.ic_share_board_wxcircle);
                        labels.add("微信朋友圈");
                        break;
                    case WEIXIN:
                        icons.add(R.drawable.ic_share_board_weixin);
                        labels.add("微信好友");
                        break;
                    case QQ:
                        icons.add(R.drawable.ic_share_board_qq);
                        labels.add("QQ好友");
                        break;
                    case QZONE:
                        icons.add(R.drawable.ic_share_board_qzone);
                        labels.add("QQ空间");
                        break;
                    case SINA:
                        icons.add(R.drawable.ic_share_board_sina);
                        labels.add("新浪微博");
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // l is the item id, which getItemId sets equal to the position, so this test passes for
        // every grid cell. The position indexes platforms directly, so position 2 shares to QQ.
        if (l>=0) {
            shareTo(platforms[i]);
        }
    }
    class ShareAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            // The count comes from platforms, and getView looks up icons and labels at the same
            // index.
            return platforms.length;
        }

        @Override
        public Object getItem(int i) {
            return platforms[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh item view rather than reusing the recycled view argument.
            View itemView = mActivity.getLayoutInflater().inflate(R.layout.share_custom_board_item, null);
            ImageView imv = (ImageView) itemView.findViewById(R.id.share_custom_board_item_icon);
            TextView tvLabel = (TextView) itemView.findViewById(R.id.share_custom_board_item_text);
            imv.setImageResource(icons.get(i));
            tvLabel.setText(labels.get(i));
            return itemView;
        }
    }

    // Shares only when content has been set; the listener is forwarded if present
    private void shareTo(SHARE_MEDIA media) {
        if (sharable!=null) {
            // A new manager is built on every tap with the full platform array. The listener is
            // passed on only when one was set, so the success and fail callbacks reach the caller.
            ShareManager manager = ShareManager.create(mActivity, platforms);
            if (listener!=null)
                manager.setListener(listener);
            manager.share(media, sharable);
        }
    }

    public void show() {
        // Both dimensions are MATCH_PARENT, so the popup covers the window, and the inflated
        // layout decides where the grid sits.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * These callbacks are forwarded to ShareManager and report which platform the share succeeded
     * or failed on.
     */
    public interface ShareListener {
        void success(SHARE_MEDIA platform);
        void fail(SHARE_MEDIA platform);
    }
}
