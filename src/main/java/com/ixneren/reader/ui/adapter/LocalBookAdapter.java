/*
 * Binds maps read under the keys "file", "name" and "checked". The adapter only reads these maps;
 * tick state is stored by whoever owns the list. Every bind of a file row runs a count query on
 * the BookShelf table by absolute path to decide whether the file is already on the shelf.
 */
package com.ixneren.reader.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import test.greenDAO.dao.BookShelfDao;

/**
 * Rows of the local import screen over the screen's own list: a folder, or a TXT file with its
 * tick box; a file already on the shelf shows "已导入" instead and cannot be ticked.
 */
public class LocalBookAdapter extends BaseAdapter {

    /**
     * Each map must hold a non-null File under "file". "name" is shown as given, and a missing
     * "checked" counts as unticked.
     */
    private final List<HashMap<String, Object>> mData;

    public LocalBookAdapter(List<HashMap<String, Object>> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_book, parent, false);
        HashMap<String, Object> row = mData.get(position);
        File file = (File) row.get("file");
        TextView name = (TextView) view.findViewById(R.id.tv_local_name);
        CheckBox check = (CheckBox) view.findViewById(R.id.cb_local_check);
        TextView imported = (TextView) view.findViewById(R.id.tv_local_import);
        boolean isDir = file.isDirectory();
        // The query runs on every bind, on the calling thread; folders skip it through the
        // short-circuit.
        boolean onShelf = !isDir && ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.FilePath.eq(file.getAbsolutePath())).count() > 0;
        // Folder names get a trailing slash, so "books" shows as "books/".
        name.setText(isDir ? row.get("name") + "/" : String.valueOf(row.get("name")));
        imported.setVisibility(onShelf ? View.VISIBLE : View.GONE);
        // Folders and imported files hide the box. The checked state is still reset on the next
        // line, so a recycled view keeps no stale tick.
        check.setVisibility(isDir || onShelf ? View.GONE : View.VISIBLE);
        check.setChecked(Boolean.TRUE.equals(row.get("checked")));
        return view;
    }
}
