package strings;

public final class ReservationDetailsStrings
{
	public static final int amenities = R.string.amenities;
	public static final int viewHotelDetails = R.string.viewHotelDetails;
	public static final int viewMap = R.string.viewMap;
}
