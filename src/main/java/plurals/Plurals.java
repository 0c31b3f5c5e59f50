package plurals;

import com.drabenix.android.R;

public final class Plurals
{
	public static final int nights = R.plurals.nights;
	public static final int points = R.plurals.points;
}
