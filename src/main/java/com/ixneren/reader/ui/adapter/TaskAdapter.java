/*
 * Binds TaskItemData rows to the item_task layout and passes button taps to one listener set from
 * outside. The holder built in OnCreateViewHolder reads mListener when the tap happens, so a
 * listener set after rows are bound still gets taps.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * Rows of a task list: title, award text and a button labelled by the state ("0" to do, "1" to
 * claim, "2" claimed). The button hands the row to the OnTaskClickListener.
 */
public class TaskAdapter extends RecyclerArrayAdapter<TaskItemData> {

    /**
     * Stays null until setOnTaskClickListener is called, and taps before that are dropped.
     */
    private OnTaskClickListener mListener;

    public TaskAdapter(Context context) {
        super(context);
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TaskItemData>(parent, R.layout.item_task) {
            @Override
            public void setData(final TaskItemData item) {
                setText(R.id.tv_task_title, item.title).setText(R.id.tv_task_text, item.text);
                TextView button = getView(R.id.tv_task_state);
                // Any state other than "1" or "2", including null, gets the to-do label. The
                // literal is the receiver of equals, so a null state doesn't throw.
                button.setText("1".equals(item.state) ? "领取" : "2".equals(item.state) ? "已领取" : "去完成");
                // Only a claimed task ("2") has its button disabled.
                button.setEnabled(!"2".equals(item.state));
                // A fresh listener is set on every bind, so it captures the item shown now and not
                // the one a recycled view held before.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onTaskClick(item);
                        }
                    }
                });
            }
        };
    }

    public interface OnTaskClickListener {
        void onTaskClick(TaskItemData data);
    }
}
