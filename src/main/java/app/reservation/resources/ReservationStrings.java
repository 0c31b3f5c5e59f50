package app.reservation.resources;

import com.drabenix.android.R;
import dev.icerock.moko.resources.StringResource;

public final class ReservationStrings
{
	public static final StringResource calendarEventTitle = new StringResource(R.string.calendarEventTitle);
	public static final StringResource cancellationPolicy = new StringResource(R.string.cancellationPolicy);
	public static final StringResource hotelInformation = new StringResource(R.string.hotelInformation);
	public static final StringResource manageReservationSubtitle = new StringResource(R.string.manageReservationSubtitle);
	public static final StringResource manageReservationTitle = new StringResource(R.string.manageReservationTitle);
}
