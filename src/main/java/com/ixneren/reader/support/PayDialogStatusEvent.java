package com.ixneren.reader.support;

/**
 * Asks the screen with this simple class name to show a pay dialog again: 2 the VIP dialog,
 * 3 the reward dialog.
 */
public class PayDialogStatusEvent {

    private int type;
    public String activityName;

    public PayDialogStatusEvent(int type, String activityName) {
        this.type = type;
        this.activityName = activityName;
    }

    public int getType() {
        return type;
    }
}
