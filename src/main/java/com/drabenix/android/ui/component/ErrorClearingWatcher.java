/*
 * Clears a ChoiceErrorTextInputLayout's error and restores the field's default text color once
 * typed text differs from the text at the last clear.
 */
package com.drabenix.android.ui.component;

import android.text.Editable;

import app.checkout2.ThemeResources;

import app.ui.text.TextWatcherAdapter;

import chi.common.utility.ObjectUtils;

class ErrorClearingWatcher extends TextWatcherAdapter {
    final ChoiceErrorTextInputLayout layout;
    String lastText = null;

    ErrorClearingWatcher(final ChoiceErrorTextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // lastText changes only when a clear happens, so it stays null until the first one; a
        // later error survives edits that leave the text equal to the text at the last clear.
        if (!input.equals(lastText) && layout.getError() != null && layout.isErrorEnabled()) {
            layout.setError(null);
            // disable to hide the error label
            layout.setErrorEnabled(false);
            // restore the default text color
            ObjectUtils.ifPresent(layout.getEditText(), editText ->
                editText.setTextColor(ThemeResources.resolveThemeColorList(layout.getContext(), android.R.attr.textColorPrimary)));
            lastText = s.toString();
        }

    }
}
