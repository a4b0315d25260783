/*
 * Drives an ExpandableListView from two parallel lists, where groups[i] heads children[i]. Both
 * lists are read on every call, so their indexes must stay aligned. Selection lives in the
 * GroupItem and ChildItem objects themselves. The group box writes that selection and copies it to
 * the group's undownloaded children, then redraws and posts RefreshDownloadChapterPrice on the
 * default EventBus. The listView argument is not kept.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.ChildItem;
import com.ixneren.reader.model.GroupItem;
import com.ixneren.reader.support.RefreshDownloadChapterPrice;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Chapter groups of the chapter selection screen. A group's box ticks or clears every chapter in
 * it that is not downloaded yet and asks the screen to recount the price; downloaded chapters
 * show no box. The lists belong to the screen, which fills them and ticks single chapters.
 */
public class ChapterDownloadExpandListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<GroupItem> groups;
    /**
     * children.get(i) must exist for every group index i, or getChildrenCount and getChildView
     * throw.
     */
    private final List<List<ChildItem>> children;

    public ChapterDownloadExpandListAdapter(Context context, ExpandableListView listView,
                                            List<GroupItem> groups, List<List<ChildItem>> children) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group. This is acceptable because hasStableIds
        // reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Recycled views are reused as given, and every field below is reset on each call, so
        // nothing carries over from the previous group.
        if (view == null) {
            view = inflater.inflate(R.layout.item_chapter_group, parent, false);
        }
        final GroupItem group = groups.get(groupPosition);
        TextView tv = (TextView) view.findViewById(R.id.tvGroup);
        tv.setText(group.getName());
        tv.setCompoundDrawablesWithIntrinsicBounds(isExpanded ? R.drawable.list_arrow_down_chapter
                : R.drawable.list_arrow_r_chapter, 0, 0, 0);
        final CheckBox chb = (CheckBox) view.findViewById(R.id.chbGroup);
        TextView state = (TextView) view.findViewById(R.id.tvGroupState);
        chb.setVisibility(group.isDownloaded() ? View.GONE : View.VISIBLE);
        state.setVisibility(group.isDownloaded() ? View.VISIBLE : View.GONE);
        // setChecked runs before the new listener is attached. An OnClickListener does not fire on
        // programmatic changes anyway.
        chb.setChecked(group.isSelected());
        // Each bind sets a fresh listener that captures this call's group and position, replacing
        // the one left on a recycled view.
        chb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // is the new state.
                boolean checked = chb.isChecked();
                group.setSelected(checked);
                // Downloaded children are skipped, so a group tick never selects them.
                for (ChildItem child : children.get(groupPosition)) {
                    if (!child.isDownloaded()) {
                        child.setSelected(checked);
                    }
                }
                // Without this refresh, visible child rows would keep showing their old tick
                // state.
                notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshDownloadChapterPrice());
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_chapter_child, parent, false);
        }
        ChildItem child = children.get(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.tvChild)).setText(child.getName());
        CheckBox chb = (CheckBox) view.findViewById(R.id.chbChild);
        TextView price = (TextView) view.findViewById(R.id.tvChildPrice);
        // A downloaded child hides its box with INVISIBLE, which keeps the row's spacing, unlike
        // the GONE used on group boxes.
        if (child.isDownloaded()) {
            chb.setVisibility(View.INVISIBLE);
            price.setText("已下载");
        } else {
            chb.setVisibility(View.VISIBLE);
            // No listener is attached to the child box here, so this only reflects the stored
            // flag.
            chb.setChecked(child.isSelected());
            // free == 1 shows 免费; otherwise the price is followed by K币, so a price of 5 shows
            // "5K币".
            price.setText(child.getFree() == 1 ? "免费" : child.getPrice() + "K币");
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks to its listeners.
        return true;
    }
}
