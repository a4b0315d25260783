package com.lordalio.module.read.reader;

/**
 * An image in a chapter: its url and the caption drawn over its bottom edge.
 */
public class RImage extends RElement {

    private static final long serialVersionUID = 1L;
    public String url;
    private final String imageName;

    public RImage(String url, String imageName) {
        super("");
        this.url = url;
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }
}
