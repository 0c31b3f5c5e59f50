package form;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Makes the FormField of an input view. An input inside a TextInputLayout (an edit text, or a
 * spinner in an outlined box) shows its message on that layout; a plain text view or edit text
 * shows it with its own error; a spinner without a layout shows it on its selected item's text.
 */
public final class FormFieldFactory {

	private FormFieldFactory() {
	}

	public static FormField create(final View view) {
		return error -> {
			CharSequence message = TextUtils.isEmpty(error) ? null : error;
			TextInputLayout layout = findTextInputLayout(view);
			if (layout != null) {
				layout.setError(message);
				layout.setErrorEnabled(message != null);
			} else if (view instanceof TextView) {
				((TextView) view).setError(message);
			} else if (view instanceof AdapterView) {
				View selected = ((AdapterView<?>) view).getSelectedView();
				if (selected instanceof TextView) {
					((TextView) selected).setError(message);
				}
			}
		};
	}

	/**
	 * The view itself when it is a TextInputLayout, else the nearest TextInputLayout above it (a
	 * TextInputEditText sits in the layout's inner frame).
	 */
	private static TextInputLayout findTextInputLayout(View view) {
		if (view instanceof TextInputLayout) {
			return (TextInputLayout) view;
		}
		ViewParent parent = view.getParent();
		for (int depth = 0; depth < 3 && parent != null; depth++) {
			if (parent instanceof TextInputLayout) {
				return (TextInputLayout) parent;
			}
			parent = parent.getParent();
		}
		return null;
	}
}
