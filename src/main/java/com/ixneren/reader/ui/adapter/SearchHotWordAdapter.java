package com.ixneren.reader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.HotSearchResult;
import com.ixneren.reader.view.flowlayout.FlowLayout;
import com.ixneren.reader.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot word tags of the search screen, a batch at a time: change() shows the next batch
 * ("换一批"), going round to the first after the last; getLists() is the batch on show.
 */
public class SearchHotWordAdapter extends TagFlowLayout.TagAdapter<HotSearchResult.SearchDetailData> {

    private static final int BATCH = 8;

    private final List<HotSearchResult.SearchDetailData> mAll;
    private int start;

    public SearchHotWordAdapter(List<HotSearchResult.SearchDetailData> all) {
        super(new ArrayList<HotSearchResult.SearchDetailData>());
        mAll = all;
        fill();
    }

    private void fill() {
        getLists().clear();
        getLists().addAll(mAll.subList(start, Math.min(mAll.size(), start + BATCH)));
    }

    public void change() {
        start += BATCH;
        if (start >= mAll.size()) {
            start = 0;
        }
        fill();
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, HotSearchResult.SearchDetailData data) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
        view.setText(data.title);
        return view;
    }
}
