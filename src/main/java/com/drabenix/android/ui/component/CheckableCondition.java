/*
 * Pairs a check box with a warning text, both inflated from checkable_condition. The caller shows
 * the warning with setWarningVisible. Checking the box hides the warning again, while unchecking
 * leaves it as it is. The internal check listener is installed once in initViews and forwards each
 * change to the listener last set through setOnCheckedChangeListener, so setting a listener
 * through this class keeps the hiding behaviour.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.androidcommon.util.ViewUtils;

import chi.common.utility.ObjectUtils;

import util.VisibilityUtils;

import res.Ids;
import res.Layouts;
import res.Styleables;

/**
 * Custom view that allows for showing/hiding a warning when an option is checked
 */
public class CheckableCondition extends FrameLayout {

    private CheckBox checkBox;
    private TextView warningView;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CheckableCondition(final Context context) {
        super(context);
        initViews(context, null);
    }

    public CheckableCondition(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(final Context context, final AttributeSet attrs) {
        final View view = LayoutInflater.from(context).inflate(Layouts.checkable_condition, this, true);
        checkBox = ViewUtils.findView(view, Ids.condition_checkbox);
        warningView = ViewUtils.findView(view, Ids.condition_warning);
        // On every change, the caller's listener runs before the hide. Only a change to checked
        // hides a warning that is showing.
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            ObjectUtils.ifPresent(checkedChangeListener, listener -> listener.onCheckedChanged(button, checked));
            if (VisibilityUtils.isVisible(warningView) && checked) {
                VisibilityUtils.setVisible(warningView, false);
            }
        });

        // The one-argument constructor passes null, so a view built in code starts with no label
        // or warning text until one is set.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CheckableCondition);
            checkBox.setText(a.getString(Styleables.CheckableCondition_text));
            warningView.setText(a.getString(Styleables.CheckableCondition_warning));
            a.recycle();
        }
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Returns the check box itself. Registering a listener on it directly would replace the
     * internal one and stop the warning from hiding.
     */
    public TextView getCondition() {
        return checkBox;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setWarningVisible() {
        VisibilityUtils.setVisible(warningView, true);
    }
}
