/*
 * A single non-final int field holding one fixed literal.
 */
package app.resid;

public final class BoolResIds
{
	public static int boolResA = 2131034115;
}
