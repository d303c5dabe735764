// Stand-in for the Umeng share SDK, which no registry serves: how the share board looks.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    int position = SHAREBOARD_POSITION_BOTTOM;
    int backgroundColor = 0xFFFFFFFF;
    int menuItemShape = BG_SHAPE_NONE;
    boolean cancelVisible = true;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.menuItemShape = shape;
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
