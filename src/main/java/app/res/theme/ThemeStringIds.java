/*
 * Seven non-final int fields, themeStringA to themeStringG, hold consecutive literals 2131953295
 * to 2131953301, none equal to any StringResIds value.
 */
package app.res.theme;

public final class ThemeStringIds
{
	public static int themeStringA = 2131953295;
	public static int themeStringB = 2131953296;
	public static int themeStringC = 2131953297;
	public static int themeStringD = 2131953298;
	public static int themeStringE = 2131953299;
	public static int themeStringF = 2131953300;
	public static int themeStringG = 2131953301;
}
