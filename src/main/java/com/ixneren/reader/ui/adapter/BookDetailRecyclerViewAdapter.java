/*
 * Builds the scrolling book detail page as a RecyclerView adapter over one BookDetail object. The
 * constructor decides once which sections exist and in what order, and stores their view-type
 * codes in typeList. getItemViewType reads that list, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder passes the shared BookDetail and host Context to that holder's
 * bindData. Each inner holder fills its views and wires throttled click streams that record
 * analytics events and open other screens. The header holder starts sale countdown timers and
 * stores them in countDownMap, so the owner can stop all of them through cancelAllTimers.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BookDetail;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.BookCommentAreaActivity;
import com.ixneren.reader.ui.activity.BookCommentDetailActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.CommentBookActivity;
import com.ixneren.reader.ui.activity.HonorActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.dialog.OpenVipDialog;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.TimeFormatter;
import com.ixneren.reader.utils.LogUtils;
import com.ixneren.reader.utils.TextStyler;
import com.ixneren.reader.utils.LoginCheckUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.toptechs.libaction.a.a;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Every bind subscribes new click streams that capture the host context and the shared bookDetail.
 * Several handlers cast the host context to BookDetailActivity without a check, so this adapter
 * expects to be hosted on that screen.
 */
public class BookDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the class name of the host Context, set in the constructor. DetailHeader0Holder uses
     * it as the log tag when an author has no page.
     */
    private String TAG;
    /**
     * View-type codes from ITEM_TYPE, one per row, in display order. The list is filled only in
     * the constructor, so the set of rows stays fixed for this adapter's lifetime even if fields
     * of bookDetail change later.
     */
    private List<Integer> typeList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * The single data object every holder binds from. Each row reads a different part of it.
     */
    private BookDetail bookDetail;
    /**
     * Running countdown timers, keyed by the hash code of the countdown TextView they update.
     * Because the key comes from the view, rebinding the same header replaces its own entry
     * instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;


    /**
     * Lays out the rows in a fixed order: the two header rows when data is present, comments when
     * the total is positive, at most one author-books row, the recommendation row, and MORE_INFO
     * always last. bookDetail and bookDetail.comment must be non-null, because both are
     * dereferenced without checks. Example: data present, comment.total 12, two author books and
     * recommend null give [6, 0, 1, 5, 4].
     */
    public BookDetailRecyclerViewAdapter(Context context,BookDetail bookDetail) {
        this.bookDetail = bookDetail;
        this.countDownMap = new SparseArray<>();
        if(bookDetail.data != null){
            // HEADER0 is added before HEADER, so the cover block is the top row even though its
            // code is the larger number.
            typeList.add(ITEM_TYPE.HEADER0);
            typeList.add(ITEM_TYPE.HEADER);
        }
        // comment.total decides whether the comment row exists, not the size of lists. A positive
        // total with an empty lists still adds the row.
        if(bookDetail.comment.total > 0){
            typeList.add(ITEM_TYPE.COMMENT);
        }

        if(bookDetail.author_book != null && bookDetail.author_book.size() > 0){
            // One or two books use the single-card layout, which shows only the first book. Three
            // or more use the three-slot layout, which shows the first three.
            if(bookDetail.author_book.size() < 3) {
                typeList.add(ITEM_TYPE.AUTHOR_WRITE_OTHER_ONE);
            }else{
                typeList.add(ITEM_TYPE.AUTHOR_WRITE_OTHER);
            }
        }

        // recommend is checked only for null. An empty list still adds the row, and its changeData
        // then fills no slot.
        if(bookDetail.recommend != null){
            typeList.add(ITEM_TYPE.BOOKFRIEND_READER_OTHER);
        }
        typeList.add(ITEM_TYPE.MORE_INFO);
        this.context = context;
        // TAG comes from the host's runtime class, so log lines name the concrete activity that
        // created the adapter.
        TAG = context.getClass().getName();
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_TYPE.HEADER){
            return new DetailHeaderHolder(mLayoutInflater.inflate(R.layout.item_bookdetail_header,parent,false));
        }else if(viewType == ITEM_TYPE.HEADER0){
            return new DetailHeader0Holder(mLayoutInflater.inflate(R.layout.item_bookdetail_header_0,parent,false));
        }else if(viewType == ITEM_TYPE.COMMENT){
            return new ItemCommentHolder(mLayoutInflater.inflate(R.layout.item_bookdetail_comment,parent,false));
        }else if(viewType == ITEM_TYPE.AUTHOR_WRITE_OTHER){
            return new ItemAuthorWriteOtherHolder(mLayoutInflater.inflate(R.layout.item_bookdetail_author_write_other,parent,false));
        }else if(viewType == ITEM_TYPE.AUTHOR_WRITE_OTHER_ONE){
            return new ItemAuthorWriteOtherOneHolder(mLayoutInflater.inflate(R.layout.item_author_write_other_one,parent,false));
        }else if(viewType == ITEM_TYPE.BOOKFRIEND_READER_OTHER){
            return new ItemBookfriendReadOtherHolder(mLayoutInflater.inflate(R.layout.item_bookdetail_bookfriend_reader_other,parent,false));
        }
        return new ItemMoreInforHolder(mLayoutInflater.inflate(R.layout.item_bookdetail_moreinfo,parent,false));

    }

    private void orderCommentItem() {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DetailHeaderHolder){
            ((DetailHeaderHolder)holder).bindData(context,bookDetail,position);
        }else if(holder instanceof DetailHeader0Holder){
            ((DetailHeader0Holder)holder).bindData(context,bookDetail);
        }else if(holder instanceof ItemCommentHolder){
            ((ItemCommentHolder)holder).bindData(context,bookDetail);
        }else if(holder instanceof ItemMoreInforHolder){
            ((ItemMoreInforHolder)holder).bindData(context,bookDetail);
        }else if(holder instanceof ItemAuthorWriteOtherHolder){
            ((ItemAuthorWriteOtherHolder)holder).bindData(context,bookDetail);
        }else if(holder instanceof ItemAuthorWriteOtherOneHolder){
            ((ItemAuthorWriteOtherOneHolder)holder).bindData(context,bookDetail);
        }else if(holder instanceof ItemBookfriendReadOtherHolder){
            ((ItemBookfriendReadOtherHolder)holder).bindData(context,bookDetail);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // position indexes directly into typeList, so it must be below getItemCount().
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 only when bookDetail is null. Otherwise the count is the size of the list
        // built in the constructor.
        return bookDetail == null ? 0 : typeList.size();
    }

    /**
     * Lets the owner stop every countdown recorded in countDownMap, so no further onTick or
     * onFinish runs against the header views. Entries stay in the map after cancelling, and
     * calling this again simply cancels them again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            // keyAt walks the map by index, so the loop visits each stored timer exactly once
            // whatever the hash-code keys are.
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null)
                timer.cancel();
        }
    }

    /**
     * Binds the second header row. It fills the intro and the latest chapter, shows the
     * monthly-membership entry, and wires the honor, reward and directory entries. It also shows a
     * whole-book sale with a live countdown.
     */
    public class DetailHeaderHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_bookintro)
        TextView tv_bookintro;
        TextView mTextView;
        @Bind(R.id.tv_new_chapter)
        TextView tv_new_chapter;
        @Bind(R.id.tv_new)
        TextView tv_new;
        @Bind(R.id.tv_discounts_price)
        TextView tv_discounts_price;
        @Bind(R.id.tv_old_price)
        TextView tv_old_price;
        @Bind(R.id.tv_hongbao_rank)
        TextView tv_hongbao_rank;
        @Bind(R.id.tv_directory)
        TextView tv_directory;
        @Bind(R.id.countDownLayout)
        TextView countDownLayout;
        @Bind(R.id.tv_countDown_status)
        TextView tv_countDown_status;
        @Bind(R.id.tv_dredgeMonth)
        View tv_buymonth;
        @Bind(R.id.rl_honor)
        RelativeLayout rl_honor;
        @Bind(R.id.rl_new_chapter)
        View rl_new_chapter;
        @Bind(R.id.rl_dashang)
        RelativeLayout rl_dashang;
        @Bind(R.id.rl_buymonth)
        View rl_buymonth;
        @Bind(R.id.ll_countDown_parent)
        View ll_countDown_parent;
        @Bind(R.id.discounts_divider)
        View discounts_divider;
        @Bind(R.id.ll_discounts_parent)
        View ll_discounts_parent;

        /**
         * The timer this holder started most recently. It is kept on the holder so that a rebind
         * can cancel it before starting a new one.
         */
        public CountDownTimer countDownTimer;

        private boolean collapseLongIntro = true;

        public DetailHeaderHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields from itemView once, so the holder keeps direct
            // references to its views across rebinds.
            ButterKnife.bind(this, itemView);
        }
        /**
         * bookDetail.data must be non-null. The adapter ensures this, because this row is added
         * only when data is present.
         */
        public void bindData(final Context context, final BookDetail bookDetail, int position) {
            TextStyler.style(context, tv_new);
            // Newlines become <br> before Html.fromHtml, because HTML parsing treats raw newlines
            // as ordinary whitespace and the paragraph breaks would be lost.
            tv_bookintro.setText(Html.fromHtml(bookDetail.data.intro.replace("\n", "<br>")));
            if ("03".equals(bookDetail.data.book_status)) {

            }
            if (bookDetail.comment.total > 10000) {

            }
            // The membership entry applies only to books whose vip flag is not "N" and whose
            // is_jingpin flag is "N". It is shown when MainActivity.sAcountInfoResult is null or
            // when that account's month_read.status is 0. This method never sets it back to GONE,
            // so in any other case it keeps the visibility it already had.
            if(!"N".equals(bookDetail.data.vip) && "N".equals(bookDetail.data.is_jingpin)){
                AcountInfoResult sAcountInfoResult = MainActivity.sAcountInfoResult;
                if (sAcountInfoResult != null) {
                    if (sAcountInfoResult.data.month_read.status == 0) {
                        rl_buymonth.setVisibility(View.VISIBLE);
                    }
                } else {
                    rl_buymonth.setVisibility(View.VISIBLE);
                }
            }
            // The latest chapter name is shown here, and tapping rl_new_chapter opens that same
            // chapter in the reader.
            tv_new_chapter.setText(bookDetail.data.last_update_chapter_name);
            // Each entry here uses throttleFirst(500 ms). Only the first click in any 500 ms
            // window passes, so a quick double tap opens one screen, not two.
            RxView.clicks(tv_buymonth).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // The dialog needs the handler that BookDetailActivity provides, so a click
                    // from any other host is ignored.
                    if(context instanceof BookDetailActivity){
                        LoginCheckUtils.checkLogin(context, new a() {
                            @Override
                            public void call() {
                                BookDetailActivity activity = (BookDetailActivity)context;
                                OpenVipDialog.getInstance().showMedalDialog(activity,activity.getHandler(),context.getClass().getSimpleName());
                            }
                        });
                    }

                }
            });

            RxView.clicks(rl_honor).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Each of these entries records a ButtonClick analytics event with a
                            // page key and a button key before it navigates.
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","hongbaobang"));
                            HonorActivity.start(context,bookDetail.data.book_id+"",bookDetail.data.cover);
                        }
                    });

            RxView.clicks(rl_new_chapter).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","zuixinzhangjie"));
                            // Opens the reader at last_update_chapter_id, not at the start of the
                            // book.
                            ReaderMainActivity.startActivity(context,bookDetail.data.book_id,bookDetail.data.last_update_chapter_id,0);
                        }
                    });

            RxView.clicks(tv_directory).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","mulurukou"));
                            // The cast and Long.parseLong both assume the host is a
                            // BookDetailActivity whose getBookId returns a decimal number. Any
                            // other host throws ClassCastException, and a non-numeric id throws
                            // NumberFormatException.
                            BookDirectoryActivity.startActivity(context,Long.parseLong(((BookDetailActivity)context).getBookId()),"0");
                        }
                    });

            RxView.clicks(rl_dashang).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","dashang"));
                            // Unlike the membership entry, this cast has no instanceof guard, so
                            // the reward entry also needs a BookDetailActivity host.
                            LoginCheckUtils.checkLogin(context, new a() {
                                @Override
                                public void call() {
                                    ((BookDetailActivity)context).showVoteRewardPopWindow();
                                }
                            });
                        }
                    });

            //倒计时

            final BookDetail.DataBean.OneBookBean onebook = bookDetail.data.onebook;
            // The sale block is shown only when onebook exists and is_sale equals 1. Every path
            // shows or hides the discount row, the countdown row and the divider together, so the
            // three views always change as a group.
            if (onebook != null && onebook.is_sale == 1) {
                ll_discounts_parent.setVisibility(View.VISIBLE);
                ll_countDown_parent.setVisibility(View.VISIBLE);
                discounts_divider.setVisibility(View.VISIBLE);

                tv_discounts_price.setText(onebook.kb + "K币/全本");
                // setFlags replaces the whole paint flag set with strike-through plus
                // anti-aliasing, so the old price is drawn crossed out and smooth.
                tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_old_price.setText(onebook.oldkb + "K币");
                // A recycled holder may still own the timer from an earlier bind. Cancelling it
                // first stops that timer from overwriting the new countdown text or hiding the
                // sale views later.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // end_time is in seconds and is scaled to milliseconds before the comparison with
                // the clock. Example: if end_time * 1000 is 90,000 ms ahead of now, the timer runs
                // for 90,000 ms and ticks about once per second with the remaining milliseconds,
                // then onFinish hides the sale views.
                if (onebook.end_time * 1000L > System.currentTimeMillis()) {
                    countDownTimer = new CountDownTimer(onebook.end_time * 1000L - System.currentTimeMillis(), 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            countDownLayout.setText(TimeFormatter.format(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            // If the sale ends while the page is open, the sale views disappear
                            // without a rebind.
                            ll_discounts_parent.setVisibility(View.GONE);
                            ll_countDown_parent.setVisibility(View.GONE);
                            discounts_divider.setVisibility(View.GONE);
                        }
                    }.start();
                    // Registering the timer under the countdown view's hash code lets
                    // cancelAllTimers reach it. A later bind of this holder stores its new timer
                    // under the same key, which replaces this entry.
                    countDownMap.put(countDownLayout.hashCode(), countDownTimer);
                } else {
                    // A sale whose end time has already passed is hidden at once, and no timer is
                    // started.
                    ll_discounts_parent.setVisibility(View.GONE);
                    ll_countDown_parent.setVisibility(View.GONE);
                    discounts_divider.setVisibility(View.GONE);
                }
            } else {
                ll_discounts_parent.setVisibility(View.GONE);
                ll_countDown_parent.setVisibility(View.GONE);
                discounts_divider.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds the top header row. It shows the cover with an optional honor frame, the title, the
     * word and readership figures, the status and pricing badges, the category, the update date
     * and the author link.
     */
    public class DetailHeader0Holder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_cover)
        ImageView iv_cover;
        @Bind(R.id.tv_bookname)
        TextView tv_bookname;
        @Bind(R.id.tv_wordcount)
        TextView tv_wordcount;
        @Bind(R.id.tv_reader_number)
        TextView tv_reader_number;
        @Bind(R.id.book_status_tv)
        TextView book_status_tv;
        @Bind(R.id.tv_iltc)
        TextView tv_iltc;
        @Bind(R.id.book_type_tv)
        TextView book_type_tv;
        @Bind(R.id.tv_category)
        TextView tv_category;
        @Bind(R.id.tv_update_time)
        TextView tv_update_time;
        @Bind(R.id.tv_author)
        TextView tv_author;
        @Bind(R.id.cover_bg)
        View cover_bg;
        @Bind(R.id.book_honor_title_iv)
        ImageView book_honor_title_iv;



        public DetailHeader0Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(Context context, BookDetail bookDetail) {
            // A title_level of 1 to 3 picks the matching frame and title icon. Any positive level
            // makes both views visible, but a level above 3 matches no case, so the views keep
            // whatever drawables they already hold. Zero or a negative level hides both.
            if(bookDetail.data.title_level > 0){
                cover_bg.setVisibility(View.VISIBLE);
                book_honor_title_iv.setVisibility(View.VISIBLE);
                switch (bookDetail.data.title_level) {
                    case 1:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_1);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_1);
                        break;
                    case 2:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_2);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_2);
                        break;
                    case 3:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_3);
                        book_honor_title_iv.setImageResource(R.drawable.honor_book_title_icon_3);
                        break;
                }
            }else{
                cover_bg.setVisibility(View.GONE);
                book_honor_title_iv.setVisibility(View.GONE);
            }
            tv_author.setText("作者: "+bookDetail.data.author_name);
            tv_bookname.setText(bookDetail.data.book_name);
            // Counts above 10000 are shown in units of ten thousand (万) with at most two decimals.
            // Example: 1234567 words gives 123.4567, which "##.##" formats as 123.46, so the text
            // is 123.46万字. Exactly 10000 takes the else branch and shows 10000字.
            if(bookDetail.data.word_count > 10000){
                tv_wordcount.setText(new DecimalFormat("##.##").format((bookDetail.data.word_count/10000.0))+"万字");
            }else{
                tv_wordcount.setText(bookDetail.data.word_count + "字");
            }
            // total_click is scaled the same way, with a leading slash. Example: 25000 clicks
            // gives 2.5, so the text is /2.5万人阅读.
            if(bookDetail.data.total_click > 10000){
                tv_reader_number.setText("/"+new DecimalFormat("##.##").format((bookDetail.data.total_click/10000.0))+"万人阅读");
            }else{
                tv_reader_number.setText("/"+bookDetail.data.total_click + "阅读");
            }
            // "03" is the only book_status drawn as completed (完结). Every other value, including
            // null, shows the serializing badge (连载).
            if ("03".equals(bookDetail.data.book_status)) {
                book_status_tv.setText("完结");
                book_status_tv.setBackgroundResource(R.drawable.bg_complete);
                book_status_tv.setTextColor(context.getResources().getColor(R.color.book_complete_text_color));
            } else {
                book_status_tv.setText("连载");
                book_status_tv.setBackgroundResource(R.drawable.bg_lianzai);
                book_status_tv.setTextColor(context.getResources().getColor(R.color.book_lianzai_text_color));
            }


            // A null or empty iltc hides the view. Otherwise the value is inserted into the
            // iltc_number string resource through String.format.
            if (TextUtils.isEmpty(bookDetail.data.iltc)) {
                tv_iltc.setVisibility(View.GONE);
            } else {
                tv_iltc.setVisibility(View.VISIBLE);
                tv_iltc.setText(String.format(context.getString(R.string.iltc_number), bookDetail.data.iltc));
            }

            // is_jingpin takes priority: any value other than "N" shows the 精选 badge whatever vip
            // holds. Only when is_jingpin is "N" does vip choose between free (vip "N") and
            // monthly (包月).
            if("N".equals(bookDetail.data.is_jingpin)){
                if("N".equals(bookDetail.data.vip)){
                    book_type_tv.setText("免费");
                    book_type_tv.setBackgroundResource(R.drawable.bg_free);
                    book_type_tv.setTextColor(context.getResources().getColor(R.color.book_free_text_color));
                }else{
                    book_type_tv.setText("包月");
                    book_type_tv.setBackgroundResource(R.drawable.bg_baoyue);
                    book_type_tv.setTextColor(context.getResources().getColor(R.color.book_baoyue_text_color));
                }
            }else{
                book_type_tv.setText("精选");
                book_type_tv.setBackgroundResource(R.drawable.bg_jinxuan);
                book_type_tv.setTextColor(context.getResources().getColor(R.color.book_jinxuan_text_color));
            }

            tv_category.setText("类型: "+bookDetail.data.category_name_2);
            // Long.valueOf produces a Long that SimpleDateFormat treats as epoch milliseconds.
            // This differs from the sale's end_time, which is in seconds.
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            tv_update_time.setText("更新于: "+df.format(Long.valueOf(bookDetail.data.last_update_chapter_date)));
            RxView.clicks(tv_author).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","zuozheming"));
                    // Only a positive author uid opens the author page. Otherwise the click is
                    // only logged under the host's class name.
                    if(bookDetail.author_info.uid > 0) {
                        AuthorPageActivity.startActivity(context, bookDetail.author_info.uid + "", "", 1);
                    }else{
                        LogUtils.d(TAG,"没有作者主页，跳转作者所有作品页");
                    }
                }
            });
            // Glide shows default_cover while the real cover loads.
            Glide.with(context).load(bookDetail.data.cover).placeholder(R.drawable.default_cover).into(iv_cover);

        }
    }

    /**
     * Shows up to three comments from bookDetail.comment.lists in three included sub-layouts. It
     * also wires a write-comment link and a view-all link.
     */
    public class ItemCommentHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.comment_0_comment_0)
        View comment_1;
        @Bind(R.id.comment_0_comment_1)
        View comment_2;
        @Bind(R.id.comment_0_comment_2)
        View comment_3;
        //第一条评论
        ImageView iv_avatar1;
        TextView tv_username1;
        TextView tv_comment1;
        TextView tv_reply_source1;
        TextView tv_reply_count1;
        FrameLayout avatar_layout1;
        TextView tv_publishtime1;
        ImageView user_level_icon_iv_1;

        //第二条评论
        ImageView iv_avatar2;
        TextView tv_username2;
        TextView tv_comment2;
        TextView tv_reply_source2;
        TextView tv_reply_count2;
        FrameLayout avatar_layout2;
        TextView tv_publishtime2;
        ImageView user_level_icon_iv_2;

        //第三条
        ImageView iv_avatar3;
        TextView tv_username3;
        TextView tv_comment3;
        TextView tv_reply_source3;
        TextView tv_reply_count3;
        FrameLayout avatar_layout3;
        TextView tv_publishtime3;
        ImageView user_level_icon_iv_3;

        @Bind(R.id.tv_write_comment)
        TextView tv_write_comment;
        @Bind(R.id.comment_0_more)
        TextView tv_comment_more;

        /**
         * Formats created_at as epoch milliseconds, to the second. One formatter is created per
         * holder.
         */
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /**
         * Maps a fan level from 0 to 19 to its badge drawable. SparseIntArray.get returns 0 for a
         * missing key, so a level above 19 yields resource id 0.
         */
        private SparseIntArray levelMap;
        @Bind(R.id.comment_0_divider_0)
        View comment_0_divider_0;
        @Bind(R.id.comment_0_divider_1)
        View comment_0_divider_1;
        @Bind(R.id.comment_0_divider_2)
        View comment_0_divider_2;

        public ItemCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The three comment containers reuse the same child ids, so each lookup is scoped to
            // its own container. A lookup on itemView would return only the first match.
            iv_avatar1 = (ImageView) comment_1.findViewById(R.id.avatar_img);
            tv_username1 = (TextView) comment_1.findViewById(R.id.username);
            tv_comment1 = (TextView) comment_1.findViewById(R.id.content);
            tv_reply_source1 = (TextView) comment_1.findViewById(R.id.tv_reply_source);
            tv_reply_count1 = (TextView) comment_1.findViewById(R.id.reply_text);
            avatar_layout1 = (FrameLayout) comment_1.findViewById(R.id.avatar_layout);
            tv_publishtime1 = (TextView) comment_1.findViewById(R.id.publishtime);
            user_level_icon_iv_1 = (ImageView) comment_1.findViewById(R.id.user_level_icon_iv);

            iv_avatar2  = (ImageView) comment_2.findViewById(R.id.avatar_img);
            tv_username2  = (TextView) comment_2.findViewById(R.id.username);
            tv_comment2  = (TextView) comment_2.findViewById(R.id.content);
            tv_reply_source2 = (TextView) comment_2.findViewById(R.id.tv_reply_source);
            tv_reply_count2  = (TextView) comment_2.findViewById(R.id.reply_text);
            avatar_layout2 = (FrameLayout) comment_2.findViewById(R.id.avatar_layout);
            tv_publishtime2 = (TextView) comment_2.findViewById(R.id.publishtime);
            user_level_icon_iv_2  = (ImageView) comment_2.findViewById(R.id.user_level_icon_iv);

            iv_avatar3  = (ImageView) comment_3.findViewById(R.id.avatar_img);
            tv_username3  = (TextView) comment_3.findViewById(R.id.username);
            tv_comment3  = (TextView) comment_3.findViewById(R.id.content);
            tv_reply_source3  = (TextView) comment_3.findViewById(R.id.tv_reply_source);
            tv_reply_count3  = (TextView) comment_3.findViewById(R.id.reply_text);
            avatar_layout3  = (FrameLayout) comment_3.findViewById(R.id.avatar_layout);
            tv_publishtime3  = (TextView) comment_3.findViewById(R.id.publishtime);
            user_level_icon_iv_3  = (ImageView) comment_3.findViewById(R.id.user_level_icon_iv);
            this.levelMap = new SparseIntArray();
            levelMap.put(0, R.drawable.fans_level_0);
            levelMap.put(1, R.drawable.fans_level_1);
            levelMap.put(2, R.drawable.fans_level_2);
            levelMap.put(3, R.drawable.fans_level_3);
            levelMap.put(4, R.drawable.fans_level_4);
            levelMap.put(5, R.drawable.fans_level_5);
            levelMap.put(6, R.drawable.fans_level_6);
            levelMap.put(7, R.drawable.fans_level_7);
            levelMap.put(8, R.drawable.fans_level_8);
            levelMap.put(9, R.drawable.fans_level_9);
            levelMap.put(10, R.drawable.fans_level_10);
            levelMap.put(11, R.drawable.fans_level_11);
            levelMap.put(12, R.drawable.fans_level_12);
            levelMap.put(13, R.drawable.fans_level_13);
            levelMap.put(14, R.drawable.fans_level_14);
            levelMap.put(15, R.drawable.fans_level_15);
            levelMap.put(16, R.drawable.fans_level_16);
            levelMap.put(17, R.drawable.fans_level_17);
            levelMap.put(18, R.drawable.fans_level_18);
            levelMap.put(19, R.drawable.fans_level_19);
        }
        /**
         * Hides the unused trailing containers: a count of 2 hides the third, and a count of 1
         * hides the second and the third. Any other count, including 0 and 3 or more, changes
         * nothing, and nothing here makes a container visible again.
         */
        public void VisibleComment(int count){
            if(count == 2){
               comment_3.setVisibility(View.GONE);
            }else if(count == 1){
                comment_3.setVisibility(View.GONE);
                comment_2.setVisibility(View.GONE);
            }
        }
        /**
         * The three blocks below are keyed to list positions 0, 1 and 2. The nth container is
         * filled only when lists holds at least n comments.
         */
        public void bindData(final Context context, final BookDetail bookDetail) {
           // Writing a comment goes through LoginCheckUtils.checkLogin before CommentBookActivity
           // opens for this book id.
           RxView.clicks(tv_write_comment).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","xiepinglun"));
                    LoginCheckUtils.checkLogin(context, new a() {
                        @Override
                        public void call() {
                            CommentBookActivity.startActivity(context, bookDetail.data.book_id);
                        }
                    });
                }
            });
            // The link shows the server's total, which can exceed the number of comments listed.
            // Example: total 57 with three listed comments still reads 查看全部评论(57).
            tv_comment_more.setText("查看全部评论("+bookDetail.comment.total+")");

            // commentCount is the number of comments actually returned in lists. It decides how
            // many containers are filled and which ones are hidden.
            int commentCount = bookDetail.comment.lists.size();
            VisibleComment(commentCount);

            SpannableString ss = null;
            // One ImageSpan instance is created per bind and attached to every comment that
            // contains the reward marker.
            final ImageSpan icon = new ImageSpan(context, R.drawable.reward_comment_icon);

            if(commentCount >= 1) {
                final BookDetail.CommentBean.ListsBean comment = bookDetail.comment.lists.get(0);
                String platform = "books.example";
                // platform_id 2 and 3 name the Android and iPhone clients. Any other id keeps the
                // default source text.
                switch (comment.platform_id) {
                    case 2:
                        platform = "Android客户端";
                        break;
                    case 3:
                        platform = "iPhone客户端";
                        break;
                }

                Glide.with(context).load(comment.marks.avatar).transform(new GlideCircleTransform(context)).into(iv_avatar1);
                tv_username1.setText(comment.marks.nick_name);
                String originalComment = comment.summary;
                if (!TextUtils.isEmpty(originalComment)) {
                    // Each occurrence of the reward marker [打赏] gets a trailing space, then the
                    // icon span covers the four characters of the last occurrence. Example:
                    // "[打赏]谢谢" becomes "[打赏] 谢谢", lastIndexOf returns 0 and the span covers 0 to
                    // 4, so the icon replaces the marker and the space separates it from the text.
                    // This branch sets the text as it is, without Html.fromHtml.
                    if (originalComment.contains("[打赏]")) {
                        originalComment = originalComment.replace("[打赏]", "[打赏] ");
                        ss = new SpannableString(originalComment);
                        ss.setSpan(icon, originalComment.lastIndexOf("[打赏]"), originalComment.lastIndexOf("[打赏]") + "[打赏]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_comment1.setText(ss);
                    } else {
                        tv_comment1.setText(Html.fromHtml(originalComment));
                    }
                } else {
                    // A null or empty summary clears the text, so a recycled container does not
                    // keep an older comment.
                    tv_comment1.setText("");
                }
                tv_publishtime1.setText(format.format(Long.valueOf(comment.created_at)));
                tv_reply_source1.setText("来自：" + platform);
                // The reply count is turned into a String before setText, because an int argument
                // would be treated as a string resource id.
                tv_reply_count1.setText("" + comment.reply_count);

                // A negative level hides the badge. Any other level is looked up in levelMap.
                if (comment.marks.level < 0) {
                    user_level_icon_iv_1.setVisibility(View.GONE);
                } else {
                    user_level_icon_iv_1.setVisibility(View.VISIBLE);
                    user_level_icon_iv_1.setImageResource(levelMap.get(comment.marks.level));
                }

                comment_0_divider_0.setVisibility(View.VISIBLE);

                // deviceInfo values "1" to "3" select an honor background for the container. Null
                // or any other value leaves the current background in place. The null check is
                // required because a switch on a null String throws NullPointerException.
                if (comment.deviceInfo != null) {
                    switch (comment.deviceInfo) {
                        case "1":
                            comment_1.setBackgroundResource(R.drawable.comment_honor_bg_1);
                            break;
                        case "2":
                            comment_1.setBackgroundResource(R.drawable.comment_honor_bg_2);
                            break;
                        case "3":
                            comment_1.setBackgroundResource(R.drawable.comment_honor_bg_3);
                            break;
                    }
                }

                RxView.clicks(avatar_layout1).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
                // Tapping the container opens the comment detail screen with the comment's book
                // id, its id as text and the commenter's level.
                RxView.clicks(comment_1).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookCommentDetailActivity.startActivity(context, comment.book_id, comment.id + "", comment.marks.level);
                    }
                });

            }

            // This block repeats the first one for list index 1, writing into the second
            // container, its divider and its views.
            if(commentCount >= 2) {
                final BookDetail.CommentBean.ListsBean comment= bookDetail.comment.lists.get(1);
                String platform = "books.example";
                String originalComment;
                switch (comment.platform_id) {
                    case 2:
                        platform = "Android客户端";
                        break;
                    case 3:
                        platform = "iPhone客户端";
                        break;
                }
                Glide.with(context).load(comment.marks.avatar).transform(new GlideCircleTransform(context)).into(iv_avatar2);
                tv_username2.setText(comment.marks.nick_name);

                originalComment = comment.summary;
                if (!TextUtils.isEmpty(originalComment)) {
                    if (originalComment.contains("[打赏]")) {
                        originalComment = originalComment.replace("[打赏]", "[打赏] ");
                        ss = new SpannableString(originalComment);
                        ss.setSpan(icon, originalComment.lastIndexOf("[打赏]"), originalComment.lastIndexOf("[打赏]") + "[打赏]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_comment2.setText(ss);
                    } else {
                        tv_comment2.setText(Html.fromHtml(originalComment));
                    }
                } else {
                    tv_comment2.setText("");
                }
                tv_publishtime2.setText(format.format(Long.valueOf(comment.created_at)));
                tv_reply_source2.setText("来自：" +platform);
                tv_reply_count2.setText(comment.reply_count + "");

                if (comment.marks.level < 0) {
                    user_level_icon_iv_2.setVisibility(View.GONE);
                } else {
                    user_level_icon_iv_2.setVisibility(View.VISIBLE);
                    user_level_icon_iv_2.setImageResource(levelMap.get(comment.marks.level));
                }
                comment_0_divider_1.setVisibility(View.VISIBLE);

                if (comment.deviceInfo != null){
                    switch (comment.deviceInfo) {
                        case "1":
                            comment_2.setBackgroundResource(R.drawable.comment_honor_bg_1);
                            break;
                        case "2":
                            comment_2.setBackgroundResource(R.drawable.comment_honor_bg_2);
                            break;
                        case "3":
                            comment_2.setBackgroundResource(R.drawable.comment_honor_bg_3);
                            break;
                    }
                }

                RxView.clicks(avatar_layout2).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
                RxView.clicks(comment_2).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookCommentDetailActivity.startActivity(context, comment.book_id, comment.id + "", comment.marks.level);
                    }
                });
            }

            // This block repeats the first one for list index 2, writing into comment_3 and the
            // third divider.
            if(commentCount >= 3) {
                final BookDetail.CommentBean.ListsBean comment = bookDetail.comment.lists.get(2);
                String platform = "books.example";
                String originalComment;
                switch (comment.platform_id) {
                    case 2:
                        platform = "Android客户端";
                        break;
                    case 3:
                        platform = "iPhone客户端";
                        break;
                }
                Glide.with(context).load(comment.marks.avatar).transform(new GlideCircleTransform(context)).into(iv_avatar3);
                tv_username3.setText(comment.marks.nick_name);
                originalComment = comment.summary;
                if (!TextUtils.isEmpty(originalComment)) {
                    if (originalComment.contains("[打赏]")) {
                        originalComment = originalComment.replace("[打赏]", "[打赏] ");
                        ss = new SpannableString(originalComment);
                        ss.setSpan(icon, originalComment.lastIndexOf("[打赏]"), originalComment.lastIndexOf("[打赏]") + "[打赏]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_comment3.setText(ss);
                    } else {
                        tv_comment3.setText(Html.fromHtml(originalComment));
                    }
                } else {
                    tv_comment3.setText("");
                }
                tv_publishtime3.setText(format.format(Long.valueOf(comment.created_at)));
                tv_reply_source3.setText("来自：" + platform);
                tv_reply_count3.setText(comment.reply_count + "");


                if (comment.marks.level < 0) {
                    user_level_icon_iv_3.setVisibility(View.GONE);
                } else {
                    user_level_icon_iv_3.setVisibility(View.VISIBLE);
                    user_level_icon_iv_3.setImageResource(levelMap.get(comment.marks.level));
                }
                comment_0_divider_2.setVisibility(View.VISIBLE);

                if (comment.deviceInfo != null){
                    switch (comment.deviceInfo) {
                        case "1":
                            comment_3.setBackgroundResource(R.drawable.comment_honor_bg_1);
                            break;
                        case "2":
                            comment_3.setBackgroundResource(R.drawable.comment_honor_bg_2);
                            break;
                        case "3":
                            comment_3.setBackgroundResource(R.drawable.comment_honor_bg_3);
                            break;
                    }
                }

                RxView.clicks(avatar_layout3).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
                RxView.clicks(comment_3).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookCommentDetailActivity.startActivity(context, comment.book_id, comment.id + "", comment.marks.level);
                    }
                });
            }
            // The view-all link is wired whatever the number of comments, and opens the full
            // comment area for this book.
            RxView.clicks(tv_comment_more).throttleFirst(500L,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","chakanpinglun"));
                    BookCommentAreaActivity.startActivity(context,bookDetail.data.book_id);
                }
            });
        }
    }
    public class ItemMoreInforHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_publisher)
        TextView tv_publisher;
        @Bind(R.id.tv_publisher_des)
        TextView tv_publisher_des;
        public ItemMoreInforHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(Context context,BookDetail bookDetail) {
            String publisher = "版权：示例书站";
            String publisherDes = "本书由示例阅读进行电子版制作与发行";
            // site 3 switches both texts to the alternative publisher. Any other site, or null
            // data, keeps the default pair.
            if(bookDetail.data != null && bookDetail.data.site == 3){
                publisher = "版权：样例书站";
                publisherDes = "本书由样例阅读进行电子版制作与发行";
            }
            tv_publisher.setText(publisher);
            tv_publisher_des.setText(publisherDes);
        }
    }

    /**
     * Three-slot row listing other books by the same author. It is used when author_book has three
     * or more entries.
     */
    public class ItemAuthorWriteOtherHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_bookname1)
        TextView tv_bookname1;

        @Bind(R.id.tv_bookname2)
        TextView tv_bookname2;

        @Bind(R.id.tv_bookname3)
        TextView tv_bookname3;

        @Bind(R.id.tv_author1)
        TextView tv_author1;

        @Bind(R.id.tv_author2)
        TextView tv_author2;

        @Bind(R.id.tv_author3)
        TextView tv_author3;

        @Bind(R.id.iv_first)
        ImageView iv_top1;
        @Bind(R.id.iv_second)
        ImageView iv_top2;
        @Bind(R.id.iv_three)
        ImageView iv_top3;
        @Bind(R.id.view1)
        View view1;
        @Bind(R.id.view2)
        View view2;
        @Bind(R.id.view3)
        View view3;
        @Bind(R.id.tv_more)
        TextView tv_more;
        public ItemAuthorWriteOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final Context context,final BookDetail data) {
            // The more link opens the author page with both the uid and the nick name, throttled
            // at 1000 ms rather than 500. Unlike the header's author link, it does not check that
            // the uid is positive.
            RxView.clicks(tv_more).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    AuthorPageActivity.startActivity(context,data.author_info.uid+"",data.author_info.nick_name,1);
                }
            });
            // size guards each slot. Under the constructor's rule this holder appears only when
            // size is at least 3, so all three slots are filled and any later books are not shown.
            int size = data.author_book.size();
            List<BookDetail.AuthorBookBean> list = data.author_book;
            if(size > 0) {
                final BookDetail.AuthorBookBean book = list.get(0);
                Glide.with(context).load(book.cover).placeholder(R.drawable.default_cover).into(iv_top1);
                tv_bookname1.setText(book.book_name);
                tv_author1.setText(book.author_name);
                RxView.clicks(view1).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Each slot opens that book's detail page, passing its id as text and its
                        // name.
                        BookDetailActivity.startActivity(context,book.id+"",book.book_name,1);
                    }
                });
            }

            if(size > 1) {
                final BookDetail.AuthorBookBean book2 = list.get(1);
                Glide.with(context).load(book2.cover).placeholder(R.drawable.default_cover).into(iv_top2);
                tv_bookname2.setText(book2.book_name);
                tv_author2.setText(book2.author_name);
                RxView.clicks(view2).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookDetailActivity.startActivity(context,book2.id+"",book2.book_name,1);
                    }
                });
            }

            if(size > 2) {
                final BookDetail.AuthorBookBean book3 = list.get(2);
                Glide.with(context).load(book3.cover).placeholder(R.drawable.default_cover).into(iv_top3);
                tv_bookname3.setText(book3.book_name);
                tv_author3.setText(book3.author_name);
                RxView.clicks(view3).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookDetailActivity.startActivity(context,book3.id+"",book3.book_name,1);
                    }
                });
            }
        }
    }

    /**
     * Single-card row used when the author has one or two other books. Only the first one is
     * shown.
     */
    public class ItemAuthorWriteOtherOneHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.book_cover)
        ImageView iv_top1;
        @Bind(R.id.book_name)
        TextView tv_bookname1;
        @Bind(R.id.book_author)
        TextView tv_author1;
        @Bind(R.id.book_info)
        TextView tv_info;
        public ItemAuthorWriteOtherOneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final Context context,BookDetail data) {

            int size = data.author_book.size();
            List<BookDetail.AuthorBookBean> list = data.author_book;
            if(size > 0) {
                final BookDetail.AuthorBookBean book = list.get(0);
                Glide.with(context).load(book.cover).placeholder(R.drawable.default_cover).into(iv_top1);
                tv_bookname1.setText(book.book_name);
                // The subtitle joins the first-level category with a status label: "03" shows 完结
                // and anything else shows 连载中. Example: category 玄幻 with status "01" gives 玄幻 |
                // 连载中.
                tv_author1.setText(book.category_name_1+" | "+("03".equals(book.book_status) ? "完结" : "连载中"));
                tv_info.setText(book.intro);
                // The whole card is the click target rather than a sub-view, throttled at 1000 ms.
                RxView.clicks(itemView).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookDetailActivity.startActivity(context,book.id+"",book.book_name,1);
                    }
                });
            }
        }
    }

    /**
     * Recommendation row that shows three books at a time from bookDetail.recommend, with a button
     * that pages through them.
     */
    public class ItemBookfriendReadOtherHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_bookname1)
        TextView tv_bookname1;
        @Bind(R.id.tv_bookname2)
        TextView tv_bookname2;
        @Bind(R.id.tv_bookname3)
        TextView tv_bookname3;
        @Bind(R.id.tv_author1)
        TextView tv_author1;
        @Bind(R.id.tv_author2)
        TextView tv_author2;
        @Bind(R.id.tv_author3)
        TextView tv_author3;
        @Bind(R.id.tv_change)
        TextView tv_change;
        @Bind(R.id.iv_first)
        ImageView iv_top1;
        @Bind(R.id.iv_second)
        ImageView iv_top2;
        @Bind(R.id.iv_three)
        ImageView iv_top3;

        @Bind(R.id.view1)
        View view1;
        @Bind(R.id.view2)
        View view2;
        @Bind(R.id.view3)
        View view3;
        /**
         * Index of the recommendation shown in slot 1. It lives on the holder and is not reset on
         * bind, so a recycled holder resumes from its last page.
         */
        private int start = 0;
        public ItemBookfriendReadOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Fills slots 1 to 3 from recommend[start], [start+1] and [start+2]. A slot whose index is
         * past the end is left unchanged and still shows the book from the previous page. Example:
         * with 7 recommendations and start 6, only slot 1 is filled (index 6), while slots 2 and 3
         * keep indexes 4 and 5.
         */
        public void changeData(final Context context,BookDetail data) {
            int size = data.recommend.size();
            List<BookDetail.RecommendBean> list = data.recommend;
            //可变换的索引
            if(size > 0 +start ) {
                final BookDetail.RecommendBean book = list.get(0+start);
                Glide.with(context).load(book.cover).placeholder(R.drawable.default_cover).into(iv_top1);
                tv_bookname1.setText(book.title);
                tv_author1.setText(book.author_name);
                RxView.clicks(view1).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookDetailActivity.startActivity(context,book.book_id+"",book.title,1);
                    }
                });
            }

            if(size > 1 +start) {
                final BookDetail.RecommendBean book2 = list.get(1+start);
                Glide.with(context).load(book2.cover).placeholder(R.drawable.default_cover).into(iv_top2);
                tv_bookname2.setText(book2.title);
                tv_author2.setText(book2.author_name);
                RxView.clicks(view2).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookDetailActivity.startActivity(context,book2.book_id+"",book2.title,1);
                    }
                });
            }

            if(size > 2+start) {
                final BookDetail.RecommendBean book3 = list.get(2+start);
                Glide.with(context).load(book3.cover).placeholder(R.drawable.default_cover).into(iv_top3);
                tv_bookname3.setText(book3.title);
                tv_author3.setText(book3.author_name);
                RxView.clicks(view3).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        BookDetailActivity.startActivity(context,book3.book_id+"",book3.title,1);
                    }
                });
            }
        }

        public void bindData(final Context context,final BookDetail data) {
            // Each tap moves forward one page of three and wraps to 0 once start reaches the list
            // size. Example: with size 7, start goes 0, 3, 6, then 9 ≥ 7 wraps back to 0. An empty
            // list always stays at 0.
            RxView.clicks(tv_change).throttleFirst(500,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick",new ButtonClickEvent("shushouye","huanyihuan"));
                    start += 3;
                    if(start >= data.recommend.size()) {
                        start = 0;
                    }
                // Repaints the three slots at once from the new offset.
                changeData(context,data);
                }
            });

            // The first fill uses the current start value, which is 0 for a new holder.
            changeData(context,data);
        }
    }

    /**
     * Integer codes for the row types stored in typeList. The values only need to be distinct,
     * because display order comes from the order the constructor adds them, not from these
     * numbers. Source retention means the annotation is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int HEADER = 0;
        /**
         * HEADER0 is 6 but is added before HEADER (0), so it is still the first row.
         */
        int HEADER0 = 6;
        int COMMENT = 1;
        int AUTHOR_WRITE_OTHER = 2;
        int AUTHOR_WRITE_OTHER_ONE = 5;
        int BOOKFRIEND_READER_OTHER = 3;
        int MORE_INFO = 4;
    }
}
