/*
 * Watches the touches passing through a frame layout and tells a listener once a gesture has moved
 * farther than the system touch slop from where it went down. It never intercepts events itself,
 * so children still receive every touch.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SearchMapFrameLayout extends FrameLayout {

    public interface ScrollListener {
        void onDragStarted();
    }

    private ScrollListener listener;
    private float downX;
    private float downY;

    public SearchMapFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListener getListener() {
        return listener;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // The down position is the reference point for every later move in the same gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = ev.getX() - downX;
            float deltaY = ev.getY() - downY;

            ViewConfiguration vc = ViewConfiguration.get(getContext());
            // Movement on either axis beyond the slop counts, and the listener is called on every
            // such move event, not just the first; for example, a 20 px horizontal move against a
            // 16 px slop fires it.
            if ((Math.abs(deltaX) > vc.getScaledTouchSlop() || Math.abs(deltaY) > vc.getScaledTouchSlop()) && listener != null) {
                listener.onDragStarted();
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setListener(final ScrollListener listener) {
        this.listener = listener;
    }
}
