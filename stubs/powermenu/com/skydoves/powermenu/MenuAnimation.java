// Stand-in for PowerMenu's MenuAnimation: where the popup grows from.
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_TOP_RIGHT
}
