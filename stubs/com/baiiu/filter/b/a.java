// Stand-in for the DropDownMenu library (com.baiiu.filter, the obfuscated name the code imports), which no registry serves: told when a menu's choice is made.
package com.baiiu.filter.b;

public interface a {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
