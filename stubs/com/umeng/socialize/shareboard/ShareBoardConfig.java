// Stand-in for the Umeng share SDK, which no registry serves: how the share board looks. The board
// always sits at the bottom with plain items, so only its colour and cancel button are kept.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;
    int backgroundColor = 0xFFFFFFFF;
    boolean cancelVisible = true;

    public void setShareboardPostion(int position) {
    }

    public void setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setCancelButtonVisibility(boolean visible) {
        this.cancelVisible = visible;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isCancelButtonVisible() {
        return cancelVisible;
    }
}
