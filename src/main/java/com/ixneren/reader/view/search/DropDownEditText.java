/*
 * An EditText that shows a ListView in a PopupWindow anchored below itself, and opens or closes it
 * from the adapter's item count. Setting an adapter registers a DropDownObserver, which on each
 * data change posts a task that shows the popup when the count is above zero and dismisses it at
 * zero. A tap on a row goes to the listener held in itemClickForwarder and then closes the popup.
 * A PopupListener, if set, hears each real show and dismiss.
 */
package com.ixneren.reader.view.search;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixneren.reader.R;

import java.lang.ref.WeakReference;

public class DropDownEditText extends EditText {

    ListView listView;
    SearchPopupWindow popupWindow;
    BaseAdapter adapter;
    private DataSetObserver adapterObserver;
    private PopupListener dismissListener;
    /**
     * Pixel gap between the bottom of this field and the top of the popup, passed to
     * showAsDropDown on each show.
     */
    private int verticalOffset = 40;
    private int dividerColor;
    private int dividerHeight;
    private int backgroundRes;
    private int height;
    private ItemClickForwarder itemClickForwarder = new ItemClickForwarder();

    public interface ListViewAware {
        void attachListView(ListView listView);
    }

    public DropDownEditText(Context context) {
        super(context);

        // The code-only constructor uses 40, while the two attribute constructors use 20.
        verticalOffset = 40;

        dividerColor = getResources().getColor(R.color.common_divider);
        dividerHeight = getResources().
                getDimensionPixelOffset(R.dimen.common_divider_height_thin);

        backgroundRes = android.R.color.white;
        height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Must run after the fields above are set, since initPopup reads backgroundRes,
        // dividerColor and height when it builds the list and popup.
        initPopup(context);
    }

    public DropDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        verticalOffset = 20;

        dividerColor = getResources().getColor(R.color.common_divider);
        dividerHeight = getResources().
                getDimensionPixelOffset(R.dimen.common_divider_height_thin);

        backgroundRes = android.R.color.white;
        height = ViewGroup.LayoutParams.MATCH_PARENT;

        initPopup(context);
    }

    public DropDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        verticalOffset = 20;

        dividerColor = getResources().getColor(R.color.common_divider);
        dividerHeight = getResources().
                getDimensionPixelOffset(R.dimen.common_divider_height_thin);

        backgroundRes = android.R.color.white;
        height = ViewGroup.LayoutParams.MATCH_PARENT;

        initPopup(context);
    }

    static void setVisibilityOf(DropDownEditText view, int count) {
        view.applyVisibility(count);
    }

    /**
     * For example, a count of 3 shows the popup and a count of 0 closes it. Both calls are
     * guarded, so repeats do nothing.
     */
    private void applyVisibility(int count) {
        if (count == 0) {
            dismissDropDown();
        } else {
            showDropDown();
        }
    }

    private void initPopup(Context context) {
        listView = new ListView(context);
        listView.setBackgroundResource(backgroundRes);
        listView.setDivider(new ColorDrawable(dividerColor));
        // With a height of 0 no divider line is drawn, whatever its color.
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickForwarder.listener != null) {
                    itemClickForwarder.listener.onItemClick(parent, view, position, id);
                }
                dismissDropDown();
            }
        });
        popupWindow = new SearchPopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A transparent background, so only the list's own background is seen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Pans the window, not resizes it, when the keyboard appears while the popup is up.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void showDropDown() {
        try {
            // Skips showing while the window is gone. The isShowing guard also stops a second
            // onShow for a popup already open.
            if (getWindowVisibility() != View.GONE && !isDropDownShowing()) {
                // Lets the popup stay up alongside the keyboard, so the user can keep typing.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.showAsDropDown(this, 0, verticalOffset);
                if (dismissListener != null) {
                    dismissListener.onShow();
                }
            }
        } catch (Exception ex) {
        }
    }

    public void dismissDropDown() {
        // Only a popup that is open is dismissed, so onDismiss fires once for each show.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public boolean isDropDownShowing() {
        return popupWindow.isShowing();
    }

    public void setAdapter(BaseAdapter adapter) {
        // One observer is made on first use and then reused. It is taken off the old adapter
        // before the switch, so the old data no longer drives the popup.
        if (adapterObserver == null) {
            adapterObserver = new DropDownObserver(this);
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(adapterObserver);
        }

        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(adapterObserver);
        }

        listView.setAdapter(this.adapter);

        // Any non-null adapter must also implement ListViewAware, or this cast throws
        // ClassCastException.
        if (adapter != null) {
            ((ListViewAware) adapter).attachListView(listView);
        }
    }

    public void setDropDownBackgroundResource(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        listView.setBackgroundResource(this.backgroundRes);
    }

    public void setDropDownHeight(int height) {
        this.height = height;
        popupWindow.setHeight(height);
    }

    public void setDropDownVerticalOffset(int verticalOffset) {
        // Only read in showDropDown, so it applies from the next time the popup opens.
        this.verticalOffset = verticalOffset;
    }

    public void setOnDismissListener(PopupListener listener) {
        dismissListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickForwarder.listener = listener;
    }

    public void setThreshold(int threshold) {
    }

    public interface PopupListener {
        void onDismiss();

        void onShow();
    }

    /**
     * Held by the adapter, so it keeps only a weak reference to the view, and an adapter that
     * outlives the view does not hold it in memory.
     */
    private static class DropDownObserver extends DataSetObserver {
        private final WeakReference<DropDownEditText> textRef;
        private final Runnable updateTask = new Runnable() {
            public void run() {
                DropDownEditText text = textRef.get();
                // The count is read when the task runs, not when it was posted, so several quick
                // changes settle on the latest count.
                if (text != null && text.adapter != null) {
                    DropDownEditText.setVisibilityOf(text, text.adapter.getCount());
                }
            }
        };

        private DropDownObserver(DropDownEditText text) {
            textRef = new WeakReference<>(text);
        }

        public void onChanged() {
            DropDownEditText text = textRef.get();
            if (text != null && text.adapter != null) {
                // Posting runs the update later on the view's UI thread, not inside the adapter's
                // notify call.
                text.post(updateTask);
            }
        }
    }

    /**
     * Keeps the caller's item listener. The list's own click handler reads that listener from
     * here.
     */
    class ItemClickForwarder implements AdapterView.OnItemClickListener {
        final DropDownEditText outerView = DropDownEditText.this;
        final DropDownEditText dropDownEditText = DropDownEditText.this;
        private AdapterView.OnItemClickListener listener;

        private ItemClickForwarder() {
        }

        /**
         * Passes the click to the stored listener, if any, then closes the popup.
         */
        public void onItemClick(AdapterView adapterView, View view, int position, long id) {
            if (listener != null) {
                listener.onItemClick(adapterView, view, position, id);
            }
            dropDownEditText.dismissDropDown();
        }
    }
}
