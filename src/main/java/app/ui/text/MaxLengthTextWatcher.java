/*
 * Normalises an edited field's text and flags it once it runs past 60 characters. After each
 * change the whole text may be rewritten through TextFormatter. The length check then shows or
 * clears an error, and text beyond the limit is kept, not cut off.
 */
package app.ui.text;

import android.text.Editable;
import android.widget.EditText;

import app.checkout2.TextFormatter;

import com.drabenix.android.application.ChoiceData;
import com.google.android.material.textfield.TextInputLayout;

import app.resid.StringResources;

public class MaxLengthTextWatcher extends TextWatcherAdapter {

    private int maxLength = 60;
    private EditText editText;

    public MaxLengthTextWatcher(EditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextFormatter.removeSpaces2(editable.toString())) {
            // Replacing the Editable inside afterTextChanged triggers the watchers again, this one
            // included, so this method runs once more on the rewritten text.
            editable.replace(0, editable.length(), TextFormatter.removeSpaces(editable.toString()));
        }
        if (editText != null) {
            int ln = editable.length();
            if (ln > maxLength) {
                // When the EditText's direct parent is a TextInputLayout the error is shown or
                // cleared on the layout; otherwise it goes on the field itself.
                if (editText.getParent() instanceof TextInputLayout) {
                    ((TextInputLayout) editText.getParent()).setError(ChoiceData.getInstance2().getString(StringResources.maxLengthError));
                } else {
                    editText.setError(ChoiceData.getInstance2().getString(StringResources.maxLengthError));
                }
            } else {
                if (editText.getParent() instanceof TextInputLayout) {
                    ((TextInputLayout) editText.getParent()).setError(null);
                } else {
                    editText.setError(null);
                }
            }
        }
    }
}
