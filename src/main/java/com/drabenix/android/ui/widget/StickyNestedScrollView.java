/*
 * Keeps a sticky header pinned to the top of a NestedScrollView. A hierarchy listener installed by
 * the constructor caches StickyView descendants. Each scroll change collects the enabled ones
 * whose top has moved above the visible area, picks the one nearest the top edge, and tells
 * listeners when that choice changes. Drawing paints the chosen view a second time at the scroll
 * offset, while an animation-frame loop keeps redrawing it. Touches on that copy are intercepted
 * and forwarded to the sticky view until the gesture ends.
 */
package com.drabenix.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import helpers.MathUtils;
import com.drabenix.androidcommon.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Presents a conventional vertically scrolling view that keeps the most recently
 * scrolled-past {@link StickyView} child drawn at the top edge.
 */
public class StickyNestedScrollView extends NestedScrollView {

    /**
     * Callback for clients interested in when the sticky positioned view has changed.
     */
    public interface OnStickyChangeListener {
        /**
         * Called each time an item enters or exits the sticky state.
         *
         * @param itemView A reference to the view entering or exiting the sticky state
         * @param sticky True = view is now sticky, False = view has exited the sticky state.
         */
        void onStickyStateChanged(View itemView, boolean sticky);
    }

    /**
     * Listeners are called in the order they were added; one added twice is called twice, because
     * the list keeps duplicates.
     */
    private List<OnStickyChangeListener> stickyListeners = new ArrayList<>();

    public void addOnStickyChangeListener(OnStickyChangeListener listener) {
        stickyListeners.add(listener);
    }

    public void removeOnStickyChangeListener(OnStickyChangeListener listener) {
        stickyListeners.remove(listener);
    }

    /**
     * Filled and emptied only by the hierarchy listener; iteration order is unspecified, so
     * candidate order comes from the sort alone.
     */
    private Set<StickyView> stickyChildren = new HashSet<>();

    private StickyView currentSticky = null;

    /**
     * Refreshed by collectStickyCandidates and then read by compareStickyPosition during the sort,
     * so the comparator relies on that refresh having run first.
     */
    private Rect visibleRect = new Rect();

    /**
     * Scratch rectangle shared by candidate collection, drawing and touch interception; each
     * overwrites it before reading it.
     */
    private Rect childRect = new Rect();

    private List<StickyView> stickyCandidates = new ArrayList<>();

    /**
     * Set when a gesture lands on the drawn sticky copy, and cleared by onTouchEvent on ACTION_UP
     * or ACTION_CANCEL; while it is set, every event is intercepted.
     */
    private boolean touchCaptured;

