package com.ixneren.reader.support;

/**
 * Asks the main screen to switch to a tab and, optionally, to a page inside that tab.
 */
public class ChangeTabEvent {

    public int tab;
    /** The page inside the tab; -1 when none is asked for. */
    public int subTab = -1;

    public ChangeTabEvent(int tab) {
        this.tab = tab;
    }

    public ChangeTabEvent(int tab, int subTab) {
        this.tab = tab;
        this.subTab = subTab;
    }
}
