/*
 * Ranking overview: each rank has a type, name, icon and its lists of RankingList.Book entries.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 排行榜总览：每个榜单的前三本
 */
public class RankingListTop3 extends BaseBean {

    public List<Rank> data;

    public static class Rank {

        public int type;

        public String name;

        public String icon;

        public List<RankingList.Book> lists;
    }
}
