/*
 * Make-up sign-in result: data gives a day number and the sign-in count.
 */
package com.ixneren.reader.model;

/**
 * 补签结果
 */
public class FillClickData extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int day;

        public int sign_count;
    }
}
