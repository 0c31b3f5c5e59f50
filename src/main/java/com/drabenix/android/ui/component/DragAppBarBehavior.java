/*
 * Makes the app bar draggable only when the scroll view's content is taller than the space below
 * the app bar. An empty scroll view turns dragging off.
 */
package com.drabenix.android.ui.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

public class DragAppBarBehavior extends AppBarLayout.Behavior {

    public DragAppBarBehavior(final CoordinatorLayout coordinatorLayout, final NestedScrollView scrollView) {
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull final AppBarLayout appBarLayout) {

                final View child = scrollView.getChildAt(0);
                if (child == null) {
                    return false;
                }

                // Heights are read on each call. Content of 1200, a coordinator of 1600 and an app
                // bar of 300 give 1200 > 1300, which is false, so the bar cannot be dragged.
                final int scrollableHeight = child.getHeight();
                final int visibleHeight = (coordinatorLayout.getHeight() - appBarLayout.getHeight());
                return (scrollableHeight > visibleHeight);
            }
        });
    }
}
