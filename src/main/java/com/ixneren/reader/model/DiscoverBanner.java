/*
 * Discover carousel item with book id, name and cover; it has no status block.
 */
package com.ixneren.reader.model;

/**
 * 发现页轮播
 */
public class DiscoverBanner {

    public long book_id;

    public String book_name;

    public String cover;
}
