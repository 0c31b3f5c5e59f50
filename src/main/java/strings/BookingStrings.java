package strings;

public final class BookingStrings
{
	public static final int checkout = R.string.checkout;
	public static final int roomsUpdated = R.string.roomsUpdated;
}
