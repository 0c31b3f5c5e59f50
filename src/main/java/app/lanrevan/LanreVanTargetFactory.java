/*
 * Builds a platform ScrollCaptureTarget by passing the view, scroll bounds, window position and
 * callback straight to its constructor.
 */
package app.lanrevan;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public final class LanreVanTargetFactory {
    public static ScrollCaptureTarget create(View contentView, Rect scrollBounds, Point positionInWindow, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(contentView, scrollBounds, positionInWindow, callback);
    }
}
