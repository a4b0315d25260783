/*
 * Home-page adapter for a feed of curated sections; each WellChosenItem's numeric type code picks
 * one of several row layouts. getViewType turns the code into an ITEM_TYPE value,
 * OnCreateViewHolder builds the matching holder, and each holder's setData hands the item to its
 * bindData. bindData fills views from item.lists and wires throttled clicks that pass target
 * strings to TypeParse.parseTarget. Adapter fields are shared by the holders: isInit and
 * tagsPosition by the tag grid, mSex by the tag preference key and the free-tag image, mType by
 * the banner's ad loading, and countDownMap by the limit-free countdowns that cancelAllTimers
 * stops. setType and setSex must be called before the rows bind for their values to take effect.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.WellChosenData.WellChosenItem;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.WellChosenRefreshLabelEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.utils.AnalyticsTracker;
import com.ixneren.reader.utils.DensityUtils;
import com.ixneren.reader.utils.PreferenceUtils;
import com.ixneren.reader.utils.RandomUtils;
import com.ixneren.reader.utils.ScreenUtils;
import com.ixneren.reader.utils.TimeFormatter;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.VerticalNotice;
import com.ixneren.reader.view.recyclerview.adapter.BaseViewHolder;
import com.ixneren.reader.view.recyclerview.adapter.HeaderAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.lordalio.config.ADConfig;
import com.lordalio.config.ADSwitcher;
import com.jakewharton.rxbinding.view.RxView;
import com.rice.gluepudding.ad.ADProxy;
import com.rice.gluepudding.ad.ADProxyFactory;
import com.rice.gluepudding.ad.interfaces.ADData;
import com.rice.gluepudding.ad.interfaces.ADListenerAdapter;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 首页精选adapter
 */
public class WellChosenListAdapter extends HeaderAdapter<WellChosenItem> {

    /**
     * SimpleDateFormat keeps mutable parse state, so one instance must not be shared across
     * threads; the limit-free holder parses end times with its own local formatter of the same
     * pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Source-retention holder of the int view-type ids that getViewType returns and
     * OnCreateViewHolder switches on. The values must stay distinct, because RecyclerView reuses a
     * holder only for rows reporting the same view type. No constant uses 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        //轮播图
        final static int BANNER = 0;
        //分类入口
        final static int TYPE_HEAD = 1;
        //八本书list
        final static int EGHIT_BOOK = 2;
        //四宫格list
        final static int FOUR_BOOK = 4;
        //排行榜
        final static int RANK = 5;
        //轮播图
        final static int OTHER_BANNER = 6;
        //公告
        final static int NOTICE = 7;
        //专题特推
        final static int SPECIAL = 8;
        //两张大图
        final static int TWO_IMAGE = 9;
        //大图+文字说明
        final static int ONEBOOK = 10;
        //限时免费
        final static int HORIZONTAL_SCROLL = 11;
        //标签
        final static int TAGS = 12;
        //5本书
        final static int FIVE_BOOK = 13;

        /**
         * Single full-width image row, reached from type codes 150 and 151 and built by
         * OneImgViewHolder.
         */
        final static int ONE_IMG = 14;

