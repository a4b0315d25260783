/*
 * data.group_name_str uses the same # separator as the tags on popup alerts.
 */
package com.ixneren.reader.model;

/**
 * 用户所在的用户组，以 # 分隔
 */
public class UserGroupResult extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public String group_name_str;
    }
}
