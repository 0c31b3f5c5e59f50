/*
 * Lays out a label and a value as two MaterialTextViews inside a SpacingLinearLayout. Each view is
 * styled, filled and given an id from the view's attributes. The default style depends on the
 * orientation that the superclass constructor has already set. When stackWhenNarrow is on,
 * measuring checks the pair's natural width and switches to vertical when it does not fit.
 */
package com.drabenix.android.feature.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import resid.StyleIds;
import resid.StyleableIds;

import com.drabenix.android.ui.component.SpacingLinearLayout;
import com.google.android.material.textview.MaterialTextView;

public class LabeledTextView extends SpacingLinearLayout {
    private TextView label;
    private TextView value;
    private boolean stackWhenNarrow;

    public LabeledTextView(Context context) {
        this(context, null);
    }

    public LabeledTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabeledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpViews(context, attrs, defStyleAttr);
    }

    private void setUpViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // The stacked default style is chosen when the layout is already vertical. Attributes set
        // in XML or through defStyleAttr still take precedence over it.
        int style = StyleIds.labeledTextView;

        if (getOrientation() == VERTICAL) {
            style = StyleIds.labeledTextViewStacked;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LabeledTextView, defStyleAttr, style);

        stackWhenNarrow = a.getBoolean(StyleableIds.LabeledTextView_stackWhenNarrow, false);

        int labelStyle = a.getResourceId(StyleableIds.LabeledTextView_labelStyle, 0);
        int valueStyle = a.getResourceId(StyleableIds.LabeledTextView_valueStyle, 0);
        // Without an explicit id each view gets a freshly generated one, so setLabelFor below
        // always has a target.
        int labelId = a.getInteger(StyleableIds.LabeledTextView_labelId, View.generateViewId());
        int valueId = a.getInteger(StyleableIds.LabeledTextView_valueId, View.generateViewId());
        CharSequence labelText = a.getText(StyleableIds.LabeledTextView_label);
        CharSequence valueText = a.getText(StyleableIds.LabeledTextView_value);
        boolean labelIsSelectable = a.getBoolean(StyleableIds.LabeledTextView_labelSelectable, false);
        boolean valueIsSelectable = a.getBoolean(StyleableIds.LabeledTextView_valueSelectable, false);

        a.recycle();

        // Each view gets its own theme wrapper, so the label and value styles apply separately.
        label = new MaterialTextView(new ContextThemeWrapper(context, labelStyle));
        label.setTextIsSelectable(labelIsSelectable);
        label.setText(labelText);
        label.setId(labelId);

        value = new MaterialTextView(new ContextThemeWrapper(context, valueStyle));
        value.setTextIsSelectable(valueIsSelectable);
        value.setText(valueText);
        value.setId(valueId);

        // Links the label to the value for accessibility services, so the value is presented with
        // its label.
        label.setLabelFor(valueId);

        this.addView(label);
        this.addView(value);
    }

    public TextView getLabel() {
        return label;
    }

    public TextView getValue() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (stackWhenNarrow) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // Measure unconstrained to see whether the row fits; stack vertically if it does not.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), heightMeasureSpec);

            // For example, given 300 px where the pair naturally needs 420 px, the UNSPECIFIED
            // pass measures 420. Since 300 < 420 the layout goes vertical before the real pass
            // with the original spec.
            if (width < getMeasuredWidth()) {
                // Nothing here sets the orientation back to horizontal, so once stacked the view
                // stays stacked on later measures.
                setOrientation(VERTICAL);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
