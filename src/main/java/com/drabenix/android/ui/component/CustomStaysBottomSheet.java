/*
 * A FrameLayout that inflates custom_stays_bottom_sheet into itself and keeps references to the
 * divider, the content layout, two icons, two text views and five buttons. Both constructors call
 * initViews, so these references are set once construction finishes. Outside code can reach the
 * divider and bottom sheet behavior through getters.
 */
package com.drabenix.android.ui.component;

import utils.ViewFinder;

import settings.RegistrationSettings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomStaysBottomSheet extends FrameLayout {
    public interface Listener {
    }

    private Button primaryButton;
    private Button secondaryButton;
    private Button tertiaryButton;
    private Button quaternaryButton;
    private Button footerButton;
    private TextView titleText;
    private TextView subtitleText;
    private View divider;
    private ConstraintLayout contentLayout;
    private ImageView leadingIcon;
    private ImageView trailingIcon;
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean expanded = false;

    /**
     * Java runs field initializers after super(context) returns and before the constructor body,
     * so getContext() already returns the context here, ahead of initViews.
     */
    private RegistrationSettings helper = new RegistrationSettings(getContext());

    /**
     * Like the AttributeSet constructor, this one calls initViews to inflate the layout.
     */
    public CustomStaysBottomSheet(Context context) {
        super(context);
        initViews();
    }

    /**
     * This is the constructor used when the view is inflated from XML.
     */
    public CustomStaysBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Passing this with attachToRoot true makes this view the parent of the inflated
        // hierarchy, so each lookup below searches inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_stays_bottom_sheet, this, true);
        divider = ViewFinder.find(this, R.id.divider);
        contentLayout = (ConstraintLayout) ViewFinder.find(this, R.id.content_layout);
        leadingIcon = (ImageView) ViewFinder.find(this, R.id.leading_icon);
        trailingIcon = (ImageView) ViewFinder.find(this, R.id.trailing_icon);
        titleText = (TextView) ViewFinder.find(this, R.id.title_text);
        subtitleText = (TextView) ViewFinder.find(this, R.id.subtitle_text);
        primaryButton = (Button) ViewFinder.find(this, R.id.primary_button);
        secondaryButton = (Button) ViewFinder.find(this, R.id.secondary_button);
        tertiaryButton = (Button) ViewFinder.find(this, R.id.tertiary_button);
        quaternaryButton = (Button) ViewFinder.find(this, R.id.quaternary_button);
        footerButton = (Button) ViewFinder.find(this, R.id.footer_button);
    }

    public void setListener(Listener listener) {

    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    public View getDivider() {
        return divider;
    }
}
