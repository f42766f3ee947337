/*
 * Pairs an integer code with an arbitrary payload, both fixed when the event is built; only the
 * code has a getter.
 */
package com.selverio.pgf.ldzg.util.eventBus;

/**
 * Codes: 2 = reminders changed, 3 = time range changed.
 */
public class MessageEvent {
    private final int message;
    private final Object obj;

    public MessageEvent(int message, Object obj) {
        this.message = message;
        this.obj = obj;
    }

    public int getMessage() {
        return message;
    }
}
