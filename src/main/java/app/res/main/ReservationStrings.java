package app.res.main;

import com.drabenix.android.R;

public final class ReservationStrings
{
	public static final int addToCalendar = R.string.addToCalendar;
	public static final int bookAgain = R.string.bookAgain;
	public static final int searchForHotelsIn = R.string.searchForHotelsIn;
	public static final int viewHotel = R.string.viewHotel;
}
