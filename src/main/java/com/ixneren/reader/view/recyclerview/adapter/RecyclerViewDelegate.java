/*
 * Owns the load-more footer of one adapter and a flag that decides what it shows. addData,
 * pauseLoadMore and resumeLoadMore change the flag and redraw the footer. Binding the footer while
 * it shows loading posts one onLoadMore call, and the loading field keeps further binds from
 * asking again until the next of those three calls clears it.
 */
package com.ixneren.reader.view.recyclerview.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The load-more footer of a RecyclerArrayAdapter. Its flag tells what it shows: nothing, "loading"
 * (binding it then asks for the next page), a retry line after a failed page, or the end of the
 * list.
 */
public class RecyclerViewDelegate {

    private final RecyclerArrayAdapter<?> adapter;
    private final Footer footer = new Footer();
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment a page is requested until addData, pauseLoadMore, resumeLoadMore or
     * clear resets it.
     */
    private boolean loading;

    RecyclerViewDelegate(RecyclerArrayAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public Footer getFooter() {
        return footer;
    }

    void setMore(OnLoadMoreListener listener) {
        // The footer is added only the first time; a later call just replaces the listener.
        if (loadMoreListener == null) {
            adapter.addFooter(footer);
        }
        loadMoreListener = listener;
    }

    /** A page of count rows arrived: more may follow, or the list has ended when it was empty. */
    void addData(int count) {
        // Data added before setMore changes nothing.
        if (loadMoreListener == null) {
            return;
        }
        loading = false;
        // A page with rows shows loading again, so the footer asks for the next page when it is
        // bound. An empty page shows the end line if the list has rows, for example an empty third
        // page after 40 rows, or hides the footer when the list is empty.
        if (count > 0) {
            footer.setFlag(Footer.SHOW_MORE);
        } else {
            footer.setFlag(adapter.getCount() > 0 ? Footer.SHOW_NOMORE : Footer.HIDE);
        }
    }

    void pauseLoadMore() {
        loading = false;
        if (loadMoreListener != null) {
            footer.setFlag(Footer.SHOW_ERROR);
        }
    }

    void resumeLoadMore() {
        // Reached by a tap on the retry line; showing loading again makes the next bind ask for
        // the page again.
        loading = false;
        if (loadMoreListener != null) {
            footer.setFlag(Footer.SHOW_MORE);
        }
    }

    void clear() {
        loading = false;
        // The flag is set directly without a redraw, because adapter.clear calls
        // notifyDataSetChanged right after this.
        footer.flag = Footer.HIDE;
    }

    public class Footer implements RecyclerArrayAdapter.ItemView {
        public static final int HIDE = 0;
        public static final int SHOW_MORE = 1;
        public static final int SHOW_ERROR = 2;
        public static final int SHOW_NOMORE = 3;

        private int flag = HIDE;

        public int getFlag() {
            return flag;
        }

        void setFlag(int flag) {
            this.flag = flag;
            // Redraws the adapter's last position, which is where addFooter put this footer when
            // it was the last footer added.
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // Given params here so onBindView can change their height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.GRAY);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the retry line reacts to taps.
                    if (flag == SHOW_ERROR) {
                        resumeLoadMore();
                    }
                }
            });
            return view;
        }

        @Override
        public void onBindView(final View view) {
            TextView text = (TextView) view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A hidden footer is still an item but takes no height.
            params.height = flag == HIDE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
            switch (flag) {
                case SHOW_MORE:
                    text.setText("正在加载…");
                    if (!loading) {
                        loading = true;
                        // onLoadMore is posted rather than called during the bind, because
                        // RecyclerView does not allow adapter changes while it lays out. The flag
                        // is checked again when the post runs, in case the state changed in
                        // between.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (flag == SHOW_MORE && loadMoreListener != null) {
                                    loadMoreListener.onLoadMore();
                                }
                            }
                        });
                    }
                    break;
                case SHOW_ERROR:
                    text.setText("加载失败，点击重试");
                    break;
                case SHOW_NOMORE:
                    text.setText("没有更多了");
                    break;
                default:
                    text.setText("");
                    break;
            }
        }
    }
}
