package resourceids;

import com.drabenix.android.R;

public final class TimerPlurals
{
	public static final int minutes = R.plurals.minutes;
	public static final int seconds = R.plurals.seconds;
}
