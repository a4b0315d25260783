/*
 * Categories for one sex in the preference settings. Unlike most responses here, it does not
 * extend BaseBean, so it has no status block.
 */
package com.ixneren.reader.model;

import java.util.List;

/**
 * 偏好设置里某个性别的书籍分类
 */
public class BookSortInfoData {

    public List<SortBean> data;

    public static class SortBean {

        public int id;

        public String name;

        /**
         * 本地：是否已选
         */
        public boolean isChosen;
    }
}
