/*
 * Book store categories as a three-level tree. Each data group holds first-level categories in
 * child_node, and each of those holds its second-level categories in its own child_node.
 * total_book and week_book sit beside the tree.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 书城分类：分组 → 一级分类 → 二级分类
 */
public class CategoryList extends BaseBean {

    public int total_book;

    public int week_book;

    public List<DataItem> data;

    public static class DataItem {

        public String name;

        public List<Category> child_node;
    }

    public static class Category {

        public int id;

        public String name;

        public String icon;

        public int total_book;

        public int site;

        public List<CategoryTwoLevel> child_node;
    }

    /**
     * Only this level implements Serializable; the two outer levels do not.
     */
    public static class CategoryTwoLevel implements Serializable {

        public int id;

        public String name;
    }
}
