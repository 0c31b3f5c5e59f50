/*
 * Holds a MotionEvent with two ints. The constructor stores pointerCount as index and actionMasked
 * as flags, and getIndex() and getFlags() return them unchanged.
 */
package app.monitor;

import android.view.MotionEvent;

class TouchRecord {
    private final MotionEvent event;
    private final int flags;
    private final int index;

    TouchRecord(MotionEvent event, int pointerCount, int actionMasked) {
        this.event = event;
        this.flags = actionMasked;
        this.index = pointerCount;
    }

    public MotionEvent getEvent() {
        return this.event;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getIndex() {
        return this.index;
    }
}
