package strings;

public final class CheckoutStrings
{
	public static final int addRoomBookingError = R.string.addRoomBookingError;
	public static final int addRoomPaymentError = R.string.addRoomPaymentError;
	public static final int addRoomSubmitError = R.string.addRoomSubmitError;
	public static final int backMessage = R.string.backMessage;
	public static final int backTitle = R.string.backTitle;
	public static final int cancellationDeadlineTitle = R.string.cancellationDeadlineTitle;
	public static final int checkInPolicyTitle = R.string.checkInPolicyTitle;
	public static final int priceDescription = R.string.priceDescription;
	public static final int priceTitle = R.string.priceTitle;
	public static final int removeRoomBookingError = R.string.removeRoomBookingError;
	public static final int removeRoomSubmitError = R.string.removeRoomSubmitError;
	public static final int timeoutMessage = R.string.timeoutMessage;
	public static final int timeoutTitle = R.string.timeoutTitle;
}
