/*
 * Shows one room's title and occupancy limits, and lets the user choose how many adults and
 * children stay in it, with one age spinner row per child. setData stores the room, starting
 * counts, child age limit and adults-only flag, then bindRoomInfo sets picker limits, starting
 * values and accessibility actions. The picker callbacks read roomInfo, so setData must run before
 * any user interaction. Changing the children count adds or removes age rows, and each row's
 * listener checks the chosen age against childAgeLimit. syncRoomInfo then writes the error flag
 * and child count into roomInfo, while updatePickerStates keeps the increment and decrement
 * buttons within the room's limits.
 */
package com.drabenix.android.feature.valdetix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.drabenix.android.R;
import com.drabenix.android.ui.component.NumberPicker;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import room.RoomInfo;
import util.CollectionUtils;
import util.StringUtils;
import util.ViewUtils;

/**
 * Custom class for displaying {@link RoomInfo} data and updating it during guest assignment
 */
public class RoomItemView extends FrameLayout {

    /**
     * Only the adults picker callback changes this, so it stays at 1 until that callback runs;
     * updatePickerStates uses it for the adult limit and for disabling decrement at one adult.
     */
    private int selectedAdults = 1; // default
    /**
     * Changed by the children picker callback and also decremented inside removeLastChildSpinner;
     * the callback compares it with the new value to decide whether rows are added or removed.
     */
    private int selectedChildren = 0; // default
    private boolean adultsOnly = false; // default

    private int roomNumber;
    private RoomInfo roomInfo;

    /**
     * Requested starting counts; bindRoomInfo resets them to 1 and 0 when their sum exceeds max
     * occupancy, and addChildSpinners uses initialChildren once to create several rows and then
     * zeroes it.
     */
    private int initialAdults;
    private int initialChildren;

    /**
     * A chosen age index at or above this value is flagged as an error; a value of 0 or less turns
     * the check off.
     */
    private int childAgeLimit;

    private NumberPicker adultsPicker;
    private NumberPicker childrenPicker;

    /**
     * Holds one inflated row per child in creation order, and a row's index here is the index
     * passed to roomInfo.setChildAge.
     */
    private FlexboxLayout childAgesContainer;

    private TextView titleView;
    private TextView occupancyLabel;
    private TextView occupancyBreakdownLabel;

    private TextView childrenLabel;

