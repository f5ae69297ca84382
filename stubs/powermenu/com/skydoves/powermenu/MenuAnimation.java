// Stand-in for PowerMenu's MenuAnimation: where the popup grows from (the stand-in's popup shows without animation).
package com.skydoves.powermenu;

public enum MenuAnimation {
    SHOWUP_TOP_RIGHT
}
