package com.ixneren.reader.support;

/**
 * The reader reached the book's end page.
 */
public class OnUserSeeBookEndViewEvent {
}
