/*
 * Scales and fades a FrameLayout child inside a CoordinatorLayout according to how far its anchor
 * view has moved vertically. layoutDependsOn ties the child to the view it is anchored to, so
 * CoordinatorLayout calls onDependentViewChanged whenever that view changes, and the child's alpha
 * and scale are recomputed from the anchor's Y position. Only vertical nested scrolls are
 * accepted.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Fades and shrinks the child as the dependency's vertical offset approaches
 * twice the child's height.
 */
public class BrandIconAnchoredScrollingBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    public BrandIconAnchoredScrollingBehavior() {
    }

    public BrandIconAnchoredScrollingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinator, FrameLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        int anchorId = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getAnchorId();
        // Without the NO_ID check, a child with no anchor would match any dependency that also has
        // no id.
        return anchorId != View.NO_ID && anchorId == dependency.getId();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        float MIN_SCROLL_AMOUNT = 100F;

        float MAX_HEIGHT_TO_SHOW = child.getHeight() * 2;
        float scrolledY = Math.abs(dependency.getY());

        // Fully shown until the dependency is within MIN_SCROLL_AMOUNT of MAX_HEIGHT_TO_SHOW,
        // then fades and shrinks until it reaches MAX_HEIGHT_TO_SHOW
        float ratio = Math.max(0.0f, Math.min(1.0f, (MAX_HEIGHT_TO_SHOW - Math.min(MAX_HEIGHT_TO_SHOW, scrolledY)) / MIN_SCROLL_AMOUNT));
        // One ratio drives alpha and both scales. With a child 100 px tall the limit is 200, so a
        // Y of -150 gives (200 - 150) / 100 = 0.5, any |Y| up to 100 clamps to 1, and 200 or more
        // gives 0.
        child.setAlpha(ratio);
        child.setScaleX(ratio);
        child.setScaleY(ratio);

        // Returning false reports that the child's position and size were not changed, since only
        // alpha and scale were set.
        return false;
    }
}
