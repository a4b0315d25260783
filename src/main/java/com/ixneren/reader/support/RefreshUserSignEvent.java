package com.ixneren.reader.support;

/**
 * The sign-in state changed: the bookshelf reloads its sign-in line.
 */
public class RefreshUserSignEvent {
}