        /**
         * Eight-book grid with a separate change button, built by EghitBookMoreViewHolder from
         * codes 106, 116 and 195.
         */
        final static int EGHIT_BOOK_MORE = 15;
        /**
         * FOUR_BOOK_MORE is the four-book grid with bottom buttons; EGHIT_BOOK_DISCOUNTED is the
         * eight-book grid with prices (codes 104 and 114).
         */
        final static int FOUR_BOOK_MORE = 16;
        final static int EGHIT_BOOK_DISCOUNTED = 17;
    }

    /**
     * Countdown timers started by limit-free rows, keyed by the hashCode of each holder's hour
     * TextView. A holder that is rebound reuses the same key, so SparseArray.put replaces its old
     * timer entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Shared by every LabelViewHolder. It is reset to false when a tag holder is constructed, and
     * set to true once the tag pages are built. While it is true, bindData skips the whole
     * rebuild, so setInit(false) must be called to force the pages to be built again.
     */
    private boolean isInit;

    /**
     * Returns the position that the last LabelViewHolder.bindData recorded. The value is updated
     * on every bind, even when the page rebuild is skipped; it is 0 until a tag row has been
     * bound.
     */
    public int getTagsPosition() {
        return tagsPosition;
    }

    /**
     * Holder position of the tag row, written only by LabelViewHolder.bindData.
     */
    private int tagsPosition;

    /**
     * Passing false makes the next tag-row bind rebuild its pages and re-read the saved selection.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Banner ad gate: BannerViewHolder.bindData calls loadAD only when this value equals 1. It
     * defaults to 0, so no ad loads unless setType(1) is called before the banner binds.
     */
    private int mType;

    /**
     * Read when a banner binds, so a change takes effect only on the next bind of the banner row.
     */
    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Most recently created category-entry holder, assigned in OnCreateViewHolder so that code
     * outside the adapter can reach it.
     */
    public HeadViewHolder headViewHolder;
    /**
     * Ad proxy for the first banner page. BannerViewHolder.bindData sets it to null, and loadAD
     * then recreates it. setPages adds an ad page only while it is non-null and its request has
     * succeeded.
     */
    private ADProxy adProxy_banner;
    /**
     * Most recently created banner holder. loadAD attaches the ad to this holder's banner view and
     * rebuilds the holder's pages, so it must be set before loadAD runs; it is, because loadAD is
     * called only from a banner holder's bindData.
     */
    private BannerViewHolder bannerViewHolder;

    /**
     * Ad loading runs only when ADConfig allows ads. The channel for the banner placement key is
     * resolved first, then the key and app id for that channel, and ADProxyFactory builds a proxy
     * from these. When the factory returns null, nothing more happens and the banner keeps only
     * its book pages.
     */
    private void loadAD() {
        if (ADConfig.getShowAD(context)) {
            String channel_banner = ADSwitcher.getChannel("location_home_carousel_first");
            adProxy_banner = ADProxyFactory.create("location_home_carousel_first", channel_banner, ADSwitcher.getkey("location_home_carousel_first", channel_banner), ADSwitcher.getAppID(channel_banner));
            if (adProxy_banner != null) {
                // The parent view and the listener are set before loadAD, so that a fast result
                // still finds the banner view and still triggers the callback.
                adProxy_banner.setParentView(bannerViewHolder.mCustomBanner);
                adProxy_banner.setListener(new ADListenerAdapter() {
                    @Override
                    public void onADLoaded(ADData data) {
                        // Rebuilds the banner from its stored item. setPages now sees
                        // hasRequestSuccess and puts the ad page in front of the books.
                        bannerViewHolder.reloadPagesForAD();
                    }

                    // A failed load is ignored, and the banner keeps the book-only pages it
                    // already shows.
                    @Override
                    public void onAdFailed(String arg) {
                    }
                });
                // Loading is asynchronous; the banner pages change only when onADLoaded fires.
                adProxy_banner.loadAD(context);
            }
        }
    }

    /**
     * Maps the server type code of the item at a position to a view-type id through a fixed table.
     * Several codes share one layout. For example, 104 becomes EGHIT_BOOK_DISCOUNTED (17), 2
     * becomes TYPE_HEAD, and a code missing from the table, such as 999, falls to ONEBOOK.
     */
    @Override
    public int getViewType(int position) {

        WellChosenItem item = getItem(position);
        // Every new code must be added here; otherwise its item is drawn with the one-book layout
        // and reads only its first book.
        switch (item.type) {
            case 100:
            case 110:
            case 120:
            case 128:
                //轮播图
                return ITEM_TYPE.BANNER;
            case 102:
            case 112:
                //限时免费
                return ITEM_TYPE.HORIZONTAL_SCROLL;
            case 101:
            case 111:
            case 122:
            case 123:
            case 130:
            case 131:
            case 190:
            case 103:
            case 113:
                //八本书list
                return ITEM_TYPE.EGHIT_BOOK;
            // Both codes lead to EghitBookDiscountedViewHolder, which adds prices to the
            // eight-book grid.
            case 104:
            case 114:
                return ITEM_TYPE.EGHIT_BOOK_DISCOUNTED;
            case 105:
            case 115:
            case 129:
            case 121:
                //五宫格list
                return ITEM_TYPE.FIVE_BOOK;
            case 106:
            case 116:
            case 195:
                return ITEM_TYPE.EGHIT_BOOK_MORE;
            // Code 153 and the low code 2 both select the five-slot category entry row.
            case 153:
            case 2:
                return ITEM_TYPE.TYPE_HEAD;
            case 107:
            case 117:
            case 126:
            case 127:
            case 124:
            case 125:
            case 132:
            case 133:
                //四宫格list
                return ITEM_TYPE.FOUR_BOOK;
            case 136:
            case 194:
            case 139:
                return ITEM_TYPE.FOUR_BOOK_MORE;
            case 108:
            case 118:
                //专题特推
                return ITEM_TYPE.SPECIAL;
            case 109:
            case 119:
                //标签
                return ITEM_TYPE.TAGS;

            case 149:
                //2个大图
                return ITEM_TYPE.TWO_IMAGE;
            case 150:
            case 151:
                return ITEM_TYPE.ONE_IMG;
            case 154:
            case 155:
            case 156:
            case 157:
                return ITEM_TYPE.OTHER_BANNER;
            case 158:
            case 159:
                return ITEM_TYPE.NOTICE;
            case 198:
            case 199:
                return ITEM_TYPE.RANK;
            // The fallback holder reads item.lists.get(0), so an unmatched item needs at least one
            // book.
            default:
                //默认界面
                return ITEM_TYPE.ONEBOOK;
        }
    }

    /**
     * The sex string becomes a suffix of the saved-tags preference key, and it is compared with
     * "wom" to pick the free-tag image. Both are read at bind time, so set it before the rows
     * bind.
     */
    public void setSex(String sex) {
        this.mSex = sex;
    }

    /**
     * 性别
     */
    private String mSex;

    /**
     * The context is kept in an adapter field as well, because loadAD runs outside any holder. The
     * timer map is created here, so cancelAllTimers can run even before any limit-free row has
     * bound.
     */
    public WellChosenListAdapter(Context context) {
        super(context);

        this.context = context;
        countDownMap = new SparseArray<>();
    }

    /**
     * Used by loadAD to read the ad switch and to start ad loading.
     */
    private Context context;

    /**
     * 删除所有定时器
     */
    public void cancelAllTimers() {
        // Every stored timer is cancelled, but the entries stay in the map, so a later call
        // cancels them again.
        if (countDownMap != null) {
            // The size is read once and entries are visited by index through keyAt, because
            // SparseArray keys are sparse hashCodes, not 0..n.
            int size = countDownMap.size();
            for (int i = 0; i < size; i++) {
                // A timer looked up this way can only be null if a null was stored, which the null
                // check covers.
                CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Creates the holder class that matches the view type, each with its own layout. The
     * category-entry and banner holders are also stored in adapter fields, because other code
     * reaches them after creation. Any unknown type gets the one-book holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_TYPE.TYPE_HEAD:
                // A new category holder replaces the reference to the previous one.
                headViewHolder = new HeadViewHolder(parent, R.layout.item_wellchosen_type_bar);
                viewHolder = headViewHolder;
                break;
            case ITEM_TYPE.EGHIT_BOOK:
                viewHolder = new EghitBookViewHolder(parent, R.layout.item_wellchosen_eghit_book);
                break;
            case ITEM_TYPE.FOUR_BOOK_MORE:
                viewHolder = new FourBookMoreViewHolder(parent, R.layout.item_wellchosen_four_book_more);
                break;
            case ITEM_TYPE.FOUR_BOOK:
                viewHolder = new FourBookViewHolder(parent, R.layout.item_wellchosen_four_book);
                break;
            case ITEM_TYPE.EGHIT_BOOK_MORE:
                viewHolder = new EghitBookMoreViewHolder(parent, R.layout.item_wellchosen_eghit_book_more);
                break;
            case ITEM_TYPE.RANK:
                viewHolder = new RankViewHolder(parent, R.layout.item_wellchosen_rank);
                break;
            case ITEM_TYPE.EGHIT_BOOK_DISCOUNTED:
                viewHolder = new EghitBookDiscountedViewHolder(parent, R.layout.item_wellchosen_eghit_book_discounted);
                break;
            case ITEM_TYPE.SPECIAL:
                viewHolder = new SpecialViewHolder(parent, R.layout.item_wellchosen_special);
                break;
            case ITEM_TYPE.ONE_IMG:
                viewHolder = new OneImgViewHolder(parent, R.layout.item_wellchosen_one_img);
                break;
            case ITEM_TYPE.TWO_IMAGE:
                viewHolder = new TwoImageViewHolder(parent, R.layout.item_wellchosen_two_image);
                break;
            case ITEM_TYPE.BANNER:
                // loadAD and the ad callback work with this field, so only the newest banner
                // holder receives ad pages.
                bannerViewHolder = new BannerViewHolder(parent, R.layout.head_well_chosen);
                viewHolder = bannerViewHolder;
                break;
            case ITEM_TYPE.OTHER_BANNER:
                viewHolder = new OtherBannerViewHolder(parent, R.layout.item_well_chosen_banner);
                break;
            case ITEM_TYPE.NOTICE:
                viewHolder = new NoticeViewHolder(parent, R.layout.item_notice_bar);
                break;
            case ITEM_TYPE.HORIZONTAL_SCROLL:
                viewHolder = new LimitFreeViewHolder(parent, R.layout.item_wellchosen_limit_free);
                break;
            case ITEM_TYPE.TAGS:
                viewHolder = new LabelViewHolder(parent, R.layout.item_wellchosen_tags);
                break;
            case ITEM_TYPE.FIVE_BOOK:
                viewHolder = new FiveBookViewHolder(parent, R.layout.item_wellchosen_five_book);
                break;
            // ONEBOOK and any other id share the one-book holder, matching the default branch of
            // getViewType.
            case ITEM_TYPE.ONEBOOK:
            default:
                viewHolder = new OneBookViewHolder(parent, R.layout.item_wellchosen_one_book);
                break;
        }
        return viewHolder;
    }

    /**
     * 标签viewholder
     */
    public class LabelViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * Acts as a set of the selected tag names; only the keys matter, and every stored value is
         * 1. Being a HashMap, it joins the saved tags in no fixed order.
         */
        private Map<String, Integer> listKey;

        /**
         * Creating a tag holder clears the adapter-wide isInit flag, so the first bind of the new
         * holder builds its pages.
         */
        public LabelViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
            // This flag is shared by the whole adapter, so it also affects any other tag holder
            // that is already bound.
            isInit = false;
            sb = new StringBuilder();
            listKey = new HashMap<>();
        }

        @Bind(R.id.iv_icon)
        ImageView iv_icon;
        @Bind(R.id.viewpager)
        ViewPager mViewPage;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.iv_user_avatar)
        ImageView iv_user_avatar;
        @Bind(R.id.tv_username)
        TextView tv_username;
        /**
         * Buffer reused to join the selected tags with commas, both on first build and on every
         * checkbox click.
         */
        private StringBuilder sb;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * Refreshes only the user header (avatar and title), without touching the tag pages. When
         * no account result is loaded, it shows the default avatar and the fixed fallback title.
         */
        @Override
        public void someRefresh(int position) {
            if (MainActivity.sAcountInfoResult != null) {
                Glide.with(mContext)
                        .load(MainActivity.sAcountInfoResult.data.avatar)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText(MainActivity.sAcountInfoResult.data.nick_name + "的个性化定制");
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_personalize_avatar_default)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText("我的个性化定制");
            }
        }

        /**
         * Builds the tag pager once: up to two pages, each of up to two rows of five checkbox
         * tags. It first prunes the saved selection to the tags this item still offers and writes
         * that pruned list back to preferences. Checkbox clicks change the selection in memory and
         * post it in a WellChosenRefreshLabelEvent.
         */
        public void bindData(Context context, WellChosenItem item) {
            // Recorded before the isInit check, so the position is kept current even when the
            // rebuild is skipped.
            tagsPosition = getPosition();
            // When the pages are already built, this bind only updates tagsPosition; the icon,
            // header and checkboxes keep their state.
            if (!isInit) {
                int j = 0;
                List<View> views = new ArrayList<>();
                Glide.with(mContext)
                        .load(item.icon)
                        .placeholder(R.drawable.icon_bookshop_item_title)
                        .into(iv_icon);

                if (MainActivity.sAcountInfoResult != null) {
                    Glide.with(mContext)
                            .load(MainActivity.sAcountInfoResult.data.avatar)
                            .transform(new GlideCircleTransform(mContext))
                            .into(iv_user_avatar);
                    tv_username.setText(MainActivity.sAcountInfoResult.data.nick_name + "的个性化定制");
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.ic_personalize_avatar_default)
                            .transform(new GlideCircleTransform(mContext))
                            .into(iv_user_avatar);
                    tv_username.setText("我的个性化定制");
                }


                views.clear();
                ll.removeAllViews();
                listKey.clear();
                // The key includes mSex, so each sex keeps its own saved tag list. The stored
                // value is a comma-joined list of tag names.
                String typestring = PreferenceUtils.getInstance().getString("BOOKSHOP_TAGS_TYPE" + mSex);
                // With nothing saved, listKey stays empty, no checkbox starts checked and nothing
                // is written back.
                if (typestring != null) {
                    String s[] = typestring.split(",");
                    for (String key : s) {
                        for (WellChosenData.Book book : item.lists) {
                            // One match is enough to keep a saved tag. For example, saved "A,B,Z"
                            // with item tags A, B and C leaves listKey holding A and B, and Z is
                            // dropped.
                            if (book.tag.equals(key)) {
                                listKey.put(key, 1);
                                break;
                            }
                        }
                    }

                    // Writes the pruned selection back, so tags the item no longer offers vanish
                    // from preferences. With the example above, the saved value becomes "A,B" in
                    // map order.
                    sb.setLength(0);
                    for (String key : listKey.keySet()) {
                        sb.append(key);
                        sb.append(",");
                    }
                    // Removes the trailing comma; an empty selection saves an empty string.
                    if (sb.length() > 0)
                        sb.deleteCharAt(sb.length() - 1);
                    PreferenceUtils.getInstance().putString("BOOKSHOP_TAGS_TYPE" + mSex, sb.toString());
                }
                // j is the running index into item.lists across pages, rows and slots, and every
                // loop stops once j reaches the list size. At most 2 × 2 × 5 = 20 tags are shown.
                // With 13 tags, page one gets rows of 5 and 5, and page two a row of 3.
                for (int i = 0; i < 2 && item.lists.size() > j; i++) {
                    // This local ll shadows the bound field ll inside the loop and holds one page.
                    // The indicator after the loop gets the field, the dot container.
                    LinearLayout ll = new LinearLayout(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setLayoutParams(layoutParams);
                    // Each row is 30dp high, with its children centred vertically.
                    for (int k = 0; k < 2 && item.lists.size() > j; k++) {
                        LinearLayout l = new LinearLayout(getContext());
                        // dip2px converts 30dp to pixels for the current screen density.
                        LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 30));
                        l.setOrientation(LinearLayout.HORIZONTAL);
                        l.setGravity(Gravity.CENTER_VERTICAL);
                        l.setLayoutParams(ll1);
                        // l_j counts the slots within a row, up to five, while j keeps counting
                        // across the whole list.
                        for (int l_j = 0; l_j < 5 && item.lists.size() > j; l_j++) {
                            CheckBox checkBox = new CheckBox(getContext());
                            // A tag starts checked when its name is in the pruned saved selection.
                            for (String key : listKey.keySet()) {
                                if (key.equals(item.lists.get(j).tag)) {
                                    checkBox.setChecked(true);
                                    break;
                                }
                            }
                            // A zero width with weight 1 splits the row's free width equally among
                            // the checkboxes; the 1px dividers take their fixed width first.
                            LinearLayout.LayoutParams ll_cb = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Removing the button drawable leaves only the text. The checked state
                            // is shown by the text colour from the selector.
                            checkBox.setButtonDrawable(null);
                            checkBox.setGravity(Gravity.CENTER);
                            checkBox.setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_cb_txt));//设置颜色
                            ll_cb.weight = 1;
                            checkBox.setText(item.lists.get(j).tag);
                            checkBox.setTextSize(10);
                            checkBox.setLayoutParams(ll_cb);
                            l.addView(checkBox);
                            // throttleFirst keeps the first click in any 500 ms window and drops
                            // the rest. CompoundButton toggles its checked state before calling
                            // click listeners, so isChecked in the handler already reflects the
                            // new state.
                            RxView.clicks(checkBox)
                                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                                    .subscribe(new Action1<Void>() {
                                        @Override
                                        public void call(Void aVoid) {
                                            //上报
                                            String txt = checkBox.getText().toString();
                                            AnalyticsTracker.getInstance().trackValue("BOOKSHOP_TAGS_CLICK", txt);

                                            // The in-memory selection follows the checkbox:
                                            // checking adds the tag name, and unchecking removes
                                            // it.
                                            if (checkBox.isChecked()) {
                                                listKey.put(txt, 1);
                                            } else {
                                                listKey.remove(txt);
                                            }
                                            // The joined selection is only posted here, together
                                            // with mSex, in the event; this handler does not write
                                            // it to preferences.
                                            sb.setLength(0);
                                            for (String key : listKey.keySet()) {
                                                sb.append(key);
                                                sb.append(",");
                                            }
                                            if (sb.length() > 0)
                                                sb.deleteCharAt(sb.length() - 1);

                                            // The event is built from the whole current selection,
                                            // not only from the clicked tag.
                                            EventBus.getDefault().post(new WellChosenRefreshLabelEvent(sb.toString(), mSex));
                                        }
                                    });
                            // j is advanced after the checkbox is built, so the divider test that
                            // follows sees the index of the next tag.
                            j++;
                            // A divider follows a checkbox only when another tag remains and the
                            // slot is not the fifth in the row, so rows never end with a divider.
                            if ((item.lists.size() > j) && (l_j < 4)) {//非最后一个item
                                View view = new View(getContext());
                                LinearLayout.LayoutParams lv = new LinearLayout.LayoutParams(1, DensityUtils.dip2px(getContext(), 10));//设置宽高
                                view.setBackgroundColor(Color.BLACK);
                                view.setLayoutParams(lv);
                                l.addView(view);
                            }
                        }
                        ll.addView(l);
                    }
                    views.add(ll);
                }
                // The page list holds one or two pages, depending on how far j got.
                mViewPage.setAdapter(new TipsViewPagerAdapter(views));
                // Indicator count: 2 when j is above 10, otherwise 1. Examples: 13 tags give 2,
                // 10 tags give 1.
                int pointPosition = j > 10 ? 2 : 1;  //最多两屏  2=2点
                // Old listeners are cleared first; otherwise each rebuild would add one more
                // indicator listener to the pager.
                mViewPage.clearOnPageChangeListeners();
                // Uses the bound field ll, the dot container, with the dot count computed above.
                mViewPage.addOnPageChangeListener(new ViewPagerIndicator(getContext(), mViewPage, ll, pointPosition));
                // Later binds skip the build until setInit(false) or a new tag holder resets the
                // flag.
                isInit = true;
            }

        }
    }


    /**
     * 项目viewholder（双图）
     */
    public class TwoImageViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * ButterKnife binds the two cover views from the inflated item view.
         */
        public TwoImageViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.iv_cover1)
        ImageView iv_cover1;
        @Bind(R.id.iv_cover2)
        ImageView iv_cover2;


        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }


        /**
         * Needs at least two entries in lists; with fewer, no view is touched, and a recycled
         * holder keeps what it showed before.
         */
        public void bindData(Context context, WellChosenItem item) {
            if (item.lists.size() >= 2) {
                WellChosenData.Book book = item.lists.get(0);
                Glide.with(mContext)
                        .load(book.cover)
                        .placeholder(R.drawable.default_cover_h)
                        .into(iv_cover1);
                RxView.clicks(iv_cover1)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The covers do not open book targets. Each posts a
                                // ChangeTabEvent: the first with arguments 2 and 2, the second
                                // with 2 and 1.
                                ChangeTabEvent changeTabEvent = new ChangeTabEvent(2, 2);
                                EventBus.getDefault().post(changeTabEvent);
                            }
                        });
                WellChosenData.Book book2 = item.lists.get(1);
                Glide.with(mContext)
                        .load(book2.cover)
                        .placeholder(R.drawable.default_cover_h)
                        .into(iv_cover2);
                RxView.clicks(iv_cover2)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ChangeTabEvent changeTabEvent = new ChangeTabEvent(2, 1);
                                EventBus.getDefault().post(changeTabEvent);
                            }
                        });
            }
        }
    }

    public class EghitBookViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * No ButterKnife here; the field initializers below look views up by id. They run after
         * super() has stored itemView, so itemView is already set.
         */
        public EghitBookViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        /**
         * Shared with EghitBookMoreViewHolder, which changes its label after the base bind.
         */
        TextView tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        ViewGroup llBook1 = (ViewGroup) itemView.findViewById(R.id.cl_book1);
        ViewGroup llBook2 = (ViewGroup) itemView.findViewById(R.id.cl_book2);
        ViewGroup llBook3 = (ViewGroup) itemView.findViewById(R.id.cl_book3);
        ViewGroup llBook4 = (ViewGroup) itemView.findViewById(R.id.cl_book4);
        ViewGroup llBook5 = (ViewGroup) itemView.findViewById(R.id.cl_book5);
        ViewGroup llBook6 = (ViewGroup) itemView.findViewById(R.id.cl_book6);
        ViewGroup llBook7 = (ViewGroup) itemView.findViewById(R.id.cl_book7);
        ViewGroup llBook8 = (ViewGroup) itemView.findViewById(R.id.cl_book8);
        /**
         * Filled by RandomUtils.getRandomList for eight picks. changeData reads indexes 0 to 7 of
         * it, but the books shown are chosen by start.
         */
        List<Long> random;
        /**
         * Offset of the first of the eight books shown. It advances by 8 per change and wraps to 0
         * when the next window would run past the end. With 20 books the sequence is 0, 8, then 0,
         * because 16 + 8 > 20. It is not reset on rebind.
         */
        public int start = 0;


        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }


        /**
         * Sets the title and icon, labels tvMore and draws the first window; lists with fewer than
         * eight books are skipped. tvMore either pages to the next eight books, when target is
         * empty, or opens the section target.
         */
        public void bindData(final Context context, final WellChosenItem info) {
            // With fewer than eight books nothing is bound, since changeData reads eight
            // consecutive entries.
            if (info.lists.size() >= 8) {
                tvTitle.setText(info.title);
                Glide.with(mContext)
                        .load(info.icon)
                        .placeholder(R.drawable.icon_bookshop_item_title)
                        .into(ivIcon);
                // The label follows the click behaviour below: the change label when target is
                // empty, "MORE" when a target exists.
                if (TextUtils.isEmpty(info.target)) {
                    tvMore.setText("换一换");
                } else {
                    tvMore.setText("MORE");
                }

                // Subscribing again on each bind replaces the previous handler, because
                // RxView.clicks installs the view's single click listener.
                RxView.clicks(tvMore)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Advances start by eight, wrapping to 0, then redraws the eight
                                // slots from the new offset.
                                if (TextUtils.isEmpty(info.target)) {
                                    random = RandomUtils.getRandomList(8, info.lists.size());
                                    start = start + 8;
                                    if (start + 8 > info.lists.size()) {
                                        start = 0;
                                    }
                                    changeData(mContext, info);
                                } else {
                                    TypeParse.parseTarget(mContext, info.target);
                                }
                            }
                        });
                // The first draw uses the current start, which may be left over from an item bound
                // to this holder earlier; changeData resets it if it is out of range.
                random = RandomUtils.getRandomList(8, info.lists.size());
                changeData(context, info);
            }
        }

        /**
         * Fills the eight slots with books start to start+7 of item.lists, and gives each slot a
         * click that opens that book's own target. start is clamped to 0 first, so a holder reused
         * for a shorter list still stays within bounds.
         */
        public void changeData(final Context context, final WellChosenItem item) {
            final int k = 0;

            int mm = random.get(k).intValue();
            // Example: start 16 kept from a 24-book item, then bound to a 20-book item: 16 + 8 >
            // 20, so start becomes 0.
            if ((start + 8) > item.lists.size()) {
                start = 0;
            }
            // k is a fixed slot offset; each following block repeats this pattern for offsets 1 to
            // 7 with their own view ids.
            final WellChosenData.Book book1 = item.lists.get(start + k);
            holder.setText(R.id.tv_bookname1, book1.book_name)
                    .setText(R.id.tv_author1, book1.author_name)
                    .setImageUrl(R.id.iv_cover1, book1.cover, R.drawable.default_cover);
            // The slot container, not only the cover, is the click target.
            RxView.clicks(llBook1).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book1.target);
                }
            });

            final int k2 = 1;

            int mm2 = random.get(k2).intValue();

            final WellChosenData.Book book2 = item.lists.get(start + k2);
            holder.setText(R.id.tv_bookname2, book2.book_name)
                    .setText(R.id.tv_author2, book2.author_name)
                    .setImageUrl(R.id.iv_cover2, book2.cover, R.drawable.default_cover);
            RxView.clicks(llBook2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book2.target);
                }
            });

            final int k3 = 2;

            int mm3 = random.get(k3).intValue();

            final WellChosenData.Book book3 = item.lists.get(start + k3);
            holder.setText(R.id.tv_bookname3, book3.book_name)
                    .setText(R.id.tv_author3, book3.author_name)
                    .setImageUrl(R.id.iv_cover3, book3.cover, R.drawable.default_cover);
            RxView.clicks(llBook3).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book3.target);
                }
            });

            final int k4 = 3;

            int mm4 = random.get(k4).intValue();

            final WellChosenData.Book book4 = item.lists.get(start + k4);
            holder.setText(R.id.tv_bookname4, book4.book_name)
                    .setText(R.id.tv_author4, book4.author_name)
                    .setImageUrl(R.id.iv_cover4, book4.cover, R.drawable.default_cover);
            RxView.clicks(llBook4).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book4.target);
                }
            });
            final int k5 = 4;

            int mm5 = random.get(k5).intValue();

            final WellChosenData.Book book5 = item.lists.get(start + k5);
            holder.setText(R.id.tv_bookname5, book5.book_name)
                    .setText(R.id.tv_author5, book5.author_name)
                    .setImageUrl(R.id.iv_cover5, book5.cover, R.drawable.default_cover);
            RxView.clicks(llBook5).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book5.target);
                }
            });

            final int k6 = 5;

            int mm6 = random.get(k6).intValue();

            final WellChosenData.Book book6 = item.lists.get(start + k6);
            holder.setText(R.id.tv_bookname6, book6.book_name)
                    .setText(R.id.tv_author6, book6.author_name)
                    .setImageUrl(R.id.iv_cover6, book6.cover, R.drawable.default_cover);
            RxView.clicks(llBook6).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book6.target);
                }
            });

            final int k7 = 6;

            int mm7 = random.get(k7).intValue();

            final WellChosenData.Book book7 = item.lists.get(start + k7);
            holder.setText(R.id.tv_bookname7, book7.book_name)
                    .setText(R.id.tv_author7, book7.author_name)
                    .setImageUrl(R.id.iv_cover7, book7.cover, R.drawable.default_cover);
            RxView.clicks(llBook7).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book7.target);
                }
            });

            final int k8 = 7;

            int mm8 = random.get(k8).intValue();

            final WellChosenData.Book book8 = item.lists.get(start + k8);
            holder.setText(R.id.tv_bookname8, book8.book_name)
                    .setText(R.id.tv_author8, book8.author_name)
                    .setImageUrl(R.id.iv_cover8, book8.cover, R.drawable.default_cover);
            RxView.clicks(llBook8).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book8.target);
                }
            });

        }
    }


    /**
     * Eight-book grid with original and current prices under each book. Layout and paging come
     * from EghitBookViewHolder; this class adds the price labels.
     */
    public class EghitBookDiscountedViewHolder extends EghitBookViewHolder {
        public EghitBookDiscountedViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
            // Configures the price formatter once per holder, before any bind.
            initFormat();
        }

        /**
         * The formatter shows at most one decimal digit and rounds toward negative infinity.
         * Grouping size 0 turns off thousands separators. For example, 1250 becomes 12.5 and shows
         * "12.5"; 1225 becomes 12.25 and shows "12.2".
         */
        private void initFormat() {
            formater = new DecimalFormat();
            formater.setMaximumFractionDigits(1);
            formater.setGroupingSize(0);
            formater.setRoundingMode(RoundingMode.FLOOR);
        }

        /**
         * Looked up by id in field initializers, which run after the base-class constructor has
         * inflated the layout.
         */
        TextView tv_original_price1 = (TextView) itemView.findViewById(R.id.tv_original_price1);
        TextView tv_original_price2 = (TextView) itemView.findViewById(R.id.tv_original_price2);
        TextView tv_original_price3 = (TextView) itemView.findViewById(R.id.tv_original_price3);
        TextView tv_original_price4 = (TextView) itemView.findViewById(R.id.tv_original_price4);
        TextView tv_original_price5 = (TextView) itemView.findViewById(R.id.tv_original_price5);
        TextView tv_original_price6 = (TextView) itemView.findViewById(R.id.tv_original_price6);
        TextView tv_original_price7 = (TextView) itemView.findViewById(R.id.tv_original_price7);
        TextView tv_original_price8 = (TextView) itemView.findViewById(R.id.tv_original_price8);
        TextView tv_new_price1 = (TextView) itemView.findViewById(R.id.tv_new_price1);
        TextView tv_new_price2 = (TextView) itemView.findViewById(R.id.tv_new_price2);
        TextView tv_new_price3 = (TextView) itemView.findViewById(R.id.tv_new_price3);
        TextView tv_new_price4 = (TextView) itemView.findViewById(R.id.tv_new_price4);
        TextView tv_new_price5 = (TextView) itemView.findViewById(R.id.tv_new_price5);
        TextView tv_new_price6 = (TextView) itemView.findViewById(R.id.tv_new_price6);
        TextView tv_new_price7 = (TextView) itemView.findViewById(R.id.tv_new_price7);
        TextView tv_new_price8 = (TextView) itemView.findViewById(R.id.tv_new_price8);
        /**
         * Created by initFormat; bindData creates it if it is missing.
         */
        DecimalFormat formater;

        @Override
        public void bindData(final Context context, final WellChosenItem item) {
            super.bindData(context, item);
            if (formater == null)
                initFormat();
            // setFlags replaces the paint's flags with strike-through plus anti-alias, so the
            // original prices are drawn crossed out.
            tv_original_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price8.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Prices are read only with eight or more books, the same minimum as the base grid.
            if (item.lists.size() >= 8) {

                final int position1 = 0;

                final WellChosenData.Book book1 = item.lists.get(position1);
                // Amounts are divided by 100 for display. A multiple of 100 uses integer division
                // with no decimals, so 800 shows "8元"; any other amount goes through the
                // formatter.
                if (((int) book1.old_kb) % 100 == 0) {
                    tv_original_price1.setText(String.valueOf(((int) book1.old_kb) / 100) + "元");
                } else {
                    // Float division followed by FLOOR formatting; for example, 1250 gives 12.5.
                    float f_kb = ((float) book1.old_kb) / 100;
                    tv_original_price1.setText(formater.format(f_kb) + "元");
                }
                // A zero original price hides the struck label, while the current price stays
                // visible. The seven blocks below repeat this for books 2 to 8.
                if (book1.old_kb == 0) {
                    tv_original_price1.setVisibility(View.GONE);
                } else {
                    tv_original_price1.setVisibility(View.VISIBLE);
                }
                // The current price follows the same whole-or-formatted rule as the original
                // price.
                if (((int) book1.cur_kb) % 100 == 0) {
                    tv_new_price1.setText(String.valueOf(((int) book1.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book1.cur_kb) / 100;
                    tv_new_price1.setText(formater.format(f_kb) + "元");
                }

                // Positions are fixed list indexes 1 to 7, one for each price row in the layout.
                final int position2 = 1;
                final WellChosenData.Book book2 = item.lists.get(position2);

                if (((int) book2.old_kb) % 100 == 0) {
                    tv_original_price2.setText(String.valueOf(((int) book2.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book2.old_kb) / 100;
                    tv_original_price2.setText(formater.format(f_kb) + "元");
                }
                if (book2.old_kb == 0) {
                    tv_original_price2.setVisibility(View.GONE);
                } else {
                    tv_original_price2.setVisibility(View.VISIBLE);
                }
                if (((int) book2.cur_kb) % 100 == 0) {
                    tv_new_price2.setText(String.valueOf(((int) book2.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book2.cur_kb) / 100;
                    tv_new_price2.setText(formater.format(f_kb) + "元");
                }

                final int position3 = 2;
                final WellChosenData.Book book3 = item.lists.get(position3);

                if (((int) book3.old_kb) % 100 == 0) {
                    tv_original_price3.setText(String.valueOf(((int) book3.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book3.old_kb) / 100;
                    tv_original_price3.setText(formater.format(f_kb) + "元");
                }
                if (book3.old_kb == 0) {
                    tv_original_price3.setVisibility(View.GONE);
                } else {
                    tv_original_price3.setVisibility(View.VISIBLE);
                }
                if (((int) book3.cur_kb) % 100 == 0) {
                    tv_new_price3.setText(String.valueOf(((int) book3.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book3.cur_kb) / 100;
                    tv_new_price3.setText(formater.format(f_kb) + "元");
                }

                final int position4 = 3;
                final WellChosenData.Book book4 = item.lists.get(position4);

                if (((int) book4.old_kb) % 100 == 0) {
                    tv_original_price4.setText(String.valueOf(((int) book4.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book4.old_kb) / 100;
                    tv_original_price4.setText(formater.format(f_kb) + "元");
                }
                if (book4.old_kb == 0) {
                    tv_original_price4.setVisibility(View.GONE);
                } else {
                    tv_original_price4.setVisibility(View.VISIBLE);
                }
                if (((int) book4.cur_kb) % 100 == 0) {
                    tv_new_price4.setText(String.valueOf(((int) book4.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book4.cur_kb) / 100;
                    tv_new_price4.setText(formater.format(f_kb) + "元");
                }

                final int position5 = 4;
                final WellChosenData.Book book5 = item.lists.get(position5);

                if (((int) book5.old_kb) % 100 == 0) {
                    tv_original_price5.setText(String.valueOf(((int) book5.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book5.old_kb) / 100;
                    tv_original_price5.setText(formater.format(f_kb) + "元");
                }
                if (book5.old_kb == 0) {
                    tv_original_price5.setVisibility(View.GONE);
                } else {
                    tv_original_price5.setVisibility(View.VISIBLE);
                }
                if (((int) book5.cur_kb) % 100 == 0) {
                    tv_new_price5.setText(String.valueOf(((int) book5.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book5.cur_kb) / 100;
                    tv_new_price5.setText(formater.format(f_kb) + "元");
                }

                final int position6 = 5;
                final WellChosenData.Book book6 = item.lists.get(position6);


                if (((int) book6.old_kb) % 100 == 0) {
                    tv_original_price6.setText(String.valueOf(((int) book6.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book6.old_kb) / 100;
                    tv_original_price6.setText(formater.format(f_kb) + "元");
                }
                if (book6.old_kb == 0) {
                    tv_original_price6.setVisibility(View.GONE);
                } else {
                    tv_original_price6.setVisibility(View.VISIBLE);
                }
                if (((int) book6.cur_kb) % 100 == 0) {
                    tv_new_price6.setText(String.valueOf(((int) book6.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book6.cur_kb) / 100;
                    tv_new_price6.setText(formater.format(f_kb) + "元");
                }

                final int position7 = 6;
                final WellChosenData.Book book7 = item.lists.get(position7);

                if (((int) book7.old_kb) % 100 == 0) {
                    tv_original_price7.setText(String.valueOf(((int) book7.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book7.old_kb) / 100;
                    tv_original_price7.setText(formater.format(f_kb) + "元");
                }
                if (book7.old_kb == 0) {
                    tv_original_price7.setVisibility(View.GONE);
                } else {
                    tv_original_price7.setVisibility(View.VISIBLE);
                }
                if (((int) book7.cur_kb) % 100 == 0) {
                    tv_new_price7.setText(String.valueOf(((int) book7.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book7.cur_kb) / 100;
                    tv_new_price7.setText(formater.format(f_kb) + "元");
                }


                final int position8 = 7;
                final WellChosenData.Book book8 = item.lists.get(position8);
                if (((int) book8.old_kb) % 100 == 0) {
                    tv_original_price8.setText(String.valueOf(((int) book8.old_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book8.old_kb) / 100;
                    tv_original_price8.setText(formater.format(f_kb) + "元");
                }
                if (book8.old_kb == 0) {
                    tv_original_price8.setVisibility(View.GONE);
                } else {
                    tv_original_price8.setVisibility(View.VISIBLE);
                }
                if (((int) book8.cur_kb) % 100 == 0) {
                    tv_new_price8.setText(String.valueOf(((int) book8.cur_kb) / 100) + "元");
                } else {
                    float f_kb = ((float) book8.cur_kb) / 100;
                    tv_new_price8.setText(formater.format(f_kb) + "元");
                }

            }

        }
    }

    /**
     * Eight-book grid with two buttons: tvMore keeps the base behaviour, and tvChange always pages
     * through the list.
     */
    public class EghitBookMoreViewHolder extends EghitBookViewHolder {

        /**
         * Looked up by id after the base constructor has inflated the layout.
         */
        TextView tvChange = (TextView) itemView.findViewById(R.id.tv_change);
        public EghitBookMoreViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }


        /**
         * The base bind runs first and sets tvMore's label and handler; this override then
         * relabels tvMore and wires tvChange.
         */
        @Override
        public void bindData(final Context context, final WellChosenItem info) {
            super.bindData(context, info);
            // Overwrites the label that the base bind chose. tvMore's click handler from the base
            // class stays in place.
            tvMore.setText("查看更多");
            // Pages whether or not the item has a target, unlike tvMore.
            RxView.clicks(tvChange)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Same 8-book paging and wrap rule as the base grid, which shows no
                            // fewer than eight books.
                            if (info.lists.size() < 8) return;
                            random = RandomUtils.getRandomList(8, info.lists.size());
                            start = start + 8;
                            if (start + 8 > info.lists.size()) {
                                start = 0;
                            }
                            changeData(mContext, info);
                        }
                    });
        }

    }

    /**
     * Four-book grid with two bottom buttons, a change button and a more button; layout and paging
     * come from FourBookViewHolder.
     */
    public class FourBookMoreViewHolder extends FourBookViewHolder {
        public FourBookMoreViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }


        @Override
        public void bindData(final Context context, final WellChosenItem info) {
            // The base bind may return early with fewer than four books, but the lines below still
            // set both labels and handlers.
            super.bindData(mContext, info);
            // These texts overwrite the label the base bind gave tv_change.
            holder.setText(R.id.tv_more_bottom, "查看更多");
            holder.setText(R.id.tv_change, "换一换");
            // RxView.clicks sets the view's single OnClickListener on subscribe, so this handler
            // replaces the one the base bind put on tv_change.
            RxView.clicks(holder.getView(R.id.tv_change))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Pages 4 at a time, wrapping to 0. Example with 10 books: starts of
                            // 0, 4, then 0, so books 8 and 9 are never shown. Like the base grid,
                            // fewer than four books are not paged.
                            if (info.lists.size() < 4) return;
                            start = start + 4;
                            if (start + 4 > info.lists.size()) {
                                start = 0;
                            }
                            changeData(context, info);
                        }
                    });
            // The more button opens the section target when there is one; otherwise it pages by
            // four like the change button.
            RxView.clicks(holder.getView(R.id.tv_more_bottom))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // An empty or null target counts as no target.
                            if (TextUtils.isEmpty(info.target)) {
                                if (info.lists.size() < 4) return;
                                random = RandomUtils.getRandomList(4, info.lists.size());
                                start = start + 4;
                                if (start + 4 > info.lists.size()) {
                                    start = 0;
                                }
                                changeData(context, info);
                            } else {
                                TypeParse.parseTarget(mContext, info.target);
                            }
                        }
                    });
        }

    }

    /**
     * Four-book grid that pages through item.lists four at a time. Views are reached through
     * holder.getView and holder.setText instead of bound fields.
     */
    public class FourBookViewHolder extends BaseViewHolder<WellChosenItem> {

        public FourBookViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        /**
         * Filled with four random picks; changeData reads indexes 0 to 3, while the books shown
         * are chosen by start.
         */
        public List<Long> random;
        /**
         * Offset of the first of the four books shown; it advances by 4 and wraps to 0, and is
         * kept across rebinds of the holder.
         */
        public int start = 0;


        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * Labels tv_change, wires it to page or open the target, and draws the first window; lists
         * with fewer than four books are skipped.
         */
        public void bindData(final Context context, final WellChosenItem info) {
            // changeData reads four consecutive books, so shorter lists bind nothing.
            if (info.lists.size() >= 4) {

                // The change label when there is no target, "MORE" when there is one, matching
                // what the click does.
                if (TextUtils.isEmpty(info.target)) {
                    holder.setText(R.id.tv_change, "换一换");
                } else {
                    holder.setText(R.id.tv_change, "MORE");
                }
                // On click: page by four when target is empty, otherwise open the target.
                RxView.clicks(holder.getView(R.id.tv_change))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                if (TextUtils.isEmpty(info.target)) {
                                    random = RandomUtils.getRandomList(4, info.lists.size());
                                    start = start + 4;
                                    if (start + 4 > info.lists.size()) {
                                        start = 0;
                                    }
                                    changeData(context, info);
                                } else {
                                    TypeParse.parseTarget(mContext, info.target);
                                }
                            }
                        });

                // The first draw starts at the current start, which changeData clamps.
                random = RandomUtils.getRandomList(4, info.lists.size());
                changeData(context, info);
            }
        }

        /**
         * Clamps start, then fills the title, icon and four slots from books start to start+3,
         * each slot opening its own book's target.
         */
        public void changeData(final Context context, final WellChosenItem info) {
            // Example: start 8 with 10 books gives 8 + 4 > 10, so the window restarts at 0.
            if ((start + 4) > info.lists.size()) {
                start = 0;
            }
            final int k = 0;

            int mm = random.get(k).intValue();

            final WellChosenData.Book book1 = info.lists.get(start + k);
            // The section title is taken from info.name here; the eight-book grid uses info.title.
            holder.setText(R.id.tv_title, info.name)
                    .setText(R.id.tv_bookname1, book1.book_name)
                    .setText(R.id.tv_author1, book1.author_name)
                    .setImageUrl(R.id.iv_icon, info.icon, R.drawable.icon_bookshop_item_title)
                    .setImageUrl(R.id.iv_cover1, book1.cover, R.drawable.default_cover);
            RxView.clicks(holder.getView(R.id.cl_book1))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book1.target);
                        }
                    });

            final int k2 = 1;
            int mm2 = random.get(k2).intValue();

            final WellChosenData.Book book2 = info.lists.get(start + k2);
            holder.setText(R.id.tv_bookname2, book2.book_name)
                    .setText(R.id.tv_author2, book2.author_name)
                    .setImageUrl(R.id.iv_cover2, book2.cover, R.drawable.default_cover);
            RxView.clicks(holder.getView(R.id.cl_book2))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book2.target);
                        }
                    });

            final int k3 = 2;
            int mm3 = random.get(k3).intValue();

            final WellChosenData.Book book3 = info.lists.get(start + k3);

            holder.setText(R.id.tv_bookname3, book3.book_name)
                    .setText(R.id.tv_author3, book3.author_name)
                    .setImageUrl(R.id.iv_cover3, book3.cover, R.drawable.default_cover);
            RxView.clicks(holder.getView(R.id.cl_book3))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book3.target);
                        }
                    });

            final int k4 = 3;

            int mm4 = random.get(k4).intValue();

            final WellChosenData.Book book4 = info.lists.get(start + k4);
            holder.setText(R.id.tv_bookname4, book4.book_name)
                    .setText(R.id.tv_author4, book4.author_name)
                    .setImageUrl(R.id.iv_cover4, book4.cover, R.drawable.default_cover);
            RxView.clicks(holder.getView(R.id.cl_book4))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book4.target);
                        }
                    });
        }
    }

    /**
     * 项目viewholder（专题特推）
     */
    public class SpecialViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * ButterKnife binds the two cover, title and content views and both slot containers.
         */
        public SpecialViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.iv_cover1)
        ImageView iv_cover1;
        @Bind(R.id.iv_cover2)
        ImageView iv_cover2;
        @Bind(R.id.tv_title1)
        TextView tv_title1;
        @Bind(R.id.tv_title2)
        TextView tv_title2;
        @Bind(R.id.tv_content1)
        TextView tv_content1;
        @Bind(R.id.tv_content2)
        TextView tv_content2;
        @Bind(R.id.cl_book1)
        ViewGroup cl_book1;
        @Bind(R.id.cl_book2)
        ViewGroup cl_book2;


        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * Shows two featured entries, each with title, subtitle and wide cover, and a click on
         * each container opening that entry's target. It reads lists.get(0) and lists.get(1)
         * without a size check, so the item must have at least two entries.
         */
        public void bindData(Context context, WellChosenItem item) {
            // Final locals are captured by the click handlers, so each container opens its own
            // entry's target.
            final WellChosenData.Book book = item.lists.get(0);
            tv_title1.setText(book.title);
            tv_content1.setText(book.sub_title);
            Glide.with(mContext)
                    .load(book.cover)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover1);
            RxView.clicks(cl_book1)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book.target);
                        }
                    });
            final WellChosenData.Book book2 = item.lists.get(1);
            tv_title2.setText(book2.title);
            tv_content2.setText(book2.sub_title);
            Glide.with(mContext)
                    .load(book2.cover)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover2);
            RxView.clicks(cl_book2)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book2.target);
                        }
                    });

        }
    }

    /**
     * 分类入口viewholder
     */
    public class HeadViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * Binds the five entry containers, whose clicks are wired in bindData.
         */
        public HeadViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.ll_book)
        View bookList;
        @Bind(R.id.ll_type)
        View bookType;
        @Bind(R.id.ll_free)
        View freeBook;
        @Bind(R.id.ll_payment_month)
        View monthPayment;
        @Bind(R.id.ll_rank)
        View rankBook;
        /**
         * Image ids for list indexes 0 to 4; the bind loop indexes this array, so a list longer
         * than five entries goes past its end.
         */
        private int[] imageViews = {R.id.iv_type1, R.id.iv_type2, R.id.iv_type3, R.id.iv_type4, R.id.iv_type5};
        /**
         * Text ids in the same index order as the click mapping: 0 type, 1 rank, 2 free, 3 monthly
         * payment, 4 book list.
         */
        private int[] textViews = {R.id.iv_typeName, R.id.iv_rankName, R.id.iv_freeName, R.id.iv_month_payment_name,
                R.id.iv_bookName};

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        /**
         * Loads each entry's cover_syt image and name into the slot for its index, then wires the
         * five containers to fixed list indexes, each logging a ButtonClickEvent first. A null
         * item or null list binds nothing.
         */
        public void bindData(Context context, final WellChosenItem info) {
            if (info != null && info.lists != null) {
                // Draws as many slots as there are entries, up to the five ids above.
                for (int i = 0; i < info.lists.size(); i++) {
                    Glide.with(getContext())
                            .load(info.lists.get(i).cover_syt)
                            .into((ImageView) getView(imageViews[i]));
                    holder.setText(textViews[i], info.lists.get(i).name);
                }
                // The handlers read info.lists when clicked, so each button needs its index
                // present then; bookList, for example, reads index 4.
                RxView.clicks(bookType)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", "fenlei"));
                                TypeParse.parseTarget(mContext, info.lists.get(0).target);
                            }
                        });
                RxView.clicks(bookList)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", "zhuanti"));
                                TypeParse.parseTarget(mContext, info.lists.get(4).target);
                            }
                        });
                RxView.clicks(freeBook)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", "mianfei"));
                                TypeParse.parseTarget(mContext, info.lists.get(2).target);
                            }
                        });
                RxView.clicks(rankBook)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", "paihang"));
                                TypeParse.parseTarget(mContext, info.lists.get(1).target);
                            }
                        });
                RxView.clicks(monthPayment)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", "baoyue"));
                                TypeParse.parseTarget(mContext, info.lists.get(3).target);
                            }
                        });
            }
        }
    }

    /**
     * 项目viewholder（大图+文字说明）
     */
    public class OneBookViewHolder extends BaseViewHolder<WellChosenItem> {

        public OneBookViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.iv_cover0)
        ImageView iv_cover0;
        @Bind(R.id.tv_bookname0)
        TextView tv_bookname0;
        @Bind(R.id.tv_author0)
        TextView tv_author0;
        @Bind(R.id.tv_intro0)
        TextView tv_intro0;
        @Bind(R.id.tv_tag0)
        TextView tv_tag0;


        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        /**
         * Draws the first book's author, name, intro, second-level category and cover; the whole
         * row opens that book's target.
         */
        public void bindData(Context context, WellChosenItem item) {
            final WellChosenData.Book book = item.lists.get(0);
            tv_author0.setText(book.author_name);
            tv_bookname0.setText(book.book_name);
            tv_intro0.setText(book.intro);
            tv_tag0.setText(book.category_name_2);
            Glide.with(mContext)
                    .load(book.cover)
                    .placeholder(R.drawable.default_cover)
                    .into(iv_cover0);
            // itemView is the click target, so a tap anywhere in the row opens the book.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, book.target);
                }
            });
        }
    }

    /**
     * 项目viewholder（排行榜）
     */
    public class RankViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * Views are reached through holder.getView, holder.setText and itemView.findViewById;
         * nothing is bound with ButterKnife.
         */
        public RankViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        /**
         * Suffix base for the analytics labels; clicks on the three books log this value followed
         * by 1, 2 or 3.
         */
        private String btnName;

        /**
         * Shows three ranked books with name, tag and a reward line built as HTML. The type code
         * decides which labels are visible and which analytics name is used. It reads indexes 0 to
         * 2, so at least three books are needed.
         */
        public void bindData(Context context, final WellChosenItem info) {
            // Type 6 shows all three reward lines and hides tags 2 and 3; types 7 and 198 hide the
            // reward lines and show only the first tag. For any other type, including 199, the
            // visibilities and btnName keep their last values, and on a new holder btnName is
            // null.
            if (info.type == 6) {
                holder.setVisible(R.id.tv_rank_info1, true)
                        .setVisible(R.id.tv_rank_info2, true)
                        .setVisible(R.id.tv_rank_info3, true)
                        .setVisible(R.id.tv_tag2, false)
                        .setVisible(R.id.tv_tag3, false);
                btnName = "hongbao";
            } else if (info.type == 7 || info.type == 198) {
                holder.setVisible(R.id.tv_rank_info1, false)
                        .setVisible(R.id.tv_rank_info2, false)
                        .setVisible(R.id.tv_rank_info3, false)
                        .setVisible(R.id.tv_tag1, true)
                        .setVisible(R.id.tv_tag2, false)
                        .setVisible(R.id.tv_tag3, false);
                btnName = "dianji";
            }
            // The first book fills the top slot, which also gets the intro, the cover and the
            // section icon.
            final WellChosenData.Book book = info.lists.get(0);
            // Html.fromHtml turns the reward markup into styled text, with hb_week shown in a
            // coloured span.
            holder.setText(R.id.tv_title, info.name)
                    .setText(R.id.tv_bookname1, book.book_name)
                    .setText(R.id.tv_author1, book.author_name)
                    .setText(R.id.tv_content_1, book.intro)
                    .setText(R.id.tv_tag1, book.category_name_2)
                    .setImageUrl(R.id.iv_icon, info.icon, R.drawable.icon_bookshop_item_title)
                    .setText(R.id.tv_rank_info1, Html.fromHtml("收到打赏<font color='#f14c36' size='24'>" + book.hb_week + "</font>元"))
                    .setImageUrl(R.id.iv_cover_1, book.cover, R.drawable.default_cover);
            RxView.clicks(itemView.findViewById(R.id.cl_book1))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", btnName + "1"));
                            TypeParse.parseTarget(mContext, book.target);
                        }
                    });
            // The header "more" view opens the section target, not a book target.
            RxView.clicks(itemView.findViewById(R.id.tv_more))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, info.target);
                        }
                    });

            final WellChosenData.Book book2 = info.lists.get(1);
            holder.setText(R.id.tv_bookname2, book2.book_name)
                    .setText(R.id.tv_rank_info2, Html.fromHtml("收到打赏<font color='#f14c36' size='24'>" + book2.hb_week + "</font>元"))
                    .setText(R.id.tv_tag2, book2.category_name_2);
            RxView.clicks(itemView.findViewById(R.id.cl_book2))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", btnName + "2"));
                            TypeParse.parseTarget(mContext, book2.target);
                        }
                    });

            final WellChosenData.Book book3 = info.lists.get(2);
            holder.setText(R.id.tv_bookname3, book3.book_name)
                    .setText(R.id.tv_rank_info3, Html.fromHtml("收到打赏<font color='#f14c36' size='24'>" + book3.hb_week + "</font>元"))
                    .setText(R.id.tv_tag3, book3.category_name_2);
            RxView.clicks(itemView.findViewById(R.id.cl_book3))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", btnName + "3"));
                            TypeParse.parseTarget(mContext, book3.target);
                        }
                    });
        }
    }

    /**
     * 项目viewholder（其他轮播）
     */
    public class OtherBannerViewHolder extends BaseViewHolder<WellChosenItem> {

        public OtherBannerViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Analytics label sent on page clicks; only types 4 and 10 set it.
         */
        private String btnName;
        @Bind(R.id.cus_banner)
        CustomBanner mCustomBanner;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        /**
         * Sets the banner height from the screen width, fills the pages with all books, and makes
         * a tap open the tapped book's target and log btnName. A single page does not loop; more
         * pages loop and show a right-aligned indicator.
         */
        public void bindData(Context context, final WellChosenItem info) {
            // Other type codes, including the 154 to 157 routed here, leave btnName as it was.
            switch (info.type) {
                case 4:
                    btnName = "tuiguang1";
                    break;
                case 10:
                    btnName = "tuiguang2";
                    break;
                default:
                    break;
            }
            // Height is 60 units of a 375-wide design, scaled to the screen: a width of 1080 px
            // gives 2.88 × 60 = 172.8, cast to 172 px.
            int height = (int) ((float) (ScreenUtils.getScreenWidth(mContext) / 375.0) * 60);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(layoutParams);
            // CBViewHolderCreator supplies a NetworkImageHolderView for each page of info.lists.
            mCustomBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, info.lists).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The click position indexes info.lists directly, because the pages here are
                    // exactly that list.
                    WellChosenData.Book book = info.lists.get(position);
                    TypeParse.parseTarget(mContext, book.target);
                    AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", btnName));
                }
            });
            // With one page, looping is off and no indicator is set.
            if (info.lists.size() == 1) {
                mCustomBanner.setCanLoop(false);
            } else {
                mCustomBanner.setCanLoop(true);
                mCustomBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            }
        }
    }

    public class NoticeViewHolder extends BaseViewHolder<WellChosenItem> {

        public NoticeViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.vertical_banner)
        VerticalNotice verticalNotice;
        @Bind(R.id.vertical_banner_rl)
        ViewGroup verticalNoticeRL;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        /**
         * Rebinds from the adapter's data at the given position, but only when the position is
         * within range.
         */
        @Override
        public void someRefresh(int position) {
            List<WellChosenItem> datas = getAllData();
            if (datas.size() > position) {
                WellChosenItem item = datas.get(position);
                bindData(mContext, item);
            }
        }

        /**
         * Sizes the notice strip and hands the notices to VerticalNotice, which calls back with
         * the index of the tapped notice.
         */
        public void bindData(Context context, final WellChosenItem info) {
            // Integer steps: a width of 1080 gives 1080 / 5 × 3 = 648, and the strip height 648 /
            // 5 = 129 px.
            int height = (int) (ScreenUtils.getScreenWidth(mContext) / 5 * 3);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 5);
            verticalNoticeRL.setLayoutParams(layoutParams);
            verticalNoticeRL.setVisibility(View.VISIBLE);
            // The listener captures info, so a tap uses the item from the latest bind.
            verticalNotice.setNoticeData(info.lists, new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A single notice opens its own target; with several, the tap opens the
                    // section target instead.
                    if (info.lists.size() == 1) {
                        TypeParse.parseTarget(mContext, info.lists.get(position).target);
                    } else {
                        // Only a null target uses the fixed notice-list path; an empty string goes
                        // to parseTarget unchanged.
                        if (info.target == null) {
                            //公告列表
                            TypeParse.parseTarget(mContext, "kpath://jump/noticelist");
                        } else {
                            TypeParse.parseTarget(mContext, info.target);
                        }
                    }
                }
            });
        }
    }

    /**
     * 项目viewholder（轮播）
     */
    public class BannerViewHolder extends BaseViewHolder<WellChosenItem> {

        public BannerViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);

        }

        @Bind(R.id.cus_banner)
        CustomBanner mCustomBanner;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        /**
         * Item from the last bind, kept so that reloadPagesForAD can rebuild the pages when the ad
         * arrives later.
         */
        WellChosenItem originItemInfo;

        /**
         * Rebuilds the banner pages: an ad page goes first when the current proxy's request has
         * succeeded, then every book of the item. Tapping a page either reports the ad click or
         * logs and opens the book target.
         */
        private void setPages(final WellChosenItem item) {
            // The scale factor is screen width over 375; at 1080 px it is 2.88, giving a height of
            // 118 × 2.88 = 339.84, cast to 339 px.
            float p = (float) (ScreenUtils.getScreenWidth(mContext) / 375.0);
            int p_height;
            if ("SYT".equals("SYT"))
                p_height = (int) (118 * p);
            else
                p_height = (int) (200 * p);

            RelativeLayout.LayoutParams ll_cl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, p_height);
            mCustomBanner.setLayoutParams(ll_cl);
            // A new list on each call, so the click handler below resolves positions against
            // exactly these pages.
            final List<WellChosenData.Book> lists = new ArrayList<>();
            // hasRequestSuccess is false until a load succeeds, so the first setPages call of a
            // bind shows books only.
            if (adProxy_banner != null && adProxy_banner.hasRequestSuccess()) {
                WellChosenData.ADBOOK book = new WellChosenData.ADBOOK();
                book.isAD = true;
                book.cover = adProxy_banner.getAD().getImage();
                lists.add(book);
                // The ad's exposure is reported at once on build, except for the channel named by
                // that constant; for that channel the proxy is stored on the ad page instead.
                if (!adProxy_banner.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                    adProxy_banner.onExposured(mCustomBanner);
                } else {
                    book.adProxy = adProxy_banner;
                }
            }
            // Every book of the item follows the optional ad page, in list order.
            for (int i = 0; i < item.lists.size(); i++) {
                WellChosenData.Book book = item.lists.get(i);
                lists.add(book);
            }
            mCustomBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, lists).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions count the ad page. With an ad, tapping the first book gives
                    // position 1 and logs "lunbo2".
                    WellChosenData.Book book = lists.get(position);
                    if (book.isAD) {
                        adProxy_banner.onClicked(mCustomBanner);
                    } else {
                        // Without an ad, the first book logs "lunbo1".
                        AnalyticsTracker.getInstance().trackEvent("ButtonClick", new ButtonClickEvent("shucheng", "lunbo" + (position + 1)));
                        TypeParse.parseTarget(mContext, book.target);
                    }

                }
            }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        }

        /**
         * Does nothing before the first bind, when no item has been stored.
         */
        public void reloadPagesForAD() {
            if (originItemInfo != null)
                setPages(originItemInfo);
        }

        /**
         * Stores the item, drops any previous ad and draws book-only pages; only then, with mType
         * 1, does it start a new ad load. A successful load redraws the banner with the ad in
         * front.
         */
        public void bindData(Context context, final WellChosenItem item) {
            originItemInfo = item;
            // Cleared before setPages, so a proxy from an earlier bind cannot put its ad on the
            // new pages.
            adProxy_banner = null;
            setPages(item);
            // loadAD calls back into bannerViewHolder, which this holder is when it is the newest
            // one.
            if (mType == 1)
                loadAD();
        }
    }


    public class OneImgViewHolder extends BaseViewHolder<WellChosenItem> {
        public OneImgViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.iv_cover)
        ImageView iv_cover;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * Loads the first book's cover as a wide image; tapping it opens that book's target.
         */
        public void bindData(Context context, final WellChosenItem info) {
            Glide.with(mContext).load(info.lists.get(0).cover).placeholder(R.drawable.default_cover_h).into(iv_cover);
            // The click reads info.lists.get(0) at tap time, from the item captured at this bind.
            RxView.clicks(iv_cover).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    TypeParse.parseTarget(mContext, info.lists.get(0).target);
                }
            });
        }
    }

    /**
     * Holder that inflates a layout and binds no data.
     */
    public class NoneViewHolder extends BaseViewHolder<WellChosenItem> {
        public NoneViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * Binds nothing, so the inflated layout is shown as is.
         */
        public void bindData(Context context, WellChosenItem item) {
        }
    }

    public class FiveBookViewHolder extends BaseViewHolder<WellChosenItem> {

        public FiveBookViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.tv_more)
        TextView tv_more;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_icon)
        ImageView iv_icon;
        @Bind(R.id.cl_book0)
        ViewGroup cl_book0;
        @Bind(R.id.cl_book1)
        ViewGroup cl_book1;
        @Bind(R.id.cl_book2)
        ViewGroup cl_book2;
        @Bind(R.id.cl_book3)
        ViewGroup cl_book3;
        @Bind(R.id.cl_book4)
        ViewGroup cl_book4;
        @Bind(R.id.iv_cover0)
        ImageView iv_cover0;
        @Bind(R.id.iv_cover1)
        ImageView iv_cover1;
        @Bind(R.id.iv_cover2)
        ImageView iv_cover2;
        @Bind(R.id.iv_cover3)
        ImageView iv_cover3;
        @Bind(R.id.iv_cover4)
        ImageView iv_cover4;
        @Bind(R.id.tv_bookname0)
        TextView tv_bookname0;
        @Bind(R.id.tv_bookname1)
        TextView tv_bookname1;
        @Bind(R.id.tv_bookname2)
        TextView tv_bookname2;
        @Bind(R.id.tv_bookname3)
        TextView tv_bookname3;
        @Bind(R.id.tv_bookname4)
        TextView tv_bookname4;
        @Bind(R.id.tv_author0)
        TextView tv_author0;
        @Bind(R.id.tv_author1)
        TextView tv_author1;
        @Bind(R.id.tv_author2)
        TextView tv_author2;
        @Bind(R.id.tv_author3)
        TextView tv_author3;
        @Bind(R.id.tv_author4)
        TextView tv_author4;
        @Bind(R.id.tv_tag0)
        TextView tv_tag0;
        @Bind(R.id.tv_intro0)
        TextView tv_intro0;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * Shows the section header and five books. The first book also gets intro and tag; books 2
         * to 5 show cover, name and author. Each container opens its book's target, and tv_more
         * opens the section target. Lists with fewer than five books bind nothing.
         */
        public void bindData(Context context, final WellChosenItem info) {
            // All five slots read fixed indexes 0 to 4.
            if (info.lists.size() >= 5) {
                tv_title.setText(info.title);
                Glide.with(mContext)
                        .load(info.icon)
                        .placeholder(R.drawable.icon_bookshop_item_title)
                        .into(iv_icon);
                RxView.clicks(tv_more).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TypeParse.parseTarget(mContext, info.target);
                    }
                });
                // Covers here load with no placeholder, so an empty image shows until the load
                // finishes.
                final WellChosenData.Book book = info.lists.get(0);
                Glide.with(mContext)
                        .load(book.cover)
                        .into(iv_cover0);
                tv_author0.setText(book.author_name);
                tv_bookname0.setText(book.book_name);
                tv_intro0.setText(book.intro);
                tv_tag0.setText(book.category_name_2);
                RxView.clicks(cl_book0).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TypeParse.parseTarget(mContext, book.target);
                    }
                });

                // The next blocks repeat this for indexes 1 to 4 with their own view ids.
                final WellChosenData.Book book1 = info.lists.get(1);
                Glide.with(mContext)
                        .load(book1.cover)
                        .into(iv_cover1);
                tv_author1.setText(book1.author_name);
                tv_bookname1.setText(book1.book_name);
                RxView.clicks(cl_book1).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TypeParse.parseTarget(mContext, book1.target);
                    }
                });

                final WellChosenData.Book book2 = info.lists.get(2);
                Glide.with(mContext)
                        .load(book2.cover)
                        .into(iv_cover2);
                tv_author2.setText(book2.author_name);
                tv_bookname2.setText(book2.book_name);
                RxView.clicks(cl_book2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TypeParse.parseTarget(mContext, book2.target);
                    }
                });

                final WellChosenData.Book book3 = info.lists.get(3);
                Glide.with(mContext)
                        .load(book3.cover)
                        .into(iv_cover3);
                tv_author3.setText(book3.author_name);
                tv_bookname3.setText(book3.book_name);
                RxView.clicks(cl_book3).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TypeParse.parseTarget(mContext, book3.target);
                    }
                });

                final WellChosenData.Book book4 = info.lists.get(4);
                Glide.with(mContext)
                        .load(book4.cover)
                        .into(iv_cover4);
                tv_author4.setText(book4.author_name);
                tv_bookname4.setText(book4.book_name);
                RxView.clicks(cl_book4).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        TypeParse.parseTarget(mContext, book4.target);
                    }
                });
            }
        }
    }

    public class LimitFreeViewHolder extends BaseViewHolder<WellChosenItem> {

        /**
         * Pull-from-end mode lets a pull past the last card fire onPullUpToRefresh, which this
         * holder uses to open the section target.
         */
        public LimitFreeViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
            // The mode and intercept setting are fixed once here, not on every bind.
            subject_horizontal_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            subject_horizontal_scroll_view.setInterceptMode(true);
        }

        @Bind(R.id.subject_horizontal_scroll_contentview)
        LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.subject_horizontal_scroll_view)
        PullToRefreshHorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.tv_time_hour)
        TextView tv_time_hour;
        @Bind(R.id.tv_time_minute)
        TextView tv_time_minute;
        @Bind(R.id.tv_time_second)
        TextView tv_time_second;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.iv_icon)
        ImageView iv_icon;

        /**
         * Timer for this holder's countdown, also stored in the adapter's countDownMap so
         * cancelAllTimers can stop it.
         */
        public CountDownTimer countDownTimer;

        @Override
        public void setData(WellChosenItem item) {
            super.setData(item);

            bindData(getContext(), item);
        }

        /**
         * The icon is reloaded on every bind. The title, countdown and card row are rebuilt only
         * when the item differs from the one stored in the row's tag. Cards are two-thirds of the
         * screen wide, and each opens its book's target.
         */
        public void bindData(Context context, WellChosenItem info) {
            Glide.with(mContext)
                    .load(info.icon)
                    .placeholder(R.drawable.icon_bookshop_item_title)
                    .into(iv_icon);

            // Title, countdown and cards are built once for each item the holder is bound to; a
            // rebind with the same item only reloads the icon.
            if (subject_horizontal_scroll_contentview.getTag() != info) {
                // Storing the item in the tag marks the row as built for this item.
                subject_horizontal_scroll_contentview.setTag(info);
                // Clears the cards of the previous item before new ones are added.
                subject_horizontal_scroll_contentview.removeAllViews();
                tv_title.setText(info.title);
                //如果没到结束时间，则进行倒计时
                if (countDownTimer != null) {
                    // Stops the old countdown, so it no longer writes into these views.
                    countDownTimer.cancel();
                }

                // Same pattern as the adapter's format field; end_time must match it to parse.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long endTime = 0;
                try {
                    // A missing or unparsable end_time is caught here; endTime stays 0, no
                    // countdown starts, and the time views keep their old text.
                    endTime = format.parse(info.end_time).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only an end time in the future starts a countdown.
                if (endTime > System.currentTimeMillis()) {
                    // Counts down the remaining milliseconds with a tick every 1000 ms.
                    countDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            String duration = TimeFormatter.formatDuration(millisUntilFinished);
                            // The three colon-separated fields go to the hour, minute and second
                            // views, so the formatted duration must have at least three parts.
                            String[] duration_split = duration.split(":");
                            tv_time_hour.setText(duration_split[0]);
                            tv_time_minute.setText(duration_split[1]);
                            tv_time_second.setText(duration_split[2]);
                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start();
                    // Same key for the same holder, so a rebuild replaces this holder's entry in
                    // the map.
                    countDownMap.put(tv_time_hour.hashCode(), countDownTimer);  //保存当前定时器，以便清理
                }

                // Index 0 of the returned array is taken as the screen width.
                int[] size = com.ixneren.gluepudding.util.DisplayUtils.getScreenSize(getContext());
                int width = size[0];

                for (int i = 0, size2 = info.lists.size(); i < size2; i++) {
                    final WellChosenData.Book book = info.lists.get(i);
                    CardView view = (CardView) View.inflate(itemView.getContext(), R.layout.item_limit_free, null);
                    // Card width uses integer steps: a width of 1080 gives 1080 / 3 × 2 = 720 px;
                    // the height is 120dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3 * 2, DensityUtils.dip2px(mContext, 120));
                    int left = DensityUtils.dip2px(mContext, 10);
                    // The first card gets an 18dp leading margin and later cards none. Every card
                    // gets a 10dp trailing margin, and top and bottom margins of 10 raw pixels.
                    if (i == 0) {  //第一个item
                        params.setMargins(DensityUtils.dip2px(mContext, 18), 10, left, 10);
                    } else {
                        params.setMargins(0, 10, left, 10);
                    }
                    // Cards align to the top of the row.
                    params.gravity = Gravity.TOP;
                    view.setLayoutParams(params);
                    ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                    ImageView iv_horn = (ImageView) view.findViewById(R.id.iv_horn);

                    // "wom" selects one free-tag image; any other value, null included, selects
                    // the other.
                    if ("wom".equals(mSex)) {
                        iv_horn.setImageResource(R.drawable.tag_free0);
                    } else {
                        iv_horn.setImageResource(R.drawable.tag_free1);
                    }
                    TextView tv_bookname = (TextView) view.findViewById(R.id.tv_bookname);
                    TextView tv_intro = (TextView) view.findViewById(R.id.tv_intro);
                    TextView tv_category = (TextView) view.findViewById(R.id.tv_category);
                    Glide.with(itemView.getContext())
                            .load(book.cover)
                            .into(iv_cover);
                    tv_bookname.setText(book.book_name);
                    tv_intro.setText(book.intro);
                    tv_category.setText(book.category_name_2);
                    subject_horizontal_scroll_contentview.addView(view);
                    // Each card captures its own book, so a tap opens that book's target.
                    RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            TypeParse.parseTarget(mContext, book.target);
                        }
                    });
                }
                // The listener is set with each build, so the pull opens this item's target.
                subject_horizontal_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                        // Pulling past the end opens the section target of the item captured when
                        // this listener was set.
                        TypeParse.parseTarget(mContext, info.target);
                        subject_horizontal_scroll_view.eh();
                    }
                });
            }

        }
    }

}
