package app.resid;

/**
 * Two non-consecutive values; the fields are non-final and reassignable.
 */
public final class AttrResIds
{
	public static int attrResA = 2130771996;
	public static int attrResB = 2130771998;
}
