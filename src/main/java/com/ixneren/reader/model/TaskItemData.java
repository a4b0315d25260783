/*
 * One flat task row; state uses the same string codes as TaskResult.Task.
 */
package com.ixneren.reader.model;

/**
 * 任务列表的一行；field 为任务在 TaskResult 里的名字，领奖时回传
 */
public class TaskItemData {

    public String field;

    public String title;

    public String state;

    public String text;

    public String url;
}
