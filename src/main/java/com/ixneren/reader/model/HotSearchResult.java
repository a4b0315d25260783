/*
 * Search page suggestions. data.lists holds the interest and hot groups, each a list of
 * SearchDetailData, plus a flat extend list. Each entry gives a title, a url_type string and
 * whichever of book_id, url, book_list or author_id that type needs.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 搜索页推荐：推荐位、热词和更多
 */
public class HotSearchResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public ListsBean lists;
    }

    public static class ListsBean {

        public Group interest;

        public Group hot;

        public List<SearchDetailData> extend;
    }

    public static class Group {

        public List<SearchDetailData> lists;
    }

    public static class SearchDetailData {

        public String title;

        /**
         * 1 书籍详情，2 网页，3 充值，4 书城，5 公告，6 书单网页，7 包月，9 作者页，其余按标题搜索
         */
        public String url_type;

        public long book_id;

        public String url;

        public String book_list;

        public String author_id;
    }
}
