/*
 * Row layout that implements Checkable so a ListView can mark it checked. It keeps its own checked
 * flag, a CheckedTextView child with id android.R.id.text1, the drawable state and the
 * accessibility info in step with each other. The constructor reads the theme's single-choice and
 * multiple-choice indicator drawables, and onFinishInflate finds the child. onAttachedToWindow
 * then picks the indicator that matches the parent ListView's choice mode. After construction,
 * setChecked is the path that changes the flag, and toggle goes through it as well.
 */
package com.drabenix.android.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drabenix.androidcommon.util.Logger2;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * Found by id android.R.id.text1 in onFinishInflate. It stays null if the layout has no such
     * child, and every use checks for that.
     */
    private CheckedTextView checkedTextView;
    private boolean checked;

    /**
     * Theme indicator drawables are read once in the constructor. Each one stays null when the
     * theme does not define it or when reading fails.
     */
    private Drawable multipleChoiceDrawable = null;
    private Drawable singleChoiceDrawable = null;

    /**
     * Merged into the drawable state while checked, so state-list backgrounds can react to
     * android:state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each obtainStyledAttributes array is recycled before the next one is obtained.
        try {
            TypedArray a =
                    context.obtainStyledAttributes(attrs,
                            new int[] { android.R.attr.listChoiceIndicatorMultiple });

            if (a.length() > 0) {
                multipleChoiceDrawable = a.getDrawable(0);
            } else {
                multipleChoiceDrawable = null;
            }
            a.recycle();

            a = context.obtainStyledAttributes(attrs,
                            new int[] { android.R.attr.listChoiceIndicatorSingle });

            if (a.length() > 0) {
                singleChoiceDrawable = a.getDrawable(0);
            } else {
                singleChoiceDrawable = null;
            }
            a.recycle();

            checked = false;
        } catch (NullPointerException npe) {
            Logger2.logException(npe, "Failed to construct checkbox/radio drawables");
        }
    }

    @SuppressLint("Override")
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set up the checkbox on load
        if (checkedTextView != null) {
            ViewParent parent = getParent();
            if (parent instanceof ListView) {
                ListView lv = (ListView) parent;
                // Single choice gets the single-choice indicator, multiple choice gets the
                // multiple-choice one, and any other mode clears the mark. A parent that is not a
                // ListView leaves the mark unchanged.
                switch (lv.getChoiceMode()) {
                    default:
                        checkedTextView.setCheckMarkDrawable(null);
                        break;
                    case ListView.CHOICE_MODE_SINGLE:
                        checkedTextView.setCheckMarkDrawable(singleChoiceDrawable);
                        break;
                    case ListView.CHOICE_MODE_MULTIPLE:
                        checkedTextView.setCheckMarkDrawable(multipleChoiceDrawable);
                        break;
                }
            }
        }
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks for one extra slot, which mergeDrawableStates fills with state_checked when the row
        // is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkedTextView = (CheckedTextView) findViewById(android.R.id.text1);
    }

    /* (non-Javadoc)
     * @see android.view.View#onInitializeAccessibilityEvent(android.view.accessibility.AccessibilityEvent)
     */
    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);

        // Reports this view's own flag, since a LinearLayout on its own carries no checked state
        // for accessibility services.
        event.setChecked(checked);
    }

    /* (non-Javadoc)
     * @see android.view.View#onInitializeAccessibilityNodeInfo(android.view.accessibility.AccessibilityNodeInfo)
     */
    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        info.setCheckable(true);
        info.setChecked(checked);
    }

    /**
     * Writes the flag and mirrors it onto the text view. refreshDrawableState then makes
     * onCreateDrawableState run again, so the checked state shows.
     */
    @Override
    public void setChecked(final boolean flag) {
        this.checked = flag;
        if (checkedTextView != null) {
            checkedTextView.setChecked(flag);
        }
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
