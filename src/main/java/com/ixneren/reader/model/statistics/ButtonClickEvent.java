/*
 * Pairs a page name with a button name, both set by the constructor.
 */
package com.ixneren.reader.model.statistics;

/**
 * 统计：某个页面上的按钮点击
 */
public class ButtonClickEvent {

    public String page;

    public String button;

    public ButtonClickEvent(String page, String button) {
        this.page = page;
        this.button = button;
    }
}
