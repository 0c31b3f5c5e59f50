/*
 * Compound view made of a button label and a count badge, inflated from badge_count_button.
 * setBadgeCount shows the badge only for a positive count and hides it otherwise. After each badge
 * or label change, the accessibility description is rebuilt. Screen readers then hear the label
 * together with a visible count, or the label alone.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.androidcommon.util.Logger2;

import res.Ids;
import res.Layouts;
import res.Strings;
import res.Styleables;

public class BadgeCountButton extends FrameLayout {

    private TextView buttonView;
    private TextView countView;

    public BadgeCountButton(Context context) {
        super(context);
        setupElements(context);
    }

    public BadgeCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child views must be inflated before setButtonText writes the text attribute into
        // them.
        setupElements(context);

        TypedArray ta =
                context.getTheme().obtainStyledAttributes(attrs, Styleables.BadgeCountButton, 0,
                        0);

        // A failure while reading the text attribute is logged, and the button keeps its layout's
        // label. The finally block still recycles the TypedArray.
        try {
            String text = ta.getString(Styleables.BadgeCountButton_text);
            setButtonText(text);
        } catch (Exception e) {
            Logger2.logException(e, "Failed to get custom BadgeCountButton attributes ");
        } finally {
            ta.recycle();
        }
    }

    private void setCountVisible(boolean isVisible) {
        countView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the badge's current visibility, so callers must set visibility first. For example,
     * label "Cart" with count 3 fills badge_count_description with "Cart" and "3", while a hidden
     * badge leaves just "Cart".
     */
    private void updateContentDescription() {
        if (countView.getVisibility() == View.VISIBLE) {
            buttonView.setContentDescription(getContext().getString(Strings.badge_count_description, buttonView.getText(), countView.getText().toString()));
        } else {
            buttonView.setContentDescription(buttonView.getText());
        }
    }

    private void setupElements(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(Layouts.badge_count_button, this, true);

        buttonView = (TextView) findViewById(Ids.badge_button);
        countView = (TextView) findViewById(Ids.badge_count);
    }

    /**
     * A count of 3 shows "3". Zero or a negative count hides the badge and leaves its old text in
     * place, which the description then ignores.
     */
    public void setBadgeCount(int count) {
        if (count > 0) {
            setCountVisible(true);
            countView.setText(String.valueOf(count));
        } else {
            setCountVisible(false);
        }
        updateContentDescription();
        invalidate();
        requestLayout();
    }

    public void setButtonOnClickListener(OnClickListener onClickListener) {
        buttonView.setOnClickListener(onClickListener);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
        updateContentDescription();
    }

    public void setButtonTextColor(ColorStateList color) {
        buttonView.setTextColor(color);
    }

    /**
     * FrameLayout does not pass its enabled state down to children, so both are set here to render
     * and respond as disabled too.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        countView.setEnabled(isEnabled);
        buttonView.setEnabled(isEnabled);
    }
}
