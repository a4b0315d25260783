/*
 * One chapter on the download screen. It holds the same id, name, price, subscribe, free and vip
 * fields as a directory chapter, plus two local flags, selected and downloaded. The fields are
 * private and are set one at a time through setters.
 */
package com.ixneren.reader.model;

/**
 * 下载页里的一个章节
 */
public class ChildItem {

    private long id;

    private String name;

    private int price;

    private int subscribe;

    private int free;

    private String vip;

    /**
     * selected and downloaded start as false because Java sets boolean fields to false by default.
     */
    private boolean selected;

    private boolean downloaded;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Returns the raw free flag; in the directory model, 1 means unlocked or free.
     */
    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setVip(String vip) {
        this.vip = vip;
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
