/*
 * Wraps a single boolean, data.state, that tells whether the zone book is bought.
 */
package com.ixneren.reader.model;

/**
 * 专区书是否已购买
 */
public class BookBuyStatusData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public boolean state;
    }
}
