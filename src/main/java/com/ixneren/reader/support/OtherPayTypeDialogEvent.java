package com.ixneren.reader.support;

/**
 * The result of a payment, for the screen that started it (matched by its class name): which
 * result dialog to show and for which pay dialog.
 */
public class OtherPayTypeDialogEvent {

    private int otherPayType;
    private int dialogType;
    private String activity_name;

    public void setOtherPayType(int otherPayType, int dialogType, String activity_name) {
        this.otherPayType = otherPayType;
        this.dialogType = dialogType;
        this.activity_name = activity_name;
    }

    public int getOtherPayType() {
        return otherPayType;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getActivity_name() {
        return activity_name;
    }
}
