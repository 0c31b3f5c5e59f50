/*
 * Lets one parent view route touches to several TouchDelegates. The base class gets a shared,
 * static and unused Rect, since onTouchEvent is overridden and never calls the base version.
 * expandBounds helps grow a child's hit rectangle before it is wrapped in a delegate.
 */
package app.ui.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TouchDelegateGroup extends TouchDelegate {
    private static final Rect sharedRect = new Rect();
    private final List<TouchDelegate> delegates = new ArrayList<>();

    public TouchDelegateGroup(View view) {
        super(sharedRect, view);
    }

    // Grows the rect evenly on both sides until it reaches the minimum size.
    public static void expandBounds(Rect hitRect, int minWidth, int minHeight) {
        // Each side gets half of the gap, rounded down. For example, width 10 and minWidth 48 give
        // diff 38, so left moves by 19, right moves by 19, and the width becomes 48. With width
        // 11, diff is 37, each side grows by 18, and the width ends at 47.
        if(hitRect.width() < minWidth) {
            final int diff = minWidth - hitRect.width();
            hitRect.left -= diff/2;
            hitRect.right += diff/2;
        }
        if(hitRect.height() < minHeight) {
            final int diff = minHeight - hitRect.height();
            hitRect.top -= diff/2;
            hitRect.bottom += diff/2;
        }
    }

    /**
     * Delegates are kept in the order they are added, and that is the order in which they get
     * events.
     */
    public void addDelegate(TouchDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Every delegate receives the event; the result is true if any handled it.
        final float x = event.getX();
        final float y = event.getY();
        for(TouchDelegate delegate : delegates) {
            // A delegate may move the event's location when it forwards it, so each one starts
            // again from the original x and y.
            event.setLocation(x, y);
            // The delegate is called before handled is checked, so later delegates still get the
            // event after an earlier one has handled it.
            if(delegate.onTouchEvent(event) || handled) {
                handled = true;
            }
        }

        return handled;
    }
}
