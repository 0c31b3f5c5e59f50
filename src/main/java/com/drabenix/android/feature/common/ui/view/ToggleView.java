/*
 * Runs an expandable section that shows either a summary (state 0) or details (state 1) below a
 * heading, and tapping the heading switches between them. The heading, summary and details are
 * children named by id attributes. They are looked up in onFinishInflate, which also applies the
 * initial state, so setState can run only after inflation has finished. Visibility changes go
 * through a ConstraintSet, and the state survives recreation through ToggleSavedState. Each change
 * also updates the heading's content description and announces it.
 */
package com.drabenix.android.feature.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.resid.StringResources;
import resid.StyleableIds;

import com.drabenix.androidcommon.util.Logger2;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class ToggleView extends ConstraintLayout {

    /**
     * Comes from the title attribute and is inserted into the heading's content descriptions.
     */
    private String label;

    private View detailsView;

    private View headingView;

    private View summaryView;

    /**
     * Child ids from the attributes, -1 when absent. The ConstraintSet changes use these ids, not
     * the view fields.
     */
    private int detailsId;

    private int headingId;

    private int summaryId;

    /**
     * 0 shows the summary and 1 shows the details; setState only logs any other value.
     */
    private int state;

    public static class ToggleSavedState extends BaseSavedState {
        int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * The int is written after the superclass data and read back in the same order by the
         * Parcel constructor, so the two must stay in step.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }

        ToggleSavedState(Parcelable superState) {
            super(superState);
        }

        private ToggleSavedState(Parcel in) {
            super(in);
            state = in.readInt();
        }

        public static final Creator<ToggleSavedState> CREATOR
                = new Creator<ToggleSavedState>() {
            public ToggleSavedState createFromParcel(Parcel in) {
                return new ToggleSavedState(in);
            }

            public ToggleSavedState[] newArray(int size) {
                return new ToggleSavedState[size];
            }
        };
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ToggleView);
        // A missing attribute gives -1, for which findViewById finds nothing. The heading is used
        // without a null check in bindViews, so that attribute must be set.
        headingId = a.getResourceId(StyleableIds.ToggleView_heading, -1);
        summaryId = a.getResourceId(StyleableIds.ToggleView_summary, -1);
        detailsId = a.getResourceId(StyleableIds.ToggleView_details, -1);
        label = a.getString(StyleableIds.ToggleView_title);
        state = a.getInt(StyleableIds.ToggleView_state, 0);
        a.recycle();
    }

    public View getDetailsView() {
        return detailsView;
    }

    public View getHeadingView() {
        return headingView;
    }

    public interface ToggleListener {
    }

    public ToggleListener getListener() {
        return null;
    }

    public int getState() {
        return state;
    }

    public View getSummaryView() {
        return summaryView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public void onRestoreInstanceState(Parcelable in) {
        if (!(in instanceof ToggleSavedState)) {
            super.onRestoreInstanceState(in);
            return;
        }
        ToggleSavedState state = (ToggleSavedState) in;

        // The superclass state is restored first, then setState reapplies visibility and
        // descriptions for the saved value.
        super.onRestoreInstanceState(state.getSuperState());
        setState(state.getState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ToggleSavedState state = new ToggleSavedState(superState);

        state.setState(this.state);
        return state;
    }

    private void bindViews() {
        headingView = findViewById(headingId);
        summaryView = findViewById(summaryId);
        detailsView = findViewById(detailsId);

        // The tap handler and the delegate go on the view found here; setHeadingView later only
        // replaces the field.
        headingView.setOnClickListener(v -> toggle());
        ViewCompat.setAccessibilityDelegate(headingView, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // Label the click action with what tapping the heading will do.
                String action;
                // state is read when the node is built, so the action label matches the current
                // state, for example the expand label while collapsed.
                if (state == 0) {
                    action = getContext().getString(StringResources.toggleExpandAction);
                } else {
                    action = getContext().getString(StringResources.toggleCollapseAction);
                }

                // 16 is the platform click action id, so this gives the existing click action a
                // spoken label rather than adding a new action.
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, action));
            }
        });

        // Applies the state read from the attributes, now that the child views exist.
        setState(state);
    }

    private void showDetails() {
        Transition transition = new ChangeBounds();
        // A zero duration makes the ChangeBounds change take effect at once.
        transition.setDuration(0L);
        TransitionManager.beginDelayedTransition(this, transition);

        ConstraintSet constraints = new ConstraintSet();
        // Cloning copies the children's current constraints, so only the two visibilities differ
        // when the set is applied.
        constraints.clone(this);
        constraints.setVisibility(summaryId, View.GONE);
        constraints.setVisibility(detailsId, View.VISIBLE);
        constraints.applyTo(this);
    }

    private void showSummary() {
        Transition transition = new ChangeBounds();
        transition.setDuration(0L);
        TransitionManager.beginDelayedTransition(this, transition);

        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this);
        constraints.setVisibility(summaryId, View.VISIBLE);
        constraints.setVisibility(detailsId, View.GONE);
        constraints.applyTo(this);
    }

    public void toggle() {
        // Flips 0 to 1 and 1 to 0; an out-of-range value such as 3 becomes 0.
        setState((state + 1) % 2);
    }

    public void setDetailsView(View detailsView) {
        this.detailsView = detailsView;
    }

    public void setHeadingView(View headingView) {
        this.headingView = headingView;
    }

    public void setListener(ToggleListener listener) {
    }

    public void setState(int state) {
        this.state = state;

        switch(state) {
            case 0:
                headingView.setContentDescription(getContext().getString(StringResources.toggleCollapsedDescription, label));
                showSummary();
                break;
            case 1:
                headingView.setContentDescription(getContext().getString(StringResources.toggleExpandedDescription, label));
                showDetails();
                break;
            default:
                Logger2.debug("Unknown state: " + state);
        }
        // This runs on every call, so an unknown state announces the description left over from
        // the previous state.
        announceForAccessibility(headingView.getContentDescription());
    }

    public void setSummaryView(View summaryView) {
        this.summaryView = summaryView;
    }
}
