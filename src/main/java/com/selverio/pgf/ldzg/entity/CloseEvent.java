package com.selverio.pgf.ldzg.entity;

/**
 * Posted by AgeWeightActivity to close the measuring and sex pages.
 */
public class CloseEvent {
    public boolean isClose;

    public CloseEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
