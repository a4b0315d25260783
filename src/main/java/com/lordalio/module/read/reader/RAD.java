package com.lordalio.module.read.reader;

/**
 * The ad slot at the end of a chapter; url is the page a tap on the ad opens.
 */
public class RAD extends RElement {

    private static final long serialVersionUID = 1L;
    public String url;

    public RAD(String url) {
        super("");
        this.url = url;
    }
}
