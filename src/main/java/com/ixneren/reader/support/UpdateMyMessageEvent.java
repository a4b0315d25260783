package com.ixneren.reader.support;

import com.ixneren.reader.utils.PreferenceKeys;

/**
 * New unread messages: carries the count the server last reported (PreferenceKeys.unreadMsgNum).
 */
public class UpdateMyMessageEvent {

    public int unreadMsgNum;

    public UpdateMyMessageEvent() {
        this.unreadMsgNum = PreferenceKeys.unreadMsgNum;
    }
}
