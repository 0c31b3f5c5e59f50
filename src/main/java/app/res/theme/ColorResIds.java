/*
 * Four non-final int fields hold consecutive literals, colorResA at 2131820552 up to colorResD at
 * 2131820555.
 */
package app.res.theme;

public final class ColorResIds
{
	public static int colorResA = 2131820552;
	public static int colorResB = 2131820553;
	public static int colorResC = 2131820554;
	public static int colorResD = 2131820555;
}
