package com.ixneren.reader.support;

/**
 * A first login earned free VIP time: count is its length.
 */
public class SendVipEvent {

    private int count;

    public SendVipEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
