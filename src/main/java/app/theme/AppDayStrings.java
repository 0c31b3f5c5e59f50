package app.theme;

import com.drabenix.android.R;

public final class AppDayStrings
{
	public static final int friday = R.string.friday;
	public static final int monday = R.string.monday;
	public static final int saturday = R.string.saturday;
	public static final int sunday = R.string.sunday;
	public static final int thursday = R.string.thursday;
	public static final int tuesday = R.string.tuesday;
	public static final int wednesday = R.string.wednesday;
}
