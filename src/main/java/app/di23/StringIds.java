package app.di23;

import com.drabenix.android.R;

public final class StringIds
{
	public static final int king = R.string.king;
	public static final int twoQueen = R.string.twoQueen;
	public static final int oneQueen = R.string.oneQueen;
	public static final int twoDouble = R.string.twoDouble;
	public static final int oneDouble = R.string.oneDouble;
	public static final int noPreference = R.string.noPreference;
	public static final int nonSmoking = R.string.nonSmoking;
	public static final int smoking = R.string.smoking;
	public static final int roomPreferencesTitle = R.string.roomPreferencesTitle;
	public static final int appPreferences = R.string.appPreferences;
	public static final int loadingMessage = R.string.di23ThemeTokens_loadingMessage;
	public static final int stringToken1 = R.string.stringToken1;
	public static final int stringToken10 = R.string.stringToken10;
	public static final int stringToken11 = R.string.stringToken11;
	public static final int stringToken12 = R.string.stringToken12;
	public static final int stringToken13 = R.string.stringToken13;
	public static final int stringToken14 = R.string.stringToken14;
	public static final int stringToken15 = R.string.stringToken15;
	public static final int stringToken16 = R.string.stringToken16;
	public static final int stringToken17 = R.string.stringToken17;
	public static final int stringToken18 = R.string.stringToken18;
	public static final int stringToken19 = R.string.stringToken19;
	public static final int stringToken2 = R.string.stringToken2;
	public static final int stringToken20 = R.string.stringToken20;
	public static final int stringToken21 = R.string.stringToken21;
	public static final int stringToken22 = R.string.stringToken22;
	public static final int stringToken23 = R.string.stringToken23;
	public static final int stringToken24 = R.string.stringToken24;
	public static final int stringToken25 = R.string.stringToken25;
	public static final int stringToken26 = R.string.stringToken26;
	public static final int stringToken27 = R.string.stringToken27;
	public static final int stringToken28 = R.string.stringToken28;
	public static final int stringToken29 = R.string.stringToken29;
	public static final int stringToken3 = R.string.stringToken3;
	public static final int stringToken30 = R.string.stringToken30;
	public static final int stringToken31 = R.string.stringToken31;
	public static final int stringToken32 = R.string.stringToken32;
	public static final int stringToken33 = R.string.stringToken33;
	public static final int stringToken34 = R.string.stringToken34;
	public static final int stringToken35 = R.string.stringToken35;
	public static final int stringToken4 = R.string.stringToken4;
	public static final int stringToken5 = R.string.stringToken5;
	public static final int stringToken6 = R.string.stringToken6;
	public static final int stringToken7 = R.string.stringToken7;
	public static final int stringToken8 = R.string.stringToken8;
	public static final int stringToken9 = R.string.stringToken9;
}
