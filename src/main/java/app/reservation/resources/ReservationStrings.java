package app.reservation.resources;

import com.drabenix.android.R;

public final class ReservationStrings
{
	public static final int calendarEventTitle = R.string.calendarEventTitle;
	public static final int cancellationPolicy = R.string.cancellationPolicy;
	public static final int hotelInformation = R.string.hotelInformation;
	public static final int manageReservationSubtitle = R.string.manageReservationSubtitle;
	public static final int manageReservationTitle = R.string.manageReservationTitle;
}
