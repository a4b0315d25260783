package com.ixneren.reader.base.rxlife;

/**
 * Lifecycle events that RxAppCompatActivity publishes; streams bound with bindUntilEvent end on
 * the chosen one.
 */
public enum LifeEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTORY
}
