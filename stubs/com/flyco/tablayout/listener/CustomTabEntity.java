// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves for the support
// library: one tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
