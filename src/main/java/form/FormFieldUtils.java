package form;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Shows a view model's field messages (by field name) on a screen's FormFields (by the same
 * names).
 */
public final class FormFieldUtils {

	private FormFieldUtils() {
	}

	/**
	 * Every entry whose name has a message in errors shows it, and the others are cleared (a null
	 * map clears them all). Names in errors that no entry has are left to the caller.
	 *
	 * @return true when at least one entry showed (handled) its message
	 */
	public static boolean applyErrors(@Nullable Map<String, ? extends CharSequence> errors, Map<String, FormField> fields) {
		boolean shown = false;
		for (Map.Entry<String, FormField> entry : fields.entrySet()) {
			CharSequence message = errors != null ? errors.get(entry.getKey()) : null;
			if (message != null && message.length() > 0) {
				shown |= entry.getValue().showError(message);
			} else {
				entry.getValue().clearError();
			}
		}
		return shown;
	}

	/**
	 * Clears the message of every entry.
	 */
	public static void clearErrors(Map<String, FormField> fields) {
		for (FormField field : fields.values()) {
			field.clearError();
		}
	}
}
