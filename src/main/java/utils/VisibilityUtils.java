package utils;

import android.view.View;

public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /**
     * Shows the view, or removes it from the layout (GONE). A null view is left alone.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
