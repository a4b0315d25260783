package com.ixneren.reader.support;

/**
 * The user's avatar or nickname changed: views showing them redraw.
 */
public class RefreshUserIconEvent {
}