    // Keeps redrawing on every animation frame while there is a sticky item.
    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentSticky != null) {
                invalidate();
                postOnAnimation(this);
            }
        }
    };

    public StickyNestedScrollView(Context context) {
        this(context, null, 0);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupHierarchyListener();
    }

    private void notifyStickyChange(StickyView view, boolean sticky) {
        for (OnStickyChangeListener stickyListener : stickyListeners) {
            stickyListener.onStickyStateChanged(view, sticky);
        }
    }

    private void updateCurrentSticky() {
        if (CollectionUtils.isNotEmpty(stickyCandidates)) {
            // Ascending distance from the visible top: with the visible top at 500 and candidates
            // at tops 100 and 400, the distances are 400 and 100, so the view at 400, the one
            // scrolled past most recently, comes first.
            Collections.sort(stickyCandidates, this::compareStickyPosition);

            StickyView currentCandidate = stickyCandidates.get(0);
            // If the first candidate is unchanged, nothing is notified and no further redraw loop
            // is posted.
            if (currentSticky != currentCandidate) {
                if (currentSticky != null) {
                    notifyStickyChange(currentSticky, false);
                }
                currentSticky = currentCandidate;
                notifyStickyChange(currentSticky, true);
                postOnAnimation(invalidateRunnable);
            }
        }
        else {
            if (currentSticky != null) {
                notifyStickyChange(currentSticky, false);
            }

            // With no candidate, the old sticky view is told it left and any pending redraw is
            // dropped; the runnable also stops itself once currentSticky is null.
            removeCallbacks(invalidateRunnable);
            currentSticky = null;
        }
    }

    private void collectStickyCandidates() {
        stickyCandidates.clear();
        // The drawing rect is the visible area in scrolled coordinates, so its top equals the
        // current scroll offset.
        getDrawingRect(visibleRect);

        Iterator<StickyView> iterator = stickyChildren.iterator();
        while (iterator.hasNext()) {
            StickyView child = iterator.next();
            if (child.isEnabled()) {
                child.getDrawingRect(childRect);
                offsetDescendantRectToMyCoords(child, childRect);
                // Only views partly or wholly hidden with their top above the visible top qualify;
                // a view fully on screen, or hidden below, never becomes sticky.
                if (!visibleRect.contains(childRect)) {
                    if (childRect.top < visibleRect.top) {
                        stickyCandidates.add(child);
                    }
                }
            }
        }

        updateCurrentSticky();
    }

    /**
     * Maintains a cache of the sticky children by listening for child views being
     * added and removed. The scroll view holds a single content child, so the listener also
     * follows each container below it, and the views a container already holds when it is added.
     */
    private void setupHierarchyListener() {
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // StickyView is itself a ViewGroup but is checked first, so views nested inside a
                // StickyView are never searched.
                if (child instanceof StickyView) {
                    StickyView stickyView = (StickyView) child;
                    stickyChildren.add(stickyView);
                } else if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    // The same listener is installed on the nested group, replacing any it had.
                    // The children it already holds are then walked, because no add events fire
                    // for them.
                    group.setOnHierarchyChangeListener(this);
                    for (int i = 0; i < group.getChildCount(); i++) {
                        onChildViewAdded(group, group.getChildAt(i));
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child instanceof StickyView) {
                    StickyView stickyView = (StickyView) child;
                    stickyChildren.remove(stickyView);
                } else if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    // Unhooks the group and drops every cached StickyView below it.
                    group.setOnHierarchyChangeListener(null);
                    for (int i = 0; i < group.getChildCount(); i++) {
                        onChildViewRemoved(group, group.getChildAt(i));
                    }
                }
            }
        });
    }

    private int compareStickyPosition(StickyView v1, StickyView v2) {
        // getTop is measured from each view's own parent, not from this scroll view.
        return Integer.compare(visibleRect.top - v1.getTop(), visibleRect.top - v2.getTop());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the sticky copy paints over the scrolled content.
        super.dispatchDraw(canvas);
        if (currentSticky != null) {
            currentSticky.getDrawingRect(childRect);
            offsetDescendantRectToMyCoords(currentSticky, childRect);

            canvas.save();

            int horizontalDisplacement = childRect.left;
            // Shifting down by the scroll offset puts the copy at the visible top edge, and
            // shifting right by childRect.left keeps its horizontal position.
            canvas.translate(horizontalDisplacement, getScrollY());
            currentSticky.draw(canvas);

            // Restoring keeps the translation from affecting any later drawing on this canvas.
            canvas.restore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (currentSticky != null) {
            currentSticky.getDrawingRect(childRect);
            offsetDescendantRectToMyCoords(currentSticky, childRect);
            // ev.getY is measured from the visible top, where the copy is drawn, so a touch within
            // the copy's height and its horizontal span hits it.
            if (ev.getY() <= childRect.height() && MathUtils.isBetween(ev.getX(), childRect.left, childRect.right)) {
                touchCaptured = true;
            }
        }

        // Once captured, every later event in the gesture is intercepted as well, which routes it
        // to onTouchEvent.
        return touchCaptured || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change recomputes the candidates, which is what moves the sticky choice as
        // content scrolls.
        collectStickyCandidates();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchCaptured && currentSticky != null) {
            // The event is passed on as is, in this view's coordinates. Returning true consumes
            // it, so this event does not scroll the view.
            currentSticky.dispatchTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touchCaptured = false;
            }
            return true;
        }

        return super.onTouchEvent(event);
    }
}
