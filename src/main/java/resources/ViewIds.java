/*
 * Exposes six values from R.id as public static final int constants with the same names, read
 * through ViewIds.
 */
package resources;

public final class ViewIds
{
	public static final int action_done = R.id.action_done;
	public static final int calendar_view = R.id.calendar_view;
	public static final int preferences_container = R.id.preferences_container;
	public static final int rates_container = R.id.rates_container;
	public static final int reset_text = R.id.reset_text;
	public static final int tab_layout = R.id.tab_layout;
}
