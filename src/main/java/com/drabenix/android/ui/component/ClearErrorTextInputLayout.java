/*
 * Extends the Material text input layout so that every EditText added to it clears a shown error
 * as soon as its text changes, and so that errors restyle the field. setError styles first,
 * announces the message for accessibility, then passes it to the superclass and, for a message,
 * widens the error text once more. Private Material internals are reached by reflection: the
 * static block resolves handles once per class load, and each method using them skips its work
 * when a handle is missing, logging when access throws. clickPasswordToggle uses the same route to
 * switch a checked password toggle off.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.checkout2.DeviceUtils;
import app.checkout2.ViewUtils;
import app.checkout2.ReflectionUtils;
import app.checkout2.ThemeResources;

import app.resid.DrawableResIds;

import attrs.AttrIds;

import app.ui.text.TextWatcherAdapter;

import com.drabenix.androidcommon.util.Logger2;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import theme.AppColors;
import theme.AppFonts;
import theme.AppStyles;

public class ClearErrorTextInputLayout extends TextInputLayout {

    public ClearErrorTextInputLayout(Context context) {
        // Both shorter constructors chain here, so the hint font is applied however the view is
        // built.
        this(context, null);
    }

    public ClearErrorTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.textInputStyle);
    }

    public ClearErrorTextInputLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        applyTypefaces();
    }

    private static Field collapsingHelperField;

    // Private TextInputLayout internals are looked up by reflection
    static {
        // Three separate try blocks, so one failed lookup doesn't stop the others. The block
        // assigns static fields declared further down; Java allows assigning them by simple name
        // before their declaration but not reading them, which is why the controller field is read
        // through the class name. Those later declarations have no initializer, so the values set
        // here stand; adding one such as = null would run afterwards and overwrite them.
        try {
            passwordToggleField = ReflectionUtils.getField(TextInputLayout.class, "passwordToggleView");
        } catch (Exception ex) {
            Logger2.debug("Password Toggle Field not found", ex);
        }
        try {
            indicatorControllerField = ReflectionUtils.getField(TextInputLayout.class, "indicatorViewController");
            errorViewField = ReflectionUtils.getField(ClearErrorTextInputLayout.indicatorControllerField.getType(), "errorView");
        } catch (Exception ex) {
            Logger2.debug("Indicator View Controller Field not found", ex);
        }
        try {
            collapsingHelperField = ReflectionUtils.getField(TextInputLayout.class, "collapsingTextHelper");
            if (collapsingHelperField != null) {
                collapsedTypefaceMethod = ReflectionUtils.getMethod(collapsingHelperField.getType(), "setCollapsedTypeface", Typeface.class);
                expandedTypefaceMethod = ReflectionUtils.getMethod(collapsingHelperField.getType(), "setExpandedTypeface", Typeface.class);
            }
        } catch (Exception ex) {
            Logger2.debug("Indicator View Controller Field not found", ex);
        }
    }

    private static Field passwordToggleField;

    /**
     * Clicks the toggle only while it is checked, so it can switch the toggle off but never on; a
     * cast or access failure is logged and ignored.
     */
    public void clickPasswordToggle() {
        try {
            if (passwordToggleField != null) {
                Checkable passwordToggle = (Checkable) passwordToggleField.get(ClearErrorTextInputLayout.this);
                if (passwordToggle != null && passwordToggle.isChecked()) {
                    ((View) passwordToggle).performClick();
                }
            }
        } catch (Exception ex) {
            Logger2.debug("Error Field could not be accessed", ex);
        }
    }

    private static Field indicatorControllerField;
    private static Field errorViewField;

    private void applyTypefaces() {
        setCollapsedTypeface(ResourcesCompat.getFont(getContext(), AppFonts.hintFont));
        setExpandedTypeface(ResourcesCompat.getFont(getContext(), AppFonts.hintFont));
    }

    /**
     * Sets each ancestor of the error text, up to this layout, to full width, then gives the error
     * text full width, a 4dp top margin and the error icon on its right; any failure is logged.
     */
    private void widenErrorView() {
        try {
            if (indicatorControllerField != null && errorViewField != null) {
                TextView errorView = (TextView)errorViewField.get(indicatorControllerField.get(this));

                if (errorView != null) {
                    View fv = (View) errorView.getParent();

                    while (fv != null && fv != this) {
                        ViewGroup.LayoutParams lp = fv.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        fv.setLayoutParams(lp);
                        fv = (View) fv.getParent();
                    }

                    MarginLayoutParams lp = (MarginLayoutParams) errorView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.topMargin = DeviceUtils.dpToPx(getResources(), 4);
                    errorView.setLayoutParams(lp);
                    ViewUtils.setRightDrawable(errorView, ContextCompat.getDrawable(getContext(), DrawableResIds.errorIcon));
                }
            }
        } catch (Exception ex) {
            Logger2.debug("Error Field could not be accessed", ex);
        }
    }

    /**
     * setCursorVisible runs on every version; setTextCursorDrawable exists only from API 29, hence
     * the version check.
     */
    private void configureCursor(EditText editText) {
        editText.setCursorVisible(true);
        // reset the cursor drawable on API 29+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(null);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Every EditText gets its own watcher here and no flag controls it, so errors are always
        // cleared on input.
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            configureCursor(editText);

            editText.addTextChangedListener(new TextWatcherAdapter() {
                // Text seen on the previous call; it starts null, so the first change while an
                // error shows always clears it.
                String lastText = null;

                @Override
                public void afterTextChanged(Editable s) {
                    String input = editText.getText().toString();
                    // Clears only when the text differs from the previous call, an error is set
                    // and errors are enabled. Example: an error shows over "ab" and the user types
                    // "c"; "abc" differs from "ab", so the error goes.
                    if (!input.equals(lastText) && getError() != null && isErrorEnabled()) {
                        // setError(null) in this class restores only the hint appearance, so the
                        // enabled flag and the text color are reset here as well.
                        setError(null);
                        setErrorEnabled(false);
                        ((EditText) child).setTextColor(ThemeResources.resolveThemeColorList(getContext(), android.R.attr.textColorPrimary));
                    }
                    // Updated on every call, whether or not it cleared, so the next comparison
                    // uses the latest text.
                    lastText = editText.getText().toString();
                }
            });
        }
    }

    private static Method collapsedTypefaceMethod;
    private static Method expandedTypefaceMethod;

    public void setCollapsedTypeface(Typeface typeface) {
        try {
            if (collapsingHelperField != null && collapsedTypefaceMethod != null) {
                Object controller = collapsingHelperField.get(this);

                if (controller != null) {
                    ReflectionUtils.invokeMethod(collapsedTypefaceMethod, controller, typeface);
                }
            }
        } catch (Exception ex) {
            Logger2.debug("Couldn't set collapsed typeface.", ex);
        }
    }

    public void setExpandedTypeface(Typeface typeface) {
        try {
            if (collapsingHelperField != null && expandedTypefaceMethod != null) {
                Object controller = collapsingHelperField.get(this);

                if (controller != null) {
                    ReflectionUtils.invokeMethod(expandedTypefaceMethod, controller, typeface);
                }
            }
        } catch (Exception ex) {
            Logger2.debug("Couldn't set expanded typeface.", ex);
        }
    }

    /**
     * Any non-null message, including "", takes the error branch; null only restores the hint
     * appearance and leaves the text color and enabled flag as they were.
     */
    @Override
    public void setError(CharSequence error) {
        // Widen the error view and recolor the input text while an error is shown
        if (error != null) {
            // Widens an error view left from an earlier error before the new text is set.
            widenErrorView();
            if (this.getEditText() != null) {
                this.getEditText().setTextColor(ContextCompat.getColor(getContext(), AppColors.errorText));
            }
            setHintTextAppearance(AppStyles.errorHintAppearance);
        } else {
            setHintTextAppearance(AppStyles.hintAppearance);
        }
        // Always make sure the cursor is visible
        if (this.getEditText() != null) {
            configureCursor(this.getEditText());
        }

        // Set the hint font after the hint text appearance
        applyTypefaces();
        // accessibility
        announceForAccessibility(error);

        super.setError(error);
        // The error view may only exist once the superclass has shown the error
        if (error != null) {
            widenErrorView();
        }
    }
}
