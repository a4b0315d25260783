/*
 * A chapter group on the download screen. It has a name and the same local selected and downloaded
 * flags that ChildItem has, one level up.
 */
package com.ixneren.reader.model;

/**
 * 下载页里的一组章节（每组 20 章）
 */
public class GroupItem {

    private String name;

    /**
     * Both flags start as false until their setters are called.
     */
    private boolean selected;

    private boolean downloaded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
