package util;

import android.view.View;

/**
 * Shows or hides views; a hidden view takes no room in its layout.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /**
     * VISIBLE when visible is true, else GONE. A null view is left alone, so callers may pass the
     * result of a lookup that found nothing.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** True when the view is shown; a null view counts as hidden. */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
