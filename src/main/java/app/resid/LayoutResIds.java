/*
 * One literal int field plus expirationMonths, copied from R.array under the same name when the
 * class initializes.
 */
package app.resid;

public final class LayoutResIds
{
	public static int layoutResA = 2130903041;

	public static int expirationMonths = R.array.expirationMonths;
}
