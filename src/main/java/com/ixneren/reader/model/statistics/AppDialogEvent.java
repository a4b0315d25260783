/*
 * Has no constructor, so callers set the public statistics fields directly.
 */
package com.ixneren.reader.model.statistics;

/**
 * 统计：主页弹窗的展示、点击与关闭
 */
public class AppDialogEvent {

    public String Channel;

    public String dialogId;

    public String fromDialog;

    public String dialogButtonName;

    public String title;
}
