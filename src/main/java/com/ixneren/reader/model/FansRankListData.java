/*
 * Fan ranking response with nested Page and Record classes.
 */
package com.ixneren.reader.model;

/**
 * 粉丝榜
 */
public class FansRankListData extends BaseBean {

    public static class Page {

        public static class Record {
        }
    }
}
