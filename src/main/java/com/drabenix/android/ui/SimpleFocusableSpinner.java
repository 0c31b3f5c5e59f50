/*
 * Spinner whose accessibility events are filled in by the superclass only for view-focus and
 * accessibility-focus events; every other event type returns early, before the spinner adds its
 * own state.
 */
package com.drabenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatSpinner;

public class SimpleFocusableSpinner extends AppCompatSpinner {
    public SimpleFocusableSpinner(Context context) {
        super(context);
    }

    public SimpleFocusableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleFocusableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Only focus events are initialized; all other event types are ignored.
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_VIEW_FOCUSED:
            case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED:
                break;
                default:
                    return;
        }
        // Only the two focus cases fall through the switch to reach this call.
        super.onInitializeAccessibilityEvent(event);
    }
}
