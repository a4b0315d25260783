/*
 * Supplies the banner page view for a WellChosenData.Book: createView inflates the item layout and
 * keeps its cover and ad-marker image views, and UpdateUI fills them for each page. The cover
 * comes from cover_syt when present, otherwise from cover. For ad entries whose proxy request
 * succeeded on one channel, the cover image is registered for click and exposure tracking.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.WellChosenData;

import java.util.ArrayList;

public class NetworkImageHolderView implements Holder<WellChosenData.Book> {
    private ImageView mImageView;
    private ImageView iv_ad_from;

    @Override
    public View createView(Context context) {
        // The two image views are cached here, so UpdateUI must run only after createView on the
        // same holder.
        View view = View.inflate(context, R.layout.item_banner, null);
        mImageView = (ImageView) view.findViewById(R.id.iv_cover);
        iv_ad_from = (ImageView) view.findViewById(R.id.iv_ad_from);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, WellChosenData.Book data) {
        if (data.cover_syt != null) {
            Glide.with(context).load(data.cover_syt).placeholder(R.drawable.default_cover_h).into(mImageView);
        } else {
            Glide.with(context).load(data.cover).placeholder(R.drawable.default_cover_h).into(mImageView);
        }
        if (data instanceof WellChosenData.ADBOOK) {
            WellChosenData.ADBOOK adData = (WellChosenData.ADBOOK) data;
            // Tracking is registered only for ad entries whose proxy exists and reports a
            // successful request, and then only for the channel checked below.
            if (data.isAD && adData.adProxy != null && adData.adProxy.hasRequestSuccess()) {
                // 头条广告模式
                if (adData.adProxy.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                    ArrayList<View> clickViews = new ArrayList<>();
                    //被点击的view
                    clickViews.add(mImageView);
                    // 追踪点击
                    adData.adProxy.setClickListView(clickViews);
                    // 追踪在展示
                    adData.adProxy.onExposured(mImageView);
                }
            }
        }
        // Sets the ad marker in both branches, so a reused page never keeps the marker from an
        // earlier entry.
        if (data.isAD) {
            iv_ad_from.setVisibility(View.VISIBLE);
        } else {
            iv_ad_from.setVisibility(View.GONE);
        }
    }
}
