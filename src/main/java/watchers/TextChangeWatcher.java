package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.util.Consumer;

/**
 * Hands the field's whole text to a consumer after every change, so a view model can keep the
 * value as it is typed.
 */
public class TextChangeWatcher implements TextWatcher {

    private final Consumer<String> onTextChanged;

    public TextChangeWatcher(Consumer<String> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged.accept(s.toString());
    }
}
