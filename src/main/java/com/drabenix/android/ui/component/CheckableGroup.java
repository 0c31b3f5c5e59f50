/*
 * Lays out children vertically and tracks every Checkable descendant, so that taps toggle them
 * under a choice-mode bit mask. A forwarding hierarchy listener, installed in setup, walks added
 * and removed subtrees. It gives id-less checkables an id, attaches the shared click listener and
 * keeps the checkables list up to date. The click listener reads that list and the mode to decide
 * what to check or uncheck. A caller's hierarchy listener is kept as a delegate and is called
 * before this tracking.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class CheckableGroup extends LinearLayoutCompat {

    /**
     * The default, 2, has neither bit 1 nor bit 4 set. So by default only one item is checked at a
     * time, and the last checked item cannot be unchecked.
     */
    private int choiceMode = 2;

    /**
     * Only HierarchyChangeForwarder fills this list, in the order views are added, and
     * getCheckedItemIds reports ids in that order.
     */
    private List<Checkable> checkables = new ArrayList<>();

    private CheckableClickListener clickListener;

    private HierarchyChangeForwarder hierarchyListener;

    public CheckableGroup(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        this.setOrientation(LinearLayoutCompat.VERTICAL);

        clickListener = new CheckableClickListener(this);

        hierarchyListener = new HierarchyChangeForwarder();
        // super is called directly because the override below only swaps the delegate. The
        // forwarder itself must be the listener that is actually registered.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    public int getCheckedItemCount() {
        int checkedCount = 0;
        for (Checkable checkable : checkables) {
            if (checkable.isChecked()) {
                checkedCount += 1;
            }
        }

        return checkedCount;
    }

    public int[] getCheckedItemIds() {
        // A first pass counts the checked items and sizes the array, and the second pass fills it.
        // Example: three checkables with the second and third checked give an array of length 2
        // holding their ids.
        int[] checkedItems = new int[getCheckedItemCount()];

        int currentIndex = 0;
        for (Checkable checkable : checkables) {
            if (checkable.isChecked()) {
                checkedItems[currentIndex] = ((View) checkable).getId();
                currentIndex += 1;
            }
        }

        return checkedItems;
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setOnCheckedItemsChangedListener(CheckedItemsListener checkedListener) {
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The forwarder stays registered and the caller's listener becomes the delegate it calls
        // first.
        this.hierarchyListener.delegate = listener;
    }

    public CheckableGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableGroup);

        // Read before setup runs, so the XML attribute overrides the default of 2.
        this.choiceMode = a.getInt(R.styleable.CheckableGroup_choiceMode, 2);

        a.recycle();

        setup();
    }

    private class HierarchyChangeForwarder implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }

            if (child instanceof Checkable) {
                // Id-less checkables get a generated id so that getCheckedItemIds can report them.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }

                child.setOnClickListener(clickListener);

                checkables.add((Checkable) child);
            } else if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                // Nested groups get this forwarder too, so checkables added to them later are
                // tracked. Children already present are visited recursively.
                childGroup.setOnHierarchyChangeListener(this);

                int childCount = childGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    onChildViewAdded(childGroup, childGroup.getChildAt(i));
                }
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
            if (child instanceof Checkable) {
                child.setOnClickListener(null);
                checkables.remove((Checkable) child);
            } else if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                // A removed subtree loses the forwarder, and its children are walked so that
                // nested checkables leave the list and lose the click listener.
                childGroup.setOnHierarchyChangeListener(null);

                int childCount = childGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    onChildViewRemoved(childGroup, childGroup.getChildAt(i));
                }
            }
        }
    }

    private class CheckableClickListener implements OnClickListener {
        private CheckableGroup group;

        public CheckableClickListener(CheckableGroup group) {
            this.group = group;
        }

        // Choice mode bit 1 allows unchecking the last checked item; bit 4 allows several checked items
        @Override
        public void onClick(View view) {
            if (view instanceof Checkable) {
                Checkable checkable = (Checkable) view;

                // Example with mode 2 and one checked item: tapping that item fails both tests (2
                // & 1 is 0 and the count is 1), so it stays checked.
                if (checkable.isChecked()) {
                    if ((CheckableGroup.this.getChoiceMode() & 1) == 1 ||
                        CheckableGroup.this.getCheckedItemCount() > 1) {

                        checkable.setChecked(false);
                        refreshChecked();
                    }
                } else {
                    // Example with mode 2 and one item checked: 2 & 4 is 0 and the count is 1, so
                    // all items are cleared and only the tapped one is checked. With mode 4 set,
                    // the tapped item is added to the checked items.
                    if ((CheckableGroup.this.getChoiceMode() & 4) != 4 &&
                        CheckableGroup.this.getCheckedItemCount() >= 1) {

                        for (Checkable check : checkables) {
                            check.setChecked(false);
                        }

                        checkable.setChecked(true);
                        refreshChecked();
                    } else {
                        checkable.setChecked(true);
                        refreshChecked();
                    }
                }
            }
        }

        // No checked-items listener is notified
        private void refreshChecked() {
        }
    }

    public interface CheckedItemsListener {
    }
}
