package strings;

public final class AppPreferencesStrings
{
	public static final int hotelSearchPreferencesTitle = R.string.hotelSearchPreferencesTitle;
	public static final int roomPreferencesTitle = R.string.roomPreferencesTitle;
	public static final int milesTitle = R.string.milesTitle;
	public static final int kilometersTitle = R.string.kilometersTitle;
	public static final int celsiusTitle = R.string.celsiusTitle;
	public static final int fahrenheitTitle = R.string.fahrenheitTitle;
	public static final int token15 = R.string.token15;
	public static final int token2 = R.string.token2;
	public static final int token3 = R.string.token3;
	public static final int token4 = R.string.token4;
	public static final int token5 = R.string.token5;
	public static final int token6 = R.string.token6;
	public static final int token7 = R.string.token7;
	public static final int token8 = R.string.token8;
}
