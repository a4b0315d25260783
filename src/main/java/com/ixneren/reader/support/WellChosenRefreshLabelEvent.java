package com.ixneren.reader.support;

/**
 * The personal tags of the featured feed were changed: labelId is the comma-joined tag list, sex
 * the feed it belongs to.
 */
public class WellChosenRefreshLabelEvent {

    public String labelId;
    public String sex;

    public WellChosenRefreshLabelEvent(String labelId, String sex) {
        this.labelId = labelId;
        this.sex = sex;
    }
}
