package com.ixneren.reader.support;

import com.ixneren.reader.model.CategoryList;

import java.util.List;

/**
 * The category a second-level book list shows: its id, the site and its sub-categories.
 */
public class GetCategoryIdEvent {

    public String key;
    public int site;
    public List<CategoryList.CategoryTwoLevel> child_node;

    public GetCategoryIdEvent(String key, int site, List<CategoryList.CategoryTwoLevel> child_node) {
        this.key = key;
        this.site = site;
        this.child_node = child_node;
    }
}
