/*
 * Adapter for the drop-down under the search box, over a list of SearchHistory rows. The caller
 * sets the key, the mode and the list; none of these setters calls notifyDataSetChanged, so the
 * caller must refresh the list itself.
 */
package com.ixneren.reader.view.search;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.utils.TextStyler;

import java.util.ArrayList;
import java.util.List;

import test.greenDAO.bean.SearchHistory;

/**
 * The list under the search box. In history mode row 0 is the caption row the screen puts first,
 * then the stored words, then one more row that clears the history. Otherwise the rows are the
 * suggestions for the typed key, with the key coloured.
 */
public class DropDownListAdapter extends BaseAdapter implements DropDownEditText.ListViewAware {

    private final Context mContext;
    private List<SearchHistory> mList = new ArrayList<>();
    private String mKey;
    private boolean mHistoryMode;
    private ListView mListView;

    public DropDownListAdapter(Context context) {
        mContext = context;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setHistoryMode(boolean historyMode) {
        mHistoryMode = historyMode;
    }

    public boolean isHistoryMode() {
        return mHistoryMode;
    }

    /**
     * New rows are shown from the top.
     */
    public void setList(List<SearchHistory> list) {
        mList = list;
        if (mListView != null) {
            // Scrolls back to the first row; if no ListView was attached yet, the call is skipped.
            mListView.setSelection(0);
        }
    }

    @Override
    public void attachListView(ListView listView) {
        mListView = listView;
    }

    @Override
    public int getCount() {
        // In history mode with 3 stored rows (caption included) there are 4 rows, the last being
        // the clear row. An empty list gets no clear row.
        return mHistoryMode && !mList.isEmpty() ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The clear row, at index mList.size(), has no item and gives null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_search_word, parent, false));
        // Recycled views may still carry the grey of a caption or clear row, so the colour is
        // reset first.
        view.setTextColor(Color.DKGRAY);
        // Only reachable in history mode, since elsewhere the count equals the list size; it is
        // checked before the caption so the clear row always wins.
        if (position == mList.size()) {
            view.setText("清除搜索历史");
            view.setTextColor(Color.GRAY);
        } else if (mHistoryMode && position == 0) {
            // The caption row shows the entry's value, not its key.
            view.setText(mList.get(0).getValue());
            view.setTextColor(Color.GRAY);
        } else {
            String word = mList.get(position).getKey();
            SpannableString text = new SpannableString(word == null ? "" : word);
            // Only the first match is coloured, and only outside history mode: word "abcab" with
            // key "ab" colours characters 0 to 2.
            int at = TextUtils.isEmpty(mKey) || mHistoryMode ? -1 : text.toString().indexOf(mKey);
            if (at >= 0) {
                text.setSpan(new ForegroundColorSpan(TextStyler.getColor(mContext, R.attr.appBg)), at, at + mKey.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(text);
        }
        return view;
    }
}
