package app.reservation.details;

public final class ReservationStrings
{
	public static final int callLabel = R.string.callLabel;
	public static final int confirmationNumberMessage = R.string.confirmationNumberMessage;
	public static final int headerDetails = R.string.headerDetails;
	public static final int headerMessage = R.string.headerMessage;
	public static final int headerTitle = R.string.headerTitle;
}
