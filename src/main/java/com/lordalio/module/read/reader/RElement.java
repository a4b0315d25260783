package com.lordalio.module.read.reader;

import java.io.Serializable;

/**
 * One element of a chapter that lines are laid out from: a paragraph of text here, an image in
 * RImage, an ad slot in RAD.
 */
public class RElement implements Serializable {

    private static final long serialVersionUID = 1L;
    public String text;

    public RElement(String text) {
        this.text = text;
    }
}
