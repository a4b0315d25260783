/*
 * Horn config response. data bundles the style options, each with an image and a price, the
 * content and explain text lists, and the price options. Each list is wrapped in its own holder
 * with a lists field.
 */
package com.ixneren.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 喇叭配置：样式、文案、说明与价格
 */
public class HornData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public StyleBean style;

        public TextBean content;

        public TextBean explain;

        public PriceBean price;

        public static class StyleBean {

            /**
             * Declared as ArrayList rather than List, unlike the other lists here, so callers get
             * the concrete, changeable type.
             */
            public ArrayList<ListsBean> lists;

            public static class ListsBean {

                public int id;

                public String img;

                public int price;

                /**
                 * 本地：当前选中的样式
                 */
                public boolean isChecked;
            }
        }

        public static class TextBean {

            public List<TextItem> lists;
        }

        public static class TextItem {

            public String content;
        }

        public static class PriceBean {

            public List<PriceItem> lists;
        }

        public static class PriceItem {

            public int price;
        }
    }
}
