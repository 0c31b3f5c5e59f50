/*
 * Extends the Material text input layout so that errors restyle the field: a non-empty error
 * widens the error text, adds an icon, colors the input text and switches the hint appearance, and
 * an empty one undoes this. Private Material internals are reached by reflection. The static
 * blocks resolve field and method handles once per class load, and each method needing them skips
 * its work when a handle is missing, logging when access throws. With clearErrorOnInput set,
 * EditTexts added to the layout get the shared ErrorClearingWatcher, which clears the error as the
 * user types.
 */
package com.drabenix.android.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.checkout2.DeviceUtils;
import app.checkout2.ViewUtils;
import app.checkout2.ReflectionUtils;
import app.checkout2.ThemeResources;

import app.resid.DrawableResIds;
import resources.Styleables;

import attrs.AttrIds;

import com.drabenix.androidcommon.util.Logger2;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import theme.AppColors;
import theme.AppFonts;
import theme.AppStyles;

public class ChoiceErrorTextInputLayout extends TextInputLayout {
    /**
     * Handles shared by all instances; any left null make the dependent methods skip their work.
     */
    private static Field collapsingHelperField;
    private static Field indicatorControllerField;
    private static Field errorViewField;

    private boolean clearErrorOnInput = false;

    // Private TextInputLayout internals are looked up by reflection
    static {
        // An exception is logged and leaves unassigned whatever this block hadn't yet set;
        // errorViewField is looked up on the declared type of the controller field.
        try {
            indicatorControllerField = ReflectionUtils.getField(TextInputLayout.class, "indicatorViewController");
            errorViewField = ReflectionUtils.getField(indicatorControllerField.getType(), "errorView");
        } catch (Exception ex) {
            Logger2.debug("Indicator View Controller Field not found", ex);
        }
    }

    private static Method collapsedTypefaceMethod;
    private static Method expandedTypefaceMethod;

    static {
        // The typeface methods are looked up on the helper field's declared type, and only when
        // that field was found.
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

    /**
     * Uses the superclass defaults only: no styled attributes are read, clearErrorOnInput stays
     * false and applyTypefaces isn't called.
     */
    public ChoiceErrorTextInputLayout(Context context) {
        super(context);
    }

    public ChoiceErrorTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.textInputStyle);
    }

    public ChoiceErrorTextInputLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        final TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.ChoiceErrorStyleable);

        // Only an explicit attribute changes the false default.
        if (attributeArray.hasValue(Styleables.clearErrorOnInputAttr)) {
            this.clearErrorOnInput = attributeArray.getBoolean(Styleables.clearErrorOnInputAttr, false);
        }

        attributeArray.recycle();

        // If the helper can't be reached, the hint font is simply not applied.
        applyTypefaces();
    }

    private void applyTypefaces() {
        setCollapsedTypeface(ResourcesCompat.getFont(getContext(), AppFonts.hintFont));
        setExpandedTypeface(ResourcesCompat.getFont(getContext(), AppFonts.hintFont));
    }

    /**
     * Walks from the error text's parent up to, but not including, this layout, setting each
     * ancestor's width to match its parent. It then gives the error text full width, a 4dp top
     * margin and the error icon on its right. Any failure is logged and the rest is skipped.
     */
    private void widenErrorView() {
        try {
            if (indicatorControllerField != null && errorViewField != null) {
                TextView errorView = (TextView)errorViewField.get(indicatorControllerField.get(this));

                if (errorView != null) {
                    View fv = (View)errorView.getParent();

                    while (fv != null && fv != this) {
                        ViewGroup.LayoutParams lp = fv.getLayoutParams();
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        fv.setLayoutParams(lp);
                        fv = (View)fv.getParent();
                    }

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)errorView.getLayoutParams();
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

    /**
     * Adds or removes the single clearErrorWatcher instance. The flag is read when the EditText is
     * added, so setClearErrorOnInput by itself neither attaches nor detaches the watcher later.
     */
    private void toggleErrorWatcher(EditText editText) {
        if (clearErrorOnInput) {
            editText.addTextChangedListener(clearErrorWatcher);
        } else {
            editText.removeTextChangedListener(clearErrorWatcher);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Children that aren't EditText are added unchanged.
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            configureCursor(editText);
            toggleErrorWatcher(editText);
        }
    }

    public void setClearErrorOnInput(boolean clearError) {
        this.clearErrorOnInput = clearError;
    }

    /**
     * Reads this layout's collapsing text helper and calls its setter reflectively; does nothing
     * if a lookup failed or the helper is null.
     */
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

    /**
     * Same path as setCollapsedTypeface, for the expanded hint font.
     */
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
     * One watcher per layout, shared by every EditText it adds; as an instance initializer it is
     * assigned after the superclass constructor returns.
     */
    private final TextWatcher clearErrorWatcher = new ErrorClearingWatcher(this);

    @Override
    public void setError(CharSequence error) {
        // Calling the superclass first means that, for a new error, the error view it shows is in
        // place before widenErrorView looks for it.
        super.setError(error);

        // Widen the error view and recolor the input text while an error is shown
        if (!TextUtils.isEmpty(error)) {
            // Reached only for text of length one or more; null and "" both take the else branch,
            // which also disables the error.
            widenErrorView();
            if (this.getEditText() != null) {
                this.getEditText().setTextColor(ContextCompat.getColor(getContext(), AppColors.errorText));
            }
            setHintTextAppearance(AppStyles.errorHintAppearance);
            // Enabling after styling means a plain setError call is enough to show the error.
            setErrorEnabled(true);
        } else {
            if (this.getEditText() != null) {
                this.getEditText().setTextColor(ThemeResources.resolveThemeColorList(getContext(), android.R.attr.textColorPrimary));
            }
            setErrorEnabled(false);
            setHintTextAppearance(AppStyles.hintAppearance);
        }

        // Always make sure the cursor is visible
        if (this.getEditText() != null) {
            configureCursor(this.getEditText());
        }

        // Set the hint font after the hint text appearance
        applyTypefaces();
    }
}
