package app.ui.text;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.checkout2.TextFormatter;

/**
 * TextWatcher that, while the text is at most 255 characters long, focuses the EditText
 * and updates the TextView with text computed from it.
 */
public class CharCountWatcher extends TextWatcherAdapter {

    private Context context;
    private EditText editText;
    private TextView textView;

    public CharCountWatcher(Context context, EditText editText, TextView textView) {
        super();
        this.context = context;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Above 255 characters neither focus nor counter text is updated, so the counter keeps its
        // last value.
        if (s.length() <= 255) {
            // Focus is requested on every qualifying change, not only the first.
            editText.requestFocus();
            this.textView.setText(TextFormatter.remainingCharsText(context, editText));
        }
    }
}
