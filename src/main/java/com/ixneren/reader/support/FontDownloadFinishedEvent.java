package com.ixneren.reader.support;

/**
 * A font download ended: font is the font's name, or null when the download failed.
 */
public class FontDownloadFinishedEvent {

    public String font;

    public FontDownloadFinishedEvent(String font) {
        this.font = font;
    }
}
