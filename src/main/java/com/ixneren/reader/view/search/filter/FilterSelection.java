package com.ixneren.reader.view.search.filter;

/**
 * The last choice made in a filter menu: the menu's position and the chosen title, shown on the
 * menu's tab.
 */
public class FilterSelection {

    private static final FilterSelection INSTANCE = new FilterSelection();

    public int position;
    public String positionTitle;

    public static FilterSelection getInstance() {
        return INSTANCE;
    }
}
