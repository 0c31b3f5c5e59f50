package com.drabenix.androidcommon.util;

import android.app.Activity;
import android.view.View;

/**
 * Utility methods for working with Android Views.
 */
public class ViewUtils {

    /**
     * Finds a View in the view hierarchy by ID. This is a helper for {@link
     * Activity#findViewById(int)} which returns a generic result.
     *
     * @param containingActivity
     *        the activity whose view hierarchy will be searched
     * @param viewId
     *        the id of the view to find
     * @return the view, or null if there is no View
     * @see #findView(View, int)
     */
    public static <T extends View> T findView(Activity containingActivity, int viewId) {
        // The cast is unchecked. A wrong T fails with ClassCastException where the result is
        // assigned, not here.
        return (T) containingActivity.findViewById(viewId);
    }

    /**
     * Finds a View as a child of another View. This is a helper for
     * {@link View#findViewById(int)} which returns a generic result.
     *
     * @param containingView
     *        the view whose child will be searched for
     * @param viewId
     *        the id of the view to find
     * @return the view, or null if there is no View
     * @see #findView(Activity, int)
     */
    public static <T extends View> T findView(View containingView, int viewId) {
        // The same unchecked cast as above; the caller's assignment determines T.
        return (T) containingView.findViewById(viewId);
    }
}
