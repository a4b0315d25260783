/*
 * Holds one book's detail response as plain public fields: the main record in data, plus benefit
 * info, recommended books, other books by the author, the author's profile and a page of comments,
 * each modelled by a nested class. It also implements Sharable, building the share title, text,
 * link and thumbnail from data and ignoring which platform is asked for.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.interfaces.Sharable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 小说详情
 */
public class BookDetail extends BaseBean implements Sharable {

    /**
     * Every Sharable method below dereferences this field, so it must be non-null before any share
     * call or a NullPointerException follows.
     */
    public DataBean data;

    public BenefitBean fuli_info;

    public List<RecommendBean> recommend;

    public List<AuthorBookBean> author_book;

    public AuthorInfoBean author_info;

    public CommentBean comment;

    /**
     * book_name comes from BookBaseInfo rather than being declared here, and the share title reads
     * it from there.
     */
    public class DataBean extends BookBaseInfo {

        public long total_click;

        public long week_click;

        public long month_click;

        public String title_name;

        public String iltc;

        public OneBookBean onebook;

        public int chapter_total;

        public int limit_free;

        public int is_member;

        public int is_subscribe;

        public int is_buy_onebook;

        public String is_jingpin;

        public int apply_audit_time;

        public long audited_date;

        public String auth_level;

        public int author_id;

        public String book_status;

        public String broadcast;

        public int category_1;

        public int category_2;

        public String collecting;

        public int comment_week_prime_count;

        public int consecutive_days;

        public String contract_code;

        public String cover;

        public long created_at;

        public long finish_date;

        public int first_chapter_id;

        public String first_chapter_name;

        public String first_issue;

        public String has_fix_price;

        public int id;

        public String initial;

        public String intro;

        public String is_htmled;

        public String is_inprint;

        public String is_update_high_frequency;

        public String keyword;

        /**
         * keyword is a single String while keyword_arr is a list; nothing here derives one from
         * the other, so each holds only what was put into it.
         */
        public List<String> keyword_arr;

        public int last_common_chapter_id;

        public long last_consecutive_date;

        public long last_update_chapter_date;

        public long last_update_chapter_id;

        public String last_update_chapter_name;

        public int last_week_word_count;

        public String resource_type;

        public long shelf_date;

        public int site;

        public String status;

        public int title_level;

        public long updated_at;

        public int version;

        public String vip_auth_level;

        public int word_count;

        public class OneBookBean {

            public long end_time;

            public int is_sale;

            public int kb;

            public int member_sale;

            public int oldkb;

            /**
             * Holds new and old month prices with sale and type as plain ints; no code here
             * compares or converts them.
             */
            public PriceExtend price_extend;

            public class PriceExtend {

                public int new_month_price;

                public int old_month_price;

                public int sale;

                public int type;
            }
        }
    }

    public class Onebook {


        public int is_sale;

        public int kb;

        public int oldkb;

        public int end_time;
    }


    /**
     * Entries of author_book reuse most DataBean field names, but this class stands alone and does
     * not extend BookBaseInfo, so it declares book_name itself.
     */
    public class AuthorBookBean {


        public int id;

        public String book_name;

        public String cover;

        public int author_id;

        public String author_name;

        public int category_1;

        public String category_name_1;

        public int category_2;

        public String category_name_2;

        public String intro;

        public String site_name;

        public int first_chapter_id;

        public String first_chapter_name;

        public int last_update_chapter_id;

        public String last_update_chapter_name;

        public int comment_week_prime_count;

        public int word_count;

        public int last_week_word_count;

        public long finish_date;

        public long last_update_chapter_date;

        public String book_status;

        public long shelf_date;

        public long created_at;

        public long updated_at;

        public int last_common_chapter_id;

        public int site;

        public String status;

        public long audited_date;

        public String contract_code;

        public int consecutive_days;

        public long last_consecutive_date;

        public int version;

        public String is_htmled;

        public String keyword;

        public int apply_audit_time;

        public String auth_level;

        public String is_inprint;

        public String first_issue;

        public long auth_level_date;

        public String has_fix_price;

        public String is_update_high_frequency;

        public String initial;

        public String vip_auth_level;

        public String broadcast;

        public String resource_type;

        public String collecting;

        public String vip;
    }

    public class AuthorInfoBean {

        public int uid;

        public String avoirdupois;

        public String nick_name;

        public String avatar;

        public String email;

        public int img_id;

        public int gender;
    }

    public class CommentBean {


        public int total;

        /**
         * total is its own field and is not computed from this list, so it can differ from
         * lists.size(); code that shows a count has to pick one of the two.
         */
        public List<ListsBean> lists;

        public class ListsBean {

            public int id;

            public int content_id;

            public String title;

            public String ip;

            public int state_id;

            public String deviceInfo;

            public long last_reply_date;

            public int is_top;

            public int reply_count;

            public boolean format;

            public int last_reply_user_id;

            public int type_id;

            public int is_enabled;

            public int uid;

            public long created_at;

            public int child_resource_id;

            public int is_author;

            public int platform_id;

            public String summary;

            public long book_id;

            public int last_author_reply_id;

            /**
             * Declared with a wildcard element type, so elements can only be read as Object
             * without a cast.
             */
            public List<?> replace_node;

            public String childResourceInfo;

            public int targetId;

            public int group_id;

            public MarksBean marks;

            public int is_prime;

            public int is_long;

            /**
             * Per-comment user markers; last_reply_user nests a smaller set of the same user
             * fields for the latest replier.
             */
            public class MarksBean {


                public int level;

                public String nick_name;

                public String avatar;

                public String level_name;

                public LastReplyUserBean last_reply_user;

                public int is_sub_month;

                public String month_end_time;

                public int end_score;

                public int uid;

                public int vip_level;

                public String level_avatar;

                public String nick_name_url_encode;

                public class LastReplyUserBean {


                    public String nick_name;

                    public String avatar;

                    public int is_sub_month;

                    /**
                     * This field is camelCase, while MarksBean uses month_end_time; a mapper
                     * matching keys by field name treats the two as different keys.
                     */
                    public String monthEndTime;

                    public int uid;

                    public int vip_level;

                    public String nick_name_url_encode;
                }
            }
        }
    }

    public class BenefitBean {

        /**
         * A list of ids alongside the int flag is_fuli; with no initializer, the list is null
         * rather than empty when nothing fills it.
         */
        public List<Integer> horn_id;
        public int is_fuli;
    }

    public class RecommendBean {


        public int book_id;

        public String title;

        public String cover;

        public int author_id;

        public String author_name;
    }

    @Override
    public String getShareUrl(SHARE_MEDIA platForm) {
        // The link is the fixed prefix, then data.id, then .html, so id 1024 yields a link ending
        // in /book/1024.html. platForm is ignored, so every platform gets the same link.
        return "http://h5.reader.example/book/" + data.id + ".html";
    }

    @Override
    public String getShareContent(SHARE_MEDIA platForm) {
        // Returns intro as-is with no trimming or length limit, so a null intro is passed straight
        // to the caller.
        return data.intro;
    }

    @Override
    public String getShareTitle(SHARE_MEDIA platForm) {
        // String concatenation turns a null book_name into the text null inside the title brackets
        // rather than throwing; only a null data throws here.
        return "我正在读云书阁的好书《" + data.book_name + "》，超给力~";
    }

    @Override
    public String getSharedThumb(SHARE_MEDIA platForm) {
        // The thumbnail is the cover value from data, returned unchanged whatever the platform.
        return data.cover;
    }
}
