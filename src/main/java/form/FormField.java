package form;

import android.text.TextUtils;

/**
 * One entry of a view-based form's error handling, by the field name (or error code) the view
 * models use as keys of their error maps (FormFieldUtils): an input that shows the message of its
 * field, or a screen's own handler for an error code that belongs to no single input.
 */
public interface FormField {

	/**
	 * Shows error.
	 *
	 * @return true when the error was shown (handled)
	 */
	boolean showError(CharSequence error);

	/**
	 * Clears the shown error. Handlers that show no lasting error keep this default.
	 */
	default void clearError() {
	}

	/**
	 * Shows error, or clears the shown one when error is null or empty.
	 */
	default void setError(CharSequence error) {
		if (TextUtils.isEmpty(error)) {
			clearError();
		} else {
			showError(error);
		}
	}
}
