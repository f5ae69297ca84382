// Stand-in for PowerMenu's PowerMenuItem: one titled entry, selected or not.
package com.skydoves.powermenu;

public class PowerMenuItem {
    String title;
    boolean isSelected;

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    public String getTitle() {
        return title;
    }
}
