package com.ixneren.reader.support;

/**
 * Asks the book detail to act after a reward or VIP step: 2 open the reward screen, 3 the VIP
 * dialog, 4 reload.
 */
public class BookDetailsDashangEvent {

    private int type;

    public BookDetailsDashangEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
