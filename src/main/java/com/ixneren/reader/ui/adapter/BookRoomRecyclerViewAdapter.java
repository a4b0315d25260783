/*
 * Builds a sectioned category list from a CategoryList: an optional header row, then up to four
 * groups of category cells separated by divider rows. The constructor precomputes typeList, one
 * view type per row, and sizeList, the cell count of each group. getItemViewType and getItemCount
 * read typeList. onBindViewHolder turns a row back into a group index and an index within that
 * group with the help of sizeList. Both lists are built once, so later changes to categoryList are
 * not reflected.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 书城分类列表 adapter
 */

public class BookRoomRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CategoryList categoryList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Cell count of each data group in order, used to find group boundaries by row arithmetic.
     */
    private List<Integer> sizeList = new ArrayList<>();
    /**
     * View type for each adapter position; its size is the item count.
     */
    private List<Integer> typeList = new ArrayList<>();

    public BookRoomRecyclerViewAdapter(Context context, CategoryList categoryList) {
        super();
        this.context = context;
        this.categoryList = categoryList;

        // The header row exists only when total_book is positive; onBindViewHolder shifts
        // positions by one when it is absent.
        if (categoryList.total_book > 0) {
            typeList.add(ITEM_TYPE.HEADER);
        }

        // Groups 0 to 3 map to ITEM_BOY, ITEM_GIRL, ITEM_OTHER and ITEM_PUBLISH, and each group
        // after the first is preceded by one CENTER row. For example, sizes 5 and 4 with a header
        // give the header at 0, cells 1 to 5, a divider at 6 and cells 7 to 10. Groups past index
        // 3 get no rows.
        if (categoryList.data.size() > 0) {
            List<CategoryList.Category> categoryListBoy = categoryList.data.get(0).child_node;
            for (CategoryList.Category category : categoryListBoy) {
                typeList.add(ITEM_TYPE.ITEM_BOY);
            }
        }

        if (categoryList.data.size() > 1) {
            typeList.add(ITEM_TYPE.CENTER);

            List<CategoryList.Category> categoryListGirl = categoryList.data.get(1).child_node;
            for (CategoryList.Category category : categoryListGirl) {
                typeList.add(ITEM_TYPE.ITEM_GIRL);
            }
        }

        if (categoryList.data.size() > 2) {
            typeList.add(ITEM_TYPE.CENTER);

            List<CategoryList.Category> categoryListPublish = categoryList.data.get(2).child_node;
            for (CategoryList.Category category : categoryListPublish) {
                typeList.add(ITEM_TYPE.ITEM_OTHER);
            }
        }

        if (categoryList.data.size() > 3) {
            typeList.add(ITEM_TYPE.CENTER);

            List<CategoryList.Category> categoryListPerson = categoryList.data.get(3).child_node;
            for (CategoryList.Category category : categoryListPerson) {
                typeList.add(ITEM_TYPE.ITEM_PUBLISH);
            }
        }

        // Must run before any bind, since getTwoPostion and Item3ViewHolder read sizeList.
        calculateSize();

        mLayoutInflater = LayoutInflater.from(this.context);
    }

    private void calculateSize() {
        for (CategoryList.DataItem category : categoryList.data) {
            // One entry per group, including any groups beyond the four that get rows.
            sizeList.add(category.child_node.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // All four cell types share one layout and holder; only HEADER and CENTER rows get their
        // own.
        switch (viewType) {
            case ITEM_TYPE.HEADER:
                viewHolder = new Item1ViewHolder(this.mLayoutInflater.inflate(R.layout.bookroom_header, parent, false));
                break;
            case ITEM_TYPE.CENTER:
                viewHolder = new Item3ViewHolder(this.mLayoutInflater.inflate(R.layout.divider_book_room, parent, false));
                break;
            default:
                viewHolder = new ItemDetailViewHolder(this.mLayoutInflater.inflate(R.layout.item_book_room, parent, false));
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Without a header row each position counts one more, as if the header were there.
        int row = categoryList.total_book > 0 ? position : position + 1;
        if (holder instanceof Item1ViewHolder) {
            String bookRoomTitle = String.format(context.getString(R.string.bookroom_title), categoryList.total_book, categoryList.week_book);
            ((Item1ViewHolder) holder).mTextView.setText(bookRoomTitle);
            ((Item1ViewHolder) holder).bindData();
        } else if (holder instanceof ItemDetailViewHolder) {
            ItemDetailViewHolder itemDetailViewHolder = (ItemDetailViewHolder) holder;
            int index = 0;
            // The view type tells which data group the cell belongs to; ITEM_BOY keeps index 0.
            switch (getItemViewType(position)) {
                case ITEM_TYPE.ITEM_GIRL:
                    index = 1;
                    break;
                case ITEM_TYPE.ITEM_OTHER:
                    index = 2;
                    break;
                case ITEM_TYPE.ITEM_PUBLISH:
                    index = 3;
                    break;
            }

            // row is the position counted as if the header were present, which is what
            // getTwoPostion expects.
            CategoryList.Category category = categoryList.data.get(index).child_node.get(getTwoPostion(index, row));
            itemDetailViewHolder.bindData(context, category);
        } else if (holder instanceof Item3ViewHolder) {
            Item3ViewHolder item3ViewHolder = (Item3ViewHolder) holder;
            item3ViewHolder.bindData(row, sizeList);
        }
    }

    /**
     * Subtracts from the row the header, the cells of each earlier group and one divider per
     * earlier group. With sizes 5 and 4, row 7 is the first cell of group 1, giving 7 - 5 - 1 - 1
     * = 0, and row 10 gives 3, its last cell. An index outside 0 to 3 yields 0.
     */
    private int getTwoPostion(int index, int postion) {
        int twoPostion;
        switch (index) {
            case 0:
                twoPostion = postion - 1;
                break;
            case 1:
                twoPostion = postion - sizeList.get(0) - 1 - 1;
                break;
            case 2:
                twoPostion = postion - sizeList.get(0) - sizeList.get(1) - 1 - 2;
                break;
            case 3:
                twoPostion = postion - sizeList.get(0) - sizeList.get(1) - sizeList.get(2) - 1 - 3;
                break;
            default:
                twoPostion = 0;
                break;
        }
        return twoPostion;
    }

    @Override
    public int getItemViewType(int position) {

        int itemViewType = typeList.get(position);

        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : typeList.size();
    }

    /**
     * item 的type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {

        /**
         * Values stored in typeList and returned as view types; SOURCE retention keeps the
         * annotation at compile time only.
         */
        int HEADER = 0;
        int CENTER = 1;
        int ITEM_BOY = 2;
        int ITEM_GIRL = 3;
        int ITEM_OTHER = 4;
        int ITEM_PUBLISH = 5;
    }

    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.browse_text)
        TextView tv;
        @Bind(R.id.tv_title)
        TextView mTextView;

        public Item1ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The header's browse_text gets a fixed label; its title text is set in onBindViewHolder
         * from total_book and week_book.
         */
        public void bindData() {
            tv.setText("女生分类");
        }
    }

    /**
     * 具体分类
     */
    public class ItemDetailViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView iv_first;
        @Bind(R.id.tv_total)
        TextView tv_total;
        @Bind(R.id.tv_type)
        TextView tv_type;


        private ItemDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final Context context, final CategoryList.Category category) {
            Glide.with(context)
                    .load(category.icon)
                    .into(iv_first);
            tv_total.setText(String.format(context.getString(R.string.category_book_count), category.total_book));
            tv_type.setText(category.name);

            // Taps are throttled to one per 500 ms, and the tapped category's id, name, site and
            // child_node list go to the second-level screen.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            BookRoomTwoLevelActivity.startActivity(context, category.id + "", category.name, category.site, category.child_node);
                        }
                    });
        }
    }

    /**
     * 分组标题
     */
    public class Item3ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.browse_text)
        TextView tv;

        Item3ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Picks the label by matching the row against each divider's expected row: the sizes of
         * the earlier groups, plus one for the header, plus one for each earlier divider. With
         * sizes 5, 4 and 3, row 6 gets "个性定制", row 11 gets "出版分类" and row 15 gets "男生分类". Any
         * other row falls back to "女生分类".
         */
        public void bindData(int position, List<Integer> sizeList) {
            if (position == sizeList.get(0) + 1) {
                tv.setText("个性定制");
            } else if (position == sizeList.get(0) + sizeList.get(1) + 2) {
                tv.setText("出版分类");
            } else if (position == sizeList.get(0) + sizeList.get(1) + sizeList.get(2) + 3) {
                tv.setText("男生分类");
            } else {
                tv.setText("女生分类");
            }
        }
    }
}
