/*
 * Builds the first step of composing a horn message as a three-row list: a preview row, a grid of
 * selectable background styles, and a footer that shows the message text and description and moves
 * on to the next step. setMyKits must supply the shared HornSendBean before setDatas runs, because
 * setDatas writes defaults from the first style, content, explanation and price entries straight
 * into that bean. Style clicks and the footer's change button update the same bean and the shared
 * indexes, then report the chosen image and text through OnStyleChangeListener. The footer's
 * next-step button passes the filled bean to HornStep2Activity.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixneren.reader.R;
import com.ixneren.reader.base.MyItemClickListener;
import com.ixneren.reader.model.HornData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.ui.activity.HornStep2Activity;

import java.util.ArrayList;
import java.util.Map;

public class HornStep1Adapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts as an empty HornData rather than null, so getItemCount can check data and style for
     * null and report zero rows before setDatas is called.
     */
    private HornData mDatas = new HornData();
    private String mHornText;
    private HornSendBean mHornSendBean;
    private OnStyleChangeListener mStyleChangeListener;
    /**
     * Position of the style most recently clicked in the grid; change() uses it so that cycling
     * the text keeps the selected background image.
     */
    private int mCurImgTextIndex;
    /**
     * Position in the content list of the text now shown; change() advances it with wrap-around,
     * and the footer's first bind reads it.
     */
    private int mCurHornTextIndex;

    /**
     * True until the footer is bound for the first time; it makes the initial text and listener
     * callback happen only once, so later rebinds do not overwrite what change() has set.
     */
    private boolean needNotify = true;

    public HornSendBean getHornInfo() {
        return mHornSendBean;
    }

    public HornStep1Adapter(Context context) {
        mContext = context;
    }

    /**
     * Each of the style, content and explain lists must have at least one entry, since index 0 is
     * read unconditionally; only the price list may be empty, and then hornPrice falls back to 0.
     */
    public void setDatas(HornData datas) {
        mDatas = datas;
        // Marks the first style as selected by default, which the preview row's check and the
        // footer's first callback both depend on.
        mDatas.data.style.lists.get(0).isChecked = true;
        mHornSendBean.content = mDatas.data.content.lists.get(0).content;
        mHornSendBean.style_id = mDatas.data.style.lists.get(0).id;
        mHornSendBean.role = mDatas.data.explain.lists.get(0).content;
        mHornSendBean.hornPrice = mDatas.data.price.lists.size() == 0 ? 0 : mDatas.data.price.lists.get(0).price;
        mHornSendBean.hornBgUrl = mDatas.data.style.lists.get(0).img;
        notifyDataSetChanged();
    }

    public void setImages(Map<String, String> images) {
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the caller's bean; every later selection writes into this same object,
     * and nextStep sends it on.
     */
    public void setMyKits(HornSendBean hornSendBean) {
        mHornSendBean = hornSendBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view types 0, 1 and 2 come from getItemViewType, which maps position 0 to the
        // preview, 1 to the style grid and every later position to the footer.
        switch (viewType) {
            case 0: {
                View viewContent;
                viewContent = LayoutInflater.from(mContext).inflate(R.layout.item_horn_head, parent, false);
                holder = new PreviewViewHolder(viewContent);
                break;
            }
            case 1: {
                View viewStyle;
                viewStyle = LayoutInflater.from(mContext).inflate(R.layout.item_horn_body, parent, false);
                holder = new StylesViewHolder(viewStyle);
                break;
            }
            case 2: {
                View viewBottom;
                viewBottom = LayoutInflater.from(mContext).inflate(R.layout.item_horn_fooder, parent, false);
                holder = new BottomViewHolder(viewBottom);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            for (int i = 0; i < mDatas.data.style.lists.size(); i++) {
                if (mDatas.data.style.lists.get(i).isChecked) {
                    previewViewHolder.setData(mDatas.data);
                }
            }
        } else if (position == 1) {
            StylesViewHolder stylesViewHolder = (StylesViewHolder) holder;
            stylesViewHolder.setData(mDatas.data.style.lists);
        } else if (position == 2) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            bottomViewHolder.setData(mDatas.data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 2;
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Shows all three rows only when the style list has at least one entry; for example, a
        // response with an empty style list gives zero rows, so nothing is bound.
        if (mDatas == null || mDatas.data == null || mDatas.data.style == null) {
            return 0;
        } else if (mDatas.data.style.lists.size() > 0) {
            return 3;
        } else
            return 0;
    }

    class PreviewViewHolder extends RecyclerView.ViewHolder {

        private PreviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(HornData.DataBean data) {

        }
    }

    class StylesViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_horn_style)
        RecyclerView mRecyclerView;

        HornTypeAdapter mAdapter;

        private StylesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = new HornTypeAdapter(mContext);
            mRecyclerView.setHasFixedSize(true);
            // Lays out the style choices in two columns.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.setAdapter(mAdapter);
        }

        public void setData(ArrayList<HornData.DataBean.StyleBean.ListsBean> lists) {
            mAdapter.setData(lists);
            // The click listener is attached again on each bind; it reads the adapter's shared
            // fields rather than the lists argument.
            mAdapter.setOnClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = 0; i < mDatas.data.style.lists.size(); i++) {
                        // Only the clicked index ends up checked; for example, clicking position 1
                        // of three styles leaves false, true, false.
                        mDatas.data.style.lists.get(i).isChecked = position == i ? true : false;
                        mHornSendBean.hornBgUrl = mDatas.data.style.lists.get(position).img;
                        mHornSendBean.skinPrice = mDatas.data.style.lists.get(position).price;
                        // Sends the newly chosen background image together with the text currently
                        // held in mHornText.
                        mStyleChangeListener.onStyleChange(mDatas.data.style.lists.get(position).img, mHornText);
                        mHornSendBean.style_id = mDatas.data.style.lists.get(position).id;
                        mCurImgTextIndex = position;
                        mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
                    }
                    // Rebinds all three rows so the grid shows the new checked state; because
                    // needNotify is already false, the footer only refreshes its description.
                    notifyDataSetChanged();
                }
            });
        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_horn_content)
        TextView mTvContent;
        @Bind(R.id.tv_horn_describe)
        TextView mTvHornDescribe;

        private String role;

        private BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Always sets the description from the first explain entry; the text, bean content and
         * first callback run only on the first bind.
         */
        private void setData(HornData.DataBean data) {
            role = data.explain.lists.get(0).content;
            mTvHornDescribe.setText(role);
            if (needNotify) {
                mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
                mHornSendBean.content = mHornText;
                mHornSendBean.skinPrice = mDatas.data.style.lists.get(mCurHornTextIndex).price;
                mTvContent.setText(mHornText);
                // Reports the first style's image, which matches the style setDatas checked by
                // default.
                mStyleChangeListener.onStyleChange(data.style.lists.get(0).img, mHornText);
                needNotify = false;
            }
        }

        @OnClick(R.id.tv_change)
        void change() {
            // Cycles through the content list with wrap-around: with three texts, index 2 goes
            // back to 0 and any other index moves forward by one.
            if (mCurHornTextIndex == mDatas.data.content.lists.size() - 1) {
                mCurHornTextIndex = 0;
            } else {
                mCurHornTextIndex++;
            }
            mHornText = mDatas.data.content.lists.get(mCurHornTextIndex).content;
            mHornSendBean.content = mHornText;
            mTvContent.setText(mHornText);
            // Keeps the image of the style selected through the grid while reporting the new text.
            mStyleChangeListener.onStyleChange(mDatas.data.style.lists.get(mCurImgTextIndex).img, mHornText);
        }

        @OnClick(R.id.btn_second_step)
        void nextStep() {
            // Hands on the shared bean as the style and text selections leave it.
            HornStep2Activity.startActivity(mContext, mHornSendBean);
        }
    }

    /**
     * Receives the background image URL and the message text whenever either changes; it must be
     * set before the footer is first bound or a style is clicked, because both call it without a
     * null check.
     */
    public interface OnStyleChangeListener {
        void onStyleChange(String Url, String text);
    }

    public void setStyleChangeListener(OnStyleChangeListener styleChangeListener) {
        mStyleChangeListener = styleChangeListener;
    }
}
