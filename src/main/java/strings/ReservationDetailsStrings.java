package strings;

import dev.icerock.moko.resources.StringResource;

public final class ReservationDetailsStrings
{
	public static final StringResource amenities = new StringResource(R.string.amenities);
	public static final StringResource pointsRefundMessage = new StringResource(R.string.pointsRefundMessage);
	public static final StringResource viewHotelDetails = new StringResource(R.string.viewHotelDetails);
	public static final StringResource viewMap = new StringResource(R.string.viewMap);
}
