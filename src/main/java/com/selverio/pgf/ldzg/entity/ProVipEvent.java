package com.selverio.pgf.ldzg.entity;

/**
 * Posted when the user has become a member.
 */
public class ProVipEvent {
    public boolean isVip;

    public ProVipEvent(boolean isVip) {
        this.isVip = isVip;
    }
}
