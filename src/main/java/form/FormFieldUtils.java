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
	 * Every field shows the message of its name in errors, and a field without one is cleared (a
	 * null map clears them all). Names in errors that no field has are left to the caller.
	 *
	 * @return true when at least one field now shows a message
	 */
	public static boolean applyErrors(@Nullable Map<String, ? extends CharSequence> errors, Map<String, FormField> fields) {
		boolean shown = false;
		for (Map.Entry<String, FormField> entry : fields.entrySet()) {
			CharSequence message = errors != null ? errors.get(entry.getKey()) : null;
			entry.getValue().setError(message);
			if (message != null && message.length() > 0) {
				shown = true;
			}
		}
		return shown;
	}

	/**
	 * Clears the message of every field.
	 */
	public static void clearErrors(Map<String, FormField> fields) {
		for (FormField field : fields.values()) {
			field.setError(null);
		}
	}
}
