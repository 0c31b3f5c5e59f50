/*
 * Shows one room's merchandising details: a title, an optional description and features text, an
 * amenities block with a show more/less button, and a policy line for some rooms. Callers pass a
 * RoomInfo to setRoomInfo, which stores it with an expanded flag and then binds the title views,
 * the amenities and the policy, in that order. The amenities toggle is wired by a posted Runnable,
 * because whether the text was ellipsized is only known after layout. The child views are looked
 * up once, when the view is constructed.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checkout2.RoomDisplayUtil;
import app.checkout2.RoomInventoryChecker;

import com.drabenix.android.feature.common.ui.view.LabeledTextView;
import com.drabenix.android.model.RoomInfo;
import com.drabenix.androidcommon.util.StringUtils;
import com.drabenix.androidcommon.util.UnboxingUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.Room;
import com.drabenix.androiddata.service.webapi.model.RoomMerchandising;

import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

public class RoomMerchandisingView extends LinearLayout {

    private TextView titleView;
    private TextView descriptionView;
    private TextView featuresView;
    private TextView amenitiesView;
    private Button toggleButton;

    private RoomInfo roomInfo;
    /**
     * Read only when the amenities are expanded, to choose between the hide-details and show-less
     * button labels.
     */
    private boolean expanded = false;

    public RoomMerchandisingView(final Context context) {
        super(context);

        initViews();
    }

    public RoomMerchandisingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void bindRoom() {
        // Without a RoomInfo, or with one that holds no Room, nothing is bound and the earlier
        // content stays on screen.
        if (roomInfo == null || roomInfo.getRoom() == null) {
            return;
        }

        setupRoomInformationViews(roomInfo.getRoom());
        setupAmenities(roomInfo.getRoom());
        setupPolicies(roomInfo.getRoom());
    }

    private void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // The inflated layout is attached to this view, so the lookups below search this view's
        // own children.
        inflater.inflate(LayoutIds.roomMerchandising, this, true);

        amenitiesView = ViewUtils.findView(this, ViewIds.roomAmenities);
        titleView = ViewUtils.findView(this, ViewIds.roomTitle);
        descriptionView = ViewUtils.findView(this, ViewIds.roomDescription);
        featuresView = ViewUtils.findView(this, ViewIds.roomFeatures);
        toggleButton = ViewUtils.findView(this, ViewIds.amenitiesToggle);
    }

    private void setupAmenities(final Room room) {
        final CharSequence amenities = RoomDisplayUtil.getAmenitiesText(room);
        if (StringUtils.isNotEmpty(amenities)) {
            amenitiesView.setVisibility(View.VISIBLE);
            amenitiesView.setText(amenities);
            // runs after layout to check whether the text is ellipsized
            amenitiesView.post(new EllipsisToggler(amenitiesView, toggleButton));
        } else {
            // With no amenities text the toggle button is not touched, so its visibility comes
            // from the layout or an earlier bind.
            amenitiesView.setVisibility(View.GONE);
        }
    }

    private void setupPolicies(final Room room) {
        // The policy container is only ever made visible here; for other rooms it keeps whatever
        // visibility it already had.
        if (RoomInventoryChecker.isRunOfHouseWithDescription(room)) {
            final LabeledTextView labeledTextView = ViewUtils.findView(this, ViewIds.roomPolicy);
            labeledTextView.getValue().setText(room.getNarrativeDescription());

            // The parent of the labeled view is shown rather than the labeled view itself, so its
            // surrounding container appears as well.
            final View labelContainer = (View) labeledTextView.getParent();
            labelContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupRoomInformationViews(final Room room) {
        // With merchandising data, the title comes from it and the description and features are
        // optional; without it, the title is built from the bed and feature summary.
        if (room.getRoomMerchandising() != null) {
            final RoomMerchandising roomMerchandising = room.getRoomMerchandising();
            titleView.setText(roomMerchandising.getTitle());
            if (!StringUtils.isEmpty2(roomMerchandising.getDescription())) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(roomMerchandising.getDescription());
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            // The features view is only made visible here and is never hidden, so an empty value
            // leaves its visibility from the layout or an earlier bind.
            if (!StringUtils.isEmpty2(room.getFeaturesDescription())) {
                featuresView.setVisibility(View.VISIBLE);
                featuresView.setText(room.getFeaturesDescription());
            }
        } else {
            titleView.setText(RoomDisplayUtil.getBedsAndFeaturesText(getContext(), room));
        }

        // The accessibility icon goes at the left of the title only when the flag unboxes to true.
        if (UnboxingUtils.unboxBoolean(room.getAccessible())) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(DrawableResIds.accessible, 0, 0, 0);
        }
    }

    /**
     * Stores the room and the expanded flag, then rebinds at once; passing null keeps the previous
     * content.
     */
    public void setRoomInfo(final RoomInfo roomInfo, final boolean expanded) {
        this.roomInfo = roomInfo;
        this.expanded = expanded;

        bindRoom();
    }

    /**
     * Runs from the amenities view's message queue after layout, and wires the toggle button only
     * when the text was truncated.
     */
    private class EllipsisToggler implements Runnable {
        private final TextView textView;
        private final TextView button;

        EllipsisToggler(TextView textView, TextView button) {
            this.textView = textView;
            this.button = button;
        }

        private void toggleEllipsis() {
            // A null ellipsize means the text is currently shown in full, so a tap collapses it to
            // two lines with a trailing ellipsis; otherwise the tap lifts the line cap and clears
            // the ellipsizing.
            if (textView.getEllipsize() == null) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(2);
                button.setText(getContext().getString(StringResources.showMore));
            } else {
                textView.setMaxLines(Integer.MAX_VALUE);
                textView.setEllipsize(null);
                // The expanded label depends on the flag given to setRoomInfo: hide details when
                // true, show less when false.
                button.setText(RoomMerchandisingView.this.expanded ? StringResources.hideDetails : StringResources.showLess );
            }
        }

        @Override
        public void run() {
            // If layout truncated the text, the button is shown and toggles the text on each tap;
            // if all the text fits, the button is hidden.
            if (app.checkout2.ViewUtils.isEllipsized(textView)) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(view -> toggleEllipsis());
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }
}