    public RoomItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Uses the fields stored by setData; it sets the values before the maxima and installs new
     * accessibility delegates on every call.
     */
    private void bindRoomInfo() {
        titleView.setText(getResources().getString(R.string.guest_assignment_room_label, roomNumber, roomInfo.getRoomName()));
        occupancyLabel.setText(getResources().getString(R.string.guest_assignment_occupancy_label, String.valueOf(roomInfo.getMaxOccupancy())));

        // Adults
        if(adultsOnly) {
            // Hide childrens picker and label if adults only room
            childrenPicker.setVisibility(GONE);
            childrenLabel.setVisibility(GONE);
            // Safeguard to ensure no children data can be passed in
            initialChildren = 0;
        } else {
            // If there is one max occupancy value for the whole room we use that, otherwise
            // we are going to assume a one occupancy value for the room and divide that up
            // between adult and children
            if (roomInfo.getMaxChildren() != 0) {
                childrenPicker.setMaxValue(roomInfo.getMaxChildren());
            } else {
                childrenPicker.setMaxValue(roomInfo.getMaxOccupancy());
            }
        }

        // Children
        if(initialAdults + initialChildren <= roomInfo.getMaxOccupancy()) {
            // Example: in a room with max occupancy 2, a request of 2 adults and 1 child totals 3,
            // so it falls to the reset branch.
            adultsPicker.setValue(initialAdults);
            childrenPicker.setValue(initialChildren);
        } else {
            // If the selection is invalid (in a 2 max occupancy room for example) set
            // adults to one (the minimum) and leave children at 0.
            adultsPicker.setValue(1);
            childrenPicker.setValue(0);
            // Writing the reset values back means addChildSpinners will not later create rows for
            // the rejected child count.
            initialAdults = 1;
            initialChildren = 0;

        }


        // A max adults value of 0 means no separate adult cap, so adults are capped by the
        // whole-room occupancy; for example, maxAdults 0 and maxOccupancy 4 allow up to 4.
        if (roomInfo.getMaxAdults() != 0) {
            adultsPicker.setMaxValue(roomInfo.getMaxAdults());
        } else {
            adultsPicker.setMaxValue(roomInfo.getMaxOccupancy());
        }

        // Update content descriptions and add accessibility actions dynamically
        // Add adult
        ViewCompat.setAccessibilityDelegate(adultsPicker.getIncrement(), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Calling super first keeps the default node info, and the click label is read
                // from the host's resources each time the node is built.
                super.onInitializeAccessibilityNodeInfo(host, info);
                final CharSequence addChildAction = host.getResources().getText(R.string.content_description_add_adult);
                info.b(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, addChildAction));
            }
        });
        // Subtract adult
        ViewCompat.setAccessibilityDelegate(adultsPicker.getDecrement(), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // updatePickerStates disables this button at one adult, so the subtract label is
                // only attached while subtracting is possible.
                if (host.isEnabled()) {
                    final CharSequence subtractAdult = host.getResources().getText(R.string.content_description_subtract_adult);
                    info.b(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, subtractAdult));
                }
            }
        });
        // Add child
        ViewCompat.setAccessibilityDelegate(childrenPicker.getIncrement(), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                final CharSequence addChildAction = host.getResources().getText(R.string.content_description_add_child);
                info.b(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, addChildAction));
            }
        });
        // Subtract child
        ViewCompat.setAccessibilityDelegate(childrenPicker.getDecrement(), new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The decrement button is disabled at zero children, so the label appears only
                // when there is a child to remove.
                if (host.isEnabled()) {
                    final CharSequence subtractChild = host.getResources().getText(R.string.content_description_subtract_child);
                    info.b(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, subtractChild));
                }
            }
        });

        // Run after the pickers are configured so the button states match the current selected
        // counts.
        updateOccupancyText();
        updatePickerStates();
    }

    /**
     * Each call replaces the bound room and reruns the whole binding.
     */
    public void setData(RoomInfo roomInfo,
                         int roomNumber,
                         int initialAdults,
                         int initialChildren,
                         int childAgeLimit,
                         boolean adultsOnly) {

        this.roomInfo = roomInfo;
        this.roomNumber = roomNumber;
        this.initialAdults = initialAdults;
        this.initialChildren = initialChildren;
        this.childAgeLimit = childAgeLimit;
        this.adultsOnly = adultsOnly;
        bindRoomInfo();
    }

    /**
     * Scans every age row; a single visible error view makes hasErrors true. It is called after
     * each age selection and each change to the child count.
     */
    private void syncRoomInfo() {
        // Set reservationHasErrors to true if any child had an error.
        boolean reservationHasErrors = false;
        for (int i = 0; i < childAgesContainer.getChildCount(); i++) {
            // Every row inflated by addChildSpinner contains this error view, so the lookup is
            // expected to succeed.
            TextView errorMessage = ViewUtils.findView(childAgesContainer.getChildAt(i), R.id.error);
            if (errorMessage.getVisibility() == View.VISIBLE) {
                reservationHasErrors = true;
            }
        }
        roomInfo.setHasErrors(reservationHasErrors);
        roomInfo.setChildCount(selectedChildren);
    }

    private void initViews() {
        // attachToRoot is true, so the layout becomes this FrameLayout's content and the lookups
        // below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.item_room_info, this, true);

        childAgesContainer = ViewUtils.findView(this, R.id.child_ages_container);

        adultsPicker = ViewUtils.findView(this, R.id.adults_picker);
        childrenPicker = ViewUtils.findView(this, R.id.children_picker);

        titleView = ViewUtils.findView(this, R.id.title);
        occupancyLabel = ViewUtils.findView(this, R.id.max_occupancy_label);
        occupancyBreakdownLabel = ViewUtils.findView(this, R.id.max_occupancy_breakdown_label);

        childrenLabel = ViewUtils.findView(this, R.id.children_label);

        adultsPicker.setOnValueChangedListener(new NumberPicker.a_2() {
            @Override
            public void a() {
                // Uses the same zero-means-fallback rule as bindRoomInfo, so the announced limit
                // matches the picker's maximum.
                int maxAdults = roomInfo.getMaxAdults() != 0 ? roomInfo.getMaxAdults() : roomInfo.getMaxOccupancy();
                adultsPicker.announceForAccessibility(getResources().getString(R.string.content_description_max_reached, getResources().getQuantityString(R.plurals.adult, maxAdults, maxAdults)));
            }

            @Override
            public void b(int newValue) {
                // Stores the new value locally and in roomInfo, announces it, then recomputes
                // which buttons are enabled.
                selectedAdults = newValue;
                roomInfo.setAdultCount(newValue);
                adultsPicker.announceForAccessibility(getResources().getQuantityString(R.plurals.adult, newValue, newValue));
                updatePickerStates();
            }
        });

        childrenPicker.setOnValueChangedListener(new NumberPicker.a_2() {
            @Override
            public void a() {
                int maxChildren = roomInfo.getMaxChildren() != 0 ? roomInfo.getMaxChildren() : roomInfo.getMaxOccupancy();
                childrenPicker.announceForAccessibility(getResources().getString(R.string.content_description_max_reached, getResources().getQuantityString(R.plurals.child, maxChildren, maxChildren)));
            }

            @Override
            public void b(int newValue) {
                // Compares the previous count with the new one: for example, going from 2 to 1
                // removes the second row, while any equal or higher value adds rows.
                if (selectedChildren > newValue) {
                    removeLastChildSpinner();
                } else {
                    addChildSpinners();
                }
                // Assigned after the row change, so it overrides the decrement made inside
                // removeLastChildSpinner; the final count is always newValue.
                selectedChildren = newValue;
                updatePickerStates();
                // Run last so roomInfo receives the final child count and the error state after
                // any rows have been added or removed.
                syncRoomInfo();
            }
        });
    }

    /**
     * The first increase after binding creates initialChildren rows at once. Example: if
     * initialChildren is 2, two rows are added and the field drops to 0, so later increases add
     * one row each.
     */
    private void addChildSpinners() {
        if (initialChildren > 0) {
            for (int count = 0; count < initialChildren; count++) {
                addChildSpinner();
            }
            // Set initial children data to 0 after processing so later increments
            // add a single spinner each
            initialChildren = 0;
        } else {
            addChildSpinner();
        }
    }

    private void addChildSpinner() {
        // Inflated with this as parent but not attached, so it gets layout params; the row is
        // added to childAgesContainer at the end of the method.
        View spinnerContainer = LayoutInflater.from(getContext()).inflate(R.layout.child_age_spinner, this, false);
        TextView label = ViewUtils.findView(spinnerContainer, R.id.label);
        TextView error = ViewUtils.findView(spinnerContainer, R.id.error);
        Spinner spinner = ViewUtils.findView(spinnerContainer, R.id.spinner);

        // Numbered from the current row count, so labels run 1..n; only the last row is ever
        // removed, which keeps the numbering contiguous.
        int childNumber = childAgesContainer.getChildCount() + 1;
        String a11yText = getResources().getString(R.string.guest_assignment_child_spinner_label, childNumber);
        label.setText(a11yText);

        // Each row gets its own adapter over the same age array; the listener treats entry 0 as no
        // valid choice and shifts the others down by one.
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.options_child_ages));
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(ageAdapter);
        spinner.setOnItemSelectedListener(new ChildSpinnerListener(spinnerContainer, error, spinner));

        childAgesContainer.addView(spinnerContainer);
    }

    private void removeLastChildSpinner() {
        // Removes the highest-index row, so at least one row must exist; earlier rows keep their
        // indices and stored ages.
        int index = childAgesContainer.getChildCount();
        childAgesContainer.removeViewAt(index - 1);
        selectedChildren = selectedChildren - 1;
        syncRoomInfo();
    }

    /**
     * Lists only limits above zero, joins them with ", " and wraps them in parentheses; if both
     * limits are 0, the breakdown label is not changed.
     */
    private void updateOccupancyText() {
        List<String> list = new ArrayList<>();

        if (roomInfo.getMaxAdults() > 0) {
            list.add(getResources().getQuantityString(R.plurals.max_adult, roomInfo.getMaxAdults(), roomInfo.getMaxAdults()));
        }

        if (roomInfo.getMaxChildren() > 0) {
            list.add(getResources().getQuantityString(R.plurals.max_child, roomInfo.getMaxChildren(), roomInfo.getMaxChildren()));
        }

        if (CollectionUtils.isNotEmpty(list)) {
            occupancyBreakdownLabel.setText(String.format("(%1$s)", StringUtils.join(", ", list)));
        }
    }

    /**
     * Keeps references to its own row, error view and spinner so that validation and the age index
     * apply to that row only.
     */
    private class ChildSpinnerListener implements AdapterView.OnItemSelectedListener {

        private View childRow;
        private TextView alertView;
        private Spinner ageSpinner;

        public ChildSpinnerListener(View childRow, TextView alertView, Spinner ageSpinner) {
            this.childRow = childRow;
            this.alertView = alertView;
            this.ageSpinner = ageSpinner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Entry 0 is treated as an error and no age is stored; the sync call at the end still
            // marks the room as having errors.
            if (position == 0) {
                alertView.setVisibility(View.VISIBLE);
                ageSpinner.setBackgroundTintList(getResources().getColorStateList(R.color.child_spinner_error, null));
                ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.c(getContext(), R.color.ch_red));
            } else {
                // Shifts past entry 0. Example: position 4 becomes 3, and with childAgeLimit 3
                // that value fails the check because 3 >= 3.
                position = position - 1;

                if (position >= childAgeLimit && childAgeLimit > 0) {
                    alertView.setVisibility(View.VISIBLE);
                    alertView.setText(getResources().getString(R.string.guest_assignment_child_spinner_alert, childAgeLimit));
                    ageSpinner.setBackgroundTintList(getResources().getColorStateList(R.color.child_spinner_error, null));
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.c(getContext(), R.color.ch_red));
                } else {
                    alertView.setVisibility(View.GONE);
                    ageSpinner.setBackgroundTintList(getResources().getColorStateList(R.color.child_spinner_default, null));

                    // No error and valid spinner selection, so update roomInfo
                    int childAgeIndex = childAgesContainer.indexOfChild(childRow);
                    roomInfo.setChildAge(childAgeIndex, position);
                }
            }
            // Runs for every selection, valid or not, so the room's error flag reflects all rows.
            syncRoomInfo();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Shows the error state but does not call syncRoomInfo, so roomInfo's error flag
            // changes only after the next selection or count change.
            alertView.setVisibility(View.VISIBLE);
            ageSpinner.setBackgroundTintList(getResources().getColorStateList(R.color.child_spinner_error, null));
            ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.c(getContext(), R.color.ch_red));
        }
    }

    /**
     * Enables/disables number picker buttons as necessary & updates a11y content descriptions
     * to reflect the value when it changes.
     */
    private void updatePickerStates() {
        // Check for max occupancy before the number has been reached.
        // Adults and child selection affects other selections, so if one
        // is increased we will need to decrement the max availability for
        // the other picker until its value is 0.
        int totalOccupancy = selectedAdults + selectedChildren;
        // With a per-type cap, the headroom is the cap minus that type's count; otherwise both
        // types share the room total. Example: maxOccupancy 4, no per-type caps, 2 adults and 1
        // child gives 1 for each; one more child makes both 0, which disables both increments.
        int adultsMax = roomInfo.getMaxAdults() > 0 ? roomInfo.getMaxAdults() - selectedAdults : (roomInfo.getMaxOccupancy() - totalOccupancy);
        int childrenMax = roomInfo.getMaxChildren() > 0 ? roomInfo.getMaxChildren() - selectedChildren : (roomInfo.getMaxOccupancy() - totalOccupancy);

        // Disable increment for maxed occupancy
        adultsPicker.getIncrement().setEnabled(adultsMax > 0);
        childrenPicker.getIncrement().setEnabled(childrenMax > 0);
        // Shouldn't be able to go 0 adults
        adultsPicker.getDecrement().setEnabled(selectedAdults > 1);
        // But you should be able to go to 0 children (no children)
        childrenPicker.getDecrement().setEnabled(selectedChildren > 0);

        // Update a11y live region content
        adultsPicker.getValueView().setContentDescription(getResources().getString(R.string.content_description_value_adults, selectedAdults));
        // Refreshed on every call so the value descriptions follow the current counts.
        childrenPicker.getValueView().setContentDescription(getResources().getString(R.string.content_description_value_children, selectedChildren));
    }
}
