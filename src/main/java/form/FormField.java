package form;

/**
 * One input of a view-based form, as the form's error handling sees it: it shows the message of
 * its field, or clears it. Screens keep their fields in a map by the field names the view models
 * use for their error maps (FormFieldUtils).
 */
public interface FormField {

	/**
	 * Shows error on the input; null or an empty message clears it.
	 */
	void setError(CharSequence error);
}
