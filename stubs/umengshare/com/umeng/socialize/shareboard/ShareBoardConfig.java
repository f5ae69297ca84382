// Stand-in for Umeng share's ShareBoardConfig: how the share board (the platform chooser) looks. The stand-in's
// board is a plain list dialog, so these settings change nothing.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 1;

    public void setShareboardPostion(int position) {
    }

    public void setShareboardBackgroundColor(int color) {
    }

    public void setMenuItemBackgroundColor(int color) {
    }

    public void setCancelButtonBackground(int color) {
    }

    public void setTitleVisibility(boolean visible) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }
}
