// Stand-in for FlycoTabLayout, which no registry serves for the support library: tab taps.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
