/*
 * Event object holding a target int, a reload flag and an extra int. The two-argument constructor
 * leaves extra at its default 0, so code reading getExtra must treat 0 as "not given" when that
 * constructor was used.
 */
package com.fenvinia.hyt.rx.events;

public class MainSwtichEvent {
    private int target;
    private boolean reload;
    private int extra;

    public MainSwtichEvent() {

    }

    public MainSwtichEvent(int target, boolean reload) {
        this.target = target;
        this.reload = reload;
    }

    public MainSwtichEvent(int target, boolean reload, int extra) {
        this.extra = extra;
        this.reload = reload;
        this.target = target;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
